/*
 * Walks the chain of one EntryPart bucket of an EnumKeyMap, failing fast when map.modCount no
 * longer matches the count captured at creation. nextNode is always computed one step ahead, and
 * remove deletes the entry last returned by nextEntry, at most once per call.
 */
package unnamed;

public abstract class MapIterator {
    public final EnumKeyMap map;
    public final EntryPart keyType;
    public int expectedModCount;
    public MapEntryNode nextNode;
    public MapEntryNode lastReturned;

    public MapIterator(EnumKeyMap map, EntryPart keyType) {
        this.map = map;
        this.keyType = keyType;
        this.expectedModCount = map.modCount;
        this.nextNode = map.firstNode(map.buckets[keyType.ordinal()], keyType);
        this.lastReturned = null;
    }

    public final boolean hasNext() {
        return nextNode != null;
    }

    public Object next() {
        return nextEntry();
    }

    public final MapEntryNode nextEntry() {
        if (nextNode == null) {
            ApiAdapter.throwNoSuchElement();
            return null;
        }
        if (map.modCount != expectedModCount) {
            ErrorReporter2.throwConcurrentModification();
            return null;
        }

        lastReturned = nextNode;
        nextNode = map.advance(lastReturned, keyType);
        return lastReturned;
    }

    public final void remove() {
        if (lastReturned == null) {
            XWPFPartFactory.throwIllegalState();
            return;
        }
        if (map.modCount != expectedModCount) {
            ErrorReporter2.throwConcurrentModification();
            return;
        }

        map.removeEntry(lastReturned);

        // Raising expectedModCount matches one modCount change from removeEntry, so the iterator
        // stays usable after its own removal while changes made elsewhere still fail the next
        // check.
        expectedModCount++;
        lastReturned = null;

        if (nextNode == null) {
            map.updateHead(map.buckets[keyType.ordinal()], keyType);
        } else {
            map.updateChain(nextNode, keyType);
        }
    }
}
