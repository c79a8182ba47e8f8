/*
 * Click handler on the earnings summary screen that keeps a filter name and value. If the account
 * or coin list is still empty, it shows loading and requests the overview filters first. Otherwise
 * it reloads the earnings records directly.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;

public final class EarningsSummaryClickListener implements View.OnClickListener {
    public final EarningsSummaryMainActivity activity;
    public final String filterName;
    public final String filterValue;
    
    public EarningsSummaryClickListener(EarningsSummaryMainActivity activity, String filterName, String filterValue) {
        this.activity=activity;
        this.filterName=filterName;
        this.filterValue=filterValue;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.accountList.isEmpty() || activity.coinList.isEmpty()) {
            activity.showLoading();
            // No parameters are sent; the callback gets the filter name, the filter value, the
            // value 18 and false.
            ApiClient.request(activity, "loadearningsoverviewfilters", null, new SettingsCallback(activity, filterName, filterValue, 18, false));
        } else {
            activity.loadEarningsRecords();
        }
    }
}
