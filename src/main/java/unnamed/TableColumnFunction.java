/*
 * Maps an Integer index to a table column of columns: kind 0 returns the existing column at that
 * index, and any other kind inserts a new column there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;

public final class TableColumnFunction implements Function {
    public final int kind;
    public final CTTableColumnsImpl columns;

    public TableColumnFunction(CTTableColumnsImpl columns, int kind) {
        this.kind = kind;
        this.columns = columns;
    }

    @Override // java.util.function.Function
    public final Object apply(Object value) {
        int kind = this.kind;
        CTTableColumnsImpl columns = this.columns;
        // The argument must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException.
        int intValue = ((Integer) value).intValue();
        switch (kind) {
            case 0:
                return columns.getTableColumnArray(intValue);
            default:
                return columns.insertNewTableColumn(intValue);
        }
    }
}
