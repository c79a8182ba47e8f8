/*
 * Removes one child element, chosen by kind, at a given index from a Word header or footer XML
 * bean, and packages that removal as a Consumer. The kind is fixed at construction, so one
 * instance only ever removes one element type. There are 30 kinds: cases 0 to 28 plus the default.
 * Each maps to one remove method of the same target.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHdrFtrImpl;

public final class HdrFtrRemover implements Consumer {
    /**
     * Kinds 0 to 28 pick the matching case, and any other value, including negatives, ends in
     * removeOMathPara.
     */
    public final int kind;
    /**
     * The bean whose child lists accept edits in place; every call on this instance changes the
     * same object.
     */
    public final CTHdrFtrImpl target;

    public HdrFtrRemover(CTHdrFtrImpl target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object i) {
        int kind = this.kind;
        CTHdrFtrImpl target = this.target;

        // The argument must be a non-null Integer: another type throws ClassCastException and null
        // throws NullPointerException on unboxing.
        int index = (Integer) i;

        // Example: kind 11 with index 2 removes the p element at position 2 of the target, the
        // third paragraph child.
        switch (kind) {
            case 0:
                target.removeCustomXmlMoveToRangeEnd(index);
                break;
            case 1:
                target.removeBookmarkEnd(index);
                break;
            case 2:
                target.removeCommentRangeEnd(index);
                break;
            case 3:
                target.removeDel(index);
                break;
            case 4:
                target.removeMoveToRangeStart(index);
                break;
            case 5:
                target.removeOMath(index);
                break;
            case 6:
                target.removeCustomXmlDelRangeEnd(index);
                break;
            case 7:
                target.removeMoveFromRangeStart(index);
                break;
            case 8:
                target.removeCustomXmlMoveToRangeStart(index);
                break;
            case 9:
                target.removeBookmarkStart(index);
                break;
            case 10:
                target.removeMoveFrom(index);
                break;
            case 11:
                target.removeP(index);
                break;
            case 12:
                target.removeMoveToRangeEnd(index);
                break;
            case 13:
                target.removeMoveTo(index);
                break;
            case 14:
                target.removeAltChunk(index);
                break;
            case 15:
                target.removePermEnd(index);
                break;
            case 16:
                target.removeProofErr(index);
                break;
            case 17:
                target.removeCustomXmlDelRangeStart(index);
                break;
            case 18:
                target.removePermStart(index);
                break;
            case 19:
                target.removeCustomXmlMoveFromRangeEnd(index);
                break;
            case 20:
                target.removeCustomXmlInsRangeStart(index);
                break;
            case 21:
                target.removeMoveFromRangeEnd(index);
                break;
            case 22:
                target.removeCommentRangeStart(index);
                break;
            case 23:
                target.removeIns(index);
                break;
            case 24:
                target.removeCustomXmlMoveFromRangeStart(index);
                break;
            case 25:
                target.removeCustomXmlInsRangeEnd(index);
                break;
            case 26:
                target.removeSdt(index);
                break;
            case 27:
                target.removeTbl(index);
                break;
            case 28:
                target.removeCustomXml(index);
                break;
            // Reached by every kind outside 0 to 28, so such a kind removes an OMathPara instead
            // of failing.
            default:
                target.removeOMathPara(index);
        }
    }
}
