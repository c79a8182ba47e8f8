/*
 * Removes one child element, at the position given as an Integer, from a text box content element.
 * The selector fixed at construction picks which kind of child to remove, such as tables,
 * paragraphs, revision marks, range markers, math or custom XML. Each accept call removes at most
 * one element and then returns. Any selector not matched by a case removes a permission end
 * marker.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

public final class TxbxContentRemover implements Consumer {
    /**
     * Picks the kind of child to remove; the position itself comes from each accept argument.
     */
    public final int index;
    public final CTTxbxContentImpl target;

    /**
     * Takes the target first, then the selector, even though the fields are assigned in the
     * opposite order.
     */
    public TxbxContentRemover(CTTxbxContentImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        int index = this.index;
        CTTxbxContentImpl target = this.target;
        // A null argument throws NullPointerException on unboxing, and the position is passed
        // through without a bounds check.
        int intValue = (Integer) o;
        switch (index) {
            case 0:
                target.removeTbl(intValue);
                return;
            case 1:
                target.removeCustomXmlInsRangeEnd(intValue);
                return;
            case 2:
                target.removePermStart(intValue);
                return;
            case 3:
                target.removeOMathPara(intValue);
                return;
            case 4:
                target.removeMoveTo(intValue);
                return;
            case 5:
                target.removeSdt(intValue);
                return;
            case 6:
                target.removeMoveToRangeStart(intValue);
                return;
            case 7:
                target.removeIns(intValue);
                return;
            case 8:
                target.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 9:
                target.removeMoveFrom(intValue);
                return;
            case 10:
                target.removeCustomXmlDelRangeStart(intValue);
                return;
            case 11:
                target.removeBookmarkEnd(intValue);
                return;
            case 12:
                target.removeDel(intValue);
                return;
            case 13:
                target.removeProofErr(intValue);
                return;
            case 14:
                target.removeBookmarkStart(intValue);
                return;
            case 15:
                target.removeP(intValue);
                return;
            case 16:
                target.removeOMath(intValue);
                return;
            case 17:
                target.removeMoveFromRangeEnd(intValue);
                return;
            case 18:
                target.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 19:
                target.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            case 20:
                target.removeMoveFromRangeStart(intValue);
                return;
            case 21:
                target.removeCommentRangeEnd(intValue);
                return;
            case 22:
                target.removeCustomXmlInsRangeStart(intValue);
                return;
            case 23:
                target.removeMoveToRangeEnd(intValue);
                return;
            case 24:
                target.removeAltChunk(intValue);
                return;
            case 25:
                target.removeCustomXml(intValue);
                return;
            case 26:
                target.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 27:
                target.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 28:
                target.removeCommentRangeStart(intValue);
                return;
            // Covers selector 29 and every unmatched value, including negatives.
            default:
                target.removePermEnd(intValue);
                return;
        }
    }
}
