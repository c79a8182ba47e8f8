/*
 * Loader-style holder that tracks at most one pending task and one cancelled task, running the
 * pending one on MethodDescriptor's default thread pool. cancel marks the pending task cancelled
 * and tries to cancel its future without interrupting it; if that succeeds, the task moves to
 * cancelledTask. executeTask starts the pending task only when no cancelled task is outstanding
 * and the task is still PENDING; otherwise it reports an illegal state.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutingTask extends LoaderBase implements SignInConnectionListener {
    /**
     * Volatile so that a task swapped in or out on one thread is seen by others.
     */
    public volatile MethodDescriptor pendingTask;
    public volatile MethodDescriptor cancelledTask;
    public final Executor executor;
    public final Semaphore semaphore;
    public final Set listeners;

    public ExecutingTask(Context context, Set set) {
        ThreadPoolExecutor executor = MethodDescriptor.DEFAULT_EXECUTOR;
        this.started = false;
        this.abandoned = false;
        this.reset = true;
        this.contentChanged = false;
        context.getApplicationContext();
        this.executor = executor;
        // Starts with zero permits, so any acquire blocks until a matching release.
        this.semaphore = new Semaphore(0);
        this.listeners = set;
    }

    @Override // unnamed.LoaderBase
    public final boolean cancel() {
        if (this.pendingTask == null) {
            return false;
        }
        // Cancelling before the loader has started sets contentChanged.
        if (!this.started) {
            this.contentChanged = true;
        }
        MethodDescriptor cancelling = this.cancelledTask;
        MethodDescriptor task = this.pendingTask;
        // When a cancelled task is still outstanding, the new pending task is simply dropped and
        // false is returned.
        if (cancelling == null) {
            task.getClass();
            MethodDescriptor current = this.pendingTask;
            current.cancelled.set(true);
            // cancel(false) does not interrupt a running worker. It returns false if the future
            // already completed, and the task then does not become cancelledTask.
            boolean cancel = current.future.cancel(false);
            if (cancel) {
                this.cancelledTask = this.pendingTask;
            }
            // The pending slot is cleared whether or not cancellation succeeded.
            this.pendingTask = null;
            return cancel;
        }
        task.getClass();
        this.pendingTask = null;
        return false;
    }

    public final void executeTask() {
        // No new task starts while a cancelled one is still outstanding.
        if (this.cancelledTask != null) {
            return;
        }
        if (this.pendingTask != null) {
            this.pendingTask.getClass();
            MethodDescriptor methodDescriptor = this.pendingTask;
            Executor executor = this.executor;
            TaskState taskState = methodDescriptor.status;
            // A task can start only once: RUNNING and FINISHED are each reported, and execution is
            // refused.
            if (taskState != TaskState.PENDING) {
                switch (taskState) {
                    case RUNNING:
                        ErrorReporter2.reportIllegalState("Cannot execute task: the task is already running.");
                        return;
                    case FINISHED:
                        ErrorReporter2.reportIllegalState("Cannot execute task: the task has already been executed (a task can be executed only once)");
                        return;
                    default:
                        ErrorReporter2.reportIllegalState("We should never reach this state");
                        return;
                }
            }
            // The status is set before the hand-off, so a second call sees RUNNING and is refused.
            methodDescriptor.status = TaskState.RUNNING;
            methodDescriptor.worker.getClass();
            executor.execute(methodDescriptor.future);
        }
    }
}
