/*
 * Consumer bound to one custom XML run element and an index fixed at construction. Each call
 * unboxes the Integer argument as a position and removes one child at that position. The index
 * picks one of thirty remove methods: each of 0 through 28 maps to its own child list. Every other
 * value, whether negative or above 28, falls through to removeOMath.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

/**
 * Removes the child at the given position from a custom XML run; {@code index} picks the child list.
 */
public final class RunChildRemover implements Consumer {

    /**
     * It must match the case table in accept. For example, 3 removes an R child, 28 an Ins child,
     * and 5 a Del child.
     */
    public final int index;
    public final CTCustomXmlRunImpl target;

    public RunChildRemover(CTCustomXmlRunImpl target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        int index = this.index;
        CTCustomXmlRunImpl target = this.target;
        // A null argument throws NullPointerException and a non-Integer argument throws
        // ClassCastException before any removal.
        int intValue = (Integer) o;
        // Each case returns right after its single call, so one accept removes exactly one child
        // from one list.
        switch (index) {
            case 0:
                target.removeCommentRangeEnd(intValue);
                return;
            case 1:
                target.removePermEnd(intValue);
                return;
            case 2:
                target.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            case 3:
                target.removeR(intValue);
                return;
            case 4:
                target.removeSdt(intValue);
                return;
            case 5:
                target.removeDel(intValue);
                return;
            case 6:
                target.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 7:
                target.removeCustomXml(intValue);
                return;
            case 8:
                target.removeBookmarkEnd(intValue);
                return;
            case 9:
                target.removeFldSimple(intValue);
                return;
            // Start and end markers have separate indices: 10 and 0 for comment ranges, 27 and 8
            // for bookmarks, and 22 and 1 for PermStart and PermEnd.
            case 10:
                target.removeCommentRangeStart(intValue);
                return;
            case 11:
                target.removeBdo(intValue);
                return;
            case 12:
                target.removeMoveFrom(intValue);
                return;
            case 13:
                target.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 14:
                target.removeMoveFromRangeStart(intValue);
                return;
            case 15:
                target.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 16:
                target.removeCustomXmlInsRangeStart(intValue);
                return;
            case 17:
                target.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 18:
                target.removeCustomXmlDelRangeStart(intValue);
                return;
            case 19:
                target.removeCustomXmlInsRangeEnd(intValue);
                return;
            case 20:
                target.removeProofErr(intValue);
                return;
            case 21:
                target.removeHyperlink(intValue);
                return;
            case 22:
                target.removePermStart(intValue);
                return;
            case 23:
                target.removeSmartTag(intValue);
                return;
            case 24:
                target.removeDir(intValue);
                return;
            case 25:
                target.removeMoveTo(intValue);
                return;
            case 26:
                target.removeMoveToRangeEnd(intValue);
                return;
            case 27:
                target.removeBookmarkStart(intValue);
                return;
            case 28:
                target.removeIns(intValue);
                return;
            // Any index outside 0 to 28, for example 29 or -1, removes an OMath child.
            default:
                target.removeOMath(intValue);
                return;
        }
    }
}
