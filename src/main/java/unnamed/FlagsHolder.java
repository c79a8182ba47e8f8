package unnamed;

public abstract class FlagsHolder {
    public static final long[] flags;

    static {
        // Sets all bits of the lowest byte in the first shared word.
        long[] words = BitMasks.words;
        // The other bits of the word are kept. flags itself is always empty.
        words[0] = words[0] & ~0xffL | 0xffL;
        flags = new long[0];
    }
}
