/*
 * Performs the atomic field operations of a future-like owner through five field updaters that the
 * caller supplies. There is one updater for each of a waiter's thread and next link, and one for
 * each of the owner's waiters, listeners and value fields. The put methods write with lazySet, an
 * ordered store without a full fence. Each cas method reports whether it replaced the expected
 * reference with the new one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceFieldUpdaterHelper extends HashrateFormatter {

    public final AtomicReferenceFieldUpdater waiterThreadUpdater;

    public final AtomicReferenceFieldUpdater waiterNextUpdater;

    public final AtomicReferenceFieldUpdater waitersUpdater;

    public final AtomicReferenceFieldUpdater listenersUpdater;

    public final AtomicReferenceFieldUpdater valueUpdater;

    /**
     * Argument order fixes which field each updater serves: thread, next, waiters, listeners,
     * value. Passing them in another order would make every method act on the wrong field.
     */
    public AtomicReferenceFieldUpdaterHelper(
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater3,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater4,
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater5) {
        this.waiterThreadUpdater = atomicReferenceFieldUpdater;
        this.waiterNextUpdater = atomicReferenceFieldUpdater2;
        this.waitersUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override
    public final void putNext(Waiter2 waiter2, Waiter2 waiter22) {
        this.waiterNextUpdater.lazySet(waiter2, waiter22);
    }

    @Override
    public final void putThread(Waiter2 waiter2, Thread thread) {
        this.waiterThreadUpdater.lazySet(waiter2, thread);
    }

    @Override
    public final boolean casListeners(FutureOwner futureOwner, Listener listener, Listener listener2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // The loop retries only while the field still holds the expected listener. Once another
        // thread has stored something else, the swap can no longer succeed and false is returned.
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(futureOwner, listener, listener2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(futureOwner) == listener);
        return false;
    }

    @Override
    public final boolean casValue(FutureOwner futureOwner, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // This uses the same retry rule as casListeners: keep trying while the value field still
        // equals obj, and return false as soon as it differs.
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(futureOwner, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(futureOwner) == obj);
        return false;
    }

    @Override
    public final boolean casWaiters(FutureOwner futureOwner, Waiter2 waiter2, Waiter2 waiter22) {
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
        // The waiters field is swapped under the same rule: retry while it still holds waiter2,
        // and fail once another thread has changed it.
        do {
            atomicReferenceFieldUpdater = this.waitersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(futureOwner, waiter2, waiter22)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(futureOwner) == waiter2);
        return false;
    }
}
