package unnamed;

import okhttp3.internal.Util;

/**
 * Small byte and string helpers of the HTTP URL code (OkHttp's internal Util).
 */
public final class EmptyBytes {
    private EmptyBytes() {
    }

    /** The value of a hex digit (0-9, a-f, A-F), or -1 for any other character. */
    public static int hexValue(char c) {
        return Util.parseHexDigit(c);
    }
}
