/*
 * Wraps a CTCalcChainImpl as a Function over an Integer index: kind 0 returns the existing c
 * element at that index through getCArray, and any other kind inserts a new one there through
 * insertNewC; a non-Integer argument throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;

public final class CalcChainFunction implements Function {
    public final CTCalcChainImpl calcChain;
    public final int kind;

    public CalcChainFunction(CTCalcChainImpl calcChain, int kind) {
        this.kind = kind;
        this.calcChain = calcChain;
    }

    @Override
    public final Object apply(Object calcChainArg) {
        switch (this.kind) {
            case 0:
                return this.calcChain.getCArray((Integer) calcChainArg);
            default:
                return this.calcChain.insertNewC((Integer) calcChainArg);
        }
    }
}
