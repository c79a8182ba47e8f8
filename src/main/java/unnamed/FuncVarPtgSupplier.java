/*
 * Supplies the result of one of two static FuncVarPtg calls on the held token: type 0 calls b, and
 * any other type calls a.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.FuncVarPtg;

public final class FuncVarPtgSupplier implements Supplier {

    public final int type;
    public final FuncVarPtg funcPtg;

    public FuncVarPtgSupplier(FuncVarPtg ptg, int i ) {
        type = i;
        funcPtg = ptg;
    }

    @Override
    public final Object get() {
        int type = this.type;
        FuncVarPtg funcPtg = this.funcPtg;
        switch ( type ) {
        case 0:
            return FuncVarPtg.b( funcPtg );
        default:
            return FuncVarPtg.a( funcPtg );
        }
    }

}
