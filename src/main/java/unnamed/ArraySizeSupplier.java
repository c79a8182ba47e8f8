/*
 * Reports, as a boxed Integer, how many child elements of one kind a CTOMathImpl holds, with the
 * kind picked by an int selector fixed at construction. get calls the matching sizeOf...Array
 * method again on every call, so one supplier follows later changes to the element. Selectors 0 to
 * 28 each name one array, and any other value reads the move-to-range-start array.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class ArraySizeSupplier implements Supplier {
    /**
     * Selector for get. It is stored unchecked, so a negative or out-of-range value is accepted
     * and lands in the default case.
     */
    public final int kind;
    /**
     * Read on every get call rather than once, so no count is ever cached here.
     */
    public final CTOMathImpl mathImpl;

    /**
     * The element comes first and the selector second; for example, new ArraySizeSupplier(m, 7)
     * reports how many box elements m holds.
     */
    public ArraySizeSupplier(CTOMathImpl mathImpl, int i) {
        this.kind = i;
        this.mathImpl = mathImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int size;
        // Each case returns at once, so no case falls through to the next.
        switch (this.kind) {
            case 0:
                // Adding a kind means picking a free selector number and a new case. Every value
                // from 29 up already reaches the default.
                size = this.mathImpl.sizeOfFldSimpleArray();
                return Integer.valueOf(size);
            case 1:
                size = this.mathImpl.sizeOfPhantArray();
                return Integer.valueOf(size);
            case 2:
                size = this.mathImpl.sizeOfMArray();
                return Integer.valueOf(size);
            case 3:
                size = this.mathImpl.sizeOfMoveToArray();
                return Integer.valueOf(size);
            case 4:
                size = this.mathImpl.sizeOfCommentRangeEndArray();
                return Integer.valueOf(size);
            case 5:
                size = this.mathImpl.sizeOfCustomXmlInsRangeEndArray();
                return Integer.valueOf(size);
            case 6:
                size = this.mathImpl.sizeOfOMathParaArray();
                return Integer.valueOf(size);
            case 7:
                size = this.mathImpl.sizeOfBoxArray();
                return Integer.valueOf(size);
            case 8:
                size = this.mathImpl.sizeOfInsArray();
                return Integer.valueOf(size);
            case 9:
                size = this.mathImpl.sizeOfProofErrArray();
                return Integer.valueOf(size);
            case 10:
                size = this.mathImpl.sizeOfRadArray();
                return Integer.valueOf(size);
            case 11:
                size = this.mathImpl.sizeOfBookmarkStartArray();
                return Integer.valueOf(size);
            case 12:
                size = this.mathImpl.sizeOfBookmarkEndArray();
                return Integer.valueOf(size);
            case 13:
                size = this.mathImpl.sizeOfMoveFromRangeEndArray();
                return Integer.valueOf(size);
            case 14:
                size = this.mathImpl.sizeOfMoveFromRangeStartArray();
                return Integer.valueOf(size);
            case 15:
                size = this.mathImpl.sizeOfNaryArray();
                return Integer.valueOf(size);
            case 16:
                size = this.mathImpl.sizeOfSdtArray();
                return Integer.valueOf(size);
            case 17:
                size = this.mathImpl.sizeOfCommentRangeStartArray();
                return Integer.valueOf(size);
            case 18:
                size = this.mathImpl.sizeOfBarArray();
                return Integer.valueOf(size);
            case 19:
                size = this.mathImpl.sizeOfLimLowArray();
                return Integer.valueOf(size);
            case 20:
                size = this.mathImpl.sizeOfFArray();
                return Integer.valueOf(size);
            case 21:
                size = this.mathImpl.sizeOfHyperlinkArray();
                return Integer.valueOf(size);
            case 22:
                size = this.mathImpl.sizeOfSSubSupArray();
                return Integer.valueOf(size);
            case 23:
                size = this.mathImpl.sizeOfRArray();
                return Integer.valueOf(size);
            case 24:
                size = this.mathImpl.sizeOfSmartTagArray();
                return Integer.valueOf(size);
            case 25:
                size = this.mathImpl.sizeOfCustomXmlMoveFromRangeStartArray();
                return Integer.valueOf(size);
            case 26:
                size = this.mathImpl.sizeOfPermStartArray();
                return Integer.valueOf(size);
            case 27:
                size = this.mathImpl.sizeOfOMathArray();
                return Integer.valueOf(size);
            case 28:
                size = this.mathImpl.sizeOfSPreArray();
                return Integer.valueOf(size);
            // Reached by 29 and every other value not listed above, negatives included.
            default:
                size = this.mathImpl.sizeOfMoveToRangeStartArray();
                return Integer.valueOf(size);
        }
    }
}
