package stubpool;

import java.util.Map;

/**
 * Stub methods of the Login part (filled by that part).
 */
public final class LoginMethods {
    private LoginMethods() {
    }

    public static void register(Map<String, StubMethod> m) {
    }
}
