/*
 * Stores an indexed element into a spreadsheet worksheet: mode 0 sets the cols entry at the given
 * index, and any other mode sets a conditional-formatting entry.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCols;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTConditionalFormatting;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetSetterAction
implements BiConsumer {

    public final CTWorksheetImpl worksheet;
    public final int mode;

    public WorksheetSetterAction(CTWorksheetImpl worksheet, int mode) {
        this.mode = mode;
        this.worksheet = worksheet;
    }

    @Override
    public final void accept(Object object, Object object1) {
        // The first argument is unboxed as the index, so it must be a non-null Integer; the second
        // is cast to the element type the mode expects.
        int index = (Integer)object;
        switch (this.mode) {
            default: {
                this.worksheet.setConditionalFormattingArray(index, (CTConditionalFormatting)object1);
                return;
            }
            case 0 : 
        }
        this.worksheet.setColsArray(index, (CTCols)object1);
    }
}
