/*
 * Switches a sent-hashrate history screen between two charts when the user taps either side of a
 * two-way switch. The left side shows the sent chart with its duration buttons and reloads it. The
 * right side shows the rentable chart and its label, opens a loading dialog, and requests
 * remaining-transfer chart data using the saved coin, key and account name.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;

import java.util.HashMap;

public final class HashrateSwitchListener implements SwitchView.OnSwitchViewEventListener {
    public final ReadonlyHashrateSentHistoryActivity activity;

    public HashrateSwitchListener(ReadonlyHashrateSentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.lineChart.setVisibility(View.VISIBLE);
        activity.chartDurationButtons.setVisibility(View.VISIBLE);

        activity.rentableLineChart.setVisibility(View.GONE);
        activity.rentableChartDurationLabel.setVisibility(View.GONE);
        activity.rentableLineChartBottomTips.setVisibility(View.GONE);

        // Reloads with the duration the buttons currently hold, so switching back keeps the last
        // chosen range.
        activity.loadSentChart(activity.chartDurationButtons.getCurrentDurationType());
    }

    @Override
    public void onRightClick() {
        activity.lineChart.setVisibility(View.GONE);
        activity.chartDurationButtons.setVisibility(View.GONE);

        activity.rentableLineChart.setVisibility(View.VISIBLE);
        activity.rentableChartDurationLabel.setVisibility(View.VISIBLE);
        // The rentable tips stay hidden on both sides of the switch.
        activity.rentableLineChartBottomTips.setVisibility(View.GONE);

        activity.showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("currency_code", SettingsPrefs.getString("current_coin"));
        params.put("apikey", SettingsPrefs.getString("api_key"));
        params.put("user_name", SettingsPrefs.getString("account_name"));
        ApiClient.request(activity, "apikeygettransferremainedchart", params, new CallbackDispatcher(activity, 18));
    }

}
