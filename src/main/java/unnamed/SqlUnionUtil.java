package unnamed;

/**
 * Builders started from parts, such as a day "2024" + "-" + "03" + "-" + "01" that the caller
 * completes with a time.
 */
public final class SqlUnionUtil {

    private SqlUnionUtil() {
    }

    public static StringBuilder concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb;
    }

    public static StringBuilder newBuilder(Object... parts) {
        return concat(parts);
    }

    public static StringBuilder b(Object... parts) {
        return concat(parts);
    }
}
