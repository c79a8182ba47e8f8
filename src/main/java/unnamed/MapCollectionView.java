/*
 * Collection view over a BaseMap whose size always follows the map. Kind 0 iterates lazily; any
 * other kind iterates a snapshot of MapEntry objects, one per key, built when iterator() is
 * called.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class MapCollectionView extends AbstractCollection {
    public final BaseMap map;
    public final int kind;

    @Override
    public void clear() {
        switch (kind) {
            case 1 -> map.clear();
            // AbstractCollection.clear removes each element through the iterator, so it depends on
            // that iterator supporting remove.
            default -> super.clear();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            default -> {
                BufferedIterator result = new BufferedIterator();
                BaseMap map = this.map;
                for (Object object : map.keySet()) {
                    result.add(new MapEntry(map, object));
                }

                return result;
            }
            case 0 -> {
                return new LazyEntryIterator(this);
            }
        }
    }

    @Override
    public final int size() {
        return map.size();
    }

    public MapCollectionView(BaseMap map, int kind) {
        super();

        this.kind = kind;
        this.map = map;
    }
}
