/*
 * Mutable builder over a hash-trie map. Each edit asks the current root node for a replacement
 * root and passes this builder, so node code can report the displaced value through oldValue and
 * size changes through updateSize. build() turns the current root into a HashTrieMap snapshot and
 * reuses the previous one when nothing changed. A null key hashes to 0 in each key-based call.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap;

import java.util.Map;

public final class PersistentHashMapBuilder extends BaseMutableMap implements PersistentMap.Builder {
    public HashTrieMap map;
    public ModeDispatcher ownership;
    public ComponentContext root;
    public int size;
    public Object oldValue;
    public int modCount;

    // Rebuilds the snapshot only when the root changed since the last one
    public final HashTrieMap build() {
        ComponentContext root = this.root;

        HashTrieMap build = map;
        // Reference comparison: if no edit replaced the root since the last build, the cached map
        // is returned and the ownership token kept; otherwise both are renewed.
        if (root != build.node) {
            ownership = new ModeDispatcher(1);

            build = new HashTrieMap(root, size);
        }

        map = build;
        return build;
    }

    public final void updateSize(int newSize) {
        size = newSize;
        // modCount rises on every size update, including clear on an already empty map.
        this.modCount += 1;
    }

    @Override
    public final void clear() {
        root = ComponentContext.EMPTY;
        updateSize(0);
    }

    @Override
    public final boolean containsKey(Object key) {
        return root.containsKey(key != null ? key.hashCode() : 0, key, 0);
    }

    @Override
    public final Object get(Object key) {
        return root.get(key != null ? key.hashCode() : 0, key, 0);
    }

    @Override
    public final Object put(Object key, Object value) {
        // Reset so that a key that was absent returns null, not a value left by an earlier call.
        oldValue = null;
        root = root.put(key != null ? key.hashCode() : 0, key, value, 0, this);

        return oldValue;
    }

    @Override
    public final void putAll(Map from) {
        HashTrieMap persistentEntries = null;

        if (from instanceof HashTrieMap) {
            persistentEntries = (HashTrieMap) from;
        }

        if (persistentEntries == null) {
            PersistentHashMapBuilder persistentBuilder = null;

            if (from instanceof PersistentHashMapBuilder) {
                persistentBuilder = (PersistentHashMapBuilder) from;
            }

            if (persistentBuilder != null) {
                persistentEntries = persistentBuilder.build();
            }
        }

        if (persistentEntries != null) {
            DeltaCounter dc = new DeltaCounter();
            dc.count = 0;

            ComponentContext node = root;
            ComponentContext otherNode = persistentEntries.node;


            int oldSize = size;
            root = node.putAll(otherNode, 0, dc, this);
            // dc.count collects the keys present in both maps. Example: 5 entries plus 3 with 1
            // shared key gives 5 + 3 - 1 = 7.
            int newSize = (oldSize + persistentEntries.size) - dc.count;
            if (oldSize != newSize) {
                updateSize(newSize);
            }
            return;
        }

        // Any other map falls back to the superclass putAll.
        super.putAll(from);
    }

    @Override
    public final boolean remove(Object key, Object value) {
        int oldSize = size;
        ComponentContext newNode = root.removeMapping(key != null ? key.hashCode() : 0, key, value, 0, this);
        if (newNode == null) {
            newNode = ComponentContext.EMPTY;
        }

        root = newNode;
        // Reports a removal by comparing size before and after the node call.
        return oldSize != size;
    }

    @Override
    public final Object remove(Object key) {
        oldValue = null;
        ComponentContext newNode = root.remove(key != null ? key.hashCode() : 0, key, 0, this);
        if (newNode == null) {
            newNode = ComponentContext.EMPTY;
        }
        root = newNode;
        return oldValue;
    }

    public PersistentHashMapBuilder(HashTrieMap map) {


        this.map = map;
        ownership = new ModeDispatcher(1);
        root = map.node;
        size = map.size;
    }
}
