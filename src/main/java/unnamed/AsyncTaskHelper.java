/*
 * Holds a volatile main-thread Handler slot, a lock object and a four-thread executor, plus a
 * factory for a Handler on a given Looper. Where possible that Handler is asynchronous, so
 * synchronization barriers do not hold its messages back.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncTaskHelper extends ResourceCloser {
    public volatile Handler mainHandler;
    public final Object lock = new Object();
    /**
     * At most four tasks run at once and later ones wait in the queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new PriorityThreadFactory(0));

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper);
        }
        // Before API 28 the async Handler constructor is hidden, so it is reached by reflection
        try {
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException unused2) {
            return new Handler(looper);
        }
    }
}
