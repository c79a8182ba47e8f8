/*
 * Routes three UI callbacks into MergedMiningActivity. A clicked list item selects an extra
 * currency and reloads earnings. Closing the toast hides the back button, and selecting a title
 * shows its text in the toast and makes the back button visible again.
 */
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
    public void onItemClicked(int oindex) {
        int index = oindex;
        MergedMiningActivity activity = this.activity;
        List list0 = activity.mExtraCurrencies;
        // The click is ignored when the currency list is not loaded yet or the index is past its
        // end.
        if (list0 != null && index < list0.size()) {
            activity.mCurrencyCode = activity.mExtraCurrencies.get(index).getCurrency();
            activity.mSelectedItem = activity.mExtraCurrencies.get(index);
            EarningsViewBinding earningsViewBinding = activity.mBinding;
            // The binding receives the new currency code before loadEarningsData(true), so the
            // reload fetches data for the selected currency.
            earningsViewBinding.currencyCode = activity.mCurrencyCode;
            earningsViewBinding.loadEarningsData(true);
        }
    }

    @Override
    public void onClose() {
        ViewUtils.setGone(activity.mBackButton);
    }

    @Override
    public void onTitleSelected(String s) {
        MergedMiningActivity activity = this.activity;
        activity.mToast.showText(s);
        ViewUtils.setVisible(activity.mBackButton);
    }
}
