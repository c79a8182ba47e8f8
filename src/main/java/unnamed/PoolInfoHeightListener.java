package unnamed;

import com.midalix.midalix.mine.ScrollableLayout;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;

/**
 * Keeps the coin detail's selectedIndex at the pool info block's current height, which the
 * layout pass reads to size the scroll range.
 */
public final class PoolInfoHeightListener implements ScrollableLayout.OnHeightListener {
    public final CoinDetailActivity activity;

    public PoolInfoHeightListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int height) {
        activity.selectedIndex = height;
    }
}
