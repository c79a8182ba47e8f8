/*
 * Runs coroutine blocks on a wrapped Executor and, when that executor is a
 * ScheduledExecutorService, also serves delayed resumes through it. Rejected work is not dropped.
 * Instead, the coroutine's Job is cancelled with a CancellationException, and the work goes to a
 * fallback: IoDispatcher for dispatch and DefaultDelay for scheduleResume. Equality and hashing
 * both follow the identity of the wrapped executor, so two dispatchers over the same executor are
 * equal.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.Job;

public final class ExecutorDispatcher extends CoroutineDispatcher2 implements Delay {

    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        super();
        this.executor = executor;
        // With the remove-on-cancel policy, cancelled scheduled resumes are taken out of the queue
        // instead of waiting there until their delay runs out.
        if (executor instanceof ScheduledThreadPoolExecutor) {
            ((ScheduledThreadPoolExecutor) executor).setRemoveOnCancelPolicy(true);
        }
    }

    @Override
    public final void close() {
        Executor exec = this.executor;
        ExecutorService executor = null;
        // Only an ExecutorService can be shut down, so for a plain Executor close does nothing.
        // shutdown lets tasks that were already submitted finish.
        if (exec instanceof ExecutorService) {
            executor = (ExecutorService) exec;
        }

        if (executor != null) {
            executor.shutdown();
        }

    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        try {
            this.executor.execute(block);
        } catch (RejectedExecutionException exception) {
            // The rejection is kept as the cause, so the cancelled Job carries the original
            // RejectedExecutionException.
            CancellationException cancellation = new CancellationException("The task was rejected");
            cancellation.initCause(exception);
            Job job = (Job) context.get(ContextKey.instance);
            if (job != null) {
                job.cancel(cancellation);
            }
            BaseDispatcher defaultDispatcher = DispatcherDefaults.defaultDispatcher;
            // After the Job is cancelled, the block is still dispatched to IoDispatcher, so it
            // runs rather than being dropped.
            IoDispatcher.INSTANCE.dispatch(context, block);
        }
    }

    // Resumes after 20 ms on the executor when it can schedule, else on the default delay.
    @Override
    public final void scheduleResume(Continuation2 continuation) {
        Executor exec = this.executor;
        ScheduledFuture scheduledFuture = null;
        ScheduledExecutorService service = null;
        if (exec instanceof ScheduledExecutorService) {
            service = (ScheduledExecutorService) exec;
        }

        if (service != null) {
            BindAndDispatchTask task = new BindAndDispatchTask(this, continuation, 29, false);
            CoroutineContext context = continuation.context;
            try {
                scheduledFuture = service.schedule(task, 20L, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException exception) {
                CancellationException cancellation = new CancellationException("The task was rejected");
                cancellation.initCause(exception);
                Job job = (Job) context.get(ContextKey.instance);
                if (job != null) {
                    job.cancel(cancellation);
                }
            }
        }

        if (scheduledFuture != null) {
            // A scheduled resume registers a CancelAction over the future as the continuation's
            // cancellation handler.
            continuation.invokeOnCancellation(new CancelAction(scheduledFuture, 0));
        } else {
            DefaultDelay.INSTANCE.scheduleResume(continuation);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override
    public final boolean equals(Object other) {
        // Executors are compared by reference, which matches the identityHashCode used in
        // hashCode.
        return other instanceof ExecutorDispatcher && ((ExecutorDispatcher) other).executor == executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }
}
