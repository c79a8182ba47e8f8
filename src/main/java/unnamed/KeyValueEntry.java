/*
 * Fixed key-value pair usable as both a Map.Entry and a commons-collections KeyValue. Subclasses
 * cannot change its accessors, text form, hash or equality, since all are final.
 */
package unnamed;

import java.util.Map;

import org.apache.commons.collections4.KeyValue;

public abstract class KeyValueEntry implements Map.Entry, KeyValue {
    public final Object key;
    public final Object value;

    public KeyValueEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }

    @Override
    public final int hashCode() {
        Object obj = this.key;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.value;
        // XORs the two hashes, using 0 for null, as the Map.Entry contract requires. For example,
        // a key and value with equal hashes give 0.
        return hashCode ^ (obj2 != null ? obj2.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any Map.Entry, not only this class, so it can equal entries from other
        // maps; a null key or value equals only null.
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = this.key;
        if (obj2 == null ? entry.getKey() != null : !obj2.equals(entry.getKey())) {
            return false;
        }
        Object obj3 = this.value;
        Object value = entry.getValue();
        return obj3 == null ? value == null : obj3.equals(value);
    }
}
