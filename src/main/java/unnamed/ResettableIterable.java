/*
 * Adapts one Iterator to Iterable by returning the same wrapping iterator from every iterator()
 * call. If the source is a ResettableIterator it is reset before the wrapper is returned;
 * otherwise the wrapper keeps whatever position earlier calls left.
 */
package unnamed;

import java.util.Iterator;

import org.apache.commons.collections4.ResettableIterator;

public final class ResettableIterable
implements Iterable {
    public final Iterator source;
    public final MultiKindIterator resettableIterator;

    public ResettableIterable(Iterator iterator) {
        this.source = iterator;
        this.resettableIterator = new MultiKindIterator(iterator);
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = this.source;
        if (!(iterator instanceof ResettableIterator)) return this.resettableIterator;
        ((ResettableIterator)iterator).reset();
        return this.resettableIterator;
    }
}
