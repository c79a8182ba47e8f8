package stubpool;

import java.util.Map;

/**
 * Stub methods of the SettingsOther part (filled by that part).
 */
public final class SettingsOtherMethods {
    private SettingsOtherMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
    }
}
