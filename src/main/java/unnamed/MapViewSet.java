/*
 * A set view over an EnumKeyMap that can be read in both directions; mode chooses whether it shows
 * forward entries, inverse entries, keys or values. contains and remove find nodes with findByKey
 * or findByValue, and for entries they also compare the other half. size and clear go straight to
 * the backing map, so the view always follows it, and clearing the view empties the map. iterator
 * returns a KeyValueIterator for the entry modes and a MapSelectIterator for the others.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

// mode 0: entries, 1: entries of the inverse view, 2: keys, otherwise: values
public final class MapViewSet extends AbstractSet {
    /**
     * Read only by size and clear; the three-argument constructor also stores the same map in map.
     */
    public final EnumKeyMap backingMap;
    /**
     * The int constructor sets it to VALUE for mode 1 and KEY otherwise; only the key and value
     * modes pass it to their iterator.
     */
    public final EntryPart type;
    public EnumKeyMap map;
    public int mode;

    public MapViewSet(EnumKeyMap map, int mode) {
        this(map, (mode == 1 ? EntryPart.VALUE : EntryPart.KEY), mode);
    }

    @Override  // java.util.AbstractCollection
    public final void clear() {
        this.backingMap.clear();
    }

    @Override  // java.util.AbstractCollection
    public final boolean contains(Object o) {
        boolean found = false;
        EnumKeyMap map = this.map;
        switch (this.mode) {
            case 0: {
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object value = entry.getValue();
                    // Entry mode: the entry's key finds the node, and then its value must equal
                    // the node's value; for example, (A, 1) matches A→1 but (A, 2) does not.
                    MapEntryNode node = EnumKeyMap.findByKey(map, entry.getKey());
                    if (node != null && node.value.equals(value)) {
                        found = true;
                    }
                }

                // Objects that are not Map.Entry are never contained in the entry views.
                return found;
            }
            case 1: {
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object value = entry.getValue();
                    // Inverse mode swaps the roles: the entry's key is searched among the values
                    // and its value is compared with the node's key, so with A→1 the entry (1, A)
                    // is found.
                    MapEntryNode node = EnumKeyMap.findByValue(map, entry.getKey());
                    if (node != null && node.key.equals(value)) {
                        found = true;
                    }
                }

                return found;
            }
            case 2: {
                // The object is passed to checkType with the key part before the lookup.
                EnumKeyMap.checkType(o, EntryPart.KEY);
                // found is still false at this point, so the result is just whether a node exists.
                return EnumKeyMap.findByKey(map, o) != null ? true : found;
            }
            default: {
                EnumKeyMap.checkType(o, EntryPart.VALUE);
                return EnumKeyMap.findByValue(map, o) != null ? true : found;
            }
        }
    }

    @Override  // java.util.AbstractCollection
    public final Iterator iterator() {
        EntryPart part = this.type;
        EnumKeyMap map = this.map;
        switch (this.mode) {
            case 0: {
                return new KeyValueIterator(map, EntryPart.KEY, 1);
            }
            case 1: {
                return new KeyValueIterator(map, EntryPart.VALUE, 0);
            }
            case 2: {
                return new MapSelectIterator(map, part, 1);
            }
            default: {
                return new MapSelectIterator(map, part, 0);
            }
        }
    }

    @Override  // java.util.AbstractCollection
    public final boolean remove(Object o) {
        boolean removed = false;
        EnumKeyMap map = this.map;
        switch (this.mode) {
            case 0: {
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object value = entry.getValue();
                    MapEntryNode node = EnumKeyMap.findByKey(map, entry.getKey());
                    if (node != null && node.value.equals(value)) {
                        // The node is removed only after both halves match, so an entry whose
                        // value no longer matches removes nothing.
                        map.removeNode(node);
                        removed = true;
                    }
                }

                return removed;
            }
            case 1: {
                if (o instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) o;
                    Object value = entry.getValue();
                    MapEntryNode node = EnumKeyMap.findByValue(map, entry.getKey());
                    if (node != null && node.key.equals(value)) {
                        map.removeNode(node);
                        removed = true;
                    }
                }

                return removed;
            }
            case 2: {
                // A non-null result from removeByKey counts as a removal.
                return EnumKeyMap.removeByKey(map, o) != null ? true : removed;
            }
            default: {
                return EnumKeyMap.removeByValue(map, o) != null ? true : removed;
            }
        }
    }

    @Override  // java.util.AbstractCollection
    public final int size() {
        // Counts every mapping, and the count is the same for all four modes.
        return this.backingMap.size();
    }

    public MapViewSet(EnumKeyMap map, EntryPart type) {
        super();
        this.backingMap = map;
        this.type = type;
    }

    /**
     * Sets map, which contains, iterator and remove all read, next to backingMap.
     */
    public MapViewSet(EnumKeyMap map, EntryPart type, int mode) {
        this(map, type);
        this.mode = mode;
        this.map = map;
    }
}
