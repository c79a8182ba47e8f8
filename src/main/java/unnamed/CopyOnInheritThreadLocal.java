/*
 * Thread-local map whose value is passed to child threads only when copyOnInherit is set.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CopyOnInheritThreadLocal extends InheritableThreadLocal {
    public final boolean copyOnInherit;

    public CopyOnInheritThreadLocal(boolean copyOnInherit) {
        this.copyOnInherit = copyOnInherit;
    }

    @Override
    public final Object childValue(Object obj) {
        Map map = (Map) obj;
        // A null parent map, or copying turned off, leaves the child with null.
        if (map == null || !this.copyOnInherit) {
            return null;
        }
        // The child gets a read-only snapshot, so later changes to the parent map are not seen by
        // the child.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
