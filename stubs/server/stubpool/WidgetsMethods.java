package stubpool;

import java.util.Map;

/**
 * Stub methods of the Widgets part (filled by that part).
 */
public final class WidgetsMethods {
    private WidgetsMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
    }
}
