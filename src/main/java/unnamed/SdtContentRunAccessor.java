/*
 * Adapts one indexed operation on a CTSdtContentRunImpl to a java.util.function.Function, with the
 * operation picked by a selector fixed at construction. Each selector from 0 to 28 maps either to
 * a getter that returns the element at the index in one of the content's child lists, or to an
 * insertNew method that creates a new child at that index. Any value outside that range falls to
 * the default, which inserts a new custom-XML move-from range start. The argument must be an
 * Integer, and it is unboxed before the call.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtContentRunAccessor implements Function {
    public final int selector;
    public final CTSdtContentRunImpl content;

    public SdtContentRunAccessor(CTSdtContentRunImpl content, int selector) {
        this.selector = selector;
        this.content = content;
    }

    @Override // java.util.function.Function
    public final Object apply(Object index) {
        // Case order has no effect in a Java switch: selector 0 still reaches its case at the
        // bottom, and only unmatched values run the default.
        switch (this.selector) {
            default:
                // A non-Integer argument throws ClassCastException; a null one throws
                // NullPointerException while unboxing.
                return this.content.insertNewCustomXmlMoveFromRangeStart(((Integer)index).intValue());
            case 1:
                return this.content.getCustomXmlMoveFromRangeEndArray(((Integer)index).intValue());
            case 2:
                return this.content.insertNewCustomXmlMoveFromRangeEnd(((Integer)index).intValue());
            case 3:
                // There is no odd-or-even rule for getters and inserts, e.g. 5 and 6 both read and
                // 13 and 14 both insert, so check each case when adding a selector.
                return this.content.getInsArray(((Integer)index).intValue());
            case 4:
                return this.content.insertNewIns(((Integer)index).intValue());
            case 5:
                return this.content.getCustomXmlDelRangeStartArray(((Integer)index).intValue());
            case 6:
                return this.content.getOMathParaArray(((Integer)index).intValue());
            case 7:
                return this.content.insertNewOMathPara(((Integer)index).intValue());
            case 8:
                return this.content.getSdtArray(((Integer)index).intValue());
            case 9:
                return this.content.insertNewSdt(((Integer)index).intValue());
            case 10:
                return this.content.getBookmarkStartArray(((Integer)index).intValue());
            case 11:
                return this.content.insertNewBookmarkStart(((Integer)index).intValue());
            case 12:
                return this.content.getDelArray(((Integer)index).intValue());
            case 13:
                return this.content.insertNewDel(((Integer)index).intValue());
            case 14:
                // Selector 14 inserts into the custom-XML delete range start list that selector 5
                // reads.
                return this.content.insertNewCustomXmlDelRangeStart(((Integer)index).intValue());
            case 15:
                return this.content.getMoveFromRangeStartArray(((Integer)index).intValue());
            case 16:
                return this.content.insertNewMoveFromRangeStart(((Integer)index).intValue());
            case 17:
                return this.content.getOMathArray(((Integer)index).intValue());
            case 18:
                return this.content.insertNewOMath(((Integer)index).intValue());
            case 19:
                return this.content.getCommentRangeStartArray(((Integer)index).intValue());
            case 20:
                return this.content.insertNewCommentRangeStart(((Integer)index).intValue());
            case 21:
                return this.content.getProofErrArray(((Integer)index).intValue());
            case 22:
                return this.content.insertNewProofErr(((Integer)index).intValue());
            case 23:
                return this.content.getRArray(((Integer)index).intValue());
            case 24:
                return this.content.insertNewR(((Integer)index).intValue());
            case 25:
                return this.content.getHyperlinkArray(((Integer)index).intValue());
            case 26:
                return this.content.insertNewHyperlink(((Integer)index).intValue());
            case 27:
                return this.content.getMoveFromRangeEndArray(((Integer)index).intValue());
            case 28:
                return this.content.getCustomXmlMoveFromRangeStartArray(((Integer)index).intValue());
            case 0:
                // Selector 0 reads the comment range end list; no selector here inserts into that
                // list.
                return this.content.getCommentRangeEndArray(((Integer)index).intValue());
        }
    }
}
