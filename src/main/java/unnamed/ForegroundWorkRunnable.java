/*
 * Runnable whose outcome is reported through the result future. For work that is not expedited, or
 * on API level 31 and above, it completes result with null at once. Otherwise it queues a
 * TaskRunnable2 on the serial executor taken from the task executor. When the inner future
 * completes, it then runs a SerialTask on that same executor.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public final class ForegroundWorkRunnable implements Runnable {
    public static final int DEFAULT_FLAGS;
    public final Context context;
    public final ForegroundProcessor foregroundUpdater;
    public final SettableFuture result;
    public final ExecutorHolder taskExecutor;
    public final WorkForegroundUpdater notificationManager;
    public final WorkSpec workSpec;

    static {
        DEFAULT_FLAGS = 0;
        WorkLogger.tagWithPrefix("WorkForegroundRunnable");
    }

    public ForegroundWorkRunnable(
            final Context context,
            final WorkSpec workSpec,
            final ForegroundProcessor foregroundUpdater,
            final WorkForegroundUpdater notificationManager,
            final ExecutorHolder taskExecutor
    ) {
        // The future exists from construction on, so callers can attach to result before run is
        // called.
        this.result = new SettableFuture();
        this.context = context;
        this.workSpec = workSpec;
        this.foregroundUpdater = foregroundUpdater;
        this.notificationManager = notificationManager;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        final SerialExecutor executor = this.taskExecutor.executor;
        if (!this.workSpec.expedited || Build.VERSION.SDK_INT >= 31) {
            this.result.trySetValue(null);
        } else {
            final SettableFuture set = new SettableFuture();
            executor.execute(new TaskRunnable2(22, this, set));
            // The follow-up runs only after set completes, and it runs on the same serial executor
            // as the first task.
            set.addListener(new SerialTask(5, this, set), executor);
        }
    }
}
