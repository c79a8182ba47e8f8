package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Amount texts joined with their symbol or unit, chart interpolation, and list set-up.
 */
public final class AmountTextHelper {

    private AmountTextHelper() {
    }

    /** sb + text, shown in view: "21000000 " + "BTC". */
    public static void setAmountText(StringBuilder sb, Object text, TextView view) {
        view.setText(sb.append(text).toString());
    }

    /** (a - b) * c + d, e.g. a bar top moving from d by fraction c of (a - b). */
    public static float addScaledDifference(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** symbol + text: "$" + "12.5". */
    public static String withSymbol(Object symbol, Object text) {
        return String.valueOf(symbol) + text;
    }

    /** symbol + text + separator + scale: "$" + "12.5" + "/" + "day". */
    public static String withSymbolAndScale(Object symbol, Object text, Object separator, Object scale) {
        return String.valueOf(symbol) + text + separator + scale;
    }

    public static String concatAll(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) sb.append(part);
        return sb.toString();
    }

    /** text less its last count characters, from start: (1, 0, "12 TH/s ") gives "12 TH/s". */
    public static String formatWithSymbol(int count, int start, String text) {
        return text.substring(start, text.length() - count);
    }

    /** sb + a + b + c as a String. */
    public static String appendUnit(Object a, Object b, Object c, StringBuilder sb) {
        return sb.append(a).append(b).append(c).toString();
    }

    /** The n-th element from the end: 1 gives the last. */
    public static Object getFromEnd(int n, List list) {
        return list.get(list.size() - n);
    }

    public static void setupRecycler(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static void setVerticalLayout(RecyclerView recyclerView, int orientation) {
        setupRecycler(recyclerView, orientation);
    }

    /** The error for a value an encoder cannot write. */
    public static IllegalArgumentException newException(Object value) {
        return new IllegalArgumentException("Couldn't find encoder for type " + (value == null ? "null" : value.getClass().getCanonicalName()));
    }
}
