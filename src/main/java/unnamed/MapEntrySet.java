/*
 * Entry-set view computed from whatever map the subclass returns from backingMap, with size and
 * hashCode delegated to that map.
 */
package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class MapEntrySet extends com.google.android.gms.internal.fido.d {
    public abstract com.google.android.gms.internal.fido.c backingMap();

    /**
     * Membership is tested by looking up the entry's key, so an entry whose key is absent or whose
     * stored value is null is never reported as contained.
     */
    public final boolean contains(@CheckForNull Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object obj2 = backingMap().get(entry.getKey());
            if (obj2 != null && obj2.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return ApiClient.hashCodeOf(backingMap().entrySet());
    }

    public final int size() {
        return backingMap().size();
    }

    @Override
    public final boolean zzg() {
        return false;
    }
}
