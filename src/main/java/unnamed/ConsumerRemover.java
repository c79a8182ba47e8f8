/*
 * Removes one indexed child element from a math run element. The operation code fixed at
 * construction picks which remove method on the target runs. Each accept call takes an index and
 * removes the element at that position. Codes 0 to 28 each map to their own remover, and every
 * other code falls through to removeFootnoteReference. Both fields are final, so one instance
 * always removes the same kind of child from the same element.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final class ConsumerRemover implements Consumer {
    // Selects which kind of child element is removed from the target.
    public final int operation;
    /**
     * Element whose children are removed; it is the same object on every call.
     */
    public final CTRImpl target;

    /**
     * Parameters come in the order target, then code, which is the reverse of the field order.
     * Callers building instances must keep that order.
     */
    public ConsumerRemover(CTRImpl cTRImpl, int i) {
        this.operation = i;
        this.target = cTRImpl;
    }

    /**
     * obj must be a boxed Integer. The (int) cast unboxes it, so a null throws
     * NullPointerException and any other type throws ClassCastException before anything is
     * removed.
     */
    public final void accept(Object obj) {
        int op = this.operation;
        CTRImpl tar = this.target;
        int i = (int) obj;
        switch (op) {
            case 0:
                tar.removeFootnoteRef(i);
                break;
            case 1:
                tar.removeDayShort(i);
                break;
            case 2:
                tar.removeEndnoteReference(i);
                break;
            case 3:
                tar.removeEndnoteRef(i);
                break;
            case 4:
                tar.removeContinuationSeparator(i);
                break;
            case 5:
                tar.removeBr(i);
                break;
            case 6:
                tar.removeCommentReference(i);
                break;
            case 7:
                tar.removeMonthLong(i);
                break;
            case 8:
                tar.removeDayLong(i);
                break;
            case 9:
                tar.removeSym(i);
                break;
            case 10:
                tar.removeTab(i);
                break;
            case 11:
                tar.removePtab(i);
                break;
            case 12:
                tar.removeContentPart(i);
                break;
            case 13:
                tar.removeDrawing(i);
                break;
            case 14:
                tar.removeT2(i);
                break;
            case 15:
                tar.removeAnnotationRef(i);
                break;
            case 16:
                tar.removeYearShort(i);
                break;
            case 17:
                tar.removeInstrText(i);
                break;
            case 18:
                tar.removeDelText(i);
                break;
            case 19:
                tar.removePict(i);
                break;
            case 20:
                tar.removeSeparator(i);
                break;
            case 21:
                tar.removeSoftHyphen(i);
                break;
            case 22:
                tar.removeYearLong(i);
                break;
            case 23:
                tar.removeCr(i);
                break;
            case 24:
                tar.removeT(i);
                break;
            case 25:
                tar.removeMonthShort(i);
                break;
            case 26:
                tar.removeFldChar(i);
                break;
            case 27:
                tar.removeRuby(i);
                break;
            case 28:
                tar.removeNoBreakHyphen(i);
                break;
            // Catches every code outside 0 to 28, negatives included. For example, operation 29 or
            // -1 both remove a footnote reference at index i.
            default:
                tar.removeFootnoteReference(i);
                break;
        }
    }
}
