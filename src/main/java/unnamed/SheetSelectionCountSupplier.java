/*
 * Supplies, on each get() call, a count of selection entries in a spreadsheet sheet view, boxed as
 * an Integer. The count is read at call time, not when the supplier is built, so it follows later
 * changes to the view.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;

public final class SheetSelectionCountSupplier implements Supplier {
    public final int selectionType;
    public final CTSheetViewImpl sheetView;

    public SheetSelectionCountSupplier(CTSheetViewImpl cTSheetViewImpl, int i) {
        this.selectionType = i;
        this.sheetView = cTSheetViewImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        Object valueOf;
        Object valueOf2;
        // A selectionType of 0 counts plain selections; every other value counts pivot selections.
        switch (this.selectionType) {
            case 0:
                valueOf2 = Integer.valueOf(this.sheetView.sizeOfSelectionArray());
                return valueOf2;
            default:
                valueOf = Integer.valueOf(this.sheetView.sizeOfPivotSelectionArray());
                return valueOf;
        }
    }
}
