package unnamed;

/**
 * Constants of the URL percent-encoding: the upper-case hex digits of an escape such as %2F.
 */
public final class UrlCodec {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private UrlCodec() {
    }
}
