/*
 * Base for references to properties that are read without arguments. invoke and get return the
 * same value. The delegate and the getter come from the reflected KProperty0 that getReflected
 * returns.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class ZeroArgPropertyReference extends PropertyReference
        implements KProperty0
{
    public ZeroArgPropertyReference()
    {
    }

    @Override
    public KCallable computeReflected()
    {
        // This call only dereferences the factory, so a null factory fails here. The reference
        // itself serves as its own reflected form.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public Object getDelegate()
    {
        return ((KProperty0)getReflected()).getDelegate();
    }

    public abstract Object get();

    @Override
    public KProperty0.Getter getGetter()
    {
        return ((KProperty0)getReflected()).getGetter();
    }

    @Override
    public Object invoke()
    {
        return get();
    }

    public ZeroArgPropertyReference(Object paramObject)
    {
        super(paramObject);
    }

    public ZeroArgPropertyReference(Object paramObject, Class paramClass, String paramString1, String paramString2, int paramInt)
    {
        super(paramObject, paramClass, paramString1, paramString2, paramInt);
    }
}
