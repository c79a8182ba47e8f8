package unnamed;

import android.os.AsyncTask;

/**
 * The CaptureActivity role of CacheEntryEditor, whose other roles are library internals left out
 * of the build: holds the scan screen (source), its battery receiver (value) and the idle task
 * (initialized) that finishes the screen after five minutes on battery.
 */
public final class ScanIdleTimer {
    public Object source;
    public Object initialized;
    public Object value;
    public boolean receiverRegistered;

    public ScanIdleTimer() {
    }

    public final synchronized void cancelTask() {
        final AsyncTask task = (ShareImageTask)this.initialized;
        if (task != null) {
            task.cancel(true);
            // Cleared so a second cancel does nothing until a new task is started.
            this.initialized = null;
        }
    }

    /**
     * Any running task is cancelled first so only one runs at a time. The thread pool keeps it
     * from waiting behind other AsyncTasks.
     */
    public final synchronized void startAsyncCheck() {
        this.cancelTask();
        final ShareImageTask task = new ShareImageTask(this, 2);
        this.initialized = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
