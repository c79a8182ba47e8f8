/*
 * Stores up to ten ints, with one bit per index in presentMask recording which slots have been
 * set.
 */
package unnamed;

public final class FlaggedIntArray {
    public final int[] values = new int[10];
    public int presentMask;

    public final int getValueOrDefault() {
        if ((presentMask & 0x80) != 0) {
            return values[7];
        }
        return '\uFFFF';
    }

    public final void setValue(int index, int value) {
        if (index < 0 || index >= values.length) {
            return;
        }
        presentMask |= 1 << index;
        values[index] = value;
    }
}
