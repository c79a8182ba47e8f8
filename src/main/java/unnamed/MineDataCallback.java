/*
 * Handles JSON responses for the mining page charts. Mode 0 parses a hashrate distribution into
 * bar chart entries, and any other mode parses a worker-count time series for the line chart. Both
 * paths make the charts layout visible. refreshOnResult decides whether the loading indicator is
 * dismissed, on success and on error alike.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MineDataCallback implements JsonObjectCallBack {
    public final ReadOnlyMineController fragment;
    public final boolean refreshOnResult;
    public final int mode;

    public MineDataCallback(ReadOnlyMineController fragment, boolean refreshOnResult, int mode) {
        this.mode = mode;
        this.refreshOnResult = refreshOnResult;
        this.fragment = fragment;
    }

    @Override
    public void onError(int code, String errMsg) {
        // Both branches do the same thing. An error only dismisses loading when the flag is set
        // and leaves the charts untouched.
        switch (this.mode) {
            case 0:
                if (this.refreshOnResult) {
                    this.fragment.dismissLoading();
                }
                break;
            default:
                if (this.refreshOnResult) {
                    this.fragment.dismissLoading();
                }
                break;
        }
    }

    @Override
    public void onSuccess2(JSONObject res) {
        switch (this.mode) {
            case 0:
                if (this.refreshOnResult) {
                    this.fragment.dismissLoading();
                }
                // If the result object or the distribution array is absent, optJSONObject or
                // optJSONArray returns null and the next call throws NullPointerException.
                JSONObject result = res.optJSONObject("result");
                String scale = result.optString("scale", "");
                String unit = result.optString("unit", "");

                JSONArray array = result.optJSONArray("hashrate_distribution");
                ArrayList<HashrateEntry> dataList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject just = array.optJSONObject(i);
                    HashrateEntry data = new HashrateEntry();
                    // Missing bounds default to 0.0 before rounding, and a missing worker_num
                    // defaults to 0.
                    data.rangeStart = HashrateFormatter.round(just.optDouble("left_point", 0.0), 2);
                    data.rangeEnd = HashrateFormatter.round(just.optDouble("right_point", 0.0), 2);
                    data.workerCount = just.optInt("worker_num", 0);
                    // Every bucket carries the same scale and unit, taken once from the result
                    // object.
                    data.hashrate = scale;
                    data.hashrateUnit = unit;

                    dataList.add(data);
                }

                this.fragment.mineFragment.onlineWorkerChartsLayout.setVisibility(View.VISIBLE);
                this.fragment.mineFragment.barChart.setData(dataList);
                break;
            default:
                if (this.refreshOnResult) {
                    this.fragment.dismissLoading();
                }
                JSONArray arr = res.optJSONArray("result");
                ArrayList<TimestampedEntry> list = new ArrayList<>();
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject h = arr.optJSONObject(i);
                    TimestampedEntry onlineMinerEntity = new TimestampedEntry();
                    // Timestamps arrive in seconds and are stored in milliseconds, so 90 becomes
                    // 90000.
                    onlineMinerEntity.timestamp = h.optLong("timestamp", 0) * 1000;
                    onlineMinerEntity.value = h.optLong("worker_num", 0);
                    // Tags each point with the controller's current page.
                    onlineMinerEntity.type = this.fragment.page;
                    list.add(onlineMinerEntity);
                }

                this.fragment.mineFragment.onlineWorkerChartsLayout.setVisibility(View.VISIBLE);
                this.fragment.mineFragment.lineChart.setData(list);
                break;
        }
    }
}
