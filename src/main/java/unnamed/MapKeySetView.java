/*
 * A live key-set view over a MapBuilder: lookups, size, iteration, removal and clear go straight
 * to the map, so changes show on both sides. Adding is refused with UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class MapKeySetView extends MutableSetBase {

    public final MapBuilder map;

    public MapKeySetView(MapBuilder map) {
        super(0);
        this.map = map;
    }

    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean addAll(Collection collection) {
        // Calling getClass() on the argument makes a null collection fail with
        // NullPointerException before the unsupported-operation throw.
        collection.getClass();
        throw new UnsupportedOperationException();
    }

    public final void clear() {
        map.clear();
    }

    public final boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    public final int getSize() {
        return map.size();
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    public final Iterator iterator() {
        return map.keysIterator$kotlin_stdlib();
    }

    public final boolean remove(Object obj) {
        return map.removeKey$kotlin_stdlib(obj);
    }

    public final boolean removeAll(Collection collection) {
        collection.getClass();
        // The map's mutability check runs before the inherited bulk operation touches any element,
        // so a read-only map fails with nothing removed.
        map.checkIsMutable$kotlin_stdlib();
        return super.removeAll(collection);
    }

    public final boolean retainAll(Collection collection) {
        collection.getClass();
        map.checkIsMutable$kotlin_stdlib();
        return super.retainAll(collection);
    }
}
