/*
 * Gives a Retrofit call adapter only for Call return types, passing this factory (with its
 * callback executor) and the Call's response type to retrofit2.a.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ExecutorCallAdapterFactory
        extends CallAdapterFactory {

    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor executor) {
        this.callbackExecutor = executor;
    }

    @Override
    public final CallAdapter getCallAdapter(Type type) {
        if (ApiClient.getRawType(type) != Call.class) {
            return null;
        }
        // A raw Call is reported and yields no adapter rather than throwing.
        if (!(type instanceof ParameterizedType)) {
            ErrorReporter2.report("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
            return null;
        }
        // The first type argument, resolved by ApiClient.getParameterUpperBound, becomes the
        // response type.
        Type responseType = ApiClient.getParameterUpperBound(0, (ParameterizedType) type);
        return new retrofit2.a(this, responseType);
    }

}
