/*
 * Meaning of each shared field depends on the constructor used. As an iterator over a
 * MutableMapBuilder, index is the next slot, lastReturned the slot last handed out (-1 for none)
 * and expectedModCount a snapshot of modCount. As a buffer reader, map is a ByteBuffer,
 * lastReturned a base offset and expectedModCount a limit. As a tag setter, map is a Class, index
 * the tag key, lastReturned an SDK level and expectedModCount the accessibility change type.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;

/**
 * Shared base whose fields serve several roles: a map iterator, a buffer reader
 * and a view tag setter.
 */
public abstract class MapIterator2 {
    public int expectedModCount;
    public int index;
    public Object map;
    public int lastReturned;

    public MapIterator2(MutableMapBuilder map) {
        this.map = map;
        this.lastReturned = -1;
        // The snapshot lets checkForComodification detect changes made to the map other than
        // through this iterator.
        this.expectedModCount = map.modCount;
        // Moves to the first present slot at once, so hasNext is correct before any other call.
        advanceIndex();
    }

    public boolean hasNext() {
        return this.index < ((MutableMapBuilder) this.map).length;
    }

    public void remove() {
        MutableMapBuilder builder = (MutableMapBuilder) this.map;
        checkForComodification();
        // Removal is allowed once per returned entry: lastReturned goes back to -1 afterwards, so
        // a second remove reaches throwIllegalState, and expectedModCount is refreshed because the
        // removal itself changes modCount.
        if (this.lastReturned != -1) {
            builder.checkIsMutable$kotlin_stdlib();
            builder.removeEntryAt(this.lastReturned);
            this.lastReturned = -1;
            this.expectedModCount = builder.modCount;
            return;
        }
        ErrorReporter2.throwIllegalState("Call next() before removing element from the iterator.");
    }

    // reads a short past the base position, or 0 beyond the limit
    public int readShort(int offset) {
        // The limit is compared with the offset, not with base plus offset: with limit 10,
        // readShort(10) gives 0 and readShort(4) reads at base + 4.
        if (offset >= this.expectedModCount) {
            return 0;
        }
        return ((ByteBuffer) this.map).getShort(this.lastReturned + offset);
    }

    public void advanceIndex() {
        MutableMapBuilder builder = (MutableMapBuilder) this.map;
        while (this.index < builder.length) {
            int[] presence = builder.presenceArray;
            int i = this.index;
            // A negative presence entry marks an empty slot; for presence [-1, -1, 3] and index 0
            // the loop stops at index 2, or at length when no slot is present.
            if (presence[i] >= 0) {
                return;
            }
            this.index = i + 1;
        }
    }

    public void setAccessibilityTag(View view, Object value) {
        Object currentValue;
        // On SDK levels at or above lastReturned the subclass stores the value itself and nothing
        // below runs.
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            setTagValue(view, value);
            return;
        }
        AccessibilityDelegateWrapper obj = null;
        if (Build.VERSION.SDK_INT >= this.lastReturned) {
            currentValue = getTagValue(view);
        } else {
            // Below that level the value lives in the view's tag under index, and a tag not of the
            // expected Class counts as null.
            currentValue = view.getTag(this.index);
            if (!((Class) this.map).isInstance(currentValue)) {
                currentValue = null;
            }
        }
        // Only when shouldSetTag accepts the change does the view get a delegate wrapper, reusing
        // the adapter's existing wrapper, else wrapping the current delegate, else a new one,
        // before the tag is set and the change announced.
        if (shouldSetTag(currentValue, value)) {
            View.AccessibilityDelegate delegate = ViewCompat.getAccessibilityDelegate(view);
            if (delegate != null) {
                obj = delegate instanceof AccessibilityDelegateAdapter ? ((AccessibilityDelegateAdapter) delegate).wrapper : new AccessibilityDelegateWrapper(delegate);
            }
            if (obj == null) {
                obj = new AccessibilityDelegateWrapper();
            }
            ViewCompat.setAccessibilityDelegate(view, obj);
            view.setTag(this.index, value);
            ViewCompat.notifyAccessibilityChange(view, this.expectedModCount);
        }
    }

    public void checkForComodification() {
        if (((MutableMapBuilder) this.map).modCount != this.expectedModCount) {
            ErrorReporter2.throwConcurrentModification();
        }
    }

    /**
     * Creates the shared SharedState only while none exists yet.
     */
    public MapIterator2() {
        if (SharedState.instance == null) {
            SharedState.instance = new SharedState(0);
        }
    }

    public abstract Object getTagValue(View view);

    public abstract void setTagValue(View view, Object value);

    public abstract boolean shouldSetTag(Object oldValue, Object newValue);

    public MapIterator2(int i) {}
}
