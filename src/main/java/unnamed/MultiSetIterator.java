/*
 * Iterates a multiset by returning each entry's element as many times as its count, walking the
 * entry set and counting down remainingCount; remove deletes one occurrence of the last returned
 * element.
 */
package unnamed;

import java.util.Iterator;

import org.apache.commons.collections4.MultiSet;

public final class MultiSetIterator implements Iterator {

    public final Iterator entryIterator;

    public MultiSet.Entry currentEntry;

    public int remainingCount;

    public boolean canRemove;

    public final BaseMultiSet multiSet;

    public MultiSetIterator(BaseMultiSet multiSet) {
        this.multiSet = multiSet;
        this.entryIterator = ((MultiSetEntrySet) multiSet.entrySet()).iterator();
        this.currentEntry = null;
        this.canRemove = false;
    }

    @Override
    public final boolean hasNext() {
        return this.remainingCount > 0 || this.entryIterator.hasNext();
    }

    @Override
    public final Object next() {
        int i = this.remainingCount;
        // When the current entry is used up, the next one is fetched; an entry with count 3 yields
        // its element on three next calls.
        if (i == 0) {
            MultiSet.Entry entry = (MultiSet.Entry) this.entryIterator.next();
            this.currentEntry = entry;
            i = entry.getCount();
            this.remainingCount = i;
        }
        this.canRemove = true;
        this.remainingCount = i - 1;
        return this.currentEntry.getElement();
    }

    @Override
    public final void remove() {
        if (this.canRemove) {
            // A count above one drops one occurrence through the multiset; a count of one removes
            // the whole entry through the entry iterator.
            if (this.currentEntry.getCount() > 1) {
                Object element = this.currentEntry.getElement();
                this.multiSet.remove(element);
                // One copy is removed and the flag is cleared, so a second remove without next fails.
                this.canRemove = false;
                return;
            }
            this.entryIterator.remove();
            this.canRemove = false;
            return;
        }
        IllegalStates.throwIllegalState();
    }
}
