/*
 * Completes a future at most once by compare-and-set from null. The value can be a plain value, a
 * failure or another future. The setter that wins calls complete. Any later attempt returns false.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

@SuppressWarnings("unchecked")
public final class SettableFuture extends FutureOwner {

    public final boolean trySetValue(Object v) {
        Object obj;
        if (v == null) {
            // null is stored as a sentinel because a null slot means the future is not set.
            obj = FutureOwner.NULL_SENTINEL;
        } else {
            obj = v;
        }
        // Only one compare-and-set from null can succeed, so concurrent setters race and exactly
        // one wins.
        if (ATOMIC_HELPER.compareAndSetValue(this, null, obj)) {
            FutureOwner.complete(this);
            return true;
        }
        return false;
    }

    public final boolean trySetException(Throwable throwable) {
        Failure fail = new Failure(throwable);
        if (ATOMIC_HELPER.compareAndSetValue(this, null, fail)) {
            FutureOwner.complete(this);
            return true;
        }
        return false;
    }

    public final boolean trySetFuture(ListenableFuture listenableFuture) {
        // getClass throws NullPointerException for a null argument before any state changes.
        listenableFuture.getClass();

        Object object = this.value;
        if (object == null) {
            // A finished source future is copied at once instead of through a listener.
            if (listenableFuture.isDone()) {
                Object doneValue = getDoneValue(listenableFuture);
                if (ATOMIC_HELPER.compareAndSetValue(this, null, doneValue)) {
                    FutureOwner.complete(this);
                    return true;
                }
                return false;
            }

            // For a pending source, a SetFutureTask placeholder takes the slot, and the listener
            // copies the result later.
            SetFutureTask setFutureTask = new SetFutureTask(this, listenableFuture);
            if (ATOMIC_HELPER.compareAndSetValue(this, null, setFutureTask)) {
                try {
                    listenableFuture.addListener(setFutureTask, wd1.INSTANCE);
                } catch (Throwable throwable) {
                    Failure failure;
                    try {
                        failure = new Failure(throwable);
                    } catch (Throwable inner) {
                        failure = Failure.FALLBACK;
                    }
                    // If adding the listener fails, the placeholder is swapped for a failure, but
                    // only if it is still in place; the method still returns true.
                    ATOMIC_HELPER.compareAndSetValue(this, setFutureTask, failure);
                }
                return true;
            }

            object = this.value;
        }

        // If this future was cancelled, the given future is cancelled with the same interrupt
        // choice.
        if (object instanceof Cancellation) {
            listenableFuture.cancel(((Cancellation) object).mayInterrupt);
        }
        return false;
    }
}
