/*
 * Wraps thirty single-call operations on table border and cell margin elements as one Function;
 * the kind fixed at construction selects the operation, and the argument is the element to act on.
 * Depending on the kind, it reports whether a side is set, returns the existing side element, adds
 * a new one, or hands the argument to XmlListImpl.g.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class TableBorderMarAccessor implements Function {
    public final int kind;

    public TableBorderMarAccessor(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument's type must match the kind. Kinds 0 to 3, 6, 13 and 24 to 28 expect cell
        // margins (CTTblCellMar), and 4, 5, 7 to 12 and 14 to 23 expect table borders
        // (CTTblBorders); a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                // isSet results are returned boxed as Boolean; get and addNew kinds return the
                // side element itself.
                return Boolean.valueOf(((CTTblCellMar) obj).isSetLeft());
            case 1:
                return ((CTTblCellMar) obj).getLeft();
            case 2:
                return ((CTTblCellMar) obj).addNewLeft();
            case 3:
                return Boolean.valueOf(((CTTblCellMar) obj).isSetBottom());
            case 4:
                // Borders use an isSet, get and addNew kind for each side: top 9/11/12, right
                // 10/14/15, bottom 5/16/17, insideV 7/18/19, insideH 4/20/21 and left 8/22/23.
                return Boolean.valueOf(((CTTblBorders) obj).isSetInsideH());
            case 5:
                return Boolean.valueOf(((CTTblBorders) obj).isSetBottom());
            case 6:
                // Cell margins map left to 0/1/2, top to 6/27/28 and right to 24/25/26; bottom has
                // isSet 3 and addNew 13.
                return Boolean.valueOf(((CTTblCellMar) obj).isSetTop());
            case 7:
                return Boolean.valueOf(((CTTblBorders) obj).isSetInsideV());
            case 8:
                return Boolean.valueOf(((CTTblBorders) obj).isSetLeft());
            case 9:
                return Boolean.valueOf(((CTTblBorders) obj).isSetTop());
            case 10:
                return Boolean.valueOf(((CTTblBorders) obj).isSetRight());
            case 11:
                return ((CTTblBorders) obj).getTop();
            case 12:
                return ((CTTblBorders) obj).addNewTop();
            case 13:
                return ((CTTblCellMar) obj).addNewBottom();
            case 14:
                return ((CTTblBorders) obj).getRight();
            case 15:
                return ((CTTblBorders) obj).addNewRight();
            case 16:
                return ((CTTblBorders) obj).getBottom();
            case 17:
                return ((CTTblBorders) obj).addNewBottom();
            case 18:
                return ((CTTblBorders) obj).getInsideV();
            case 19:
                return ((CTTblBorders) obj).addNewInsideV();
            case 20:
                return ((CTTblBorders) obj).getInsideH();
            case 21:
                return ((CTTblBorders) obj).addNewInsideH();
            case 22:
                return ((CTTblBorders) obj).getLeft();
            case 23:
                return ((CTTblBorders) obj).addNewLeft();
            case 24:
                return Boolean.valueOf(((CTTblCellMar) obj).isSetRight());
            case 25:
                return ((CTTblCellMar) obj).getRight();
            case 26:
                return ((CTTblCellMar) obj).addNewRight();
            case 27:
                return ((CTTblCellMar) obj).getTop();
            case 28:
                return ((CTTblCellMar) obj).addNewTop();
            default:
                // Any kind outside 0 to 28, negatives included, casts the argument to
                // XmlAnySimpleType and returns the result of XmlListImpl.g.
                return XmlListImpl.g((XmlAnySimpleType) obj);
        }
    }
}
