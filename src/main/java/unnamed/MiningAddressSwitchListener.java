package unnamed;

import com.midalix.midalix.mine.MiningAddressSwitchView;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;

/**
 * Switching the mining address list changes the page height, so the coin detail's scroll help
 * view is toggled once the new layout is in.
 */
public final class MiningAddressSwitchListener implements MiningAddressSwitchView.OnMiningAddressSwitchViewEventListener {
    public final CoinDetailActivity activity;

    public MiningAddressSwitchListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSwitch() {
        activity.contentView.postDelayed(new CoinDetailInitializer(activity, 0), 50);
    }
}
