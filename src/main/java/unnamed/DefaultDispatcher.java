/*
 * Provides one shared coroutine dispatcher whose tasks run on a task scheduler. The static
 * initializer builds that scheduler once from shared pool-size, worker-limit, keep-alive and name
 * defaults. close always throws, so the scheduler is never shut down through this class.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Dispatchers.Default
 */
public final class DefaultDispatcher extends ExecutorDispatcher {
    public static final DefaultDispatcher INSTANCE;
    public TaskScheduler dispatcher;

    static {
        int schedulerSize = SchedulerDefaults.corePoolSize;
        int maxWorkerNum = SchedulerDefaults.maxPoolSize;
        long milliSecs = SchedulerDefaults.idleKeepAlive;
        String name = SchedulerDefaults.schedulerName;
        DefaultDispatcher found = new DefaultDispatcher();
        found.dispatcher = new TaskScheduler(schedulerSize, maxWorkerNum, milliSecs, name);
        INSTANCE = found;
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        // The only difference from dispatchYield is the flag passed, 6 here and 2 there; neither
        // path uses the context.
        TaskScheduler.dispatchTask(this.dispatcher, block, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        TaskScheduler.dispatchTask(this.dispatcher, block, 2);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }
}
