/*
 * Index function over text-box content: apply takes an Integer position and, per type, returns the
 * existing child of one kind at that index or a new child of that kind inserted at that position.
 * Covered kinds include tables, tracked insertions, deletions and moves, bookmarks, permissions,
 * proofing errors and math blocks, mostly as a read and insert pair.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

public final class TxbxContentChildFunction implements Function {

    /**
     * 0 to 28 pick the calls in apply; any other value inserts a new oMath, the counterpart of the
     * read at 0.
     */
    public final int type;
    public final CTTxbxContentImpl cell;

    @Override
    public final Object apply(Object obj) {
        // A null argument fails on unboxing with NullPointerException; a non-Integer fails with
        // ClassCastException.
        int intValue = (Integer) obj;
        switch (type) {
            case 0:
                return cell.getOMathArray(intValue);
            case 1:
                return cell.getTblArray(intValue);
            case 2:
                return cell.insertNewTbl(intValue);
            case 3:
                return cell.getCustomXmlInsRangeEndArray(intValue);
            case 4:
                return cell.insertNewCustomXmlInsRangeEnd(intValue);
            // This read pairs with the insert at 14, not with a neighbouring value.
            case 5:
                return cell.getCustomXmlMoveFromRangeEndArray(intValue);
            case 6:
                return cell.getPermStartArray(intValue);
            case 7:
                return cell.insertNewPermStart(intValue);
            case 8:
                return cell.getOMathParaArray(intValue);
            case 9:
                return cell.insertNewOMathPara(intValue);
            case 10:
                return cell.getMoveToArray(intValue);
            case 11:
                return cell.insertNewMoveTo(intValue);
            case 12:
                return cell.getSdtArray(intValue);
            case 13:
                return cell.insertNewSdt(intValue);
            // Insert counterpart of the read at 5.
            case 14:
                return cell.insertNewCustomXmlMoveFromRangeEnd(intValue);
            case 15:
                return cell.getMoveToRangeStartArray(intValue);
            case 16:
                return cell.insertNewMoveToRangeStart(intValue);
            case 17:
                return cell.getInsArray(intValue);
            case 18:
                return cell.insertNewIns(intValue);
            case 19:
                return cell.getMoveFromArray(intValue);
            case 20:
                return cell.insertNewMoveFrom(intValue);
            case 21:
                return cell.getCustomXmlDelRangeStartArray(intValue);
            case 22:
                return cell.insertNewCustomXmlDelRangeStart(intValue);
            case 23:
                return cell.getBookmarkEndArray(intValue);
            case 24:
                return cell.insertNewBookmarkEnd(intValue);
            case 25:
                return cell.getDelArray(intValue);
            case 26:
                return cell.insertNewDel(intValue);
            case 27:
                return cell.getProofErrArray(intValue);
            case 28:
                return cell.insertNewProofErr(intValue);
            // Catches 29 and every other value outside 0 to 28.
            default:
                return cell.insertNewOMath(intValue);
        }
    }

    public TxbxContentChildFunction(CTTxbxContentImpl impl, int i) {
        type = i;
        cell = impl;
    }
}
