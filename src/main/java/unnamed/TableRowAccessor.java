/*
 * Wraps a drawing table as a Function of an Integer index. Kind 0 returns the row at that index,
 * and any other kind inserts a new row there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;

public final class TableRowAccessor implements Function {
    public final CTTableImpl table;
    // Selects which accessor apply() calls.
    public final int kind;

    public TableRowAccessor(CTTableImpl table, int kind) {
        this.kind = kind;
        this.table = table;
    }

    @Override
    public final Object apply(Object obj) {
        // Both branches unbox the argument, so null or a non-Integer fails before the table is
        // touched.
        switch (this.kind) {
            case 0 -> {
                return this.table.getTrArray(((Integer) obj).intValue());
            }
            default -> {
                return this.table.insertNewTr(((Integer) obj).intValue());
            }
        }
    }
}
