/*
 * Consumer whose opCode picks one action on its argument. Code 0 normalizes an XMLBeans DOM node.
 * Codes 1, 2, 9 and every unlisted code remove one side from table cell margins. Codes 3 to 8
 * remove one border from table borders. The argument must be the type its code casts to, or accept
 * throws ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.store.DomImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class TableUnsetConsumer implements Consumer {
    public final int opCode;

    @Override
    public final void accept(Object obj) {
        switch (this.opCode) {
            case 0:
                DomImpl.node_normalize((DomImpl.Dom) obj);
                return;
            case 1:
                ((CTTblCellMar) obj).unsetTop();
                return;
            case 2:
                ((CTTblCellMar) obj).unsetLeft();
                return;
            case 3:
                ((CTTblBorders) obj).unsetBottom();
                return;
            case 4:
                ((CTTblBorders) obj).unsetInsideH();
                return;
            case 5:
                ((CTTblBorders) obj).unsetInsideV();
                return;
            case 6:
                ((CTTblBorders) obj).unsetLeft();
                return;
            case 7:
                ((CTTblBorders) obj).unsetTop();
                return;
            case 8:
                ((CTTblBorders) obj).unsetRight();
                return;
            case 9:
                ((CTTblCellMar) obj).unsetBottom();
                return;
            // Any code outside 0 to 9, negative ones included, removes the right cell margin.
            default:
                ((CTTblCellMar) obj).unsetRight();
                return;
        }
    }

    public TableUnsetConsumer(int i) {
        this.opCode = i;
    }
}
