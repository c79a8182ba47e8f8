/*
 * Gathers helpers in which many names share one body: each group of aliases delegates to a single
 * base method. Editing a base method such as putTrimmedText, appendAndSetText, appendTo,
 * trimSeparator, getItemAt, setLinearLayoutManager or lerp changes all of its aliases at once.
 * None of the methods keep state. The builder-taking helpers write into the builder they are
 * given.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * Small text helpers: input fields read into request maps, text joined through a StringBuilder
 * and shown in a TextView, linear interpolation for charts, and a vertical/horizontal list set-up.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // ---------------------------------------------------------------- input fields

    private static String textOf(TextView input) {
        // A null text becomes "", so callers can trim and compare without a null check.
        return input.getText() == null ? "" : input.getText().toString();
    }

    /** Puts the field's text, trimmed, under key. */
    public static void putTrimmedText(TextView input, Map map, String key) {
        // An empty or blank field still puts "" under the key, and an existing value for that key
        // is replaced.
        map.put(key, textOf(input).trim());
    }

    public static void putText(TextView input, Map map, String key) {
        // Same behaviour as putTrimmedText.
        putTrimmedText(input, map, key);
    }

    public static void putInputText(TextView input, Map map, String key) {
        putTrimmedText(input, map, key);
    }

    public static void putTrimmed(TextView input, Map map, String key) {
        putTrimmedText(input, map, key);
    }

    public static void t(TextView input, Map map, String key) {
        putTrimmedText(input, map, key);
    }

    public static boolean isEmpty(TextView input) {
        // A null view counts as empty, but text of only spaces does not; isBlank treats "  " as
        // blank.
        return input == null || TextUtils.isEmpty(input.getText());
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Empty or only spaces. */
    public static boolean isBlank(TextView input) {
        // A field holding "  " counts as blank, so hasText returns false for it.
        return input == null || textOf(input).trim().isEmpty();
    }

    public static boolean B(TextView input) {
        return isBlank(input);
    }

    public static boolean hasText(TextView input) {
        return !isBlank(input);
    }

    // ---------------------------------------------------------------- joining

    /** sb + text, shown in view. */
    public static void appendAndSetText(StringBuilder sb, Object text, TextView view) {
        // The caller's builder keeps the appended text, so reusing the same builder repeats
        // earlier parts in later calls.
        sb.append(text);
        view.setText(sb.toString());
    }

    public static void setAmountWithUnit(StringBuilder sb, Object text, TextView view) {
        // Same behaviour as appendAndSetText.
        appendAndSetText(sb, text, view);
    }

    public static void setTwoPartText(StringBuilder sb, Object text, TextView view) {
        appendAndSetText(sb, text, view);
    }

    public static void setTextWithUnit(StringBuilder sb, Object text, TextView view) {
        appendAndSetText(sb, text, view);
    }

    public static void appendAndSet(StringBuilder sb, Object text, TextView view) {
        appendAndSetText(sb, text, view);
    }

    public static void bindUrl(StringBuilder sb, Object text, TextView view) {
        appendAndSetText(sb, text, view);
    }

    /** sb + first + second, shown in view. */
    public static void setHashrateTextViewStyle(StringBuilder sb, Object first, Object second, TextView view) {
        // Like appendAndSetText, but with two parts appended in order.
        sb.append(first).append(second);
        view.setText(sb.toString());
    }

    /** sb + a + b + c as a String: the builder holds any prefix already, e.g. "0.1 " + "BTC" + " ≈ " + "$5". */
    public static String appendTo(Object a, Object b, Object c, StringBuilder sb) {
        // The given builder is changed in place, and the returned String is a snapshot of all its
        // contents.
        sb.append(a).append(b).append(c);
        return sb.toString();
    }

    public static String appendAll(Object a, Object b, Object c, StringBuilder sb) {
        // Same behaviour as appendTo.
        return appendTo(a, b, c, sb);
    }

    public static String joinWith(Object a, Object b, Object c, StringBuilder sb) {
        return appendTo(a, b, c, sb);
    }

    public static String appendToString(Object a, Object b, Object c, StringBuilder sb) {
        return appendTo(a, b, c, sb);
    }

    public static String buildKey(Object a, Object b, Object c, StringBuilder sb) {
        return appendTo(a, b, c, sb);
    }

    public static String join(Object a, Object b, Object c, StringBuilder sb) {
        return appendTo(a, b, c, sb);
    }

    /** A new builder holding a + b + c, for more appends. */
    public static StringBuilder join(Object a, Object b, Object c) {
        // Unlike the four-argument join, this starts a fresh builder and touches no caller state.
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder builderOf(Object a, Object b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilder(Object a, Object b) {
        return builderOf(a, b);
    }

    /**
     * Each part goes through StringBuilder.append, so a null part appears as "null". With no parts
     * the result is "".
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    /** text less its last count characters, from start: (2, 0, "a, b, ") gives "a, b". */
    public static String trimSeparator(int count, int start, String text) {
        // The start is cut as well as the tail. A count larger than text.length() - start, such as
        // (2, 0, "a"), throws StringIndexOutOfBoundsException.
        return text.substring(start, text.length() - count);
    }

    public static String trimEnd(int count, int start, String text) {
        return trimSeparator(count, start, text);
    }

    public static String formatValue(int count, int start, String text) {
        return trimSeparator(count, start, text);
    }

    // ---------------------------------------------------------------- lists

    /** The n-th element from the end: 1 gives the last. */
    public static Object getItemAt(int n, List list) {
        // n must be between 1 and size. With a 3-element list, 3 gives the first element, while 0
        // or 4 throws IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }

    public static Object getFromEnd(int n, List list) {
        return getItemAt(n, list);
    }

    public static Object elementFromEnd(int n, List list) {
        return getItemAt(n, list);
    }

    public static Object last(int n, List list) {
        return getItemAt(n, list);
    }

    public static void setLinearLayoutManager(RecyclerView recyclerView, int orientation) {
        // Each call installs a new non-reversed LinearLayoutManager in place of the current one,
        // whatever the method name says. The orientation is LinearLayoutManager's HORIZONTAL or
        // VERTICAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static void setupRecyclerView(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setupVertical(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setupLinearLayout(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setVerticalLayoutManager(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setOrientation(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void configureRecyclerView(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    public static void setupLinearLayoutManager(RecyclerView recyclerView, int orientation) {
        setLinearLayoutManager(recyclerView, orientation);
    }

    // ---------------------------------------------------------------- numbers

    /** (a - b) * c + d: moves from d toward d + (a - b) by fraction c. */
    public static float lerp(float a, float b, float c, float d) {
        // For example, lerp(10, 2, 0.5f, 2) = (10 - 2) × 0.5 + 2 = 6, halfway from 2 to 10. A
        // fraction outside 0..1 goes past either end.
        return (a - b) * c + d;
    }

    public static float interpolate(float a, float b, float c, float d) {
        // Same behaviour as lerp.
        return lerp(a, b, c, d);
    }

    public static float subtractMultiplyAdd(float a, float b, float c, float d) {
        return lerp(a, b, c, d);
    }
}
