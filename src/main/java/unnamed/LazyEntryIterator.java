/*
 * Walks the values of every key of the owner's map as one flat sequence, moving to the next key
 * only once the current key's values run out. For each key, nextpair builds a values iterator and
 * wraps it in a transforming iterator together with a callback bound to that key. hasNext and next
 * both call advance first, then record which iterator they used, so remove deletes through that
 * same iterator. exhausted becomes true once no keys remain, after which the last, empty iterator
 * stays current.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class LazyEntryIterator implements Iterator {
    public final Iterator keyIterator;
    public final MapCollectionView parent;
    public Iterator lastUsedIterator;
    public boolean exhausted;
    public Iterator currentIterator;
    public int callCount;

    public LazyEntryIterator(MapCollectionView mapCollectionView) {
        this.parent = mapCollectionView;
        this.callCount = 0;
        this.exhausted = false;
        this.currentIterator = null;
        this.lastUsedIterator = null;
        // Keys are copied into a list once, so the key walk runs over that copy and not the live
        // key set that removals may change.
        this.keyIterator = new ArrayList(mapCollectionView.owner.getMap().keySet()).iterator();
    }

    @Override
    public final boolean hasNext() {
        advance();
        Iterator it = this.currentIterator;
        this.lastUsedIterator = it;
        return it.hasNext();
    }

    @Override
    public final Object next() {
        advance();
        Iterator it = this.currentIterator;
        this.lastUsedIterator = it;
        return it.next();
    }

    @Override
    public final void remove() {
        // Before any hasNext or next call, lastUsedIterator is still null; running advance first
        // sets it to the first key's iterator.
        if (this.currentIterator == null) {
            advance();
        }
        this.lastUsedIterator.remove();
    }

    // Moves on to the next key's values until one has elements or the keys run out.
    public final void advance() {
        int i = this.callCount;
        Iterator iterator;
        // Only on the first call: with no keys at all, the shared empty iterator becomes current
        // and exhausted is set, so hasNext returns false at once.
        if (i == 0) {
            this.callCount = i + 1;
            TransformingIterator nextpair = this.nextpair();
            this.currentIterator = nextpair;
            if (nextpair == null) {
                this.currentIterator = NoElementIterator.INSTANCE;
                this.exhausted = true;
            }
            this.lastUsedIterator = this.currentIterator;
        }
        while (true) {
            iterator = this.currentIterator;
            if (iterator.hasNext()) {
                break;
            }
            if (this.exhausted) {
                break;
            }
            // Counts each key step; values above zero stop the first-call branch from running
            // again.
            this.callCount++;
            TransformingIterator nextpair2 = this.nextpair();
            if (nextpair2 != null) {
                this.currentIterator = nextpair2;
            } else {
                // The empty iterator of the last key stays current, so hasNext gives false and
                // next fails on that iterator.
                this.exhausted = true;
                return;
            }
        }
    }

    public final TransformingIterator nextpair() {
        Iterator it = this.keyIterator;
        if (!it.hasNext()) {
            // A null return tells advance that the keys are used up.
            return null;
        }
        Object next = it.next();
        return new TransformingIterator(new KeyValuesIterator(this.parent.owner, next), new CallbackDispatcher3(this, next));
    }
}
