/*
 * Handles a JSON response for the loader's charts, with kind choosing how it is parsed: kind 0
 * turns a result object into bar chart entries, and any other kind turns a result array into line
 * chart points. Both paths first hide the loading indicator when loadingShown is set, then pass
 * the built list to loader.mineFragment. On error the indicator is hidden and no chart is updated.
 */
package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HashrateCallback implements JsonObjectCallBack {
    public final int kind;
    public final boolean loadingShown;
    public final HomepageDataLoader loader;

    public HashrateCallback(HomepageDataLoader loader, boolean loadingShown, int kind) {
        this.kind = kind;
        this.loadingShown = loadingShown;
        this.loader = loader;
    }

    @Override
    public final void onError(int code, String message) {
        int kind = this.kind;
        boolean loadingShown = this.loadingShown;
        HomepageDataLoader loader = this.loader;
        switch (kind) {
            case 0:
                // Both kinds behave alike on error: the code and message are ignored, and the
                // indicator is dismissed only if this request showed it.
                if (loadingShown) {
                    loader.dismissLoading();
                    return;
                }
                return;
            default:
                if (loadingShown) {
                    loader.dismissLoading();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess2(JSONObject response) {
        int kind = this.kind;
        boolean loadingShown = this.loadingShown;
        HomepageDataLoader loader = this.loader;
        switch (kind) {
            case 0:
                if (loadingShown) {
                    loader.dismissLoading();
                }
                // Expects result to be an object that holds a hashrate_distribution array; scale
                // and unit default to empty strings and are copied onto every entry.
                JSONObject result = response.optJSONObject("result");
                String scale = result.optString("scale", "");
                String unit = result.optString("unit", "");
                JSONArray distribution = result.optJSONArray("hashrate_distribution");
                ArrayList entries = new ArrayList();
                for (int index = 0; index < distribution.length(); index++) {
                    JSONObject item = distribution.optJSONObject(index);
                    HashrateEntry entry = new HashrateEntry();
                    // Each endpoint defaults to 0.0 when absent and is passed to
                    // HashrateFormatter.round with 2; worker_num defaults to 0.
                    entry.rangeStart = HashrateFormatter.round(item.optDouble("left_point", 0.0d), 2);
                    entry.rangeEnd = HashrateFormatter.round(item.optDouble("right_point", 0.0d), 2);
                    entry.workerCount = item.optInt("worker_num", 0);
                    entry.hashrate = scale;
                    entry.hashrateUnit = unit;
                    entries.add(entry);
                }
                loader.mineFragment.showBarChartData(entries);
                return;
            default:
                if (loadingShown) {
                    loader.dismissLoading();
                }
                // Expects result to be an array; each point's worker_num becomes its value, and
                // every point is tagged with the loader's current chartDuration.
                JSONArray points = response.optJSONArray("result");
                ArrayList history = new ArrayList();
                for (int index = 0; index < points.length(); index++) {
                    JSONObject point = points.optJSONObject(index);
                    // A timestamp of 60 becomes 60000, and a missing one stays 0.
                    TimestampedEntry entry = new TimestampedEntry();
                    // seconds to milliseconds
                    entry.timestamp = point.optLong("timestamp", 0L) * 1000;
                    entry.value = point.optLong("worker_num", 0L);
                    entry.type = loader.chartDuration;
                    history.add(entry);
                }
                loader.mineFragment.showLineChartData(history);
                return;
        }
    }
}
