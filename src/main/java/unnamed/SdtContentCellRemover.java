/*
 * A Consumer that removes one child element, by boxed Integer index, from the held
 * CTSdtContentCellImpl. The mode picks which of 28 child kinds is removed, covering bookmarks,
 * comment and permission ranges, tracked moves, insertions and deletions, custom XML markers,
 * proofing errors, nested content controls, cells and math.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

public final class SdtContentCellRemover implements Consumer {

    public final int mode;
    public final CTSdtContentCellImpl sdtContentCell;

    public SdtContentCellRemover(CTSdtContentCellImpl impl, int mode) {
        this.mode = mode;
        this.sdtContentCell = impl;
    }

    public final void accept(Object value) {
        int mode = this.mode;
        CTSdtContentCellImpl cell = this.sdtContentCell;
        // The index is unboxed before the switch, so a null value fails whatever the mode.
        int index = (Integer)value;
        // The mode is fixed when the remover is built; each case removes at the given index and
        // returns, with no fall-through.
        switch (mode) {
            // Paired range markers sit at unrelated numbers: move-to start and end are 17 and 0,
            // move-from 25 and 22, bookmark 20 and 2, comment 6 and 13, and permission default and
            // 18.
            case 0 :
                cell.removeMoveToRangeEnd(index);
                return;
            case 1 :
                // Custom XML markers: the element itself is 1, insert range start and end are 21
                // and 15, delete range 16 and 3, move-from range 23 and 7, and move-to range 9 and
                // 4.
                cell.removeCustomXml(index);
                return;
            case 2 :
                cell.removeBookmarkEnd(index);
                return;
            case 3 :
                cell.removeCustomXmlDelRangeEnd(index);
                return;
            case 4 :
                cell.removeCustomXmlMoveToRangeEnd(index);
                return;
            case 5 :
                cell.removeProofErr(index);
                return;
            case 6 :
                cell.removeCommentRangeStart(index);
                return;
            case 7 :
                cell.removeCustomXmlMoveFromRangeEnd(index);
                return;
            case 8 :
                cell.removeMoveFrom(index);
                return;
            case 9 :
                cell.removeCustomXmlMoveToRangeStart(index);
                return;
            case 10 :
                cell.removeDel(index);
                return;
            case 11 :
                cell.removeMoveTo(index);
                return;
            case 12 :
                cell.removeOMath(index);
                return;
            case 13 :
                cell.removeCommentRangeEnd(index);
                return;
            case 14 :
                cell.removeSdt(index);
                return;
            case 15 :
                cell.removeCustomXmlInsRangeEnd(index);
                return;
            case 16 :
                cell.removeCustomXmlDelRangeStart(index);
                return;
            case 17 :
                cell.removeMoveToRangeStart(index);
                return;
            case 18 :
                cell.removePermEnd(index);
                return;
            case 19 :
                cell.removeTc(index);
                return;
            case 20 :
                cell.removeBookmarkStart(index);
                return;
            case 21 :
                cell.removeCustomXmlInsRangeStart(index);
                return;
            case 22 :
                cell.removeMoveFromRangeEnd(index);
                return;
            case 23 :
                cell.removeCustomXmlMoveFromRangeStart(index);
                return;
            case 24 :
                cell.removeIns(index);
                return;
            case 25 :
                cell.removeMoveFromRangeStart(index);
                return;
            case 26 :
                cell.removeOMathPara(index);
                return;
            // Mode 27 and every value outside 0 to 26, negative ones included, removes a
            // permission-range start.
            default :
                cell.removePermStart(index);
        }
    }

}
