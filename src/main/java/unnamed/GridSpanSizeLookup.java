/*
 * Sizes grid cells so that an item whose key is stored among the wrapped adapter's header or
 * footer views fills a whole row, using the layout manager's span count. Any other position uses
 * the optional fallback lookup, or one span when no fallback was given.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives positions found in either of the adapter's lookup tables the full span;
 * other positions defer to the fallback lookup, or take a single span.
 */
public final class GridSpanSizeLookup extends SpanSizeLookup {
    public final GridLayoutManager layoutManager;
    public final CallbackAdapter2 wrappedAdapter;
    public final SpanSizeLookup fallbackLookup;

    public GridSpanSizeLookup(CallbackAdapter2 adapter2, GridLayoutManager manager, SpanSizeLookup fallback) {
        super();
        this.wrappedAdapter = adapter2;
        this.layoutManager = manager;
        this.fallbackLookup = fallback;
    }

    @Override
    public final int getSpanSize(int position) {
        // The wrapped adapter must be a CurrencySelectAdapter or this cast throws. The position is
        // first turned into a key, and it is that key, not the position, that both maps are
        // searched with.
        CurrencySelectAdapter adapter = (CurrencySelectAdapter) wrappedAdapter.adapter;
        int key = adapter.keyAt(position);
        Object header = ArrayUtils.get((IntKeyMap) adapter.headerViews, key);
        GridLayoutManager manager = layoutManager;
        if (header != null) {
            return manager.mSpanCount;
        } else {
            if (ArrayUtils.get((IntKeyMap) adapter.footerViews, key) != null) {
                return manager.mSpanCount;
            } else {
                SpanSizeLookup fallback = fallbackLookup;
                return fallback != null ? fallback.getSpanSize(position) : 1;
            }
        }
    }
}
