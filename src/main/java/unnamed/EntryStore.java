/*
 * Holds view models in a map and releases them: releaseAll calls clearCloseables on every stored
 * value before emptying the map.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class EntryStore {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void releaseAll() {
        LinkedHashMap linkedHashMap = this.entries;
        // Each value must be a CloseableViewModel, or the cast throws ClassCastException before
        // the map is cleared.
        for (CloseableViewModel closeableViewModel : (Collection<CloseableViewModel>) linkedHashMap.values()) {
            closeableViewModel.clearCloseables();
        }
        linkedHashMap.clear();
    }
}
