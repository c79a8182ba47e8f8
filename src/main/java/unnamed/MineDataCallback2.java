/*
 * JSON response handler for HomepageDataLoader, running in one of two modes chosen by id. Mode 0
 * turns the profit ratio list into chart labels, percentages and timestamps for MineFragment. Any
 * other id handles hashrate data. It matches each account to its entry in the response, saves that
 * entry to the user table, rescales the history points to a display unit, and binds the saved or
 * default account. On error, mode 0 only releases the loading state, while the other mode closes
 * the dialog and falls back to cached data.
 */
package unnamed;

import android.content.ContentValues;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.mine.MineFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MineDataCallback2 implements JsonObjectCallBack {

    /**
     * 0 selects the profit ratio chart mode; every other value selects the per-account hashrate
     * mode.
     */
    public final int id;
    public final HomepageDataLoader presenter;

    public MineDataCallback2(HomepageDataLoader from, int which) {
        id = which;
        presenter = from;
    }

    @Override // com.midalix.midalix.http.JsonObjectCallBack
    public void onError(int i, String str) {
        int id = this.id;
        HomepageDataLoader presenter = this.presenter;
        switch (id) {
            case 0:
                // The loader is dismissed only once both the pool info and user hashrate flags are
                // set, so it stays visible while another request is still pending.
                if (presenter.poolInfoLoaded && presenter.userHashrateLoaded) {
                    presenter.dismissLoading();
                }
                return;
            default:
                if (presenter.loadingDialog != null && presenter.loadingDialog.isShowing()) {
                    presenter.loadingDialog.dismiss();
                }
                // Passing false to loadFromCache shows the stored account data after a failed
                // request.
                presenter.loadFromCache(false);
                return;
        }
    }

    @Override // com.midalix.midalix.http.JsonObjectCallBack
    public void onSuccess2(JSONObject jSONObject) {
        int id = this.id;
        HomepageDataLoader presenter = this.presenter;
        switch (id) {
            case 0:
                if (presenter.poolInfoLoaded && presenter.userHashrateLoaded) {
                    presenter.dismissLoading();
                }
                // The response must contain result.profit_ratio_data_list; each element adds one
                // entry to each of the three lists, so they stay the same length.
                JSONArray optJSONArray = jSONObject.optJSONObject("result").optJSONArray("profit_ratio_data_list");
                ArrayList dateLabels = new ArrayList();
                ArrayList percentages = new ArrayList();
                ArrayList timestamps = new ArrayList();
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                    // Timestamps arrive in seconds and are multiplied by 1000 for the millisecond
                    // formatter, then shown as month-day. A missing timestamp becomes 0.
                    dateLabels.add(DateFormatter.format(optJSONObject.optLong("timestamp", 0L) * 1000, "MM-dd"));
                    // The ratio is a fraction turned into a percentage, e.g. 0.0125 becomes 1.25.
                    percentages.add(Double.valueOf(optJSONObject.optDouble("profit_ratio", 0.0d) * 100.0d));
                    timestamps.add(Long.valueOf(optJSONObject.optLong("timestamp", 0L)));
                }
                MineFragment mineFragment = presenter.mineFragment;
                // When the fragment is gone, the parsed lists are discarded and no chart is built.
                if (mineFragment != null) {
                    // earningsDataList receives the date labels, earningsRawList the raw second
                    // timestamps and earningsLabelList the percentages, in the order the chart
                    // uses.
                    mineFragment.earningsDataList = dateLabels;
                    mineFragment.earningsRawList = timestamps;
                    mineFragment.earningsLabelList = percentages;
                    mineFragment.earningsChart.buildChart(dateLabels, percentages, mineFragment.chartStyle);
                    return;
                }
                return;
            default:
                if (presenter.loadingDialog != null && presenter.loadingDialog.isShowing()) {
                    presenter.loadingDialog.dismiss();
                }
                JSONObject optJSONObject2 = jSONObject.optJSONObject("result");
                CallbackHub callbackHub = presenter.dbHelper;
                List list = presenter.accounts;
                // When there are no accounts, nothing is parsed or stored, although the dialog has
                // already been closed.
                if (list != null && list.size() > 0) {
                    JSONArray optJSONArray2 = optJSONObject2.optJSONArray("users");
                    for (int i2 = 0; i2 < presenter.accounts.size(); i2++) {
                        AccountItem accountItem = (AccountItem) presenter.accounts.get(i2);
                        String accountName = accountItem.name;
                        JSONObject accountEntry;
                        // The account named All reads result.all. Every other account is searched
                        // in result.users by user_name, and the first match wins.
                        if (!accountName.equals("All")) {
                            accountEntry = null;
                            // look up this account's entry by user name
                            for (int i3 = 0; i3 < optJSONArray2.length(); i3++) {
                                if (accountName.equals(optJSONArray2.optJSONObject(i3).optString("user_name"))) {
                                    accountEntry = optJSONArray2.optJSONObject(i3);
                                    break;
                                }
                            }
                        } else {
                            accountEntry = optJSONObject2.optJSONObject("all");
                        }
                        // An account with no matching entry is skipped and keeps its earlier
                        // points and text.
                        if (accountEntry != null) {
                            // The row is updated only when the user table exists; the whole entry
                            // JSON is stored as month_hashrate under the account name.
                            if (callbackHub.tableExists(presenter.userTableName)) {
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("account_name", accountName);
                                contentValues.put("month_hashrate", accountEntry.toString());
                                callbackHub.updateRows(presenter.userTableName, contentValues, "account_name=?", new String[]{accountName});
                            }
                            JSONObject optJSONObject5 = accountEntry.optJSONObject("hashrate_history");
                            JSONArray optJSONArray3 = optJSONObject5.optJSONArray("values");
                            ArrayList points = new ArrayList();
                            // The peak starts at 0, so an empty history or one with only
                            // non-positive rates leaves maxHashrate at 0.
                            double maxHashrate = 0.0d;
                            for (int i4 = 0; i4 < optJSONArray3.length(); i4++) {
                                JSONObject optJSONObject6 = optJSONArray3.optJSONObject(i4);
                                HashratePoint point = new HashratePoint();
                                point.timestamp = optJSONObject6.optLong("timestamp", 0L);
                                point.hashrate = optJSONObject6.optDouble("hashrate", 0.0d);
                                point.currencyCode = optJSONObject6.optString("currency_code", "");
                                point.staleRate = optJSONObject6.optDouble("hashrate_history_stale_rate", 0.0d);
                                point.delayRate = optJSONObject6.optDouble("hashrate_history_delay_rate", 0.0d);
                                // The planned transfer rate is read but not kept on the point.
                                optJSONObject6.optDouble("transfer_plan_hashrate", 0.0d);
                                point.actualHashrate = optJSONObject6.optDouble("transfer_actually_hashrate", 0.0d);
                                points.add(point);
                                double hashrate = point.hashrate;
                                if (hashrate > maxHashrate) {
                                    maxHashrate = hashrate;
                                }
                            }
                            accountItem.maxHashrate = maxHashrate;
                            String[] parts = HashrateFormatter.formatHashrate(accountItem.maxHashrate);
                            String optString = optJSONObject5.optString("unit");
                            // The display text joins element 1 of the formatter result with the
                            // response unit and ImageLoader.unitSuffix().
                            accountItem.hashrateText = parts[1] + optString + ImageLoader.unitSuffix();
                            // scale the points to the unit chosen for the peak value
                            double pow = Math.pow(1000.0d, Integer.parseInt(parts[2]));
                            for (int i5 = 0; i5 < points.size(); i5++) {
                                HashratePoint point2 = (HashratePoint) points.get(i5);
                                point2.hashrate /= pow;
                                point2.actualHashrate /= pow;
                            }
                            accountItem.hashratePoints = points;
                        }
                    }
                    // Finds the account whose name matches the saved account_name; if none
                    // matches, index 0 is used.
                    if (presenter.accounts.size() > 0) {
                        int i6 = 0;
                        while (true) {
                            if (i6 >= presenter.accounts.size()) {
                                i6 = 0;
                                break;
                            } else if (SettingsPrefs.getString("account_name").equals(((AccountItem) presenter.accounts.get(i6)).name)) {
                                break;
                            } else {
                                i6++;
                            }
                        }
                        // Index 0, whether it was matched or used as the default, rewrites the
                        // saved account name to All.
                        if (i6 == 0) {
                            SettingsPrefs.putString("account_name", "All");
                        }
                        if (presenter.mineFragment != null) {
                            // The chosen account, now filled with scaled points and text, is bound
                            // to the fragment when one is attached.
                            presenter.mineFragment.bindAccountData((AccountItem) presenter.accounts.get(i6));
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
