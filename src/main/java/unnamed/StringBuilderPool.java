/*
 * Preallocates BuilderConfig.POOL_SIZE StringBuilders, each with initial capacity 21, next to an
 * index field that starts at 0.
 */
package unnamed;

public final class StringBuilderPool {
    public int index;
    public final StringBuilder[] buffers = new StringBuilder[BuilderConfig.POOL_SIZE];

    public StringBuilderPool() {
        int n = 0;
        while (n < this.buffers.length) {
            StringBuilder[] stringBuilderArray = this.buffers;
            stringBuilderArray[n] = new StringBuilder(21);
            ++n;
        }
    }
}
