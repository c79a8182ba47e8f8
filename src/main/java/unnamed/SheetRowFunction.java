/*
 * Wraps a spreadsheet sheet-data element as a Function over an Integer index. Mode 0 returns the
 * existing row at that index; any other mode inserts a new row there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;

public final class SheetRowFunction implements Function {
    public final int mode;
    public final CTSheetDataImpl sheetData;

    public SheetRowFunction(CTSheetDataImpl sheetDataImpl, int mode) {
        this.mode = mode;
        this.sheetData = sheetDataImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int mode = this.mode;
        CTSheetDataImpl sheetDataImpl = this.sheetData;
        // The input must be a non-null Integer, because unboxing null throws.
        int intValue = ((Integer) obj).intValue();
        switch (mode) {
            case 0:
                return sheetDataImpl.getRowArray(intValue);
            default:
                return sheetDataImpl.insertNewRow(intValue);
        }
    }
}
