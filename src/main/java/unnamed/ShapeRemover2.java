/*
 * Adapts a VML group bean to a Consumer of an Integer index that removes one child at that index.
 * Mode picks the child kind: 0 skew, 1 polyline, 2 bordertop, 3 shapetype, and any other value
 * shape.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Consumer;

public final class ShapeRemover2 implements Consumer
{
    public final int               mode;
    public final CTGroupImpl group;

    public ShapeRemover2(final CTGroupImpl group, final int mode)
    {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public final void accept(final Object value)
    {
        final int mode = this.mode;
        final CTGroupImpl group = this.group;
        // A null or non-Integer argument throws here before anything is removed.
        final int intValue = (Integer) value;
        switch (mode)
        {
            case  0: group.removeSkew(intValue); break;
            case  1: group.removePolyline(intValue); break;
            case  2: group.removeBordertop(intValue); break;
            case  3: group.removeShapetype(intValue); break;
            default: group.removeShape(intValue); break;
        }
    }
}
