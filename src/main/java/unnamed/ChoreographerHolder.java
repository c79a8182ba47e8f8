/*
 * Creates Handlers that mark their messages asynchronous where the platform allows it. At class
 * load it also tries to build one for the main looper, keeping any failure as a Result value
 * instead of throwing.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class ChoreographerHolder {
    private static volatile Choreographer choreographer;

    public static final Handler createHandler(Looper looper) {
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // Reflection lets this code build against SDKs below 28; invoke takes null as its
                // target because createAsync is static.
                Object obj4 = Handler.class.getDeclaredMethod("createAsync", new Class[]{Looper.class}).invoke(null, new Object[]{looper});
                return (Handler) obj4;
            }
            try {
                Constructor<Handler> declaredConstructor = Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE});
                // The third argument, Boolean.TRUE, is the async flag; with a null callback,
                // messages are dispatched to handleMessage.
                return declaredConstructor.newInstance(new Object[]{looper, null, Boolean.TRUE});
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }
        } catch (Throwable e2) {
            // A NoSuchMethodException from the API 28 branch is not caught by the inner fallback,
            // so it lands here with other reflection errors and is rethrown as the same object.
            throw rethrow(e2);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so checked throwables escape without wrapping.
        // The RuntimeException return type only lets callers write throw rethrow(e); the method
        // never returns.
        throw (T) thrown;
    }

    static {
        Object obj;
        try {
            Handler handler = createHandler(Looper.getMainLooper());

            obj = Result.constructor_impl(new HandlerResult(handler, false));
        } catch (Throwable th) {
            obj = Result.constructor_impl(new ResultFailure(th));
        }
        // A failure value maps to null; any other value is cast back to HandlerResult.
        HandlerResult result = (HandlerResult) (Result.isFailure_impl(obj) ? null : obj);
    }
}
