/*
 * ListIterator over a persistent vector whose trie part holds a multiple of 32 elements and whose
 * remaining elements sit in a separate tail array. Positions inside the trie come from a
 * TrieIterator, and the rest are read directly from tail using the shared cursor.
 */
package unnamed;

public final class PersistentVectorIterator extends IndexedListIterator {
    public final Object[] tail;
    public final TrieIterator leafIterator;

    public PersistentVectorIterator(int index, int size, Object[] root, int height, Object[] tail) {
        super(index, size);
        this.tail = tail;
        // The trie covers the largest multiple of 32 below size. Size 70 gives 64, and size 32
        // gives 0, so a vector of up to 32 elements lives wholly in tail.
        int rootSize = size - 1 & ~0x1F;
        // A start index past the trie parks the trie iterator at its end.
        int start = index > rootSize ? rootSize : index;
        this.leafIterator = new TrieIterator(root, start, rootSize, height);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            ApiAdapter.throwNoSuchElement();
            return null;
        } else {
            TrieIterator leaf = leafIterator;
            if (leaf.hasNext()) {
                this.cursor++;
                return leaf.next();
            } else {
                int i = this.cursor++;
                int i2 = leaf.size;
                Object[] buf = this.tail;
                // With a trie iterator size of 64, cursor 66 reads tail[2].
                return buf[i - i2];
            }
        }
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            ApiAdapter.throwNoSuchElement();
            return null;
        } else {
            int position = this.cursor;
            TrieIterator leaf = leafIterator;
            int j = leaf.size;
            // Cursor 65 with size 64 steps back to tail[0], while cursor 64 moves back into the
            // trie through leaf.previous().
            if (position > j) {
                int i = this.cursor - 1;
                this.cursor = i;
                return this.tail[i - j];
            } else {
                this.cursor = position - 1;
                return leaf.previous();
            }
        }
    }
}
