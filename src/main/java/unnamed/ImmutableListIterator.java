/*
 * List iterator whose `add` and `set` always throw `UnsupportedOperationException`; subclasses
 * supply only navigation.
 */
package unnamed;

import java.util.ListIterator;

public abstract class ImmutableListIterator extends ReadOnlyIterator implements ListIterator {
    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
