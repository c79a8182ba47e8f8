/*
 * A bidirectional list iterator over the list it is given. The position is a cursor between
 * elements, from 0 to the size read at construction. next reads at the cursor and then advances
 * it, while previous steps back first and then reads. Later size changes in the list are not seen.
 */
package unnamed;

public final class IndexedListIterator extends ImmutableListIterator {
    public final int size;
    public int position;
    public final com.google.android.gms.internal.fido.b list;

    public IndexedListIterator(com.google.android.gms.internal.fido.b list, int position) {
        int size = list.size();
        // The start position may equal size, which leaves the cursor after the last element. For
        // example, with size 3 the valid starts are 0 through 3, and 4 or -1 throw.
        if (position < 0 || position > size) {
            ApiAdapter.throwIndexOutOfBounds(CloseUtils.badIndexMessage(position, size, "index"));
            throw null;
        }
        this.size = size;
        this.position = position;
        this.list = list;
    }

    public final Object getElement(int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Post-increment returns the element under the cursor and then advances it. With size
            // 3 at position 2 this returns element 2 and leaves position 3, so hasNext becomes
            // false.
            return this.getElement(this.position++);
        } else {
            ApiAdapter.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            // Pre-decrement moves back first. From position 3 this returns element 2, so next and
            // previous alternately return the same element.
            return this.getElement(--this.position);
        } else {
            ApiAdapter.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int previousIndex() {
        // At position 0 this gives -1, the usual ListIterator value for no previous element.
        return this.position - 1;
    }
}
