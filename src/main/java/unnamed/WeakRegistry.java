/*
 * Holds one shared instance and a static WeakHashMap whose entries go away once their keys are no
 * longer strongly referenced.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakRegistry {
    public static final WeakRegistry instance = new WeakRegistry();

    public static final WeakHashMap cache = new WeakHashMap();
}
