/*
 * Runs a BackgroundCallable as a FutureTask and, once it finishes, hands the value to its
 * MethodDescriptor through deliverResult. Delivery is skipped if the descriptor's taskInvoked flag
 * is already set. A cancelled run delivers null instead, and a failure inside the callable is
 * rethrown as a runtime error through PlatformHelper.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands the result of the background work to its task once the future is done,
 * unless the task has already been handed one.
 */
public final class AsyncTaskFuture extends FutureTask {
    public final MethodDescriptor asyncTask;

    public AsyncTaskFuture(MethodDescriptor asyncTask, BackgroundCallable callable) {
        super(callable);
        this.asyncTask = asyncTask;
    }

    @Override
    public final void done() {
        final MethodDescriptor asyncTask = this.asyncTask;
        final AtomicBoolean taskInvoked = asyncTask.taskInvoked;
        try {
            // done() runs only after the task has completed, so get() returns at once here; an
            // exception thrown by the callable comes back as the cause of an ExecutionException.
            final Object result = this.get();
            if(!taskInvoked.get()) {
                asyncTask.deliverResult(result);
            }
        }
        catch(InterruptedException e) {
            // carry on...
        }
        catch(ExecutionException e) {
            PlatformHelper.throwRuntimeWithCause("An error occurred while executing doInBackground()", e.getCause());
        }
        catch(CancellationException e) {
            // Cancellation still hands a result, null, to a task that has not been invoked, so the
            // task always sees an end.
            if(!taskInvoked.get()) {
                asyncTask.deliverResult(null);
            }
        }
        catch(Throwable t) {
            PlatformHelper.throwRuntimeWithCause("An error occurred while executing doInBackground()", t);
        }
    }
}
