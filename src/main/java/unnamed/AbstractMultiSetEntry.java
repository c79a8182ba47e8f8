/*
 * Supplies value equality, hashing and an "element:count" text form for multiset entries, matching
 * element and count against any MultiSet.Entry. Every method casts this to MultiSetNode and reads
 * the element from its mapEntry key, so a subclass that is not a MultiSetNode throws
 * ClassCastException.
 */
package unnamed;

import org.apache.commons.collections4.MultiSet;

public abstract class AbstractMultiSetEntry implements MultiSet.Entry {
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof MultiSet.Entry)) {
            return false;
        }
        MultiSet.Entry that = (MultiSet.Entry) obj;
        MultiSetNode multiSetNode = (MultiSetNode) this;
        Object elementKey = multiSetNode.mapEntry.getKey();
        Object elementThat = that.getElement();

        // Counts are compared first, so entries with equal elements but different counts are
        // unequal.
        if (multiSetNode.getCount() != that.getCount()) {
            return false;
        }

        return elementKey == elementThat || (elementKey != null && elementKey.equals(elementThat));
    }

    @Override
    public final int hashCode() {
        MultiSetNode multiSetNode = (MultiSetNode) this;
        Object obj = multiSetNode.mapEntry.getKey();
        int i = obj == null ? 0 : obj.hashCode();
        // A null element hashes to 0; for example, an element hash of 6 with a count of 3 gives 6
        // ^ 3 = 5.
        return i ^ multiSetNode.getCount();
    }

    @Override
    public final String toString() {
        return String.format("%s:%d", new Object[]{((MultiSetNode) this).mapEntry.getKey(), Integer.valueOf(((MultiSetNode) this).getCount())});
    }
}
