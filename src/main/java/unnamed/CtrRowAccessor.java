/*
 * Wraps a CTRowImpl as a Function from an Integer index to a single operation on one of the row's
 * element lists. The choice is made by kind: get kinds return the existing element at the index,
 * and insertNew kinds insert a new element there and return it. Kinds 0 to 24 select named
 * operations, and anything else inserts a MoveFrom element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRowImpl;

public final class CtrRowAccessor implements Function {
   /**
    * Read and insert for the same list are not always neighbours. MoveToRangeStart reads at 8 but
    * inserts at 17, and CustomXmlInsRangeEnd, MoveFromRangeEnd and MoveFrom pair normally. Look up
    * the exact number rather than assuming even is read and odd is insert.
    */
   public final int kind;
    public final CTRowImpl impl;

    public CtrRowAccessor(CTRowImpl impl, int kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object index) {
        switch(this.kind) {
            case 0:
                return this.impl.getBookmarkEndArray((Integer)index);
            case 1:
                return this.impl.insertNewBookmarkEnd((Integer)index);
            case 2:
                return this.impl.getCommentRangeStartArray((Integer)index);
            case 3:
                return this.impl.insertNewCommentRangeStart((Integer)index);
            case 4:
                return this.impl.getPermStartArray((Integer)index);
            case 5:
                return this.impl.insertNewPermStart((Integer)index);
            case 6:
                return this.impl.getCustomXmlInsRangeEndArray((Integer)index);
            case 7:
                return this.impl.insertNewCustomXmlInsRangeEnd((Integer)index);
            case 8:
                return this.impl.getMoveToRangeStartArray((Integer)index);
            case 9:
                return this.impl.getPermEndArray((Integer)index);
            case 10:
                return this.impl.insertNewPermEnd((Integer)index);
            case 11:
                return this.impl.getCommentRangeEndArray((Integer)index);
            case 12:
                return this.impl.insertNewCommentRangeEnd((Integer)index);
            case 13:
                return this.impl.getMoveFromRangeEndArray((Integer)index);
            case 14:
                return this.impl.insertNewMoveFromRangeEnd((Integer)index);
            case 15:
                return this.impl.getBookmarkStartArray((Integer)index);
            case 16:
                return this.impl.insertNewBookmarkStart((Integer)index);
            case 17:
                return this.impl.insertNewMoveToRangeStart((Integer)index);
            case 18:
                return this.impl.getInsArray((Integer)index);
            case 19:
                return this.impl.insertNewIns((Integer)index);
            case 20:
                return this.impl.getDelArray((Integer)index);
            case 21:
                return this.impl.insertNewDel((Integer)index);
            case 22:
                return this.impl.getCustomXmlMoveToRangeStartArray((Integer)index);
            case 23:
                return this.impl.insertNewCustomXmlMoveToRangeStart((Integer)index);
            case 24:
                return this.impl.getMoveFromArray((Integer)index);
            // Kind 25 and every unmatched value, including negatives, insert a MoveFrom element at
            // the index.
            default:
                return this.impl.insertNewMoveFrom((Integer)index);
        }
    }
}
