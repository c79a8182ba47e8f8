package unnamed;

import android.widget.TextView;

/**
 * Texts built through a StringBuilder.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** sb + a + b as a String: "$" + " " + "12.5". */
    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        return sb.append(a).append(b).toString();
    }

    /** A builder holding a + b, for more appends. */
    public static StringBuilder concat(Object a, Object b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String concatAll(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    public static StringBuilder builderOf(Object text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder create(Object text) {
        return new StringBuilder().append(text);
    }

    /** sb + text shown in view: "(Description：x" + ")". */
    public static void appendAndSetText(StringBuilder sb, Object text, TextView view) {
        view.setText(sb.append(text).toString());
    }
}
