package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import okhttp3.internal.concurrent.TaskRunner;

/**
 * OkHttp's TaskRunner backend: a cached thread pool (no core threads, a SynchronousQueue, idle
 * threads end after 60 s) that runs the runner's tasks. Copied from okhttp internals; needs
 * DialogDismissCallback (the runner's task), which the app does not have. Moved out of ListenerDispatcher with its lines; stays out of the build.
 */
public final class TaskRunnerBackend implements TaskRunner.Backend {
    public final int type;
    public Object target;

    /**
     * With no core threads and a SynchronousQueue, each task reuses an idle thread or starts a new
     * one. Idle threads end after 60 seconds.
     */
    public TaskRunnerBackend(NamedThreadFactory2 threadFactory) {
        this.type = 4;
        SynchronousQueue synchronousQueue = new SynchronousQueue();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, threadFactory);
    }

    /**
     * Only valid on instances built with the thread factory constructor, where target is the
     * executor.
     */
    public final void execute2(DialogDismissCallback task) {
        ((ThreadPoolExecutor) this.target).execute(task);
    }
}
