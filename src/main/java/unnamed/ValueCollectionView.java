/*
 * A live view of a map's values. Membership, clearing and size go straight to the map, iteration
 * walks it through a set of node iterators, and adding throws.
 */
package unnamed;

import java.util.Iterator;

public final class ValueCollectionView extends AbstractValueCollection {
    public final HashMapBuilder map;

    public ValueCollectionView(HashMapBuilder map) {
        this.map = map;
    }

    @Override
    public final boolean contains(Object value) {
        return map.containsValue(value);
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final int getSize() {
        return map.size;
    }

    @Override
    public final Iterator iterator() {
        // A new array of eight iterators is built on each call, so separate iterations never share
        // it.
        NodeIterator[] arr = new NodeIterator[8];

        for (int i = 0; i < 8; i++) {
            arr[i] = new ArrayMapIterator(2);
        }

        return new ValueIterator(map, arr);
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
