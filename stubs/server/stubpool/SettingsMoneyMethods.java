package stubpool;

import java.util.Map;

/**
 * Stub methods of the SettingsMoney part (filled by that part).
 */
public final class SettingsMoneyMethods {
    private SettingsMoneyMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
    }
}
