/*
 * Keeps a growable array of slots: reads past the end give null, and writes past the end replace
 * the backing array with a larger copy.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ExpandableArray {
    private volatile AtomicReferenceArray<Object> array;

    public ExpandableArray(int capacity) {
        array = new AtomicReferenceArray<>(capacity);
    }

    public final int size() {
        return array.length();
    }

    public final Object get(int index) {
        // Reading the field once means the length check and the get use the same array even if a
        // set swaps it meanwhile.
        AtomicReferenceArray<Object> a = array;
        return index < a.length() ? a.get(index) : null;
    }

    public final void set(int index, Node node) {
        AtomicReferenceArray<Object> a = array;
        int oldLen = a.length();
        if (index < oldLen) {
            a.set(index, node);
        } else {
            // Grow to at least double the size, copy the old entries, then publish the new array
            int newLen = Math.max(index + 1, oldLen * 2);
            AtomicReferenceArray<Object> b = new AtomicReferenceArray<>(newLen);
            for (int j = 0; j < oldLen; j++) {
                b.set(j, a.get(j));
            }
            b.set(index, node);
            array = b;
        }
    }
}
