/*
 * RandomSource that forwards every request to the java.util.Random returned by getRandom.
 * getRandom is called afresh for each value.
 */
package unnamed;

import java.util.Random;

public abstract class RandomDelegate extends RandomSource {
    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits, so bitCount 8 shifts by 24 and gives 0 to 255. For bitCount
        // 0, Java takes the shift of 32 mod 32, so the mask -0 >> 31, which is 0, forces the
        // result to 0. For 1 to 32 the mask is all ones.
        return getRandom().nextInt() >>> (32 - bitCount) & -bitCount >> 31;
    }

    @Override
    public final boolean nextBoolean() {
        return getRandom().nextBoolean();
    }

    @Override
    public final byte[] nextBytes(byte[] bytes) {
        // A null array throws NullPointerException here, before the Random is used.
        bytes.getClass();
        getRandom().nextBytes(bytes);
        return bytes;
    }

    @Override
    public final double nextDouble() {
        return getRandom().nextDouble();
    }

    @Override
    public final float nextFloat() {
        return getRandom().nextFloat();
    }

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    @Override
    public final int nextInt(int bound) {
        return getRandom().nextInt(bound);
    }

    public abstract Random getRandom();

    public RandomDelegate() {
        super(0);
    }
}
