/*
 * Reports the current length of one repeated child list of a CTSdtContentRunImpl, with the list
 * chosen by an integer fixed at construction. Each get() call reads the count fresh from the
 * element and boxes it as an Integer, so the result follows any later inserts or removals on that
 * element. Kinds 0 through 28 each name one list, and any other value reads the fldSimple list.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class ArrayCountSupplier implements Supplier {
    /**
     * Selects the list that get() measures. It is never checked, so a negative value or one of 29
     * or more quietly measures the fldSimple list rather than failing.
     */
    public final int kind;
    /**
     * Held by reference and queried on every get(), so counts are live rather than a snapshot
     * taken at construction.
     */
    public final CTSdtContentRunImpl impl;

    public ArrayCountSupplier(CTSdtContentRunImpl cTSdtContentRunImpl, int i) {
        this.kind = i;
        this.impl = cTSdtContentRunImpl;
    }

    @Override
    public final Object get() {
        // Each case makes exactly one sizeOf call, so a get() costs one element read. Two
        // suppliers with the same element and different kinds share nothing but that element.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.impl.sizeOfCustomXmlMoveFromRangeEndArray());
            case 1:
                return Integer.valueOf(this.impl.sizeOfInsArray());
            case 2:
                return Integer.valueOf(this.impl.sizeOfOMathParaArray());
            case 3:
                return Integer.valueOf(this.impl.sizeOfSdtArray());
            case 4:
                return Integer.valueOf(this.impl.sizeOfBookmarkStartArray());
            case 5:
                return Integer.valueOf(this.impl.sizeOfDelArray());
            case 6:
                return Integer.valueOf(this.impl.sizeOfMoveFromRangeStartArray());
            case 7:
                return Integer.valueOf(this.impl.sizeOfOMathArray());
            case 8:
                return Integer.valueOf(this.impl.sizeOfCommentRangeStartArray());
            case 9:
                return Integer.valueOf(this.impl.sizeOfProofErrArray());
            case 10:
                return Integer.valueOf(this.impl.sizeOfCustomXmlDelRangeStartArray());
            case 11:
                return Integer.valueOf(this.impl.sizeOfRArray());
            case 12:
                return Integer.valueOf(this.impl.sizeOfHyperlinkArray());
            case 13:
                return Integer.valueOf(this.impl.sizeOfCustomXmlMoveFromRangeStartArray());
            case 14:
                return Integer.valueOf(this.impl.sizeOfMoveToRangeEndArray());
            case 15:
                return Integer.valueOf(this.impl.sizeOfMoveFromRangeEndArray());
            case 16:
                return Integer.valueOf(this.impl.sizeOfSmartTagArray());
            case 17:
                return Integer.valueOf(this.impl.sizeOfCustomXmlMoveToRangeStartArray());
            case 18:
                return Integer.valueOf(this.impl.sizeOfCustomXmlDelRangeEndArray());
            case 19:
                return Integer.valueOf(this.impl.sizeOfSubDocArray());
            case 20:
                return Integer.valueOf(this.impl.sizeOfCustomXmlArray());
            case 21:
                return Integer.valueOf(this.impl.sizeOfMoveFromArray());
            case 22:
                return Integer.valueOf(this.impl.sizeOfCommentRangeEndArray());
            case 23:
                return Integer.valueOf(this.impl.sizeOfMoveToArray());
            case 24:
                return Integer.valueOf(this.impl.sizeOfCustomXmlMoveToRangeEndArray());
            case 25:
                return Integer.valueOf(this.impl.sizeOfPermEndArray());
            case 26:
                return Integer.valueOf(this.impl.sizeOfCustomXmlInsRangeEndArray());
            case 27:
                return Integer.valueOf(this.impl.sizeOfDirArray());
            case 28:
                return Integer.valueOf(this.impl.sizeOfCustomXmlInsRangeStartArray());
            // Reached by kind 29 and by every other value not listed above, including negatives. A
            // typo in the kind therefore gives a plausible number instead of an error.
            default:
                return Integer.valueOf(this.impl.sizeOfFldSimpleArray());
        }
    }
}
