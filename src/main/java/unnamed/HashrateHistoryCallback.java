/*
 * Reads a row's hashrate history from a JSON response, rescales it for display and redraws that
 * row's chart. Both callbacks first dismiss the activity's loading dialog, and holder.target must
 * be an AllAccountsActivity. A first pass builds the points while tracking the peak. Formatting
 * that peak picks a power of 1000, and a second pass divides every point by it so the chart values
 * match the unit label.
 */
package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.all_accounts.AllAccountsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answer of "loaduserhashratehistorybyduration" for a row of AllAccountsActivity (built by
 * CallbackHolder kind 10): the month history goes into the item, scaled to the unit of its peak,
 * and the row's chart is drawn again.
 */
public final class HashrateHistoryCallback implements JsonObjectCallBack {
    public final CallbackHolder holder;
    public final AccountItem item;
    public final AccountViewHolder4 viewHolder;
    public final int kind;

    public HashrateHistoryCallback(CallbackHolder holder, AccountItem item, AccountViewHolder4 viewHolder, int kind) {
        this.holder = holder;
        this.item = item;
        this.viewHolder = viewHolder;
        this.kind = kind;
    }

    @Override
    public void onError(int type, String tag) {
        ((AllAccountsActivity) holder.target).dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        AllAccountsActivity activity = (AllAccountsActivity) holder.target;
        activity.dismissLoadingDialog();
        JSONObject history = response.optJSONObject("hashrate_history");
        JSONArray values = history == null ? null : history.optJSONArray("values");
        // A missing history object or values array returns early, leaving the item and its chart
        // untouched.
        if (values == null) {
            return;
        }
        ArrayList points = new ArrayList();
        // Starting at 0 means an empty values array formats a peak of 0.
        double maxHashrate = 0;
        for (int i = 0; i < values.length(); i++) {
            JSONObject value = values.optJSONObject(i);
            HashratePoint point = new HashratePoint();
            point.timestamp = value.optLong("timestamp", 0);
            point.hashrate = value.optDouble("hashrate", 0);
            point.currencyCode = value.optString("currency_code", "");
            points.add(point);
            maxHashrate = Math.max(maxHashrate, point.hashrate);
        }
        String[] peak = HashrateFormatter.formatHashrate(maxHashrate);
        // peak[2] is parsed as an exponent of 1000; for example "4" gives 1e12, so a point of
        // 2.5e12 becomes 2.5.
        double unitValue = Math.pow(1000d, Integer.parseInt(peak[2]));
        for (int i = 0; i < points.size(); i++) {
            ((HashratePoint) points.get(i)).hashrate /= unitValue;
        }
        // The label joins the peak's prefix from peak[1], the response's "unit" and a shared
        // suffix.
        item.monthChartUnit = peak[1] + history.optString("unit") + ImageLoader.unitSuffix();
        item.monthHistory = points;
        // The chart panel is rebound only after both new item fields are set.
        activity.accountsAdapter.bindChartPanel(item, viewHolder);
    }
}
