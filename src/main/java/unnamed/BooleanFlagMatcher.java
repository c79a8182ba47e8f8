/*
 * Compares two bit arrays word by word, ANDing word equality into `matched`, and reports whether
 * the words of `bits` are zero. `visitRoot` must run first, because it resets `matched` to true
 * before any comparison lowers it.
 */
package unnamed;

public final class BooleanFlagMatcher extends BitOperationKernel {
    public boolean matched;

    @Override
    public final boolean matchRange(int segment, int from, int to, long[] bits, long[] otherBits) {
        boolean allZero = true;

        boolean zeroSoFar;
        long word;
        // `zeroSoFar` never returns to true once a nonzero word is seen, so `allZero` is true only
        // if every word from `from` up to `to` is zero; for example, {0, 5} gives false. An empty
        // range (`from == to`) returns true and leaves `matched` unchanged.
        for (zeroSoFar = true; from != to; ++from) {
            word = bits[from];
            this.matched &= word == otherBits[from];
            if (word != 0L) {
                zeroSoFar = false;
            }

            allZero &= zeroSoFar;
        }

        return allZero;
    }

    @Override
    public final int getFlags() {
        return 1;
    }

    @Override
    public final boolean visitRoot(IntSet segment) {
        this.matched = true;
        return false;
    }

    @Override
    public final boolean matchBits(int segment, int index, long[] bits, long[] otherBits, long mask) {
        long word = bits[index];
        // Only bits set in `mask` are compared, but the return value tests the whole unmasked word
        // for zero.
        this.matched &= (word & mask) == (otherBits[index] & mask);
        return word == 0L ? true : false;
    }
}
