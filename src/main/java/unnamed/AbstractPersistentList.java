/*
 * Implements the derived operations of a persistent list on top of a few abstract primitives.
 * contains and containsAll go through indexOf, iteration goes through listIterator(0),
 * single-element removal finds an index and then calls removeAt, and bulk add goes through a
 * builder.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;

import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public abstract class AbstractPersistentList extends ListBase implements PersistentList {
    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final boolean contains(Object element) {
        // indexOf returns -1 for an absent element, so membership follows the equality rule that
        // indexOf uses.
        return indexOf(element) != -1;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        for (Object element: (Iterable)elements) {
            // Stops at the first missing element, and an empty collection yields true.
            if (!contains(element)) return false;
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    // Removes every element that is contained in the given collection.
    @Override
    public final PersistentList removeAll_2(Collection elements) {
        return removeAll(new CollectionPredicate(elements, 0));
    }

    @Override
    public final PersistentList remove_2(Object element) {
        int index = indexOf(element);
        // An absent element returns this list itself, so no new list is built.
        return index != -1 ? removeAt(index) : this;
    }

    @Override
    public final ListSlice subList(int fromIndex, int toIndex) {
        return new ListSlice(this, fromIndex, toIndex);
    }

    @Override
    public PersistentList addAll_2(Collection elements) {
        // The builder starts from this list's contents, and build returns a new persistent list
        // while this one stays unchanged.
        PersistentListBuilder builder = builder();
        builder.addAll(elements);
        return builder.build();
    }

    public AbstractPersistentList() {
        super(0);
    }
}
