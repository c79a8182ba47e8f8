/*
 * When a work item finishes executing, hands a WorkRunnable for its generational id to the stored
 * executor instead of doing the follow-up on the calling thread. The schedulers list, the
 * WorkTaskQueue and the database from the constructor go unchanged into every runnable, together
 * with the constant 2.
 */
package unnamed;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements ExecutionListener {
    public final Executor executor;
    public final List schedulers;
    public final WorkTaskQueue workLauncher;
    public final WorkDatabase workDatabase;

    public WorkExecutionListener(SerialExecutor serialExecutor, List list, WorkTaskQueue workTaskQueue, WorkDatabase workDatabase) {
        this.executor = serialExecutor;
        this.schedulers = list;
        this.workLauncher = workTaskQueue;
        this.workDatabase = workDatabase;
    }

    @Override // androidx.work.impl.ExecutionListener
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean z) {
        // Each callback creates a new runnable. Because the executor is a SerialExecutor,
        // runnables queued by successive callbacks run one at a time, in the order they were
        // submitted.
        this.executor.execute(new WorkRunnable(this.schedulers, workGenerationalId, this.workLauncher, this.workDatabase, 2));
    }
}
