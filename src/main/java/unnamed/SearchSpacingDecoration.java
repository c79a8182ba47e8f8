/*
 * Adds a top offset of 10 dp, converted to pixels for the activity's screen density, to each
 * search result item whose adapter position is above 0. The first item keeps a zero top offset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;

/**
 * Search result grid of the currencies screen: a gap above every row but the first.
 */
public final class SearchSpacingDecoration extends RecyclerView.ItemDecoration {
    public final CurrenciesActivity activity;
    public final int kind;

    public SearchSpacingDecoration(CurrenciesActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        // A view with no adapter position yet gives RecyclerView.NO_POSITION (-1), which also gets
        // 0.
        rect.top = position > 0 ? DensityUtils.dpToPx(activity, 10.0f) : 0;
    }
}
