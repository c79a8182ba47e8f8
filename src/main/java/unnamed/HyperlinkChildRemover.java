/*
 * Removes the child at each integer position it is given from one of thirty child-element lists of
 * a WordprocessingML hyperlink. The list is fixed by the index given at construction. Each call
 * makes exactly one remove call on the hyperlink and then returns.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkChildRemover implements Consumer {
    /**
     * Fixed for each instance, so one remover always targets the same child list; clearing
     * different kinds needs separate instances with different indexes.
     */
    public final int index;
    public final CTHyperlinkImpl hyperlink;

    public HyperlinkChildRemover(CTHyperlinkImpl hyperlink, int index) {
        this.index = index;
        this.hyperlink = hyperlink;
    }

    @Override
    public final void accept(final Object value) {
        int index = this.index;
        CTHyperlinkImpl hyperlink = this.hyperlink;
        // The argument must be a non-null Integer. A null throws NullPointerException on unboxing,
        // and any other type throws ClassCastException, both before anything is removed.
        int intValue = (Integer) value;
        // Each case returns right after its remove call, so exactly one list changes; for example,
        // index 21 with value 2 removes the child at position 2 of the R list.
        switch (index) {
            case 0:
                hyperlink.removeMoveFrom(intValue);
                return;
            case 1:
                hyperlink.removeDel(intValue);
                return;
            case 2:
                hyperlink.removeMoveFromRangeStart(intValue);
                return;
            case 3:
                hyperlink.removeHyperlink(intValue);
                return;
            case 4:
                hyperlink.removeIns(intValue);
                return;
            case 5:
                hyperlink.removeCustomXmlMoveToRangeStart(intValue);
                return;
            case 6:
                hyperlink.removePermEnd(intValue);
                return;
            case 7:
                hyperlink.removeMoveToRangeStart(intValue);
                return;
            case 8:
                hyperlink.removeCustomXmlMoveToRangeEnd(intValue);
                return;
            case 9:
                hyperlink.removeProofErr(intValue);
                return;
            case 10:
                hyperlink.removeSmartTag(intValue);
                return;
            case 11:
                hyperlink.removeDir(intValue);
                return;
            case 12:
                hyperlink.removeSubDoc(intValue);
                return;
            case 13:
                hyperlink.removeOMath(intValue);
                return;
            case 14:
                hyperlink.removeMoveToRangeEnd(intValue);
                return;
            case 15:
                hyperlink.removeCustomXmlDelRangeStart(intValue);
                return;
            case 16:
                hyperlink.removeCustomXmlDelRangeEnd(intValue);
                return;
            case 17:
                hyperlink.removePermStart(intValue);
                return;
            case 18:
                hyperlink.removeMoveFromRangeEnd(intValue);
                return;
            case 19:
                hyperlink.removeBookmarkStart(intValue);
                return;
            case 20:
                hyperlink.removeCustomXmlMoveFromRangeStart(intValue);
                return;
            case 21:
                hyperlink.removeR(intValue);
                return;
            case 22:
                hyperlink.removeCommentRangeEnd(intValue);
                return;
            case 23:
                hyperlink.removeSdt(intValue);
                return;
            case 24:
                hyperlink.removeCustomXmlInsRangeStart(intValue);
                return;
            case 25:
                hyperlink.removeCustomXmlMoveFromRangeEnd(intValue);
                return;
            case 26:
                hyperlink.removeBookmarkEnd(intValue);
                return;
            case 27:
                hyperlink.removeBdo(intValue);
                return;
            case 28:
                hyperlink.removeCommentRangeStart(intValue);
                return;
            // Indexes 29 and above, and all negatives, land here, so a bad index removes from the
            // custom-XML insert-range-end list instead of failing.
            default:
                hyperlink.removeCustomXmlInsRangeEnd(intValue);
        }
    }
}
