package unnamed;

import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.coindetail.SubCurrencyAdapter;

/**
 * A chip of the chart's sub-currency list redraws the chart for that sub-currency.
 */
public final class ChartSubCurrencyListener implements SubCurrencyAdapter.OnSubCurrencyItemEventListener {
    public final CoinDetailActivity activity;

    public ChartSubCurrencyListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(MiningCoinInfo item) {
        activity.updateChart(item);
    }
}
