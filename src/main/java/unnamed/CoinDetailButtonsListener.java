package unnamed;

import com.midalix.midalix.mine.ScrollParentLayout;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;

/**
 * Taps that the coin detail's scroll parent intercepts: button 1 is the currency title, button 2
 * the earnings amount field.
 */
public final class CoinDetailButtonsListener implements ScrollParentLayout.OnButtonsClickListener {
    public final CoinDetailActivity activity;

    public CoinDetailButtonsListener(CoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButton1Click() {
        activity.onClick(activity.dailyEarningsTitleLayout);
    }

    @Override
    public void onButton2Click() {
        activity.amountEditText.requestFocus();
    }
}
