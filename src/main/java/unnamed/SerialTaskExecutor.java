/*
 * Queues submitted runnables, each wrapped in a SerialTask, and passes them to an ExecutorService
 * in order, with execute starting a new one only when no task is current.
 */
package unnamed;

import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;

public final class SerialTaskExecutor implements SerialExecutor {
    public Runnable current;
    public final ExecutorService executor;
    public final ArrayDeque<SerialTask> tasks;
    public final Object lock = new Object();

    public SerialTaskExecutor(ExecutorService executorService) {
        this.executor = executorService;
        this.tasks = new ArrayDeque<>();
    }

    @Override // androidx.work.impl.utils.taskexecutor.SerialExecutor
    public final void execute(Runnable runnable) {
        // Holding lock makes queueing and the check of current one step; a task starts here only
        // when none is current, so later submissions wait until runNext is called again.
        synchronized (this.lock) {
            this.tasks.add(new SerialTask(this, runnable, 1, false));
            Runnable active = this.current;
            if (active == null) {
                runNext();
            }
        }
    }

    public final void runNext() {
        // current becomes the polled task, or null when the queue is empty, so the next execute
        // starts its task at once.
        Runnable next = this.tasks.poll();
        this.current = next;
        if (next != null) {
            this.executor.execute(next);
        }
    }
}
