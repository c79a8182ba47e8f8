package unnamed;

import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.coindetail.SubCurrencyAdapter;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker;

/**
 * Coin detail: a chip of the pool info sub-currency list shows that sub-currency's pool info, and
 * a scale picked in the unit popup becomes the earnings unit and recomputes the earnings.
 */
public final class CoinDetailEventListener implements SubCurrencyAdapter.OnSubCurrencyItemEventListener, HashrateScalePicker.OnScaleChangedListener {
    public final CoinDetailActivity activity;

    public CoinDetailEventListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(MiningCoinInfo item) {
        activity.updatePoolInfo(item);
    }

    @Override
    public void onScaleChanged(String scale) {
        activity.updateHashRateUnit(scale);
        activity.onAmountChanged();
    }
}
