/*
 * Base class whose clearCloseables closes every resource in its CloseableStore once and then runs
 * the onCleared hook.
 */
package unnamed;

import java.util.Iterator;

public abstract class CloseableViewModel {
    public final CloseableStore closeables = new CloseableStore();

    public final void clearCloseables() {
        CloseableStore store = this.closeables;
        // Only the first call closes anything; later calls go straight to onCleared.
        if (!store.released) {
            store.released = true;
            synchronized (store.pool) {
                Iterator it2 = store.entries.values().iterator();
                while (it2.hasNext()) {
                    CloseableStore.closeQuietly((AutoCloseable) it2.next());
                }
                Iterator it3 = store.keys.iterator();
                while (it3.hasNext()) {
                    CloseableStore.closeQuietly((AutoCloseable) it3.next());
                }
                // Only keys is emptied; entries keeps its values after closing them.
                store.keys.clear();
            }
        }
        onCleared();
    }

    public void onCleared() {
    }
}
