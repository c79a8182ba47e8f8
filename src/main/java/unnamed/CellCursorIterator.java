package unnamed;

import java.util.Iterator;

/**
 * Iterates over {@code count} positions, reusing a single cursor object.
 */
public final class CellCursorIterator implements Iterator {
    public final int count;

    public int index;

    /**
     * Every next() returns this same object, so a held reference changes on the next call; copy
     * values out before advancing.
     */
    public final EntryReader cursor;

    /**
     * A count of zero or less gives an empty iteration.
     */
    public CellCursorIterator(
            final int count, final MatrixValue assignments) {
        this.count = count;
        this.index = 0;
        this.cursor = new EntryReader(assignments);
    }

    @Override
    public boolean hasNext() {
        return this.index < this.count;
    }

    /**
     * Moves the shared cursor to the next position and returns it.
     */
    @Override
    public Object next() {
        final var i = this.index;

        if (i < this.count) {
            this.index = i + 1;
            this.cursor.index = i;
            return this.cursor;
        } else {
            ApiAdapter.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedModificationException();
    }
}
