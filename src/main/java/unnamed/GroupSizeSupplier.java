/*
 * Reports how many children of one kind a VML group element holds each time get is called,
 * choosing the kind from an index fixed at construction. Indexes 0 to 28 each name one child list.
 * The count is taken from the group on every call, so it follows later additions or removals, and
 * it is returned boxed as an Integer for callers of the raw Supplier.
 */
package unnamed;

import com.microsoft.schemas.vml.impl.CTGroupImpl;

import java.util.function.Supplier;

public final class GroupSizeSupplier implements Supplier {
    /**
     * Selects the child list that get counts; its meaning comes only from the case order in the
     * switch.
     */
    public final int index;
    public final  CTGroupImpl group;

    public GroupSizeSupplier(CTGroupImpl group, int index) {
        this.index = index;
        this.group = group;
    }

    @Override
    public final Object get()
    {
        final int index = this.index;

        final CTGroupImpl group = this.group;

        int size;
        // Each case maps exactly one index to one sizeOf call, so index 9, for example, returns
        // the number of line children; reordering the cases changes what existing callers count.
        switch (index) {
            case 0:
                size = group.sizeOfSignaturelineArray();
                break;
            case 1:
                size = group.sizeOfRectArray();
                break;
            case 2:
                size = group.sizeOfCalloutArray();
                break;
            case 3:
                size = group.sizeOfArcArray();
                break;
            case 4:
                size = group.sizeOfClippathArray();
                break;
            case 5:
                size = group.sizeOfTextdataArray();
                break;
            case 6:
                size = group.sizeOfRoundrectArray();
                break;
            case 7:
                size = group.sizeOfTextpathArray();
                break;
            case 8:
                size = group.sizeOfTextboxArray();
                break;
            case 9:
                size = group.sizeOfLineArray();
                break;
            case 10:
                size = group.sizeOfHandlesArray();
                break;
            case 11:
                size = group.sizeOfCurveArray();
                break;
            case 12:
                size = group.sizeOfShadowArray();
                break;
            case 13:
                size = group.sizeOfPathArray();
                break;
            case 14:
                size = group.sizeOfLockArray();
                break;
            case 15:
                size = group.sizeOfGroupArray();
                break;
            case 16:
                size = group.sizeOfBorderbottomArray();
                break;
            case 17:
                size = group.sizeOfWrapArray();
                break;
            case 18:
                size = group.sizeOfFormulasArray();
                break;
            case 19:
                size = group.sizeOfBorderleftArray();
                break;
            case 20:
                size = group.sizeOfClientDataArray();
                break;
            case 21:
                size = group.sizeOfImageArray();
                break;
            case 22:
                size = group.sizeOfDiagramArray();
                break;
            case 23:
                size = group.sizeOfExtrusionArray();
                break;
            case 24:
                size = group.sizeOfAnchorlockArray();
                break;
            case 25:
                size = group.sizeOfStrokeArray();
                break;
            case 26:
                size = group.sizeOfFillArray();
                break;
            case 27:
                size = group.sizeOfOvalArray();
                break;
            case 28:
                size = group.sizeOfBorderrightArray();
                break;
            // Every index not handled above, 29 and up or any negative value, counts image-data
            // children, so an out-of-range index returns a count rather than failing.
            default:
                size = group.sizeOfImagedataArray();
                break;
        }
        // The int is autoboxed, so callers of this raw Supplier get an Integer and must cast to it
        // before unboxing.
        return size;
    }
}
