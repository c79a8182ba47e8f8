/*
 * Maps an Integer index to a row of external sheet data, either reading the row there or inserting
 * a new one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataImpl;

public final class RowArrayMapper implements Function {
    public final int mode;
    public final CTExternalSheetDataImpl sheet;

    public RowArrayMapper(CTExternalSheetDataImpl impl, int i) {
        this.mode = i;
        this.sheet = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        CTExternalSheetDataImpl sheetData = this.sheet;
        // Mode 0 reads the row at the index; any other mode inserts a new row there and returns
        // it.
        switch (i) {
            case 0:
                return sheetData.getRowArray(((Integer) obj).intValue());
            default:
                return sheetData.insertNewRow(((Integer) obj).intValue());
        }
    }
}
