package unnamed;

import android.widget.PopupWindow;

import com.midalix.midalix.pool.coindetail.CoinDetailActivity;

/**
 * Coin detail popups closing: mode 0 (currency list) hides the see-through background, mode 1
 * (network hashrate) turns the arrow back and makes the anchor clickable again.
 */
public final class CoinPopupDismissListener implements PopupWindow.OnDismissListener {
    public final CoinDetailActivity activity;
    public final int mode;

    public CoinPopupDismissListener(CoinDetailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onDismiss() {
        if (mode == 0) {
            activity.currencyPopupAnchor.setVisibility(android.view.View.GONE);
        } else {
            activity.networkHashRateArrow.setRotation(0f);
            activity.networkHashRateAnchor.setClickable(true);
        }
    }
}
