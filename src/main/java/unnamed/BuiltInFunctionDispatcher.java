/*
 * Adapts fifteen static evaluators from POI's formula function classes to the Function interface,
 * so one class can stand in for each of them. evaluate forwards its arguments and the evaluating
 * cell's row and column, unchanged, to the method chosen by the index fixed at construction.
 */
package unnamed;

import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.BooleanFunction;
import org.apache.poi.ss.formula.functions.Column;
import org.apache.poi.ss.formula.functions.Function;
import org.apache.poi.ss.formula.functions.Log;
import org.apache.poi.ss.formula.functions.Na;
import org.apache.poi.ss.formula.functions.Now;
import org.apache.poi.ss.formula.functions.NumericFunction;
import org.apache.poi.ss.formula.functions.Poisson;
import org.apache.poi.ss.formula.functions.RowFunc;
import org.apache.poi.ss.formula.functions.TextFunction;
import org.apache.poi.ss.formula.functions.Today;

public final class BuiltInFunctionDispatcher implements Function {
    /**
     * Fixed at construction, so an instance always dispatches to the same target method.
     */
    public final int index;

    public BuiltInFunctionDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final ValueEval evaluate(ValueEval[] args, int rowIdx, int colIdx) {
        switch (index) {
            case 0: return BooleanFunction.b(args, rowIdx, colIdx);
            case 1: return BooleanFunction.d(args, rowIdx, colIdx);
            case 2: return BooleanFunction.a(args, rowIdx, colIdx);
            case 3: return RowFunc.evaluate(args, rowIdx, colIdx);
            case 4: return Column.evaluate(args, rowIdx, colIdx);
            case 5: return Na.evaluate(args, rowIdx, colIdx);
            case 6: return Now.evaluate(args, rowIdx, colIdx);
            case 7: return Today.evaluate(args, rowIdx, colIdx);
            case 8: return NumericFunction.o(args, rowIdx, colIdx);
            case 9: return NumericFunction.d(args, rowIdx, colIdx);
            case 10: return Log.evaluate(args, rowIdx, colIdx);
            case 11: return NumericFunction.b(args, rowIdx, colIdx);
            case 12: return NumericFunction.h(args, rowIdx, colIdx);
            case 13: return Poisson.evaluate(args, rowIdx, colIdx);
            // Indices 0 to 13 each select their own target; every other value, negative ones
            // included, falls through to TextFunction.b.
            default: return TextFunction.b(args, rowIdx, colIdx);
        }
    }
}
