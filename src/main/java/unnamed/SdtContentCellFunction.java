/*
 * Wraps a content-control cell element as a Function from an Integer index to one of its child
 * elements, with the opcode fixed at construction choosing which child list to read from or insert
 * into. Reads and inserts of one kind usually take neighbouring opcodes, but sdt (0 and 25) and
 * moveFrom (5 and 14) are split. Every branch unboxes the argument, so null throws
 * NullPointerException and a non-Integer throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

public final class SdtContentCellFunction implements Function {
    public final int opcode;
    public final CTSdtContentCellImpl target;

    public SdtContentCellFunction(CTSdtContentCellImpl contentCell, int opcode) {
        this.opcode = opcode;
        this.target = contentCell;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.opcode) {
            // Reads the sdt child at the index; new sdt children are inserted through opcode 25.
            case 0:
                return this.target.getSdtArray(((Integer) obj).intValue());
            case 1:
                return this.target.getMoveToRangeEndArray(((Integer) obj).intValue());
            case 2:
                return this.target.insertNewMoveToRangeEnd(((Integer) obj).intValue());
            case 3:
                return this.target.getCustomXmlArray(((Integer) obj).intValue());
            case 4:
                return this.target.insertNewCustomXml(((Integer) obj).intValue());
            // moveFrom is only read here; its insert is opcode 14, between the proof-error pair
            // and the comment-range-start pair.
            case 5:
                return this.target.getMoveFromArray(((Integer) obj).intValue());
            case 6:
                return this.target.getBookmarkEndArray(((Integer) obj).intValue());
            case 7:
                return this.target.insertNewBookmarkEnd(((Integer) obj).intValue());
            case 8:
                return this.target.getCustomXmlDelRangeEndArray(((Integer) obj).intValue());
            case 9:
                return this.target.insertNewCustomXmlDelRangeEnd(((Integer) obj).intValue());
            case 10:
                return this.target.getCustomXmlMoveToRangeEndArray(((Integer) obj).intValue());
            case 11:
                return this.target.insertNewCustomXmlMoveToRangeEnd(((Integer) obj).intValue());
            case 12:
                return this.target.getProofErrArray(((Integer) obj).intValue());
            case 13:
                return this.target.insertNewProofErr(((Integer) obj).intValue());
            // Insert twin of opcode 5.
            case 14:
                return this.target.insertNewMoveFrom(((Integer) obj).intValue());
            case 15:
                return this.target.getCommentRangeStartArray(((Integer) obj).intValue());
            case 16:
                return this.target.insertNewCommentRangeStart(((Integer) obj).intValue());
            case 17:
                return this.target.getCustomXmlMoveFromRangeEndArray(((Integer) obj).intValue());
            case 18:
                return this.target.insertNewCustomXmlMoveFromRangeEnd(((Integer) obj).intValue());
            case 19:
                return this.target.getCustomXmlMoveToRangeStartArray(((Integer) obj).intValue());
            case 20:
                return this.target.insertNewCustomXmlMoveToRangeStart(((Integer) obj).intValue());
            // Deletion and move-to children use 21 through 24 as read/insert pairs.
            case 21:
                return this.target.getDelArray(((Integer) obj).intValue());
            case 22:
                return this.target.insertNewDel(((Integer) obj).intValue());
            case 23:
                return this.target.getMoveToArray(((Integer) obj).intValue());
            case 24:
                return this.target.insertNewMoveTo(((Integer) obj).intValue());
            case 25:
                return this.target.insertNewSdt(((Integer) obj).intValue());
            case 26:
                return this.target.getOMathArray(((Integer) obj).intValue());
            case 27:
                return this.target.insertNewOMath(((Integer) obj).intValue());
            // This is the last explicit opcode; 29 and every other unlisted value, negatives
            // included, reach the default and insert a commentRangeEnd child instead of failing.
            case 28:
                return this.target.getCommentRangeEndArray(((Integer) obj).intValue());
            default:
                return this.target.insertNewCommentRangeEnd(((Integer) obj).intValue());
        }
    }
}
