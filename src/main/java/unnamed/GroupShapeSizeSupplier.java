/*
 * Reports how many children of one element kind a PresentationML group shape holds each time get
 * is called, with the kind fixed by the index given at construction. The count is read fresh on
 * every call and returned boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeSizeSupplier implements Supplier {
    public final  CTGroupShapeImpl group;
    public final  int                 index;

    public GroupShapeSizeSupplier(CTGroupShapeImpl group, int index) {
        this.group = group;
        this.index = index;
    }

    @Override
    public final Object get()
    {
        final int index = this.index;

        final CTGroupShapeImpl group = this.group;

        int size;
        switch (index) {
            case 0:
                size = group.sizeOfCxnSpArray();
                break;
            case 1:
                size = group.sizeOfGraphicFrameArray();
                break;
            case 2:
                size = group.sizeOfGrpSpArray();
                break;
            case 3:
                size = group.sizeOfPicArray();
                break;
            case 4:
                size = group.sizeOfSpArray();
                break;
            // Any index outside 0 to 4, negatives included, falls through to the content-part
            // count.
            default:
                size = group.sizeOfContentPartArray();
                break;
        }
        return size;
    }
}
