/*
 * Adapts a CTExternalSheetNamesImpl to a Function from an Integer index: kind 0 returns the sheet
 * name element at that index, and any other kind inserts a new sheet name element there and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetNamesImpl;

public final class SheetNameAccessor implements Function {
    public final int kind;
    public final CTExternalSheetNamesImpl sheets;

    public SheetNameAccessor(CTExternalSheetNamesImpl cTExternalSheetNamesImpl, int i) {
        this.kind = i;
        this.sheets = cTExternalSheetNamesImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTExternalSheetNamesImpl cTExternalSheetNamesImpl = this.sheets;
        // Unboxing throws NullPointerException for a null index.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            case 0:
                return cTExternalSheetNamesImpl.getSheetNameArray(intValue);
            default:
                return cTExternalSheetNamesImpl.insertNewSheetName(intValue);
        }
    }
}
