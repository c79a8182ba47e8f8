/*
 * Holds a count and two HolderInfo links, with instances taken from a shared pool built with size
 * 20.
 */
package unnamed;

public final class PooledEntry {
    public static final VariableCollector POOL = new VariableCollector(20);
    public int count;
    public HolderInfo top;
    public HolderInfo bottom;

    public static PooledEntry obtain() {
        final PooledEntry msg = (PooledEntry) POOL.acquire();
        // An empty pool gives null and a new instance is made, while a reused instance keeps its
        // old field values.
        return msg == null ? new PooledEntry() : msg;
    }
}
