/*
 * Iterates over AbstractCache entries, starting at owner.head and stepping along each entry's
 * before link. As an EntryRemovalListener it moves its cursor off an entry that is removed.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends EntryRemovalListener implements Iterator {
    public final AbstractCache owner;
    public LinkedMapEntry current;
    public boolean beforeStart;

    public NodeIterator(AbstractCache abstractCache) {
        this.owner = abstractCache;
        this.beforeStart = true;
    }

    @Override
    public final void onNodeRemoved(LinkedMapEntry linkedMapEntry) {
        // If the current entry is removed, the cursor moves to its after neighbour; when there is
        // none, beforeStart is set so the next call restarts at head.
        LinkedMapEntry linkedMapEntry2 = this.current;
        if (linkedMapEntry == linkedMapEntry2) {
            this.current = linkedMapEntry2.after;
            this.beforeStart = this.current == null;
        }
    }

    @Override
    public final boolean hasNext() {
        if (this.beforeStart) {
            return this.owner.head != null;
        }
        LinkedMapEntry linkedMapEntry2 = this.current;
        return (linkedMapEntry2 == null || linkedMapEntry2.before == null) ? false : true;
    }

    @Override
    public final Object next() {
        if (this.beforeStart) {
            this.beforeStart = false;
            LinkedMapEntry linkedMapEntry = this.owner.head;
            this.current = linkedMapEntry;
            return linkedMapEntry;
        }
        LinkedMapEntry linkedMapEntry2 = this.current;
        // Example: a head A whose before is B, with B.before null, yields A and then B, after
        // which hasNext is false; a call past the end returns null instead of throwing.
        LinkedMapEntry linkedMapEntry3 = linkedMapEntry2 != null ? linkedMapEntry2.before : null;
        this.current = linkedMapEntry3;
        return linkedMapEntry3;
    }
}
