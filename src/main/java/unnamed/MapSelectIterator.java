/*
 * Ordered map iterator over an EnumKeyMap whose type code decides which side of each entry next
 * and getValue return.
 */
package unnamed;

import org.apache.commons.collections4.OrderedMapIterator;

public final class MapSelectIterator extends NodeViewIterator implements OrderedMapIterator {
    public final int type;

    public MapSelectIterator(EnumKeyMap enumKeyMap, EntryPart entryPart, int i) {
        super(enumKeyMap, entryPart);
        this.type = i;
    }

    /**
     * Type 0 yields each entry's value; any other type yields its key.
     */
    @Override // unnamed.MapIterator
    public final Object next() {
        switch (this.type) {
            case 0:
                return nextEntry().value;
            default:
                return nextEntry().key;
        }
    }

    /**
     * Returns the side opposite to next: after next gives v for entry (k, v), type 0 returns k
     * here, and other types return the value.
     */
    @Override // unnamed.MapIterator
    public final Object getValue() {
        MapEntryNode mapEntryNode = this.lastReturned;
        if (mapEntryNode != null) {
            switch (this.type) {
                case 0:
                    return mapEntryNode.key;
                default:
                    return mapEntryNode.value;
            }
        }
        // With no last-returned entry the misuse is reported; null comes back only if that report
        // returns.
        ErrorReporter2.fail("Iterator getValue() can only be called after next() and before remove()");
        return null;
    }
}
