/*
 * Keyed node that carries one `double`, copied between nodes of the same type. A fresh copy takes
 * the value but always gets the key `Long.MAX_VALUE`, not the source's key.
 */
package unnamed;

public final class DoubleValueEntry extends KeyedNode {
    public double value;

    public DoubleValueEntry(double value, long key) {
        super(key);
        this.value = value;
    }

    @Override
    public final void copyFrom(KeyedNode source) {
        // The source must be a `DoubleValueEntry`; only the value is taken and the key is left as
        // is.
        this.value = ((DoubleValueEntry) source).value;
    }

    @Override
    public final KeyedNode copy() {
        return new DoubleValueEntry(this.value, Long.MAX_VALUE);
    }
}
