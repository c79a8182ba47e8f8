/*
 * An append-only growable array of `Item` that keeps its own size and capacity. It starts with no
 * array and allocates ten slots on the first add.
 */
package unnamed;

import java.util.Arrays;

public final class ItemBuffer {
    
    public ItemBuffer() {}
    
    public int size;
    public Item[] items;
    public int capacity;
    
    public final void add(Item item) {
        int size=this.size;
        final int cap=capacity;
        Item[] items=this.items;
        // Fast path when a free slot exists. A new buffer has capacity 0 and a null array, so its
        // first add always falls through to allocation.
        if (size < cap) {
            this.size=size + 1;
            items[size]=item;
            return;
        }
        if (items == null) {
            capacity=10;
            items=new Item[10];
            this.items=items;
        } else {
            // grow by half the current capacity, at least 20 and at most 4000 slots
            capacity=cap + Math.min(4000, Math.max(20, cap >> 1));
            // Worked growth: capacity 10 becomes 30 (half is 5, raised to 20), 100 becomes 150,
            // and 10000 becomes 14000 (half is 5000, capped at 4000).
            items=Arrays.copyOf(this.items, capacity);
            this.items=items;
        }
        // The item goes into the slot at the old size, after which the size grows by one.
        items[size++]=item;
        this.size=size;
    }
}
