/*
 * Four scopes, each carrying a fixed integer code from 0 to 3.
 */
package unnamed;

public enum SyncScope {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    SyncScope(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
