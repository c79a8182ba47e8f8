/*
 * Runs actions on the main thread. A lazily created singleton posts each Runnable to a Handler on
 * the main looper. Both the instance and the handler are created on first use with double-checked
 * locking.
 */
package unnamed;

import android.os.Looper;

/**
 * Provides helper post() method for actions that must happen on the main thread.
 */
public final class MainThreadRunner extends CloseUtils {

    public static final DispatchExecutor defaultExecutor = new DispatchExecutor(0);

    /**
     * volatile ensures other threads see a fully built instance when they skip the lock.
     */
    public static volatile MainThreadRunner instance;
    public final AsyncTaskHelper handlerHolder;

    public MainThreadRunner() {
        handlerHolder = new AsyncTaskHelper();
    }

    public static MainThreadRunner getInstance() {
        if (instance != null) return instance;

        synchronized (MainThreadRunner.class) {
            if (instance == null) {
                instance = new MainThreadRunner();
            }
        }
        return instance;
    }

    public final void post(Runnable action) {
        AsyncTaskHelper holder = handlerHolder;
        // create the main thread handler lazily
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                // The second null check under the lock means threads racing through the first post
                // create only one handler.
                if (holder.mainHandler == null) {
                    holder.mainHandler = AsyncTaskHelper.createHandler(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(action);
    }

}
