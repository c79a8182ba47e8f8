package unnamed;

import org.apache.poi.ss.formula.OperationEvaluationContext;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.FreeRefFunction;
import org.apache.poi.ss.formula.functions.TextFunction;

/**
 * Exposes TextFunction.CONCAT as a FreeRefFunction, passing the arguments and evaluation context
 * through unchanged.
 */
public final class TextFunctionAdapter implements FreeRefFunction {
    @Override // org.apache.poi.ss.formula.functions.FreeRefFunction
    public final ValueEval evaluate(ValueEval[] valueEvalArr, OperationEvaluationContext operationEvaluationContext) {
        return TextFunction.CONCAT.evaluate(valueEvalArr, operationEvaluationContext);
    }
}
