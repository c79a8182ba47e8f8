/*
 * Extends ArrayBackedMap by remembering its hash code after the first computation. Each overridden
 * mutator resets the remembered value to zero before it delegates, so the next hashCode call
 * computes the hash again.
 */
package unnamed;

public final class CachedHashMap extends ArrayBackedMap {
    public int cachedHash;

    public CachedHashMap(int i) {
        super(i);
    }

    @Override
    public final void clear() {
        this.cachedHash = 0;
        super.clear();
    }

    @Override
    public final void putAll(ArrayBackedMap arrayMap) {
        this.cachedHash = 0;
        super.putAll(arrayMap);
    }

    @Override
    public final int hashCode() {
        // Zero means no cached value, so a hash is computed only when nothing is stored and is
        // then kept until the next overridden mutation.
        int hash = this.cachedHash;
        if (hash == 0) {
            hash = super.hashCode();
            this.cachedHash = hash;
        }
        return hash;
    }

    @Override
    public final Object removeAt(int i) {
        this.cachedHash = 0;
        return super.removeAt(i);
    }

    @Override
    public final Object setValueAt(int i, Object obj) {
        this.cachedHash = 0;
        return super.setValueAt(i, obj);
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        this.cachedHash = 0;
        return super.put(obj, obj2);
    }
}
