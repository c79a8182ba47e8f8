/*
 * A cache that evicts the least recently used entries once their total size exceeds maxSize,
 * calling onItemEvicted for each removal. By default each entry has size 1, so the limit is an
 * entry count unless getSize is overridden. All changes to the map and to currentSize happen while
 * the object is locked.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizeLimitedCache {
    public long currentSize;
    public final LinkedHashMap cache;
    public final long maxSize;

    public SizeLimitedCache(long j) {
        // The final true selects access order, so get() moves an entry to the end and iteration
        // starts from the least recently used entry.
        this.cache = new LinkedHashMap(100, 0.75f, true);
        this.maxSize = j;
    }

    public Resource put(Key key, Resource resource) {
        return (Resource) storeEntry(key, resource);
    }

    public final void clear() {
        // Trimming to 0 removes every entry and fires onItemEvicted for each one.
        trimToSize(0L);
    }

    public final synchronized Object get(Object obj) {
        return this.cache.get(obj);
    }

    public int getSize(Object obj) {
        return 1;
    }

    public void onItemEvicted(Object obj, Object obj2) {
    }

    public final Object storeEntry(Object obj, Object obj2) {
        synchronized (this) {
            long size = getSize(obj2);
            // A value whose size reaches or exceeds the limit is never stored. It is reported as
            // evicted straight away and null is returned.
            if (size >= this.maxSize) {
                onItemEvicted(obj, obj2);
                return null;
            }
            if (obj2 != null) {
                this.currentSize += size;
            }
            Object put = this.cache.put(obj, obj2);
            if (put != null) {
                this.currentSize -= getSize(put);
                // Replacing a value with an equal one does not count as an eviction.
                if (!put.equals(obj2)) {
                    onItemEvicted(obj, put);
                }
            }
            // For example, with maxSize 2 and size 1 per entry, a third new key brings currentSize
            // to 3, and the first entry in access order is removed.
            trimToSize(this.maxSize);
            return put;
        }
    }

    public final synchronized void trimToSize(long j) {
        while (this.currentSize > j) {
            Iterator it = this.cache.entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            Object value = entry.getValue();
            this.currentSize -= getSize(value);
            Object key = entry.getKey();
            it.remove();
            onItemEvicted(key, value);
        }
    }
}
