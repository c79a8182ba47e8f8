/*
 * Wraps a Sequence so it can be iterated once. iterator atomically swaps the stored sequence for
 * null, so only the first caller, even across threads, gets the real iterator, and later calls go
 * to ErrorReporter2.fail.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

public final class OnceSequence implements Sequence {
    public final AtomicReference sequence;

    public OnceSequence(Sequence sequence) {
        this.sequence = new AtomicReference(sequence);
    }

    @Override
    public final Iterator iterator() {
        Sequence andSet = (Sequence)this.sequence.getAndSet(null);
        if (andSet != null) {
            return andSet.iterator();
        } else {
            ErrorReporter2.fail("This sequence can be consumed only once.");
            return null;
        }
    }
}
