/*
 * Supplies one property of a POI CellReference on demand, chosen by the mode given at
 * construction. Mode 0 gives the sheet name, 1 the row, 2 the column, 3 the row-absolute flag, 4
 * the column-absolute flag, and any other value the formatted reference string.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.util.CellReference;

public final class CellReferenceGetter implements Supplier {
    public final int mode;
    public final CellReference reference;

    public CellReferenceGetter(CellReference cellReference, int i) {
        this.mode = i;
        this.reference = cellReference;
    }

    @Override
    public Object get() {
        switch (this.mode) {
            case 0:
                return this.reference.getSheetName();
            case 1:
                // Row, column and flag results come back boxed, so callers must cast the Object.
                return this.reference.getRow();
            case 2:
                return this.reference.getCol();
            case 3:
                return this.reference.isRowAbsolute();
            case 4:
                return this.reference.isColAbsolute();
            default:
                return this.reference.formatAsString();
        }
    }
}
