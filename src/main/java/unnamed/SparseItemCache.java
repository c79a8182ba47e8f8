/*
 * Looks up an ItemState by int key in items and, on a miss, creates and stores an empty one, so
 * repeated calls with the same key return the same object.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseItemCache {
    public SparseArray items;
    public int count;

    public final ItemState getOrCreateItem(int key) {
        SparseArray sparseArray = this.items;
        ItemState itemState = (ItemState) sparseArray.get(key);
        if (itemState == null) {
            ItemState itemState2 = new ItemState();
            sparseArray.put(key, itemState2);
            return itemState2;
        }
        return itemState;
    }
}
