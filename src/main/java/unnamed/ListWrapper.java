/*
 * Wraps a copy of a list so that equality, hashing and printing depend only on its items; the hash
 * passed in is stored but plays no part in equals or hashCode.
 */
package unnamed;

import java.util.ArrayList;

public final class ListWrapper {
    public final ArrayList items;
    public final int hash;

    public ListWrapper(int hash, ArrayList list) {
        // Because of the copy, later changes to the caller's list do not alter this wrapper.
        this.items = new ArrayList(list);
        this.hash = hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ListWrapper)) {
            return false;
        }
        ListWrapper other = (ListWrapper) object;
        return this.items.equals(other.items);
    }

    @Override
    public int hashCode() {
        return Boolean.FALSE.hashCode() ^ this.items.hashCode();
    }

    @Override
    public String toString() {
        // Items [a, b] print as "{ [a, b] }".
        return "{ " + this.items + " }";
    }
}
