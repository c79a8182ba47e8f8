/*
 * Built-in require function: it evaluates its single argument, uses the resulting string as a
 * name, and returns the API object registered under that name, or zzap.g when the name is not
 * registered. Only results that are NamedApiFunction instances are cached, so any other result
 * comes from a fresh factory call on each require.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzap;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class RequireModule extends NamedApiFunction {
    public final ApiRegistry apiFactories;
    public final HashMap cache = new HashMap();

    public RequireModule(ApiRegistry apiFactories) {
        super("require");

        this.apiFactories = apiFactories;
    }

    @Override
    public final zzap call(AlarmSettingsRepository em, List list) {
        String obj;
        // Anything but exactly one argument is rejected before evaluation.
        ArgumentChecks.checkArgumentCount("require", 1, list);

        zzap argument = (zzap) list.get(0);

        RawSqlQuery rawSqlQuery = (RawSqlQuery) em.evaluator;
        argument = rawSqlQuery.evaluate(em, argument);

        String str = argument.d();

        if (cache.containsKey(str)) {
            return (zzap) cache.get(str);
        }

        zzap result;

        HashMap map = apiFactories.factories;
        if (map.containsKey(str)) {
            Callable callable = (Callable) map.get(str);

            // Any exception from the factory is replaced by an IllegalStateException that names
            // the module but does not keep the original cause.
            try {
                result = (zzap) callable.call();
            } catch (Exception e) {
                String name = String.valueOf(str);
                obj = name.length() != 0 ? "Failed to create API implementation: ".concat(name) : new String("Failed to create API implementation: ");

                throw new IllegalStateException(obj);
            }
        } else {
            result = zzap.g;
        }


        if (result instanceof NamedApiFunction) {
            cache.put(str, (NamedApiFunction) result);
        }

        return result;
    }
}
