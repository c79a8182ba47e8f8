package unnamed;

/**
 * Text helpers of the debug dialog.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** One tab per level, e.g. 2 gives "\t\t". */
    public static String indent(int level) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        return sb.toString();
    }
}
