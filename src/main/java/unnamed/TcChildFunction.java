/*
 * Index function over one table-cell XML bean: apply receives an Integer and, depending on type,
 * either reads the existing child of one kind at that index or inserts a new child of that kind at
 * that position and returns it. Most child kinds come as a read and insert pair, so one class with
 * a cell and a type number can serve as the index function for many different child lists.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

public final class TcChildFunction implements Function {
    public final CTTcImpl cell;
    /**
     * Selects the accessor: 0 to 28 as listed in apply, while any other value, including
     * negatives, inserts a new sdt.
     */
    public final int type;

    @Override
    public final Object apply(Object obj) {
        // Unboxing means a null argument throws NullPointerException and a non-Integer throws
        // ClassCastException.
        int intValue = (Integer) obj;
        switch (type) {
            case 0:
                return cell.getPermStartArray(intValue);
            case 1:
                return cell.insertNewPermStart(intValue);
            case 2:
                return cell.getDelArray(intValue);
            case 3:
                return cell.insertNewDel(intValue);
            case 4:
                return cell.getPermEndArray(intValue);
            case 5:
                return cell.insertNewPermEnd(intValue);
            case 6:
                return cell.getCommentRangeEndArray(intValue);
            case 7:
                return cell.insertNewCommentRangeEnd(intValue);
            case 8:
                return cell.getBookmarkEndArray(intValue);
            case 9:
                return cell.insertNewBookmarkEnd(intValue);
            case 10:
                return cell.getOMathParaArray(intValue);
            case 11:
                return cell.insertNewOMathPara(intValue);
            // moveFrom is the only child whose read (12) and insert (21) are not adjacent values.
            case 12:
                return cell.getMoveFromArray(intValue);
            case 13:
                return cell.getCustomXmlInsRangeEndArray(intValue);
            case 14:
                return cell.insertNewCustomXmlInsRangeEnd(intValue);
            case 15:
                return cell.getBookmarkStartArray(intValue);
            case 16:
                return cell.insertNewBookmarkStart(intValue);
            case 17:
                return cell.getInsArray(intValue);
            case 18:
                return cell.insertNewIns(intValue);
            case 19:
                return cell.getMoveFromRangeStartArray(intValue);
            case 20:
                return cell.insertNewMoveFromRangeStart(intValue);
            case 21:
                return cell.insertNewMoveFrom(intValue);
            case 22:
                return cell.getCustomXmlInsRangeStartArray(intValue);
            case 23:
                return cell.insertNewCustomXmlInsRangeStart(intValue);
            case 24:
                return cell.getPArray(intValue);
            case 25:
                return cell.insertNewP(intValue);
            case 26:
                return cell.getCustomXmlMoveToRangeEndArray(intValue);
            case 27:
                return cell.insertNewCustomXmlMoveToRangeEnd(intValue);
            case 28:
                return cell.getSdtArray(intValue);
            // Reached by 29 and by every other value outside 0 to 28, and pairs with the sdt read
            // at 28.
            default:
                return cell.insertNewSdt(intValue);
        }
    }

    public TcChildFunction(CTTcImpl impl, int i) {
        type = i;
        cell = impl;
    }
}
