/*
 * Static helpers that each build a fresh object from their arguments: a HashMap of one or two
 * entries, a ContentValues of two text columns, the trimmed text of a TextView, strings joined
 * from parts, and an empty list for a RecyclerView given a LinearLayoutManager. Most methods are
 * aliases that forward to one core method per group (of, contentValuesOf, textOf, concat,
 * builderOf, concatToString, appendAndSetText, setupRecyclerView), so changing a core method
 * changes all of its aliases. Helpers that take a StringBuilder append to it, so the caller's
 * builder keeps the added text.
 */
package unnamed;

import android.content.ContentValues;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Request maps and database rows built from key/value pairs, field text, string joining, and list
 * set-up for RecyclerViews.
 */
public final class MapBuilder {

    /**
     * The private constructor leaves the class usable only through its static methods.
     */
    private MapBuilder() {
    }

    // ---------------------------------------------------------------- maps and rows

    public static <K, V> HashMap<K, V> of(K key, V value) {
        // Each call returns a new map, so a caller can change it without affecting maps returned
        // to others.
        HashMap<K, V> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <K, V> HashMap<K, V> of(K key1, V value1, K key2, V value2) {
        HashMap<K, V> map = of(key1, value1);
        // If key2 equals key1, the second value replaces the first and the map holds one entry.
        map.put(key2, value2);
        return map;
    }

    /**
     * mapOf, singleEntryMap, hashMapOfOne and ofPair all forward to the one-pair of and behave
     * identically.
     */
    public static <K, V> HashMap<K, V> mapOf(K key, V value) {
        return of(key, value);
    }

    /**
     * The two-pair names below (twoEntryMap, hashMapOf, hashMapOfTwo, buildMap) forward to the
     * two-pair of as well.
     */
    public static <K, V> HashMap<K, V> mapOf(K key1, V value1, K key2, V value2) {
        return of(key1, value1, key2, value2);
    }

    public static <K, V> HashMap<K, V> singleEntryMap(K key, V value) {
        return of(key, value);
    }

    public static <K, V> HashMap<K, V> hashMapOfOne(K key, V value) {
        return of(key, value);
    }

    public static <K, V> HashMap<K, V> ofPair(K key, V value) {
        return of(key, value);
    }

    public static <K, V> HashMap<K, V> twoEntryMap(K key1, V value1, K key2, V value2) {
        return of(key1, value1, key2, value2);
    }

    public static <K, V> HashMap<K, V> hashMapOf(K key1, V value1, K key2, V value2) {
        return of(key1, value1, key2, value2);
    }

    public static <K, V> HashMap<K, V> hashMapOfTwo(K key1, V value1, K key2, V value2) {
        return of(key1, value1, key2, value2);
    }

    public static <K, V> HashMap<K, V> buildMap(K key1, V value1, K key2, V value2) {
        return of(key1, value1, key2, value2);
    }

    /** A database row of two text columns. */
    public static ContentValues contentValuesOf(String key1, String value1, String key2, String value2) {
        ContentValues values = new ContentValues();
        values.put(key1, value1);
        // A repeated key keeps only value2, as ContentValues holds one value per column name.
        values.put(key2, value2);
        return values;
    }

    /**
     * valuesOf and create both forward to contentValuesOf.
     */
    public static ContentValues valuesOf(String key1, String value1, String key2, String value2) {
        return contentValuesOf(key1, value1, key2, value2);
    }

    public static ContentValues create(String key1, String value1, String key2, String value2) {
        return contentValuesOf(key1, value1, key2, value2);
    }

    // ---------------------------------------------------------------- field text

    /** The field's text with surrounding spaces removed. */
    public static String textOf(TextView input) {
        // A null text gives an empty string, but the input itself must not be null. Example: "  42
        // " gives "42".
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    /**
     * getText, getTextOf, getTrimmedText, text and h all forward to textOf.
     */
    public static String getText(TextView input) {
        return textOf(input);
    }

    public static String getTextOf(TextView input) {
        return textOf(input);
    }

    public static String getTrimmedText(TextView input) {
        return textOf(input);
    }

    public static String text(TextView input) {
        return textOf(input);
    }

    public static String h(TextView input) {
        return textOf(input);
    }

    // ---------------------------------------------------------------- joining

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // Each part goes through StringBuilder.append(Object), so null appears as "null":
        // concat("a", 1, null) gives "a1null", and no parts give "".
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    /**
     * wrap, join and D join three parts and k joins two, all through concat.
     */
    public static String wrap(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String join(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    public static String k(Object a, Object b) {
        return concat(a, b);
    }

    public static String D(Object a, Object b, Object c) {
        return concat(a, b, c);
    }

    /** prefix followed by the number: (5, "0") gives "05". */
    public static String withPrefix(long value, String prefix) {
        // No padding is applied: (12, "0") gives "012".
        return prefix + value;
    }

    public static String joinNumber(long value, String prefix) {
        return prefix + value;
    }

    /** label1 + a + label2 + b: (3, 2, "index: ", ", size: ") gives "index: 3, size: 2". */
    public static String joinInts(int a, int b, String label1, String label2) {
        return label1 + a + label2 + b;
    }

    public static String buildMessage(Object a, Object b, Object c, Object d, Object e) {
        // Five parts through concat, with the same handling of null.
        return concat(a, b, c, d, e);
    }

    public static StringBuilder builderOf(Object a) {
        // Returns a new builder holding the parts, for the caller to append more to.
        return new StringBuilder().append(a);
    }

    public static StringBuilder builderOf(Object a, Object b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilder(Object a) {
        return builderOf(a);
    }

    public static StringBuilder newBuilder(Object a, Object b) {
        return builderOf(a, b);
    }

    public static StringBuilder newBuilder(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** sb + a + b as a String. */
    public static String concatToString(StringBuilder sb, Object a, Object b) {
        // The passed builder is changed, not copied: with sb holding "x", (sb, 1, 2) returns "x12"
        // and sb keeps "x12", so reusing sb accumulates text.
        return sb.append(a).append(b).toString();
    }

    /**
     * appendAndBuild and the six names after it all forward to concatToString, with the same
     * effect on sb.
     */
    public static String appendAndBuild(StringBuilder sb, Object a, Object b) {
        return concatToString(sb, a, b);
    }

    public static String formatRate(StringBuilder sb, Object a, Object b) {
        return concatToString(sb, a, b);
    }

    public static String appendParts(StringBuilder sb, Object a, Object b) {
        return concatToString(sb, a, b);
    }

    public static String joinPath(StringBuilder sb, Object a, Object b) {
        return concatToString(sb, a, b);
    }

    public static String appendTail(StringBuilder sb, Object a, Object b) {
        return concatToString(sb, a, b);
    }

    public static String appendValue(StringBuilder sb, Object a, Object b) {
        return concatToString(sb, a, b);
    }

    public static String buildString(StringBuilder sb, Object a, Object b) {
        return concatToString(sb, a, b);
    }

    /** sb + value + suffix, e.g. "(truncated, full length is " + 42 + " chars)". */
    public static String appendValueAndSuffix(StringBuilder sb, String suffix, long value) {
        // value is appended before suffix even though suffix comes first in the parameters; sb
        // keeps both.
        return sb.append(value).append(suffix).toString();
    }

    /** sb + a + b shown in view. */
    public static void appendAndSetText(StringBuilder sb, Object a, Object b, TextView view) {
        // As in concatToString, sb keeps a and b after the text is set.
        view.setText(sb.append(a).append(b).toString());
    }

    /**
     * setJoinedText, formatRateText and showHashrate all forward to appendAndSetText.
     */
    public static void setJoinedText(StringBuilder sb, Object a, Object b, TextView view) {
        appendAndSetText(sb, a, b, view);
    }

    public static void formatRateText(StringBuilder sb, Object a, Object b, TextView view) {
        appendAndSetText(sb, a, b, view);
    }

    public static void showHashrate(StringBuilder sb, Object a, Object b, TextView view) {
        appendAndSetText(sb, a, b, view);
    }

    /** A builder holding the scale as a plain number ("1000.0" gives "1000"); other text as is. */
    public static StringBuilder parseHashrate(String scale) {
        StringBuilder sb = new StringBuilder();
        try {
            // Trimming comes before parsing, so " 1.50 " gives "1.5", and toPlainString avoids
            // exponent form: "1E+3" gives "1000".
            sb.append(new BigDecimal(scale.trim()).stripTrailingZeros().toPlainString());
        } catch (RuntimeException e) {
            // Text BigDecimal cannot parse, such as "abc", is appended untrimmed; a null scale
            // fails at trim and ends up as "null".
            sb.append(scale);
        }
        return sb;
    }

    // ---------------------------------------------------------------- lists

    /** Gives the list a LinearLayoutManager and returns a new list for its adapter's items. */
    public static <T> ArrayList<T> setupRecyclerView(RecyclerView recyclerView, int orientation) {
        // reverseLayout is false, so items run from the start; orientation is
        // LinearLayoutManager.HORIZONTAL or VERTICAL.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
        // The returned list is new, empty and attached to nothing; it shows items only once the
        // caller's adapter uses it.
        return new ArrayList<>();
    }

    /**
     * createItemList and the eight names after it all forward to setupRecyclerView.
     */
    public static <T> ArrayList<T> createItemList(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    public static <T> ArrayList<T> setUpList(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    public static <T> ArrayList<T> createMessageList(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    public static <T> ArrayList<T> setupLinearLayout(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    public static <T> ArrayList<T> newList(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    public static <T> ArrayList<T> initList(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    public static <T> ArrayList<T> v(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    public static <T> ArrayList<T> createDisplayList(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    public static <T> ArrayList<T> setupList(RecyclerView recyclerView, int orientation) {
        return setupRecyclerView(recyclerView, orientation);
    }

    // ---------------------------------------------------------------- small library helpers

    public static void closeResource(AutoCloseable closeable) throws Exception {
        // Any exception from close propagates to the caller unchanged.
        closeable.close();
    }

    /** The error for an iterator that should have been empty, naming its first element. */
    public static IllegalStateException unexpectedElement(Iterator iterator) {
        // next() advances the iterator and throws NoSuchElementException when it is empty, so call
        // this only after hasNext() returns true.
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
