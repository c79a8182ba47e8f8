/*
 * Receives two kinds of result for the earnings chart activity and writes them into it: a user
 * selection from the mining-user dialog, and a JSON response with payout totals and daily history.
 * A selection change resets the accumulated total to zero in the current coin. A successful
 * response fills the three totals and rebuilds both the chart data list and the chart. Both
 * response paths dismiss the loading dialog first.
 */
package unnamed;

import com.midalix.midalix.earnings.chart.MiningUserDialog;
import com.midalix.midalix.earnings.chart.EarningsChartActivity;
import com.midalix.midalix.earnings.chart.MiningUserDialog.OnMiningUserSelectDialogListener;
import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EarningsChartCallback implements MiningUserDialog.OnMiningUserSelectDialogListener, JsonObjectCallBack {
    public final EarningsChartActivity activity;

    public EarningsChartCallback(EarningsChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUsersSelected(List selectedItems) {
        EarningsChartActivity activity = this.activity;
        // The selection is rebuilt from scratch. Only items whose isSelected() is true are kept,
        // and every element must be a AccountInfo2 or the cast throws.
        activity.selectedUsers.clear();
        for (int i = 0; i < selectedItems.size(); i++) {
            if (((AccountInfo2) selectedItems.get(i)).isSelected()) {
                activity.selectedUsers.add((AccountInfo2) selectedItems.get(i));
            }
            // The adapter is notified once per item inside the loop, so an empty selection sends
            // no notification.
            activity.selectedUserAdapter.notifyDataSetChanged();
        }
        activity.updateSearchButton();
        // After a selection change the total reads 0, and the coin code is upper-cased with an
        // English locale so the result does not vary with the device language.
        activity.addUpValueText.setText("0 " + ImageLoader.normalize(SettingsPrefs.getString("current_coin").toUpperCase(Locale.ENGLISH)));
    }

    @Override
    public final void onError(int i, String str) {
        EarningsChartActivity activity = this.activity;
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onSuccess2(JSONObject jSONObject) {
        EarningsChartActivity earningsChartActivity = this.activity;
        earningsChartActivity.dismissLoadingDialog();
        // The response must carry a result object with a daily_payout_history array; optJSONObject
        // and optJSONArray return null when either is absent.
        JSONObject result = jSONObject.optJSONObject("result");
        double totalAmount = result.optDouble("total_amount", 0.0d);
        // Missing amounts read as 0 and a missing precision as 8. The same precision formats all
        // three totals and is stored in every chart point.
        int precision = result.optInt("amount_precision", 8);
        String normalize = ImageLoader.normalize(SettingsPrefs.getString("current_coin_display_name"));
        // Only positive totals go through the formatter with a unit; zero, negative or missing
        // values show a literal "0 " plus the coin display name.
        if (totalAmount > 0.0d) {
            StringUtils.setAmountWithUnit(new StringBuilder().append(HashrateFormatter.formatAmount(totalAmount, precision)).append(" "), normalize, earningsChartActivity.addUpValueText);
        } else {
            earningsChartActivity.addUpValueText.setText("0 " + normalize);
        }
        double lastWeekAmount = result.optDouble("last_7_days_amount", 0.0d);
        if (lastWeekAmount > 0.0d) {
            StringUtils.setAmountWithUnit(new StringBuilder().append(HashrateFormatter.formatAmount(lastWeekAmount, precision)).append(" "), normalize, earningsChartActivity.lastWeekValueText);
        } else {
            earningsChartActivity.lastWeekValueText.setText("0 " + normalize);
        }
        double lastMonthAmount = result.optDouble("last_month_amount", 0.0d);
        if (lastMonthAmount > 0.0d) {
            StringUtils.setAmountWithUnit(new StringBuilder().append(HashrateFormatter.formatAmount(lastMonthAmount, precision)).append(" "), normalize, earningsChartActivity.lastMonthValueText);
        } else {
            earningsChartActivity.lastMonthValueText.setText("0 " + normalize);
        }
        JSONArray payouts = result.optJSONArray("daily_payout_history");
        // The chart list is cleared before filling, so each response replaces the previous points.
        earningsChartActivity.chartDataList.clear();
        ArrayList dateLabels = new ArrayList();
        ArrayList amounts = new ArrayList();
        for (int i = 0; i < payouts.length(); i++) {
            JSONObject payout = payouts.optJSONObject(i);
            RunningStats runningStats = new RunningStats();
            runningStats.timeMillis = payout.optLong("timestamp", 0L);
            runningStats.sum = payout.optDouble("amount", 0.0d);
            runningStats.txFee = payout.optDouble("tx_fee", 0.0d);
            runningStats.precision = precision;
            earningsChartActivity.chartDataList.add(runningStats);
            // The timestamp is treated as seconds and multiplied by 1000 for the millisecond date
            // formatter, e.g. 86400 becomes 86400000.
            dateLabels.add(DateFormatter.format(runningStats.timeMillis * 1000, "MM-dd"));
            amounts.add(Double.valueOf(runningStats.sum));
        }
        // Labels and values are index-aligned, with one entry per payout record.
        // buildChart needs at least one value; a range without payouts clears the chart.
        if (amounts.isEmpty()) {
            earningsChartActivity.lineChart.removeAllViews();
        } else {
            earningsChartActivity.lineChart.buildChart(dateLabels, amounts, earningsChartActivity.chartStyle);
        }
    }
}
