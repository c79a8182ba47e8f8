/*
 * Returns the current number of entries in one of thirty child arrays of a Word simple-field
 * element, boxed as an Integer. The kind picks the array and is fixed at construction, so one
 * instance always reports the same array. The count is read from the element on each call, so it
 * reflects additions and removals made between calls.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class SimpleFieldSizeSupplier implements Supplier {
    public final int kind;
    public final CTSimpleFieldImpl simpleField;

    public SimpleFieldSizeSupplier(CTSimpleFieldImpl cTSimpleFieldImpl, int i) {
        // Any int is accepted with no range check; the switch in get decides what it means.
        this.kind = i;
        this.simpleField = cTSimpleFieldImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // The mapping is positional. Kinds 6, 7, 8, 17, 19, 22, 25, 27 and the default count
        // custom-XML markup. Kinds 9, 10, 15, 16 and 26 count move markup, 5 and 11 permission
        // ends and starts, and 12 and 14 comment range starts and ends. For example, 1 counts
        // nested simple fields and 21 counts runs.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.simpleField.sizeOfProofErrArray());
            case 1:
                return Integer.valueOf(this.simpleField.sizeOfFldSimpleArray());
            case 2:
                return Integer.valueOf(this.simpleField.sizeOfSubDocArray());
            case 3:
                return Integer.valueOf(this.simpleField.sizeOfBdoArray());
            case 4:
                return Integer.valueOf(this.simpleField.sizeOfDelArray());
            case 5:
                return Integer.valueOf(this.simpleField.sizeOfPermEndArray());
            case 6:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlArray());
            case 7:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlInsRangeStartArray());
            case 8:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlInsRangeEndArray());
            case 9:
                return Integer.valueOf(this.simpleField.sizeOfMoveToArray());
            case 10:
                return Integer.valueOf(this.simpleField.sizeOfMoveToRangeStartArray());
            case 11:
                return Integer.valueOf(this.simpleField.sizeOfPermStartArray());
            case 12:
                return Integer.valueOf(this.simpleField.sizeOfCommentRangeStartArray());
            case 13:
                return Integer.valueOf(this.simpleField.sizeOfDirArray());
            case 14:
                return Integer.valueOf(this.simpleField.sizeOfCommentRangeEndArray());
            case 15:
                return Integer.valueOf(this.simpleField.sizeOfMoveFromRangeEndArray());
            case 16:
                return Integer.valueOf(this.simpleField.sizeOfMoveToRangeEndArray());
            case 17:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlMoveToRangeStartArray());
            case 18:
                return Integer.valueOf(this.simpleField.sizeOfHyperlinkArray());
            case 19:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlDelRangeEndArray());
            case 20:
                return Integer.valueOf(this.simpleField.sizeOfSdtArray());
            case 21:
                return Integer.valueOf(this.simpleField.sizeOfRArray());
            case 22:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlMoveFromRangeEndArray());
            case 23:
                return Integer.valueOf(this.simpleField.sizeOfSmartTagArray());
            case 24:
                return Integer.valueOf(this.simpleField.sizeOfOMathArray());
            case 25:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlMoveFromRangeStartArray());
            case 26:
                return Integer.valueOf(this.simpleField.sizeOfMoveFromRangeStartArray());
            case 27:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlDelRangeStartArray());
            case 28:
                return Integer.valueOf(this.simpleField.sizeOfOMathParaArray());
            // Every value outside 0 to 28, negatives and 29 included, counts custom-XML move-to
            // range ends, so an out-of-range kind returns a count rather than failing.
            default:
                return Integer.valueOf(this.simpleField.sizeOfCustomXmlMoveToRangeEndArray());
        }
    }
}
