/*
 * Keeps LinkedMapEntry values in its own HashMap. get reads only that map, and remove clears the
 * key from the superclass first and then from the map.
 */
package unnamed;

import java.util.HashMap;

public final class EntryMap extends AbstractCache {
    public final HashMap entries;

    public EntryMap() {
        this.entries = new HashMap();
    }

    @Override
    public final LinkedMapEntry get(Object key) {
        return (LinkedMapEntry) entries.get(key);
    }

    @Override
    public final Object remove(Object key) {
        // The value returned comes from the superclass removal, not from the local map.
        Object result = super.remove(key);
        this.entries.remove(key);
        return result;
    }
}
