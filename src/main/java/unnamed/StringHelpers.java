package unnamed;

/**
 * String helpers of the URL encoding code.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    /** True when chars holds c. */
    public static boolean containsChar(String chars, char c) {
        return chars.indexOf(c) != -1;
    }
}
