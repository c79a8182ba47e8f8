/*
 * Wraps a CTItemsImpl as a Function. Opcode 0 reads the item at the given Integer position with
 * getItemArray, and any other opcode inserts a new item there with insertNewItem.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;

public final class ItemsMapper implements Function {
    public final int opcode;
    public final CTItemsImpl impl;

    public ItemsMapper(CTItemsImpl impl, int opcode) {
        this.opcode = opcode;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        int opcode = this.opcode;
        CTItemsImpl impl = this.impl;
        // The value is unboxed before the switch, so a null or non-Integer argument fails in both
        // branches.
        int indicator = ((Integer) obj).intValue();
        switch (opcode) {
            case 0:
                return impl.getItemArray(indicator);
            default:
                return impl.insertNewItem(indicator);
        }
    }
}
