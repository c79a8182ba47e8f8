/*
 * Inheritable thread-local whose child threads start from a map built from the parent thread's
 * string map rather than from the parent's own instance. The mode chosen at construction decides
 * whether that map is frozen.
 */
package unnamed;

import org.apache.logging.log4j.util.StringMap;

public final class StringMapThreadLocal extends InheritableThreadLocal
{
    public final int mode;

    public StringMapThreadLocal(Object owner, int mode)
    {
        super();
        this.mode                 = mode;
    }

    @Override
    public final Object childValue(Object obj)
    {
        final int mode = this.mode;
        StringMap parentValue = (StringMap) obj;
        if (parentValue != null)
        {
            if (mode != 0)
            {
                // Any nonzero mode gives the child an unfrozen map built from the parent's.
                parentValue = new MutableStringMap(parentValue);
            }
            else
            {
                // Mode 0 hands the child a frozen copy.
                final StringMap childValue = new MutableStringMap(parentValue);
                childValue.freeze();
                return childValue;
            }
        }
        return parentValue;
    }
}
