/*
 * Wraps a spreadsheet sheets element as a Function of an Integer index. Kind 0 returns the sheet
 * at that index, and any other kind inserts a new sheet there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;

public final class SheetsArrayMapper implements Function {
    public final CTSheetsImpl sheets;
    // Selects which accessor apply() calls.
    public final int kind;

    public SheetsArrayMapper(CTSheetsImpl sheets, int kind) {
        this.kind = kind;
        this.sheets = sheets;
    }

    @Override
    public final Object apply(Object obj) {
        // A null index throws NullPointerException on unboxing, and a non-Integer fails the cast.
        switch (this.kind) {
            case 0 -> {
                return this.sheets.getSheetArray(((Integer) obj).intValue());
            }
            default -> {
                return this.sheets.insertNewSheet(((Integer) obj).intValue());
            }
        }
    }
}
