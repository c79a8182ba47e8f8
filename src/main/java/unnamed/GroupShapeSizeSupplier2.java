/*
 * Supplies a count from a diagram group shape on each get call. Kind 0 gives the size of the sp
 * array and any other kind the size of the grpSp array. Each count is boxed as an Integer and read
 * fresh from impl at call time.
 */
package unnamed;

import com.microsoft.schemas.office.drawing.x2008.diagram.impl.CTGroupShapeImpl;

import java.util.function.Supplier;

public final class GroupShapeSizeSupplier2
    implements Supplier
{
    public final CTGroupShapeImpl impl;
    /**
     * Only 0 is special; every other value selects the grpSp count.
     */
    public final int kind;

    public GroupShapeSizeSupplier2(CTGroupShapeImpl ctgroupshapeimpl, int i)
    {
        kind = i;
        impl = ctgroupshapeimpl;
    }

    @Override
    public final Object get()
    {
        switch(kind)
        {
        case 0:
            return Integer.valueOf(impl.sizeOfSpArray());

        default:
            return Integer.valueOf(impl.sizeOfGrpSpArray());
        }
    }
}
