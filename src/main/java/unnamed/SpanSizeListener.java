package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;

/**
 * Search result grid of the currencies screen: a title row spans all five columns, a currency one.
 */
public final class SpanSizeListener extends GridLayoutManager.SpanSizeLookup {
    public final CurrenciesActivity activity;

    public SpanSizeListener(CurrenciesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        return activity.searchResults.get(position).getShowType() == 0 ? 1 : 5;
    }
}
