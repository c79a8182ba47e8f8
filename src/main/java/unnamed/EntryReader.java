/*
 * Reads the source's entry at an index that starts at 0.
 */
package unnamed;

public class EntryReader {
    public final MatrixValue source;
    public int index;

    public EntryReader(MatrixValue source) {
        this.source = source;
        this.index = 0;
    }

    public double currentValue() {
        return source.getEntry(index);
    }
}
