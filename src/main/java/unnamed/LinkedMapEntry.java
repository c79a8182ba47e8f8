/*
 * Read-only map entry with before and after links for chaining entries in order. Key and value
 * must be non-null, since equals, hashCode and toString use them directly; equals matches only
 * another LinkedMapEntry.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry implements Map.Entry {
    public final Object key;
    /**
     * The links are mutable and play no part in equals or hashCode.
     */
    public LinkedMapEntry after;
    public LinkedMapEntry before;
    public final Object value;

    public LinkedMapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof LinkedMapEntry && this.key.equals(((LinkedMapEntry) other).key) && this.value.equals(((LinkedMapEntry) other).value);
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
    public final int hashCode() {
        // For key "a" and value 1 the hash is 1 ^ "a".hashCode().
        return this.value.hashCode() ^ this.key.hashCode();
    }

    @Override
    public final Object setValue(Object value) {
        // Always throws, because value is final.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
