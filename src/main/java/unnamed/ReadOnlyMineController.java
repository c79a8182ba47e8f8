/*
 * Loads and caches mining-account data for either a read-only account (api key and user name) or
 * an anonymous one (wallet address), and pushes the result into a fragment. Requests go through
 * ApiClient with callback objects tagged by small integer codes. parseAccountInfo saves a home
 * response into the read_only table and a per-currency earnings table. loadCachedData reads those
 * rows back, builds an AccountItem with scaled hashrate charts and hands it to showData, which
 * attaches payouts and redraws the fragment. Shared fields such as currencyCode, anonymous, page,
 * mode and loadMode must be set before the methods that read them run.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.barchart.BarChartCopy;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class ReadOnlyMineController {
    /**
     * Read from the account_name setting by refreshFromCache and parseAccountInfo. It is used both
     * as the row key in SQL selections and as the key of the account object inside the cached home
     * JSON.
     */
    public String accountName;
    /**
     * Always set to "read_only" before use, and passed as the table name to queryTable, updateRows
     * and insertRow.
     */
    public String accountMode;
    /**
     * The last item given to showData. loadHashrateHistory does nothing while this is null, and it
     * reuses the item's monthly history unless forced.
     */
    public AccountItem accountItem;
    /**
     * Selects what parseAccountInfo does after saving: 0 rebuilds from the cache through
     * loadCachedData, and any other value forces loadHashrateHistory(true).
     */
    public int loadMode;
    /**
     * Saved together with the api key by ViewUtils.saveCoinList in loadHome.
     */
    public ArrayList coins;
    /**
     * Database wrapper. Its target is cast to SQLiteDatabase for direct query, update and insert
     * calls on the earnings tables.
     */
    public CallbackHub dbHelper;
    /**
     * When true, requests send the wallet address to the anonymous endpoints instead of sending
     * the api key and user name.
     */
    public boolean anonymous;
    /**
     * Coin code used as a cache key, as part of the earnings table name and in several requests.
     */
    public String currencyCode;
    /**
     * Sent as hashrate_type by loadWorkerHashrateDistribution.
     */
    public String mode;
    /**
     * Sent as duration by loadWorkerOnlineChart.
     */
    public String page;
    /**
     * Its visibility at the end of loadCachedData decides which worker chart gets reloaded.
     */
    public BarChartCopy barChart;
    public FragmentActivity activity;
    /**
     * Optional. Every show and dismiss in this class first checks it for null.
     */
    public LoadingDialog loadingDialog;
    public ReadOnlyMineFragment mineFragment;

    /**
     * Takes the coin as an argument instead of reading currencyCode, so loadHome can pass the
     * fragment's current coin. No loading dialog is shown for this request.
     */
    public final void loadAnnouncement(String currencyCode) {
        HashMap params = MapBuilder.mapOf("currency_code", currencyCode);
        ApiClient.request(activity, "listannouncement", params, new CallbackRouter(this, 12));
    }

    /**
     * Always sends the api key and account name settings: there is no anonymous branch and no
     * currency code. The dialog is shown even if it is already showing.
     */
    public final void loadProfitRatioHistory() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        HashMap params = new HashMap<>();
        params.put("apikey", SettingsPrefs.getString("api_key"));
        params.put("user_name", SettingsPrefs.getString("account_name"));
        ApiClient.request(activity, "profitratiohistory", params, new RequestCallback(this, 1));
    }

    /**
     * showLoading only decides whether the dialog appears and is passed on to the callback, so the
     * request itself is the same either way. The endpoint and credentials follow the anonymous
     * flag.
     */
    public final void loadWorkerOnlineChart(boolean showLoading) {
        String apiPath;
        if (showLoading) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            // Throws NullPointerException when mineFragment is null, so even the quiet refresh
            // requires an attached fragment.
            mineFragment.getClass();
        }
        HashMap hashMap = new HashMap<>();
        if (anonymous) {
            hashMap.put("address", SettingsPrefs.getString("wallet_address"));
            apiPath = "loadanonymousworkeronlinechart";
        } else {
            hashMap.put("apikey", SettingsPrefs.getString("api_key"));
            hashMap.put("user_name", SettingsPrefs.getString("account_name"));
            apiPath = "loadapikeyworkeronlinechart";
        }
        // The coin comes from the current_coin setting, not from currencyCode. loadHome writes the
        // same lower-cased coin to both this setting and the presenter's currencyCode.
        hashMap.put("currency_code", SettingsPrefs.getString("current_coin"));
        hashMap.put("duration", page);
        ApiClient.request(activity,
                apiPath, hashMap, new MineDataCallback(this, showLoading, 1));
    }

    /**
     * Same request shape as loadWorkerOnlineChart, but sends mode (the hashrate type) instead of
     * page (the duration).
     */
    public final void loadWorkerHashrateDistribution(boolean showLoading) {
        String apiPath;
        if (showLoading) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            mineFragment.getClass();
        }
        HashMap hashMap = new HashMap<>();
        if (anonymous) {
            hashMap.put("address", SettingsPrefs.getString("wallet_address"));
            apiPath = "loadanonymousworkerhashratedistribution";
        } else {
            hashMap.put("apikey", SettingsPrefs.getString("api_key"));
            hashMap.put("user_name", SettingsPrefs.getString("account_name"));
            apiPath = "loadapikeyworkerhashratedistribution";
        }
        hashMap.put("currency_code", SettingsPrefs.getString("current_coin"));
        hashMap.put("hashrate_type", mode);
        ApiClient.request(activity, apiPath, hashMap, new MineDataCallback(this, showLoading, 0));
    }

    /**
     * Serves from memory when it can. Without forceRefresh, an existing item whose monthly history
     * is non-empty is simply redrawn and no request is made. A null or empty history, or
     * forceRefresh, goes to the network.
     */
    public final void loadHashrateHistory(boolean forceRefresh) {
        if (accountItem == null) {
            return;
        }
        if (!forceRefresh) {
            ArrayList historyMonth = accountItem.hashrateHistoryMonth;
            if (historyMonth != null && historyMonth.size() != 0) {
                mineFragment.updateMiningData(accountItem);
                return;
            }
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap hashMap = new HashMap<>();
        String apiPath;
        hashMap.put("currency_code", currencyCode);
        if (anonymous) {
            hashMap.put("address", SettingsPrefs.getString("wallet_address"));
            apiPath = "loadanonymoushashratehistory";
        } else {
            hashMap.put("apikey", SettingsPrefs.getString("api_key"));
            hashMap.put("user_name", SettingsPrefs.getString("account_name"));
            apiPath = "loadapikeyhashratehistory";
        }
        ApiClient.request(activity, apiPath, hashMap, new CallbackDispatcher(this, 12));
    }

    /**
     * Acts only when a fragment is attached, and dismisses its loading dialog first. If the
     * read_only table has a row for this account and currency, the whole cache is rebuilt through
     * loadCachedData; otherwise the fragment gets an empty coin list.
     */
    public final void refreshFromCache() {
        if (mineFragment != null) {
            mineFragment.dismissLoadingDialog();
            accountMode = "read_only";
            if (dbHelper.tableExists("read_only")) {
                accountName = SettingsPrefs.getString("account_name");
                CallbackHub dbHelper = this.dbHelper;
                String accountMode = this.accountMode;
                String[] columns = new String[]{"info"};
                String[] selectionArgs = new String[]{accountName, currencyCode};
                // Because accountMode is "read_only" here, this selects from the same table whose
                // existence was just checked.
                Cursor cursor = dbHelper.queryTable(accountMode, columns, "account_name=? AND currency=?", selectionArgs, null);
                // Only the existence of a row matters here. loadCachedData re-reads the info
                // column with its own query, and this cursor is closed only after that call
                // returns.
                if (cursor.moveToNext()) {
                    loadCachedData();
                } else {
                    this.mineFragment.parseCoinList("");
                }
                cursor.close();
            } else {
                mineFragment.parseCoinList("");
            }
        }
    }

    /**
     * Attaches payouts from the per-currency earnings table when that table has a row for this
     * account, then stores the item and redraws the fragment. A missing table or row leaves the
     * item's existing payouts untouched. A JSON error stops parsing, but the entries already read
     * are still assigned.
     */
    public final void showData(AccountItem accountItem) {
        // The table name embeds the coin code, so a currency of btc gives
        // read_only_accounts_earnings_btc. The name is quoted by CallbackHub.quoteTableName before
        // each query.
        String tableName = "read_only_accounts_earnings_" + currencyCode;
        if (dbHelper.tableExists(tableName)) {
            Cursor cursor = ((SQLiteDatabase) dbHelper.target).query(CallbackHub.quoteTableName(tableName), null, "account_name=?",
                    new String[]{accountItem.accountName}, null, null, null, null);
            if (cursor.moveToNext()) {
                // The row is expected to carry the earnings_info text written by parseAccountInfo,
                // which is a JSON array of payout objects.
                String earningsInfo = cursor.getString(cursor.getColumnIndex("earnings_info"));
                ArrayList payouts = new ArrayList<>();
                try {
                    JSONArray jsonArray = new JSONArray(earningsInfo);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.optJSONObject(i);
                        PayoutInfo payoutInfo = new PayoutInfo();
                        payoutInfo.currencyCode = obj.optString("currency_code", "");
                        payoutInfo.displayCode = obj.optString("display_code", "");
                        // Amounts stay as strings. Missing amounts default to "0", missing codes
                        // and status to "", and precision to 8.
                        payoutInfo.value = obj.optString("value", "0");
                        obj.optString("value_last_day", "0");
                        obj.optString("paid", "0");
                        obj.optString("balance", "0");
                        obj.optString("value_change", "0");
                        payoutInfo.valueToday = obj.optString("value_today", "0");
                        payoutInfo.todayPaid = obj.optString("today_paid", "0");
                        payoutInfo.settleStatus = obj.optString("settle_status", "");
                        payoutInfo.amountPrecision = obj.optInt("amount_precision", 8);
                        payouts.add(payoutInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                accountItem.payouts = payouts;
            }
            cursor.close();
        }
        this.accountItem = accountItem;
        mineFragment.updateMiningData(accountItem);
    }

    /**
     * Dismisses only when the dialog exists and is showing, so repeated calls do nothing extra.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Anonymous accounts make a single home request keyed by wallet address and currencyCode.
     * Otherwise the method saves the coin list, picks the coin matching the saved current_coin,
     * stores that coin's settings and requests the api key home data. It does nothing more when
     * the fragment's currency list is empty.
     */
    public final void loadHome() {
        int coinIndex = 0;
        if (anonymous) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("address", SettingsPrefs.getString("wallet_address"));
            params.put("currency_code", currencyCode);
            ApiClient.request(activity, "anonymoushome", params, new RequestCallback(this, 0));
            return;
        }
        ViewUtils.saveCoinList(SettingsPrefs.getString("api_key"), this.coins);
        ReadOnlyMineFragment mineFragment = this.mineFragment;
        if (mineFragment.currencyList.size() > 0) {
            String savedCoin = SettingsPrefs.getString("current_coin");
            // Matching is case-insensitive and stops at the first hit. For example, a saved "BTC"
            // against [eth, btc] gives index 1, and no match keeps index 0.
            for (int i = 0; i < mineFragment.currencyList.size(); i++) {
                if (savedCoin.equalsIgnoreCase(((CurrencyItem) mineFragment.currencyList.get(i)).getCurrency())) {
                    coinIndex = i;
                    break;
                }
            }
            CurrencyItem currencyItem = (CurrencyItem) mineFragment.currencyList.get(coinIndex);
            // Lower-casing with Locale.ENGLISH keeps the code the same under locales with other
            // casing rules, such as the Turkish dotted i.
            mineFragment.currentCoin = currencyItem.getCurrency().toLowerCase(Locale.ENGLISH);
            String str = mineFragment.currentCoin;
            mineFragment.presenter.currencyCode = str;
            mineFragment.showCurrencyInfo(currencyItem);
            mineFragment.setOnlineWorkerChartSupported(currencyItem.isSupport_online_worker_chart());
            // These settings are written before the request, so later reads of current_coin, unit
            // and scale, such as in the worker chart requests, see the newly chosen coin.
            SettingsPrefs.putString("current_coin", mineFragment.currentCoin);
            SettingsPrefs.putString("current_coin_display_name", currencyItem.getDisplay_code());
            SettingsPrefs.putString("unit", currencyItem.getUnit());
            SettingsPrefs.putString("scale", currencyItem.getScale());
            ViewUtils.saveCurrentCoin(SettingsPrefs.getString("api_key"), mineFragment.currentCoin);
            ReadOnlyMineController readOnlyMineController = mineFragment.presenter;
            // Throws NullPointerException if the fragment has no presenter. The request below uses
            // the presenter's activity and currencyCode.
            readOnlyMineController.getClass();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("apikey", SettingsPrefs.getString("api_key"));
            params.put("currency_code", readOnlyMineController.currencyCode);
            params.put("user_name", SettingsPrefs.getString("account_name"));
            ApiClient.request(readOnlyMineController.activity, "apikeyhome", params, new DelegatingListener(readOnlyMineController, 11));
            // The announcement is fetched only while the marquee is hidden and a coin is set, so
            // an announcement already on screen is not requested again.
            if (mineFragment.marqueeLayout.getVisibility() == View.GONE && !TextUtils.isEmpty(mineFragment.currentCoin)) {
                mineFragment.presenter.loadAnnouncement(mineFragment.currentCoin);
            }
        }
    }

    /**
     * Rebuilds an AccountItem from the read_only row for accountName and currencyCode: worker
     * counts, 24-hour hashrate, payouts, the 24-hour chart and, if stored, the monthly chart. It
     * then calls showData. A parse failure is printed and the dialog dismissed, and showData is
     * skipped. In every case one worker chart is then reloaded quietly.
     */
    public final void loadCachedData() {
        accountMode = "read_only";
        // The read_only table must exist. refreshFromCache checks for it, and parseAccountInfo
        // creates it before calling here.
        Cursor cursor = dbHelper.queryTable("read_only", new String[]{"info", "month_hashrate"}, "account_name=? AND currency=?", new String[]{accountName, currencyCode}, null);
        if (cursor.moveToNext()) {
            String infoJson = cursor.getString(cursor.getColumnIndex("info"));
            try {
                JSONObject rootJson = new JSONObject(infoJson);
                // The cached home JSON is keyed by account name, and parseAccountInfo only stores
                // responses that contain that key.
                JSONObject accountJson = rootJson.optJSONObject(accountName);
                AccountItem accountItem = new AccountItem();
                accountItem.accountName = accountName;
                JSONObject accountInfoJson = accountJson.optJSONObject("info");
                accountItem.workerOfflineCount = accountInfoJson.optInt("worker_length_offline", 0);
                accountItem.workerOnlineCount = accountInfoJson.optInt("worker_length_online", 0);
                accountItem.workerTotalCount = accountInfoJson.optInt("worker_length", 0);
                double hashrate24h = accountInfoJson.optDouble("hashrate_24h", 0);
                accountItem.hashrate24h = hashrate24h;
                // The result is indexed up to [2]: [0] is the display text, [1] goes in front of
                // the unit in chart labels, and [2] is parsed below as an integer power of 1000.
                String[] parseHashrate24h = HashrateFormatter.formatHashrate(hashrate24h);
                accountItem.hashrate24hText = parseHashrate24h[0];
                double hashrate15m = accountInfoJson.optDouble("hashrate_15m", 0);
                accountItem.setHashrate15m(null, hashrate15m);
                accountInfoJson.optString("online_rate");
                // Payouts are set here only when the info object has them. showData later replaces
                // them from the earnings table whenever a row exists there.
                if (accountInfoJson.has("payouts")) {
                    JSONArray payoutsJson = accountInfoJson.optJSONArray("payouts");
                    ArrayList payouts = new ArrayList();
                    for (int i = 0; i < payoutsJson.length(); i++) {
                        JSONObject payoutJson = payoutsJson.optJSONObject(i);
                        PayoutInfo payoutInfo = new PayoutInfo();
                        payoutInfo.currencyCode = payoutJson.optString("currency_code", "");
                        payoutInfo.displayCode = payoutJson.optString("display_code", "");
                        payoutInfo.value = payoutJson.optString("value", "0");
                        payoutJson.optString("value_last_day", "0");
                        payoutJson.optString("paid", "0");
                        payoutJson.optString("balance", "0");
                        payoutJson.optString("value_change", "0");
                        payoutInfo.valueToday = payoutJson.optString("value_today", "0");
                        payoutInfo.todayPaid = payoutJson.optString("today_paid", "0");
                        payoutInfo.settleStatus = payoutJson.optString("settle_status", "");
                        payoutInfo.amountPrecision = payoutJson.optInt("amount_precision", 8);
                        payouts.add(payoutInfo);
                    }
                    accountItem.payouts = payouts;
                }
                JSONObject hashrateHistoryJson = accountJson.optJSONObject("hashrate_history");
                String currency = hashrateHistoryJson.optString("currency");
                String unitSimple = hashrateHistoryJson.optString("unit_simple");
                // The 24-hour chart label uses the prefix of the 24h hashrate, not of the peak.
                // The label based on the peak goes into peakHashrateText.
                String chartUnit = parseHashrate24h[1] + unitSimple + ImageLoader.unitSuffix();
                accountItem.chartUnitText = chartUnit;
                JSONArray valuesJson = hashrateHistoryJson.optJSONArray("values");
                ArrayList values = new ArrayList();
                String valueStr;
                JSONObject valueJson;
                JSONArray valueArray;
                HashratePoint hashratePoint;
                double maxValue = 0;
                // Each entry is either an object or an array [timestamp, hashrate, currency, stale rate, delay rate]
                for (int i = 0; i < valuesJson.length(); i++) {
                    double value = 0;
                    // Each element is turned into a string and re-tokenized only to learn its
                    // type, and is then read with optJSONObject or optJSONArray. Any other type,
                    // such as a bare number, adds no point and leaves value at 0.
                    Object obj = new JSONTokener(valuesJson.optString(i)).nextValue();
                    if (obj instanceof JSONObject) {
                        valueJson = valuesJson.optJSONObject(i);
                        hashratePoint = new HashratePoint();
                        hashratePoint.timestamp = valueJson.optLong("timestamp", 0L);
                        value = valueJson.optDouble("hashrate", 0);
                        hashratePoint.hashrate = value;
                        hashratePoint.currencyCode = valueJson.optString("currency_code", "");
                        double hashrateHistoryStaleRate = valueJson.optDouble("hashrate_history_stale_rate", 0);
                        hashratePoint.staleRate = hashrateHistoryStaleRate;
                        double hashrateHistoryDelayRate = valueJson.optDouble("hashrate_history_delay_rate", 0);
                        hashratePoint.delayRate = hashrateHistoryDelayRate;
                        double transferPlanHashrate = valueJson.optDouble("transfer_plan_hashrate", 0);
                        double transferActuallyHashrate = valueJson.optDouble("transfer_actually_hashrate", 0);
                        // Only object entries set actualHashrate. Array entries never set it.
                        hashratePoint.actualHashrate = transferActuallyHashrate;
                        values.add(hashratePoint);
                    } else if (obj instanceof JSONArray) {
                        valueArray = valuesJson.optJSONArray(i);
                        hashratePoint = new HashratePoint();
                        hashratePoint.timestamp = valueArray.optLong(0);
                        value = valueArray.optDouble(1);
                        hashratePoint.hashrate = value;
                        // The extra fields are read only when the array has more than three
                        // elements. With exactly four, optDouble(4) finds no element and gives
                        // NaN.
                        if (valueArray.length() > 3) {
                            hashratePoint.currencyCode = valueArray.optString(2);
                            hashratePoint.staleRate = valueArray.optDouble(3);
                            hashratePoint.delayRate = valueArray.optDouble(4);
                        } else {
                            hashratePoint.currencyCode = "";
                            hashratePoint.staleRate = 0;
                            hashratePoint.delayRate = 0;
                        }
                        values.add(hashratePoint);
                    }
                    // The peak is the largest raw hashrate before scaling. With no points it stays
                    // 0.
                    if (value > maxValue) {
                        maxValue = value;
                    }
                }
                String[] resultArr = HashrateFormatter.formatHashrate(maxValue);
                String unit = hashrateHistoryJson.optString("unit");
                String chartUnit2 = resultArr[1] + unit + ImageLoader.unitSuffix();
                accountItem.peakHashrateText = chartUnit2;
                // Scale the points down to the unit chosen for the peak value
                double scaleFactor = Math.pow(1000, Integer.parseInt(resultArr[2]));
                // Worked example: if formatHashrate returns "2" as the peak's exponent, every
                // point is divided by 1000^2 = 1,000,000, so a raw 3,500,000 becomes 3.5 in the
                // peak's unit.
                for (int i = 0; i < values.size(); i++) {
                    HashratePoint point = (HashratePoint) values.get(i);
                    // Only hashrate and actualHashrate are scaled. Stale and delay rates are
                    // left as stored.
                    point.hashrate /= scaleFactor;
                    point.actualHashrate /= scaleFactor;
                }
                accountItem.hashrateHistory24h = values;
                // When the key is absent, the address is empty, which hides the VIP section below.
                if (accountJson.has("vip_pool_addr")) {
                    accountItem.vipPoolAddress = accountJson.optString("vip_pool_addr");
                } else {
                    accountItem.vipPoolAddress = "";
                }
                if (mineFragment != null) {
                    String poolInfo = rootJson.optString("pool_info");
                    mineFragment.parseCoinList(poolInfo);
                    String vipPoolAddress = accountItem.vipPoolAddress;
                    if (!StringUtils2.isEmpty(vipPoolAddress) && vipPoolAddress.length() > 0) {
                        mineFragment.vipContentLayout.setVisibility(View.VISIBLE);
                        mineFragment.vipAddressText.setText(vipPoolAddress);
                    } else {
                        mineFragment.vipContentLayout.setVisibility(View.GONE);
                    }
                }
                // parseAccountInfo writes month_hashrate as an empty string, so right after a home
                // save the monthly chart is skipped. hashrateHistoryMonth then stays null, which
                // lets loadHashrateHistory go to the network.
                String monthHashrateJson = cursor.getString(cursor.getColumnIndex("month_hashrate"));
                if (!StringUtils2.isEmpty(monthHashrateJson)) {
                    // Uses the same parsing and scaling as the 24-hour chart, but with its own
                    // peak and exponent, so the two charts can show different units.
                    hashrateHistoryJson = new JSONObject(monthHashrateJson).optJSONObject("hashrate_history");
                    valuesJson = hashrateHistoryJson.optJSONArray("values");
                    values = new ArrayList();
                    double maxMonthValue = 0;
                    for (int i = 0; i < valuesJson.length(); i++) {
                        double monthValue = 0;
                        Object obj2 = new JSONTokener(valuesJson.optString(i)).nextValue();
                        if (obj2 instanceof JSONObject) {
                            hashratePoint = new HashratePoint();
                            valueJson = valuesJson.optJSONObject(i);
                            hashratePoint.timestamp = valueJson.optLong("timestamp", 0L);
                            monthValue = valueJson.optDouble("hashrate", 0);
                            hashratePoint.hashrate = monthValue;
                            hashratePoint.currencyCode = valueJson.optString("currency_code", "");
                            hashratePoint.staleRate = valueJson.optDouble("hashrate_history_stale_rate", 0);
                            hashratePoint.delayRate = valueJson.optDouble("hashrate_history_delay_rate", 0);
                            double transferPlanHashrate = valueJson.optDouble("transfer_plan_hashrate", 0);
                            hashratePoint.actualHashrate = valueJson.optDouble("transfer_actually_hashrate", 0);
                            values.add(hashratePoint);
                        } else if (obj2 instanceof JSONArray) {
                            hashratePoint = new HashratePoint();
                            valueArray = valuesJson.optJSONArray(i);
                            hashratePoint.timestamp = valueArray.optLong(0);
                            monthValue = valueArray.optDouble(1);
                            hashratePoint.hashrate = monthValue;
                            if (valueArray.length() > 3) {
                                hashratePoint.currencyCode = valueArray.optString(2);
                                hashratePoint.staleRate = valueArray.optDouble(3);
                                hashratePoint.delayRate = valueArray.optDouble(4);
                            } else {
                                hashratePoint.currencyCode = "";
                                hashratePoint.staleRate = 0;
                                hashratePoint.delayRate = 0;
                            }
                            values.add(hashratePoint);
                        }
                        if (monthValue > maxMonthValue) {
                            maxMonthValue = monthValue;
                        }
                    }
                    String[] monthResultArr = HashrateFormatter.formatHashrate(maxMonthValue);
                    String monthUnit = hashrateHistoryJson.optString("unit");
                    String chartUnitMonth = monthResultArr[1] + monthUnit + ImageLoader.unitSuffix();
                    accountItem.chartUnitTextMonth = chartUnitMonth;
                    double monthScaleFactor = Math.pow(1000, Integer.valueOf(monthResultArr[2]));
                    for (int i = 0; i < values.size(); i++) {
                        HashratePoint point = (HashratePoint) values.get(i);
                        point.hashrate /= monthScaleFactor;
                        point.actualHashrate /= monthScaleFactor;
                    }
                    accountItem.hashrateHistoryMonth = values;
                }
                // Reached only when all parsing succeeded. showData also stores the item as
                // accountItem.
                showData(accountItem);
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoading();
            }
        } else {
            // With no cached row, the fragment gets an empty pool info string instead of data.
            this.mineFragment.parseCoinList("");
        }
        cursor.close();
        // Runs after success, after failure and when no row was found. Passing false keeps the
        // dialog from being shown again.
        if (barChart.getVisibility() == View.VISIBLE) {
            loadWorkerHashrateDistribution(false);
        } else {
            loadWorkerOnlineChart(false);
        }
    }

    /**
     * Handles a home response. It updates the fragment's prompt texts, checks that the response
     * contains the current account, saves the raw JSON into read_only with an empty
     * month_hashrate, and saves the account's payouts into the per-currency earnings table. It
     * then refreshes according to loadMode. A response without the account shows an error toast
     * and stops before any database write, but pool_need_refresh has already been cleared.
     */
    public final void parseAccountInfo(JSONObject homeInfo) {
        SettingsPrefs.putBoolean("pool_need_refresh", false);
        String tableName;
        if (mineFragment != null) {
            JSONObject promptText = homeInfo.optJSONObject("prompt_text");
            if (promptText != null) {
                String todayPaidTitle = promptText.optString("today_paid_title", "");
                mineFragment.earningsTextView.setText(todayPaidTitle);
                String valueTodayTitle = promptText.optString("value_today_title", "");
                mineFragment.miningTodayTitle.setText(valueTodayTitle);
                mineFragment.earningsTipText = promptText.optString("today_paid_tip", "");
                // An empty tip hides the matching info icon, and a non-empty tip shows it.
                if (TextUtils.isEmpty(mineFragment.earningsTipText)) {
                    mineFragment.earningsLastDayTipsIcon.setVisibility(View.GONE);
                } else {
                    mineFragment.earningsLastDayTipsIcon.setVisibility(View.VISIBLE);
                }
                mineFragment.todayTipText = promptText.optString("value_today_tip", "");
                if (TextUtils.isEmpty(mineFragment.todayTipText)) {
                    mineFragment.miningTodayTipsIcon.setVisibility(View.GONE);
                } else {
                    mineFragment.miningTodayTipsIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        accountName = SettingsPrefs.getString("account_name");
        accountMode = "read_only";
        if (!homeInfo.has(accountName)) {
            dismissLoading();
            tableName = ResourceUtils.getString(activity, R.string.Error_Code_10001);
            AppUtil.showShortToast(activity, tableName);
            return;
        }
        tableName = "read_only";
        ContentValues values;
        // Saves by account and currency: an existing row is updated, otherwise one is inserted,
        // and on first use the table is created with text columns.
        if (dbHelper.tableExists(tableName)) {
            Cursor cursor = dbHelper.queryTable(tableName, new String[]{"info"}, "account_name=? AND currency=?", new String[]{accountName, currencyCode}, null);
            if (cursor.moveToNext()) {
                values = new ContentValues();
                values.put("account_name", accountName);
                values.put("currency", currencyCode);
                values.put("info", homeInfo.toString());
                // Clearing month_hashrate on every save means loadCachedData skips the monthly
                // chart for this row.
                values.put("month_hashrate", "");
                dbHelper.updateRows(accountMode, values, "account_name=? AND currency=?", new String[]{accountName, currencyCode});
            } else {
                values = new ContentValues();
                values.put("account_name", accountName);
                values.put("currency", currencyCode);
                values.put("info", homeInfo.toString());
                values.put("month_hashrate", "");
                dbHelper.insertRow(accountMode, values);
            }
            cursor.close();
        } else {
            dbHelper.createTextTable(tableName, new String[]{"account_name", "currency", "info", "month_hashrate"});
            values = new ContentValues();
            values.put("account_name", accountName);
            values.put("currency", currencyCode);
            values.put("info", homeInfo.toString());
            values.put("month_hashrate", "");
            dbHelper.insertRow(accountMode, values);
        }
        // The account object must contain an info object; the earlier has() check covers only the
        // account key.
        JSONObject accountInfo = homeInfo.optJSONObject(accountName);
        JSONObject infoJson = accountInfo.optJSONObject("info");
        tableName = "read_only_accounts_earnings_" + currencyCode;
        values = new ContentValues();
        values.put("account_name", accountName);
        // When payouts are present, the array is stored as its string form. Otherwise the info
        // object, tagged with the current coin and its display name from settings, is wrapped in a
        // one-element array, so showData parses both shapes the same way. This change to the
        // object comes after homeInfo was written to read_only, so that stored row does not
        // include it.
        if (infoJson.has("payouts")) {
            String payouts = infoJson.optString("payouts", "[]");
            values.put("earnings_info", payouts);
        } else {
            JSONArray payArray = new JSONArray();
            try {
                infoJson.put("currency_code", SettingsPrefs.getString("current_coin"));
                infoJson.put("display_code", SettingsPrefs.getString("current_coin_display_name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payArray.put(infoJson);
            values.put("earnings_info", payArray.toString());
        }
        // Rows are keyed by account name alone, since the currency is already part of the table
        // name.
        if (dbHelper.tableExists(tableName)) {
            Cursor cursor = ((SQLiteDatabase) dbHelper.target).query(CallbackHub.quoteTableName(tableName), new String[]{"account_name"},
                    "account_name=?", new String[]{accountName}, null, null, null, null);
            if (cursor.moveToNext()) {
                ((SQLiteDatabase) dbHelper.target).update(CallbackHub.quoteTableName(tableName), values, "account_name=?", new String[]{accountName});
            } else {
                ((SQLiteDatabase) dbHelper.target).insert(CallbackHub.quoteTableName(tableName), null, values);
            }
            cursor.close();
        } else {
            dbHelper.createTextTable(tableName, new String[]{"account_name", "earnings_info"});
            ((SQLiteDatabase) dbHelper.target).insert(CallbackHub.quoteTableName(tableName), null, values);
        }
        // Mode 0 rebuilds the screen from the row just written. Any other mode forces a network
        // load of the hashrate history.
        if (loadMode == 0) {
            loadCachedData();
        } else {
            loadHashrateHistory(true);
        }
    }
}
