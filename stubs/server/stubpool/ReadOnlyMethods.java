package stubpool;

import java.util.Map;

/**
 * Stub methods of the ReadOnly part (filled by that part).
 */
public final class ReadOnlyMethods {
    private ReadOnlyMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
    }
}
