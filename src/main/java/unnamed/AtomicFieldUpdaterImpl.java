/*
 * Implements compare-and-set on a FutureOwner's listeners, value and waiters by locking on the
 * owner itself. Each swap happens only while the field still holds the expected object. Waiter2
 * links and threads are written with plain assignments and no lock.
 */
package unnamed;

public final class AtomicFieldUpdaterImpl extends HashrateFormatter {
    @Override
    public final void putNext(Waiter2 waiter2, Waiter2 waiter22) {
        waiter2.next = waiter22;
    }

    @Override
    public final void putThread(Waiter2 waiter2, Thread thread) {
        waiter2.thread = thread;
    }

    @Override
    public final boolean casListeners(FutureOwner futureOwner, Listener listener, Listener listener2) {
        synchronized (futureOwner) {
            // The comparison is by reference, not equals. Any other code synchronizing on the same
            // owner waits until this swap finishes.
            if (futureOwner.listeners != listener) {
                return false;
            }
            futureOwner.listeners = listener2;
            return true;
        }
    }

    @Override
    public final boolean casValue(FutureOwner futureOwner, Object obj, Object obj2) {
        synchronized (futureOwner) {
            if (futureOwner.value != obj) {
                return false;
            }
            futureOwner.value = obj2;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(FutureOwner futureOwner, Waiter2 waiter2, Waiter2 waiter22) {
        synchronized (futureOwner) {
            if (futureOwner.waiters != waiter2) {
                return false;
            }
            futureOwner.waiters = waiter22;
            return true;
        }
    }
}
