package unnamed;

import com.midalix.midalix.settings.payout.CoinsAdapter;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.settings.payout.CoinsAdapter.OnItemClickedListener;

import java.util.List;

public final class MergedMiningListener implements ToastView.OnToastViewListener, CoinsAdapter.OnItemClickedListener, SliderView.OnEarningsIOViewEventListener {

    public final MergedMiningActivity activity;

    public MergedMiningListener(MergedMiningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCoinSelected(int oindex) {
        int marker = MergedMiningActivity.INIT_MARKER;
        int index = oindex;
        MergedMiningActivity activity = this.activity;
        List list0 = activity.currencies;
        // Ignores the click when no currency list is set or the index is at or past its end.
        if (list0 != null && index < list0.size()) {
            activity.currencyCode = ((CurrencyItem) activity.currencies.get(index)).getCurrency();
            activity.selectedCurrency = ((CurrencyItem) activity.currencies.get(index));
            // The code is copied to the presenter before the reload, so loadEarningsData(true)
            // fetches the newly selected currency.
            EarningsViewBinding earningsViewBinding = activity.presenter;
            earningsViewBinding.currencyCode = activity.currencyCode;
            earningsViewBinding.loadEarningsData(true);
        }
    }

    @Override
    public void onClose() {
        int marker = MergedMiningActivity.INIT_MARKER;
        // Hides the back button; onTitleSelected shows it again along with the toast text.
        ViewUtils.setGone(activity.backButton);
    }

    @Override
    public void onTitleSelected(String s) {
        MergedMiningActivity activity = this.activity;
        activity.toastView.showText(s);
        ViewUtils.setVisible(activity.backButton);
    }
}
