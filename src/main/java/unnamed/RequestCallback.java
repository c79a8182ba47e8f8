package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers for the read-only mine controller. Kind 0: "anonymoushome", the wallet address's home
 * data, read like the API-key home. Kind 1: "profitratiohistory", drawn as the earnings chart
 * (one point a day, the ratio as a percentage).
 */
public final class RequestCallback implements JsonObjectCallBack {
    public final ReadOnlyMineController controller;
    public final int kind;

    public RequestCallback(ReadOnlyMineController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        controller.dismissLoading();
        if (controller.mineFragment != null) {
            controller.mineFragment.dismissLoadingDialog();
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        controller.dismissLoading();
        ReadOnlyMineFragment fragment = controller.mineFragment;
        if (kind == 0) {
            controller.parseAccountInfo(response.optJSONObject("result"));
            return;
        }
        if (fragment == null) {
            return;
        }
        JSONObject result = response.optJSONObject("result");
        JSONArray list = result == null ? null : result.optJSONArray("profit_ratio_data_list");
        fragment.earningsDates.clear();
        fragment.earningsValues.clear();
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Seconds become the MM-dd label; a ratio of 0.015 is drawn as 1.5 (%).
                fragment.earningsDates.add(DateFormatter.format(item.optLong("timestamp", 0L) * 1000, "MM-dd"));
                fragment.earningsValues.add(item.optDouble("profit_ratio", 0.0) * 100.0);
            }
        }
        fragment.earningsChart.buildChart(fragment.earningsDates, fragment.earningsValues, fragment.chartStyle);
    }
}
