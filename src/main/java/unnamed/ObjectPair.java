/*
 * Immutable pair of two objects; the shorter constructors fill each missing slot with
 * MultiHelper.VARIANT_10.
 */
package unnamed;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public ObjectPair() {
        this(MultiHelper.VARIANT_10, MultiHelper.VARIANT_10);
    }

    public ObjectPair(Object key) {
        this(key, MultiHelper.VARIANT_10);
    }
}
