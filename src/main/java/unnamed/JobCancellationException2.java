/*
 * Cancellation exception that records the cancelled Job and can produce a copy of itself for
 * coroutine machinery to rethrow.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CopyableThrowable;
import kotlinx.coroutines.Job;

public final class JobCancellationException2 extends CancellationException implements CopyableThrowable {
    /**
     * transient, so the Job is not serialized and is null after deserialization.
     */
    public final transient Job coroutine;

    public JobCancellationException2(String message) {
        this(message, null);
    }

    public JobCancellationException2(String message, Job coroutine) {
        super(message);
        this.coroutine = coroutine;
    }

    public JobCancellationException2 createCopy() {
        String message = getMessage();
        if (message == null) {
            // A null message becomes "" in the copy.
            message = "";
        }

        JobCancellationException2 jobc = new JobCancellationException2(message, coroutine);
        // The copy's cause is this instance, which links it to the original.
        jobc.initCause(((Throwable)this));
        return jobc;
    }
}
