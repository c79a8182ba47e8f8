/*
 * Flips or XORs 64-bit words of the first array in place, and each operation reports whether the
 * words it touched are now zero. getMode reports 0, and isSupported returns true for any set.
 */
package unnamed;

public final class BitInvertKernel extends BitOperationKernel
{
    @Override
    public final boolean invertWords(final int n, final int n2, final int n3, final long[] array, final long[] array2) {
        boolean allZero = true;
        for (int i = n2; i != n3; ++i) {
            final long bits = array[i] ^ 0xffffffffffffffffL;
            array[i] = bits;
            allZero &= bits == 0L;
        }
        return allZero;
    }

    @Override
    public final boolean xorWord(final int n, final int n2, final long[] array, final long[] array2, final long n3) {
        final long bits = array[n2] ^ n3;
        array[n2] = bits;
        return bits == 0L;
    }

    @Override
    public final int getMode() {
        return 0;
    }

    @Override
    public final boolean isSupported(final IntSet set) {
        return true;
    }
}
