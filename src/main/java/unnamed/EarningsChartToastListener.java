/*
 * When the toast view reports that it closed, hides the transBgView of the earnings chart activity
 * passed at construction, through ViewUtils.hide.
 */
package unnamed;

import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;

public final class EarningsChartToastListener implements ToastView.OnToastViewListener {
    public final EarningsChartActivity activity;

    public EarningsChartToastListener(EarningsChartActivity earningsChartActivity) {
        this.activity = earningsChartActivity;
    }

    @Override // com.midalix.midalix.customview.ToastView.OnToastViewListener
    public final void onClose() {
        ViewUtils.hide(this.activity.transBgView);
    }
}
