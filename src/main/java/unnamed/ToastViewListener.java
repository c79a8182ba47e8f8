package unnamed;

import android.view.View;

import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.pow.PoWDetailActivity;

/**
 * Closes a screen's tip toast together with the see-through background shown behind it. The
 * screen is told apart by the target's type; other screens add their branch here.
 */
public final class ToastViewListener implements ToastView.OnToastViewListener {
    public final Object target;

    public ToastViewListener(Object target) {
        this.target = target;
    }

    @Override
    public void onClose() {
        if (this.target instanceof PoWDetailActivity) {
            ((PoWDetailActivity) this.target).toastViewTransBg.setVisibility(View.GONE);
        } else if (this.target instanceof CoinDetailActivity) {
            ((CoinDetailActivity) this.target).toastBackground.setVisibility(View.GONE);
        } else if (this.target instanceof com.midalix.midalix.settings.payout.UpdateWalletAddressActivity) {
            ((com.midalix.midalix.settings.payout.UpdateWalletAddressActivity) this.target).transBgView.setVisibility(View.GONE);
        } else if (this.target instanceof com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity) {
            ((com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity) this.target).transBackView.setVisibility(View.GONE);
        }
    }
}
