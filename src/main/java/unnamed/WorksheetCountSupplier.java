/*
 * A Supplier that reports one count from a worksheet, chosen by kind: 0 gives the number of cols
 * elements, and any other kind gives the number of conditional formatting entries. The int is
 * boxed to an Integer on return.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetCountSupplier implements Supplier {

    public final int kind;
    public final CTWorksheetImpl worksheet;

    public WorksheetCountSupplier(CTWorksheetImpl worksheet, int kind) {
        super();
        this.kind = kind;
        this.worksheet = worksheet;
    }

    @Override
    public final Object get() {
        int count;
        switch (this.kind) {
            case 0:
                count = this.worksheet.sizeOfColsArray();
                break;
            // Any kind other than 0, including negative ones, counts conditional formatting
            // entries.
            default:
                count = this.worksheet.sizeOfConditionalFormattingArray();
        }

        return count;
    }

}
