/*
 * Reads the row or the column of an ExpPtg each time get is called, boxed as an Integer, so the
 * value reflects the token at call time.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.ExpPtg;

/* Supplies the row (selector 0) or the column of the formula token. */
public final class ExpPtgCoordinateSupplier implements Supplier {
    public final int selector;
    public final ExpPtg target;

    public ExpPtgCoordinateSupplier(ExpPtg expPtg, int selector) {
        this.selector = selector;
        this.target = expPtg;
    }

    @Override
    public final Object get() {
        int selector = this.selector;
        ExpPtg expPtg = this.target;
        switch (selector) {
            case 0:
                return Integer.valueOf(expPtg.getRow());
            // Any selector other than 0 yields the column.
            default:
                return Integer.valueOf(expPtg.getColumn());
        }
    }
}
