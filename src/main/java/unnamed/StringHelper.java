package unnamed;

/**
 * Messages with a number, and texts joined from parts.
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** prefix + value: (7, "Unsupported type ") gives "Unsupported type 7". */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /** sb + a + b + c as a String. */
    public static String concat(Object a, Object b, Object c, StringBuilder sb) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static String join(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static String joinInt(long value, String prefix) {
        return prefix + value;
    }

    /** prefix + value + suffix. */
    public static String wrapInt(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
