/*
 * Immutable, insertion-ordered set. Each element is a key in a PersistentTrieMap whose value is an
 * ObjectPair holding its previous and next elements, and first and last mark the ends.
 * MultiHelper.VARIANT_10 marks a missing neighbour, and it fills both ends of the empty set.
 * Adding and removing build a new set with rewritten neighbour pairs, since all fields are final.
 * Bulk changes go through PersistentLinkedSetBuilder, and iteration hands first and the map to
 * FilterIterator.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentSet;

import java.util.Collection;
import java.util.Iterator;

public final class PersistentLinkedSet extends ReadOnlyAbstractSet implements PersistentSet {
    public static final PersistentLinkedSet EMPTY;
    public final Object first;
    public final Object last;
    public final PersistentTrieMap nodes;

    static {
        MultiHelper multiHelper;
        // The empty set uses the VARIANT_10 marker for both ends and has an empty map.
        EMPTY = new PersistentLinkedSet(multiHelper = MultiHelper.VARIANT_10, multiHelper, PersistentTrieMap.EMPTY);
    }

    public PersistentLinkedSet(Object obj, Object obj2, PersistentTrieMap dominantNodes) {
        this.first = obj;
        this.last = obj2;
        this.nodes = dominantNodes;
    }

    @Override
    public PersistentLinkedSet add_2(Object element) {
        PersistentTrieMap nodes = this.nodes;
        // A duplicate returns this same instance, so an element keeps its original position in the
        // order.
        if (nodes.containsKey(element)) {
            return this;
        }
        // The first element becomes both ends, and its pair comes from the no-argument ObjectPair
        // constructor.
        if (isEmpty()) {
            return new PersistentLinkedSet(
                element, element, nodes.put(element, new ObjectPair())
            );
        }
        // Appends at the tail. For example, adding C to [A, B] rewrites B as (A, C), stores C with
        // previous B, and moves last to C.
        Object last = this.last;
        Object last2 = nodes.get(last);
        // getClass() makes a missing entry for the last element fail at once with a
        // NullPointerException.
        last2.getClass();
        ObjectPair objectPair = (ObjectPair) last2;
        return new PersistentLinkedSet(
            this.first,
            element,
            nodes
                .put(last, new ObjectPair(objectPair.first, element))
                .put(element, new ObjectPair(last))
        );
    }

    @Override
    public PersistentSet addAll_2(Collection elements) {
        PersistentLinkedSetBuilder builder = new PersistentLinkedSetBuilder(this);
        builder.addAll(elements);
        return builder.build();
    }

    @Override
    public PersistentLinkedSetBuilder builder() {
        return new PersistentLinkedSetBuilder(this);
    }

    @Override
    public boolean contains(Object element) {
        return this.nodes.containsKey(element);
    }

    @Override
    public int getSize() {
        // Each element is exactly one map key, so the map size is the set size.
        return this.nodes.size;
    }

    @Override
    public Iterator iterator() {
        return new FilterIterator(this.first, this.nodes);
    }

    @Override
    public PersistentLinkedSet remove_2(Object element) {
        PersistentTrieMap map = this.nodes;
        // An absent element returns this same instance.
        ObjectPair objectPair = (ObjectPair) map.get(element);
        if (objectPair == null) {
            return this;
        }
        Object previous = objectPair.first;
        Object next = objectPair.second;
        ComponentContext root = map.root;
        // Removes the key from the trie root using its hash (0 for null), starting at shift 0. A
        // null root becomes PersistentTrieMap.EMPTY; otherwise the size drops by one.
        ComponentContext newRoot =
            root.remove(element != null ? element.hashCode() : 0, element, 0);
        if (root != newRoot) {
            map = newRoot == null ? PersistentTrieMap.EMPTY : new PersistentTrieMap(newRoot, map.size - 1);
        }
        // Relinks the neighbours. Removing B from [A, B, C] sets A's next to C and C's previous to
        // A.
        if (previous != MultiHelper.VARIANT_10) {
            Object previousValue = map.get(previous);
            previousValue.getClass();
            ObjectPair pair = (ObjectPair) previousValue;
            map = map.put(previous, new ObjectPair(pair.first, next));
        }
        if (next != MultiHelper.VARIANT_10) {
            Object nextValue = map.get(next);
            nextValue.getClass();
            ObjectPair pair2 = (ObjectPair) nextValue;
            map = map.put(next, new ObjectPair(previous, pair2.second));
        }
        // If the removed element was first, its next becomes first; if it was last, its previous
        // becomes last. Removing the only element leaves the marker at both ends.
        return new PersistentLinkedSet(
            previous != MultiHelper.VARIANT_10 ? this.first : next,
            next != MultiHelper.VARIANT_10 ? this.last : previous,
            map
        );
    }

    @Override
    public PersistentSet removeAll_2(Collection elements) {
        PersistentLinkedSetBuilder builder = new PersistentLinkedSetBuilder(this);
        builder.removeAll(elements);
        return builder.build();
    }
}
