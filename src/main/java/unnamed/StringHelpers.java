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

    /**
     * Index of c in s from start on, or -1. The last argument is the mask of the Kotlin default
     * arguments the call left out (4: case is not ignored).
     */
    public static int indexOf(String s, char c, int start, int defaultsMask) {
        return s.indexOf(c, start);
    }
}
