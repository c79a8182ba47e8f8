package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.pool.coindetail.CoinDetailActivity;

/**
 * Spacing of the coin detail sub-currency chips: 16dp before the first chip, 8dp between chips.
 * Mode 0 is the chart list and mode 1 the pool info list; both space the same way.
 */
public final class CurrencyRecyclerCallback extends RecyclerView.ItemDecoration {
    public final CoinDetailActivity activity;
    public final int mode;

    public CurrencyRecyclerCallback(CoinDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int left = position == 0 ? DensityUtils.dp2px(activity, 16.0f) : DensityUtils.dp2px(activity, 8.0f);
        outRect.set(left, 0, 0, 0);
    }
}
