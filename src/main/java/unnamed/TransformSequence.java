/*
 * Kotlin Sequence whose iterator type is fixed at construction: kind 0 yields a
 * TransformSequenceIterator, and any other kind a FilterIterator. Each iterator() call builds a
 * new iterator and hands it this sequence.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Function;
import kotlin.sequences.Sequence;

public final class TransformSequence implements Sequence {
    public final int kind;
    public final Object source;
    public final Function transformer;

    public TransformSequence(Object source, Function function, int i) {
        this.kind = i;
        this.source = source;
        this.transformer = function;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new TransformSequenceIterator(this);
            default:
                return new FilterIterator(this);
        }
    }
}
