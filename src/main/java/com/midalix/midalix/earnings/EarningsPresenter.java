/*
 * Fetches a coin's earnings overview and income/payout records, writes them into lists the screen
 * owns, then tells the screen through its EarningsListener. withdraw and confirm post the same
 * account parameters to manualsmallwithdraw and report through onBindResult / onUnbindResult. The
 * screen must hand over the currency, both lists and the listener before calling load, since the
 * callbacks use them without null checks. A refresh load replaces the records while a plain load
 * appends to them; the overview list is rebuilt on every successful answer.
 */
package com.midalix.midalix.earnings;

import android.content.Context;
import android.widget.Toast;

import com.midalix.midalix.http.ApiCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.EarningsInfo;
import unnamed.LoadingDialog;
import unnamed.PayoutRecord;
import unnamed.SettingsPrefs;

/**
 * Loads one coin's overview and its income and payout records (loadincomeoutcomehistory) into the
 * lists the screen hands over, then tells the screen (EarningsListener.updateViews). Written from
 * the calls of ExtraEarningsActivity (another version of the app).
 */
public class EarningsPresenter {
    public final Context context;
    public String currency;
    public LoadingDialog loading;
    /**
     * Owned by the screen; load never replaces the list object, only its contents.
     */
    public List<PayoutRecord> earnings;
    public List<EarningsInfo> overviews;
    public EarningsListener listener;

    public EarningsPresenter(Context context) {
        this.context = context;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLoading(LoadingDialog loading) {
        this.loading = loading;
    }

    public void setEarnings(List<PayoutRecord> earnings) {
        this.earnings = earnings;
    }

    public void setOverviews(List<EarningsInfo> overviews) {
        this.overviews = overviews;
    }

    public void setListener(EarningsListener listener) {
        this.listener = listener;
    }

    /** The method and the parameters of the load; the read-only presenter asks with the link's key. */
    public String loadMethod() {
        return "loadincomeoutcomehistory";
    }

    public HashMap<String, String> loadParams() {
        return accountParams();
    }

    /** The coin and the signed-in account: the parameters of the load, withdraw and confirm. */
    private HashMap<String, String> accountParams() {
        HashMap<String, String> params = new HashMap<>();
        // Lowercased with a fixed locale so the result does not depend on the device language,
        // e.g. "BTC" is sent as "btc"; currency must be set before any request.
        params.put("currency_code", currency.toLowerCase(Locale.ENGLISH));
        params.put("user_name", SettingsPrefs.getString("account_name"));
        return params;
    }

    public void notifyLoaded() {
        // Runs after both success and failure, so the screen updates after every load.
        listener.updateViews();
    }

    /** refresh clears the lists first; showLoading shows the screen's loading dialog. */
    public void load(final boolean refresh, boolean showLoading) {
        // Shown only when asked and not already open, so a second load while one is visible does
        // not call show() again.
        if (showLoading && loading != null && !loading.isShowing()) {
            loading.show();
        }
        ApiClient.request(context, loadMethod(), loadParams(), new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject result = response.optJSONObject("result");
                // Records are cleared only on refresh, so a load without refresh appends the next
                // batch after the current ones; the overview is always replaced.
                if (refresh) {
                    earnings.clear();
                }
                overviews.clear();
                // Without a result object the lists keep only what survived the clears above, and
                // the screen is still notified.
                if (result != null) {
                    JSONArray overview = result.optJSONArray("overview");
                    for (int i = 0; overview != null && i < overview.length(); i++) {
                        JSONObject o = overview.optJSONObject(i);
                        EarningsInfo info = new EarningsInfo();
                        info.setCurrency_code(o.optString("currency_code", ""));
                        info.setDisplay_code(o.optString("display_code", ""));
                        info.setValue(o.optDouble("value", 0.0d));
                        info.setPaid(o.optDouble("paid", 0.0d));
                        info.setBalance(o.optDouble("balance", 0.0d));
                        overviews.add(info);
                    }
                    JSONArray history = result.optJSONArray("history");
                    for (int i = 0; history != null && i < history.length(); i++) {
                        JSONObject page = history.optJSONObject(i);
                        // Each history page carries a key and a title that are copied into every
                        // record of its list; a page with three entries adds three records sharing
                        // that key and title.
                        JSONArray list = page.optJSONArray("list");
                        for (int j = 0; list != null && j < list.length(); j++) {
                            earnings.add(record(page.optString("key", ""), page.optString("title", ""), list.optJSONObject(j)));
                        }
                    }
                }
                notifyLoaded();
            }

            @Override
            public void onFailure(String message, int code) {
                // A coin that could not be loaded shows no records rather than the last coin's.
                if (refresh) {
                    earnings.clear();
                    overviews.clear();
                }
                // A failed load without refresh keeps the rows already shown; the server's message
                // is toasted and updateViews runs as after a success.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                notifyLoaded();
            }
        });
    }

    public PayoutRecord record(String key, String title, JSONObject r) {
        // Missing fields default to empty strings, created_at to 0, diff_change_val to 0.0 and
        // amount_precision to 8; the coin comes from the presenter, not from the record.
        return new PayoutRecord(key, title, r.optLong("created_at", 0L), r.optString("amount", ""),
                currency, r.optString("display_code", ""), r.optString("hash_rate", ""),
                r.optString("pps", ""), r.optString("tx_fee", ""), r.optString("address", ""),
                r.optString("transaction_id", ""), r.optString("address_url", ""), r.optString("txid_url", ""),
                r.optString("diff_value", ""), r.optDouble("diff_change_val", 0.0d), r.optString("comment", ""),
                r.optString("payout_time", ""), r.optString("payout_status_id", ""), r.optString("payout_status", ""),
                r.optString("wallet_type", ""), r.optString("exchange", ""), r.optString("ratio", ""),
                r.optString("raw_id", ""), r.optString("dividend_list", ""), r.optString("btc_amount", ""),
                r.optString("profit_ratio", ""), r.optString("category", ""), r.optString("tax", ""),
                r.optString("reason", ""), r.optString("amount_transfer", ""), r.optString("tax_text", ""), r.optString("filter_comment", ""),
                r.optString("status_tip", ""), r.optString("type", ""), r.optInt("amount_precision", 8));
    }

    /** Withdraws the coin's balance (manualsmallwithdraw); the answer goes to onBindResult. */
    public void withdraw() {
        HashMap<String, String> params = accountParams();
        ApiClient.request(context, "manualsmallwithdraw", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                listener.onBindResult(true, "");
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onBindResult(false, message);
            }
        });
    }

    /** Confirms the selected record (its raw_id) the same way; the answer goes to onUnbindResult. */
    public void confirm(String rawId) {
        HashMap<String, String> params = accountParams();
        // The only difference from withdraw: the record's raw_id is added to the same
        // manualsmallwithdraw call.
        params.put("raw_id", rawId);
        ApiClient.request(context, "manualsmallwithdraw", params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                listener.onUnbindResult(true, "");
            }

            @Override
            public void onFailure(String message, int code) {
                listener.onUnbindResult(false, message);
            }
        });
    }
}
