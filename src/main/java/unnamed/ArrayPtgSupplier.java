/*
 * Wraps one fixed read of an ArrayPtg in a Supplier, chosen by mode at construction. Mode 3
 * returns the column count and mode 4 the row count. Modes 0, 1 and 2, and every other value, call
 * static helpers on ArrayPtg with the wrapped ptg.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.ArrayPtg;

public final class ArrayPtgSupplier implements Supplier {
    public final int mode;
    public final ArrayPtg ptg;

    public ArrayPtgSupplier(ArrayPtg arrayPtg, int i) {
        this.mode = i;
        this.ptg = arrayPtg;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return ArrayPtg.c(this.ptg);
            case 1:
                return ArrayPtg.d(this.ptg);
            case 2:
                return ArrayPtg.a(this.ptg);
            case 3:
                return this.ptg.getColumnCount();
            case 4:
                return this.ptg.getRowCount();
            default:
                return ArrayPtg.b(this.ptg);
        }
    }
}
