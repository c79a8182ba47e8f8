/*
 * Passes a job's completion on to the owner's future. A null cause requires the future to be done
 * already, a cancellation cancels it with interruption, and any other error fails it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class FutureCompletionHandler
extends LambdaBase
implements Function1 {
    final JobFuture owner;

    public final void invoke(Throwable throwable) {
        if (throwable == null) {
            boolean bl = this.owner.future.isDone();
            if (!bl) {
                ErrorReporter2.illegalArgument("Failed requirement.");
            }
        } else if (throwable instanceof CancellationException) {
            this.owner.future.cancel(true);
        } else {
            Throwable cause = throwable.getCause();
            // The future gets the error's inner cause when there is one, otherwise the error
            // itself.
            this.owner.future.trySetException(cause != null ? cause : throwable);
        }
    }

    public FutureCompletionHandler(JobFuture jobFuture) {
        super(1);
        this.owner = jobFuture;
    }

    @Override
    public Object invoke(Object object) {
        // Casts the argument to Throwable, so any other argument type fails with
        // ClassCastException.
        this.invoke((Throwable)object);
        return Marker2.INSTANCE;
    }
}
