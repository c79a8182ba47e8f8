/*
 * Static helpers in four groups: null-safe text and equality checks, string and builder
 * concatenation, SpannableString builders that colour or embolden character ranges, and numeric
 * helpers for gcd, exact multiplication and array-window validation. Most public span methods are
 * aliases that forward to colorSpan, styleRange(int, int, CharSequence), colorSpans or
 * applyColorSpan. Those in turn build their result through the private helpers spannable, paint
 * and color. None of the helpers keep state, so calls can come in any order.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.CoroutineContext;

/**
 * String checks and coloured text. Callers also know it as SpanUtil, SpanUtils and StringUtil.
 *
 * Colours passed to the span helpers are colour resource ids, resolved through the current skin
 * (ChainedCalcUtils.getThemeColor); a value that is not a resource id is used as the colour.
 * Range forms: (text, start, end, colour) with a negative end meaning "to the end of the text";
 * (text, starts[], lengths[], colour[, bold]); (text, start, length, start2, length2, start3,
 * length3, colour) where a negative start leaves that range out.
 */
public final class StringUtils2 {

    /**
     * No instances; every member is static.
     */
    private StringUtils2() {
    }

    // ---------------------------------------------------------------- checks

    public static boolean isEmpty(CharSequence text) {
        // True for null or zero length only; a string of spaces counts as text here, unlike
        // isBlank.
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        // Same test as isEmpty, kept under another name for existing callers.
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyText(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean I(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Null, empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        // trim drops every char up to U+0020, so "\t \n" is blank as well as "   "; the toString
        // copy is what lets any CharSequence be trimmed.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal, one null is not, otherwise first.equals(second) decides.
        return Objects.equals(first, second);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        // Both null gives true; a null first with a non-null second gives false, and a non-null
        // first with a null second also gives false through equalsIgnoreCase.
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static int compareChars(int first, int second) {
        // Returns -1, 0 or 1 exactly, e.g. compareChars('a', 'b') is -1; it never subtracts, so it
        // cannot overflow.
        return Integer.compare(first, second);
    }

    public static boolean matchesKey(CoroutineContext.Element element, CoroutineContext.Key key) {
        // Compares keys by identity, not equals, so a different key object with the same value
        // does not match.
        return element.getKey() == key;
    }

    /** Reading a late-initialised property before it was set. */
    public static void throwUninitialized(String propertyName) {
        // Always throws; the void return exists only so callers can use it as a statement.
        throw new UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized");
    }

    public static void reportUninitialized(String propertyName) {
        // Never returns normally.
        throwUninitialized(propertyName);
    }

    /** The error for a repeated entry: the first value the iterator holds names it. */
    public static IllegalArgumentException createException(Iterator duplicates) {
        // Consumes one element of the iterator; an empty iterator makes next() throw
        // NoSuchElementException instead of building this error.
        return new IllegalArgumentException("Multiple entries with same key: " + duplicates.next());
    }

    // ---------------------------------------------------------------- text

    public static String getText(TextView input) {
        // Leading and trailing whitespace is removed, so a field holding only spaces reads as "".
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    public static String getInputText(TextView input) {
        return getText(input);
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null part is appended as "null"; no parts give "".
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    public static String appendUnit(Object a, Object b) {
        return concat(a, b);
    }

    public static String buildUnit(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String joinSlashDash(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String joinMany(Object a, Object b, Object c, Object d, Object e) {
        return concat(a, b, c, d, e);
    }

    /** sb + a + b as a String. */
    public static String joinBuilder(StringBuilder sb, Object a, Object b) {
        // Appends to the caller's builder, so calling it twice on one builder keeps both results
        // in it.
        return sb.append(a).append(b).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        return joinBuilder(sb, a, b);
    }

    public static StringBuilder concatBuilder(Object a, Object b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder startBuilder(Object text) {
        return new StringBuilder().append(text);
    }

    public static HashMap of(Object key, Object value) {
        // Raw, untyped map; a null key or value is accepted.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap mapOf(Object key1, Object value1, Object key2, Object value2) {
        HashMap map = of(key1, value1);
        // When key2 equals key1 the second value replaces the first and the map holds one entry.
        map.put(key2, value2);
        return map;
    }

    /** Gives the list a LinearLayoutManager and returns a new list for its adapter's items. */
    public static <T> ArrayList<T> createItemList(RecyclerView recyclerView, int orientation) {
        // The layout is never reversed, and any layout manager already set is replaced. The
        // returned list is empty and not yet attached to any adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
        return new ArrayList<>();
    }

    public static <T> ArrayList<T> buildItemList(RecyclerView recyclerView, int orientation) {
        return createItemList(recyclerView, orientation);
    }

    public static <T> ArrayList<T> initList(RecyclerView recyclerView, int orientation) {
        return createItemList(recyclerView, orientation);
    }

    // ---------------------------------------------------------------- spans

    private static int color(int colorRes) {
        // A top byte of 0x7f is taken as a resource id and looked up in the skin. Example:
        // 0x7f060012 >>> 24 is 0x7f, so it is resolved, while 0xFF336699 >>> 24 is 0xFF, so it is
        // used directly as the colour.
        if ((colorRes >>> 24) == 0x7f) {
            return ChainedCalcUtils.getThemeColor(colorRes);
        }
        return colorRes;
    }

    private static void paint(SpannableString s, int start, int end, int colorRes, boolean bold) {
        // A negative start is how callers leave a range out.
        if (start < 0) return;
        // An end that is negative or past the text is clamped to the text length. For "abc" with
        // start 1 and end 9, the span covers 1 to 3.
        if (end < 0 || end > s.length()) end = s.length();
        // Empty or inverted ranges, such as start 5 with end 3, add nothing; setSpan would reject
        // them.
        if (start >= end) return;
        // Exclusive on both sides, so text inserted later at either edge does not take the colour.
        s.setSpan(new ForegroundColorSpan(color(colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            // Bold is a second span over the same range, added only after the colour span.
            s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static SpannableString spannable(CharSequence text) {
        // Null becomes "", so callers always get a usable SpannableString even with no text.
        return new SpannableString(text == null ? "" : text);
    }

    /** text with [start, end) in the colour; end < 0 colours to the end. */
    public static SpannableString colorSpan(CharSequence text, int start, int end, int colorRes) {
        // Trace: colorSpan("Total: 42", 7, -1, res) clamps the end to 9 and colours "42" only.
        SpannableString s = spannable(text);
        paint(s, start, end, colorRes, false);
        return s;
    }

    public static SpannableString getColorSpan(CharSequence text, int start, int end, int colorRes) {
        // Forwards unchanged; the alias methods below differ from colorSpan only in name.
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString colorRange(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString highlightRange(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString styleRange(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString B(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString setTextColorSpan(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString applyColor(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString colorText(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString highlightSpan(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString createColoredSpan(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString spanColor(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    public static SpannableString highlight(CharSequence text, int start, int end, int colorRes) {
        return colorSpan(text, start, end, colorRes);
    }

    /** [start, end) in bold, without a colour change. */
    public static SpannableString styleRange(int start, int end, CharSequence text) {
        SpannableString s = spannable(text);
        // Unlike paint, an out-of-range end is not clamped. For "abc" with 1 and 10 the text stays
        // plain, and a negative end also leaves it plain.
        if (start >= 0 && start < end && end <= s.length()) {
            s.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public static SpannableString highlightRange(int start, int end, CharSequence text) {
        return styleRange(start, end, text);
    }

    public static SpannableString applySpan(int start, int end, CharSequence text) {
        return styleRange(start, end, text);
    }

    public static SpannableString createSpan(CharSequence text, int start, int end) {
        return styleRange(start, end, text);
    }

    /** Each range starts[i] .. starts[i] + lengths[i] in the colour, in bold when bold is set. */
    public static SpannableString colorSpans(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        SpannableString s = spannable(text);
        // Pairs beyond the shorter array are ignored. Three starts with two lengths give two
        // ranges.
        int n = Math.min(starts.length, lengths.length);
        for (int i = 0; i < n; i++) {
            // The end is start plus length, then clamped by paint. Example: starts {0, 6} with
            // lengths {3, 2} on "Hello world" colour "Hel" and "wo".
            paint(s, starts[i], starts[i] + lengths[i], colorRes, bold);
        }
        return s;
    }

    public static SpannableString highlight(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        // Forwards with the caller's bold flag; the four-argument aliases below pass false
        // instead.
        return colorSpans(text, starts, lengths, colorRes, bold);
    }

    public static SpannableString createColoredSpan(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        return colorSpans(text, starts, lengths, colorRes, bold);
    }

    public static SpannableString spanColors(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        return colorSpans(text, starts, lengths, colorRes, bold);
    }

    public static SpannableString highlightText(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        return colorSpans(text, starts, lengths, colorRes, bold);
    }

    public static SpannableString colorizeSpans(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        return colorSpans(text, starts, lengths, colorRes, bold);
    }

    public static SpannableString highlightStyled(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        return colorSpans(text, starts, lengths, colorRes, bold);
    }

    public static SpannableString buildSpannable(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        return colorSpans(text, starts, lengths, colorRes, bold);
    }

    public static SpannableString s(CharSequence text, int[] starts, int[] lengths, int colorRes, boolean bold) {
        return colorSpans(text, starts, lengths, colorRes, bold);
    }

    public static SpannableString highlight(CharSequence text, int[] starts, int[] lengths, int colorRes) {
        // Colour only, never bold.
        return colorSpans(text, starts, lengths, colorRes, false);
    }

    public static SpannableString buildSpannable(CharSequence text, int[] starts, int[] lengths, int colorRes) {
        return colorSpans(text, starts, lengths, colorRes, false);
    }

    public static SpannableString colorSpan(CharSequence text, int[] starts, int[] lengths, int colorRes) {
        return colorSpans(text, starts, lengths, colorRes, false);
    }

    public static SpannableString applyColorSpans(CharSequence text, int[] starts, int[] lengths, int colorRes) {
        return colorSpans(text, starts, lengths, colorRes, false);
    }

    /** Two (start, length) ranges in one colour; a negative start leaves its range out. */
    public static SpannableString highlight(CharSequence text, int start1, int length1, int start2, int length2, int colorRes) {
        SpannableString s = spannable(text);
        // Example: highlight("12 of 30", 0, 2, 6, 2, c) colours "12" and "30". Passing -1 as
        // start2 would colour only "12".
        paint(s, start1, start1 + length1, colorRes, false);
        paint(s, start2, start2 + length2, colorRes, false);
        return s;
    }

    /** Up to three (start, length) ranges in one colour; a negative start leaves its range out. */
    public static SpannableString applyColorSpan(CharSequence text, int start1, int length1, int start2, int length2,
                                                 int start3, int length3, int colorRes) {
        SpannableString s = spannable(text);
        // The ranges are painted in order. Overlapping ranges simply stack spans of the same
        // colour.
        paint(s, start1, start1 + length1, colorRes, false);
        paint(s, start2, start2 + length2, colorRes, false);
        paint(s, start3, start3 + length3, colorRes, false);
        return s;
    }

    public static SpannableString applyHighlight(CharSequence text, int start1, int length1, int start2, int length2,
                                                 int start3, int length3, int colorRes) {
        return applyColorSpan(text, start1, length1, start2, length2, start3, length3, colorRes);
    }

    public static SpannableString buildStyledText(CharSequence text, int start1, int length1, int start2, int length2,
                                                  int start3, int length3, int colorRes) {
        return applyColorSpan(text, start1, length1, start2, length2, start3, length3, colorRes);
    }

    public static SpannableString styleRange(CharSequence text, int start1, int length1, int start2, int length2,
                                             int start3, int length3, int colorRes) {
        return applyColorSpan(text, start1, length1, start2, length2, start3, length3, colorRes);
    }

    /** Three (start, length) ranges, each in its own colour. */
    public static SpannableString colorThreeRanges(CharSequence text, int start1, int length1, int color1,
                                                   int start2, int length2, int color2,
                                                   int start3, int length3, int color3) {
        SpannableString s = spannable(text);
        // Each range's colour goes through color() on its own, so resource ids and literal colours
        // can be mixed.
        paint(s, start1, start1 + length1, color1, false);
        paint(s, start2, start2 + length2, color2, false);
        paint(s, start3, start3 + length3, color3, false);
        return s;
    }

    /**
     * The whole text coloured and clickable. The listener is a ClickableSpan or a
     * View.OnClickListener.
     */
    public static SpannableString linkText(CharSequence text, int colorRes, final Object listener) {
        SpannableString s = spannable(text);
        // Resolved once and captured by the anonymous span below.
        final int linkColor = color(colorRes);
        ClickableSpan span;
        if (listener instanceof ClickableSpan) {
            // A caller's span is used as-is, so its own onClick and updateDrawState decide the
            // click and the look.
            span = (ClickableSpan) listener;
        } else {
            span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Any other listener, including null, leaves the text clickable but a tap does
                    // nothing.
                    if (listener instanceof View.OnClickListener) {
                        ((View.OnClickListener) listener).onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Link colour without the default underline.
                    ds.setColor(linkColor);
                    ds.setUnderlineText(false);
                }
            };
        }
        // The click area covers the whole text.
        s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Adds a plain colour span over the same range as well, so the text is coloured even when
        // a caller-supplied span draws it differently.
        paint(s, 0, s.length(), colorRes, false);
        return s;
    }

    // ---------------------------------------------------------------- numbers

    /** Greatest common divisor of the absolute values; gcd(0, 0) is 0. */
    public static long gcd(long a, long b) {
        // Signs are dropped first so the remainder loop runs on non-negative values.
        a = Math.abs(a);
        b = Math.abs(b);
        // Euclid's loop. gcd(-12, 18) runs (12, 18), then (18, 12), then (12, 6), then (6, 0) and
        // returns 6; gcd(0, 0) skips the loop and returns 0.
        while (b != 0) {
            long t = a % b;
            a = b;
            b = t;
        }
        return a;
    }

    /** a * b, failing instead of overflowing. */
    public static long mulAndCheck(long a, long b) {
        // Throws ArithmeticException on overflow instead of wrapping.
        return Math.multiplyExact(a, b);
    }

    /**
     * Checks a window of values: true when there is something to compute on, false when the window
     * is empty and allowEmpty is set; a bad window is an error.
     */
    public static boolean verifyValues(double[] values, int begin, int length, boolean allowEmpty) {
        // The checks run in order: null, then negative begin, then negative length, then the
        // window end. The first failure throws.
        if (values == null) {
            throw new NullPointerException("input values array");
        }
        if (begin < 0) {
            throw new IllegalArgumentException("start position (" + begin + ") must not be negative");
        }
        if (length < 0) {
            throw new IllegalArgumentException("length (" + length + ") must not be negative");
        }
        // Example: for 5 values, begin 3 with length 2 passes (ends at 5), while begin 3 with
        // length 3 throws.
        if (begin + length > values.length) {
            throw new IllegalArgumentException("subarray ends after array end");
        }
        // Returns false only for an empty window with allowEmpty set. An empty window with
        // allowEmpty unset, or any non-empty window, returns true.
        return length != 0 || !allowEmpty;
    }

    /** As verifyValues, and the weights must be as many, finite, not negative, not all zero. */
    public static boolean verifyWeightedValues(double[] values, double[] weights, int begin, int length, boolean allowEmpty) {
        // Either array being null gives the same message.
        if (weights == null || values == null) {
            throw new NullPointerException("input values array");
        }
        if (weights.length != values.length) {
            // The whole arrays must match in length, not just the checked window.
            throw new IllegalArgumentException(weights.length + " != " + values.length);
        }
        boolean positive = false;
        // Only weights inside the window are inspected, before verifyValues checks the window's
        // bounds.
        for (int i = begin; i < begin + length; i++) {
            double w = weights[i];
            if (Double.isNaN(w)) {
                throw new IllegalArgumentException("element " + i + " is NaN");
            }
            if (Double.isInfinite(w)) {
                throw new IllegalArgumentException("weight " + i + " is infinite");
            }
            if (w < 0) {
                throw new IllegalArgumentException("element " + i + " is negative: " + w);
            }
            // A single positive weight in the window is enough.
            if (!positive && w > 0) {
                positive = true;
            }
        }
        // An empty window never fails this test, even though no weight in it is positive.
        if (!positive && length > 0) {
            throw new IllegalArgumentException("weight array must contain at least one non-zero value");
        }
        // The result and the remaining errors come from verifyValues on the same window.
        return verifyValues(values, begin, length, allowEmpty);
    }
}
