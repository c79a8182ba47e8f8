/*
 * Supplies the current length of one array of a SheetTypeImpl as a boxed Integer, counted afresh
 * on each call to get.
 */
package unnamed;

import com.microsoft.schemas.office.visio.x2012.main.impl.SheetTypeImpl;

import java.util.function.Supplier;

public final class ArraySizeSupplier3 implements Supplier {
    public final int kind;
    public final SheetTypeImpl impl;

    public ArraySizeSupplier3(SheetTypeImpl sheetTypeImpl, int i) {
        this.kind = i;
        this.impl = sheetTypeImpl;
    }

    public final Object get() {
        int i = this.kind;
        SheetTypeImpl sheetTypeImpl = this.impl;
        // Kind 0 counts cells, 1 counts sections, and any other value counts triggers.
        if (i == 0) {
            return Integer.valueOf(sheetTypeImpl.sizeOfCellArray());
        }
        if (i != 1) {
            return Integer.valueOf(sheetTypeImpl.sizeOfTriggerArray());
        }
        return Integer.valueOf(sheetTypeImpl.sizeOfSectionArray());
    }
}
