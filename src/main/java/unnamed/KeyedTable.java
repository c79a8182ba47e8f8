/*
 * Fixed hash table from type keys to value serializers, filled once by the constructor from a map
 * and then only read. The constructor sizes the bucket array to a power of two and chains
 * colliding entries. The two lookups each walk a single chain and return the first entry that is
 * not typed and matches, either by full type equality or by the exact raw class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class KeyedTable {
    public final int mask;
    public final Bucket[] buckets;

    public KeyedTable(HashMap<TypeKey, ValueSerializer> all) {
        int size = all.size();
        // Example: 10 entries give minSize 20 and a table of 32, while 100 entries give 125 and a
        // table of 128.
        int minSize = size <= 64 ? (size + size) : (size + (size >> 2));
        int len = 8;
        // smallest power of two (at least 8) not below minSize
        for (; len < minSize; len += len) {
        }
        // Because len is a power of two, hash & mask always yields an index from 0 to len-1,
        // negative hashes included.
        mask = (len - 1);
        Bucket[] buckets = new Bucket[len];
        for (Map.Entry<TypeKey, ValueSerializer> en : all.entrySet()) {
            TypeKey key = en.getKey();
            int ix = key.hash & mask;
            // Each new entry is pushed in front of the existing chain, so a bucket lists its
            // entries in reverse insertion order.
            buckets[ix] = new Bucket(buckets[ix], key, en.getValue());
        }
        this.buckets = buckets;
    }

    public final ValueSerializer lookup(JavaType type) {
        // untyped lookups hash the type with an offset of one
        int ix = (type.hashCode() - 1) & mask;

        Bucket ref = buckets[ix];

        if (ref == null) {
            return null;
        }
        if (!ref.typed && type.equals(ref.type)) {
            return (ValueSerializer) ref.value;
        }
        while ((ref = (Bucket) ref.next) != null) {
            if (!ref.typed && type.equals(ref.type)) {
                return (ValueSerializer) ref.value;
            }
        }
        return null;
    }

    public final ValueSerializer lookupByClass(Class cls) {
        // Class lookups bucket by the hash of the class name and compare the Class by identity, so
        // a different Class object with the same name does not match.
        int ix = cls.getName().hashCode() & mask;
        Bucket ref = buckets[ix];
        if (ref == null) {
            return null;
        }
        if ((ref.rawClass == cls) && !ref.typed) {
            return (ValueSerializer) ref.value;
        }
        while ((ref = (Bucket) ref.next) != null) {
            if ((ref.rawClass == cls) && !ref.typed) {
                return (ValueSerializer) ref.value;
            }
        }
        return null;
    }
}
