/*
 * Resolves a named call on a script object and returns the value it produces. If object.m accepts
 * the name, the member from object.k must be a CallableValue, which runs with the scope and args.
 * Otherwise only hasOwnProperty is handled; any other name raises an illegal-argument error.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzal;
import com.google.android.gms.internal.measurement.zzap;
import java.util.ArrayList;

/** MeasurementScriptCalls: moved out of AppUtil, lines as they were; library internals that the app does not call. */
public final class MeasurementScriptCalls {
    public static zzap callMethod(zzal object, CallExpression call, ScriptScope scope, ArrayList args) {
        String name = call.name;
        if (object.m(name)) {
            zzap value = object.k(name);
            if (value instanceof CallableValue) {
                return ((CallableValue) value).call(scope, args);
            }
            Errors.illegalArgument(MapBuilder.concat(name, " is not a function"));
            return null;
        }
        if ("hasOwnProperty".equals(name)) {
            ArgChecks.requireArgCount("hasOwnProperty", 1, args);
            zzap argument = (zzap) args.get(0);
            // The single argument is evaluated in the scope first, and its d() value goes to the
            // same object.m check used for the call name.
            if (object.m(((Evaluator) scope.evaluator).evaluate(scope, argument).d())) {
                return zzap.m;
            }
            return zzap.o;
        }
        Errors.illegalArgument(TextJoin.concat("Object has no function ", name));
        return null;
    }
}
