/*
 * Drives the account homepage: it issues ApiClient requests whose callbacks are built with this
 * loader, caches responses in SQLite tables named from the current coin and user name, parses
 * those rows back into AccountItem objects and hands them to the MineFragment. loadPoolAndHashrate
 * lowercases the current coin into currencyCode, clears the two loaded flags and fires both
 * requests; cacheHomepageData and refreshHomepage act only once both flags are true.
 * cacheHomepageData rewrites the per-user, earnings and pool tables and then calls loadFromCache,
 * which rebuilds accounts, selects one by the account_name preference, merges its earnings through
 * applyAccountData and finally reloads the worker chart that the bar chart's visibility selects.
 * Shared state lives in these fields and in SettingsPrefs keys such as account_name, current_coin
 * and userName.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.barchart.BarChartCopy;
import com.midalix.midalix.mine.MineFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches homepage data for {@link MineFragment} from the server, caches it
 * in the local database and applies the cached data to the fragment.
 */
public final class HomepageDataLoader {

    /**
     * Context for every ApiClient.request call and for the toasts and string lookups shown on
     * errors.
     */
    public final Activity activity;
    /**
     * Target of all UI updates; loadAccountHashrate, both worker chart loaders, applyAccountData
     * and initCoinList use it without a null check, so it must be set before they run, while
     * loadWalletStatus, refreshHomepage and parts of loadFromCache skip it when null.
     */
    public MineFragment mineFragment;

    /**
     * Shared helper from CallbackHub.getInstance(); its target field is cast to SQLiteDatabase
     * wherever this class queries, updates or inserts directly rather than through the helper's
     * own methods.
     */
    public final CallbackHub dbHelper;
    /**
     * May stay null; showLoading and dismissLoading then do nothing.
     */
    public LoadingDialog loadingDialog;

    /**
     * Completion flags for the pool info and user hashrate requests; loadPoolAndHashrate clears
     * both, and cacheHomepageData and refreshHomepage proceed only when both are true.
     */
    public boolean poolInfoLoaded = false;
    public boolean userHashrateLoaded = false;
    /**
     * Raw response text: poolInfo is stored verbatim in the pool table, while userHashrateJson
     * must parse as a JSON object, which the empty reset value does not, or cacheHomepageData
     * shows a server error toast.
     */
    public String poolInfo = "";
    public String userHashrateJson = "";

    public HomepageDataLoader(Activity activity) {
        this.activity = activity;
        this.dbHelper = CallbackHub.getInstance();
    }

    /**
     * Sent as hashrate_type by loadWorkerHashrateDistribution.
     */
    public String hashrateType = "real_time";
    /**
     * Sent as duration by loadWorkerOnlineChart.
     */
    public String chartDuration = "1";
    /**
     * Recomputed from currencyCode and the userName preference by each method that reads them;
     * e.g. user u1 and coin btc give homepage_u1_btc and homepage_pool_btc.
     */
    public String poolTableName;
    public String userTableName;
    /**
     * AccountItem list that loadFromCache clears and refills but does not create, so while it is
     * null loadFromCache only dismisses the dialog.
     */
    public List accounts;
    /**
     * Lowercased coin code set by loadPoolAndHashrate; it keys every table name and is sent as
     * currency_code.
     */
    public String currencyCode;
    /**
     * Must be non-null before initCoinList, which appends to it.
     */
    public ArrayList coinList;
    /**
     * 0 makes loadFromCache select the stored or last-used account itself; any other value hands
     * selection to loadAccountHashrate or to a plain re-apply, depending on reloadAccount.
     */
    public int mode;
    /**
     * Its visibility decides which worker chart loadFromCache refreshes at the end, so it must be
     * set by then.
     */
    public BarChartCopy barChart;

    /**
     * Binds the selected account if its month hashrate history is already
     * present, otherwise shows the loading dialog and requests it.
     */
    public final void loadAccountHashrate() {
        List accountsList = this.accounts;
        Activity mActivity = this.activity;
        // Without accounts nothing can be selected, so an error toast is shown and no request is
        // made.
        if (accountsList == null || accountsList.size() == 0) {
            AppUtil.showShortToast(mActivity, ResourceUtils.getString(mActivity, R.string.Error_Code_10001));
            return;
        }
        // index stays 0 both when the stored name matches the first account and when it matches
        // none; either way the stored name is rewritten to All, so an unknown name falls back to
        // the first account.
        int index = 0;
        for (int i = 0; i < this.accounts.size(); i++) {
            if (SettingsPrefs.getString("account_name").equals(((AccountItem) this.accounts.get(i)).name)) {
                index = i;
                break;
            }
        }
        if (index == 0) {
            SettingsPrefs.putString("account_name", "All");
        }
        AccountItem accountItem = (AccountItem) this.accounts.get(index);
        // An account whose month history was never parsed, as with rows cached with an empty
        // month_hashrate, needs a fetch; only currency_code is sent and MineDataCallback2 with
        // code 1 takes the reply.
        if (accountItem.monthHashrateHistory == null || accountItem.monthHashrateHistory.size() == 0) {
            showLoading();
            HashMap<String, String> currencyCodeParams = new HashMap<>();
            currencyCodeParams.put("currency_code", this.currencyCode);
            ApiClient.request(mActivity, "loaduserhashratehistorybyduration", currencyCodeParams, new MineDataCallback2(this, 1));
            return;
        }
        // History already present, so the account is bound at once with no request.
        this.mineFragment.bindAccountData(accountItem);
    }

    /**
     * Fetch pool info and user hashrate from the server in parallel.
     */
    public final void loadPoolAndHashrate() {
        // Clearing flags and buffers first makes cacheHomepageData wait for both new responses
        // instead of combining one new response with stale data from an earlier load.
        poolInfoLoaded = false;
        userHashrateLoaded = false;
        poolInfo = "";
        userHashrateJson = "";
        // Locale.ENGLISH keeps the lowercase form independent of the device locale, which matters
        // because the code becomes part of table names and request parameters.
        currencyCode = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);
        HashMap<String, String> params = new HashMap<>();
        params.put("currency_code", currencyCode);
        // fetches pool info
        PushMessageHandler poolCallback = new PushMessageHandler(this, 19);
        Activity mActivity = this.activity;
        ApiClient.request(mActivity, "poolinfo", params, poolCallback);
        // fetches user hashrate
        HashMap<String, String> hashParams = new HashMap<>();
        hashParams.put("currency_code", currencyCode);
        ApiClient.request(mActivity, "userhashratehistory", hashParams, new CallbackDispatcher2(this, 20));
    }

    /**
     * Fetch profit ratio history for the currently selected account.
     */
    public final void loadProfitRatio() {
        showLoading();
        HashMap<String, String> profitParams = new HashMap<>();
        // The selected account name is sent as user_name; MineDataCallback2 with code 0 takes this
        // reply, whereas code 1 is used for the month history request.
        profitParams.put("user_name", SettingsPrefs.getString("account_name"));
        MineDataCallback2 profitCallback = new MineDataCallback2(this, 0);
        ApiClient.request(this.activity, "profitratiohistory", profitParams, profitCallback);
    }

    /**
     * Load wallet status tips for the current coin/account; otherwise
     * passes "0" straight to the fragment.
     */
    public final void loadWalletStatus(String coinName, String coinValue, String coinUnit) {
        // A request is made only for non-maintainers whose coinUnit is non-empty and not all, and
        // for coinValue other than auto-equihash and sha256d, all compared case-insensitively;
        // e.g. coinValue SHA256D skips the request and the fragment receives 0 for coinName.
        if (!SettingsPrefs.getBoolean("is_maintainer")
                && !TextUtils.isEmpty(coinUnit)
                && !"all".equalsIgnoreCase(coinUnit)
                && !"auto-equihash".equalsIgnoreCase(coinValue)
                && !"sha256d".equalsIgnoreCase(coinValue)) {
            // coinValue is sent as currency_code and coinUnit as user_name; coinName is handed to
            // ResultCallback2 together with code 2.
            HashMap<String, String> walletParams = MapBuilder.twoEntryMap("currency_code", coinValue, "user_name", coinUnit);
            ResultCallback2 walletCallback = new ResultCallback2(this, coinName, 2);
            ApiClient.request(this.activity, "walletstatustips", walletParams, walletCallback);
            return;
        }
        MineFragment mineFragment = this.mineFragment;
        // Unlike the chart loaders, this path tolerates a missing fragment.
        if (mineFragment != null) {
            mineFragment.showAnnouncements(coinName, "0");
        }
    }

    /**
     * Load worker online chart data for the current account.
     * Parameter show indicates whether to show loading dialog.
     */
    public final void loadWorkerOnlineChart(boolean show) {
        String accountName = SettingsPrefs.getString("account_name");
        // The aggregate All account, in any letter case, gets no per-worker chart: the fragment
        // receives null data and no request is sent.
        if ("all".equalsIgnoreCase(accountName)) {
            mineFragment.showLineChartData(null);
            return;
        }
        // loadFromCache passes false to refresh without the dialog; the same flag is handed on to
        // HashrateCallback.
        if (show) {
            showLoading();
        }
        // Uses the raw current_coin preference rather than the lowercased currencyCode field, plus
        // chartDuration; HashrateCallback gets code 1 here and code 0 for the distribution chart.
        HashMap<String, String> params = MapBuilder.twoEntryMap("user_name", accountName, "currency_code", SettingsPrefs.getString("current_coin"));
        params.put("duration", chartDuration);
        HashrateCallback callback = new HashrateCallback(this, show, 1);
        ApiClient.request(activity, "loadworkeronlinechart", params, callback);
    }

    /**
     * Load worker hashrate distribution bar chart data for the current account.
     */
    public final void loadWorkerHashrateDistribution(boolean show) {
        String accountName = SettingsPrefs.getString("account_name");
        // Same All short-cut as the online chart, clearing the bar chart instead.
        if ("all".equalsIgnoreCase(accountName)) {
            mineFragment.showBarChartData(null);
            return;
        }
        if (show) {
            showLoading();
        }
        HashMap<String, String> params = MapBuilder.twoEntryMap("user_name", accountName, "currency_code", SettingsPrefs.getString("current_coin"));
        // Differs from the online chart request only by hashrate_type in place of duration and
        // callback code 0.
        params.put("hashrate_type", hashrateType);
        HashrateCallback callback = new HashrateCallback(this, show, 0);
        ApiClient.request(activity, "loadworkerhashratedistribution", params, callback);
    }

    /**
     * Once both pool info and user hashrate have arrived, stores them
     * into the DB and then loads from cache.
     */
    public final void cacheHomepageData() {
        // Does nothing until both flags are true, so calling it after each of the two responses
        // writes the cache once, when the later one has arrived.
        if (!poolInfoLoaded || !userHashrateLoaded) return;
        // Clears pool_need_refresh because a fresh pool response is being cached.
        SettingsPrefs.putBoolean("pool_need_refresh", false);
        String[] fields;

        // -- Write user data to the per-user homepage table --
        userTableName = "homepage_" + SettingsPrefs.getString("userName") + "_" + currencyCode;
        // The user table, named from userName and the coin, goes through recreateTextTable with
        // three text columns before any row is written.
        fields = new String[]{"account_name", "account_info", "month_hashrate"};
        dbHelper.recreateTextTable(userTableName, fields);
        // Raw handle used below for the earnings update and inserts.
        SQLiteDatabase db = (SQLiteDatabase) dbHelper.target;
        try {
            JSONObject root = new JSONObject(userHashrateJson);
            // Insert "All" account
            JSONObject allInfo = root.optJSONObject("all");
            // The aggregate all object is written first under the name All with an empty
            // month_hashrate, which loadFromCache treats as no month history, so
            // loadAccountHashrate fetches it later.
            String allInfoText = allInfo.toString();
            ContentValues allCV = new ContentValues();
            allCV.put("account_name", "All");
            allCV.put("account_info", allInfoText);
            allCV.put("month_hashrate", "");
            dbHelper.insertRow(userTableName, allCV);
            // Parse & insert each user
            JSONArray users = root.optJSONArray("users");
            // Each user's full JSON becomes account_info under its user_name, again with an empty
            // month_hashrate.
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.optJSONObject(i);
                String userName = user.optString("user_name");
                String userInfo = user.toString();
                ContentValues cv = new ContentValues();
                cv.put("account_name", userName);
                cv.put("account_info", userInfo);
                cv.put("month_hashrate", "");
                dbHelper.insertRow(userTableName, cv);

                // Write earnings data to earnings table.
                String earningsTable = "accounts_earnings_" + currencyCode;
                // Earnings go to a per-coin table that is not recreated, one row per account_name;
                // payouts default to [] when missing so applyAccountData reads an empty array
                // rather than failing.
                ContentValues earningsCV = new ContentValues();
                JSONObject info = user.optJSONObject("info");
                earningsCV.put("account_name", user.optString("user_name"));
                earningsCV.put("earnings_info", info.optString("payouts", "[]"));
                // Upsert: when the table exists an existing row for the name is updated and
                // otherwise inserted; when it does not, the two-column table is created and the
                // row inserted, e.g. a second fetch for the same user updates its row instead of
                // adding a duplicate.
                if (dbHelper.tableExists(earningsTable)) {
                    Cursor cur = ((SQLiteDatabase) dbHelper.target).query(CallbackHub.quoteTableName(earningsTable), new String[]{"account_name"}, "account_name=?", new String[]{user.optString("user_name")}, null, null, null, null);
                    if (cur.moveToNext()) {
                        db.update(CallbackHub.quoteTableName(earningsTable), earningsCV, "account_name=?", new String[]{user.optString("user_name")});
                    } else {
                        db.insert(CallbackHub.quoteTableName(earningsTable), null, earningsCV);
                    }
                    cur.close();
                } else {
                    dbHelper.createTextTable(earningsTable, new String[]{"account_name", "earnings_info"});
                    db.insert(CallbackHub.quoteTableName(earningsTable), null, earningsCV);
                }
            }
        } catch (JSONException e) {
            // A parse failure stops the remaining users and shows a server error toast, but rows
            // already inserted stay, the pool table is still written and loadFromCache still runs.
            e.printStackTrace();
            e.getMessage();
            Activity mActivity2 = this.activity;
            AppUtil.showShortToast(mActivity2, ResourceUtils.getString(mActivity2, R.string.Server_Error));
        }
        // Write pool info
        poolTableName = "homepage_pool_" + currencyCode;
        // The pool table holds a single row under the key fish, the same key loadFromCache looks
        // up.
        fields = new String[]{"pool_name", "pool_info"};
        dbHelper.recreateTextTable(poolTableName, fields);
        dbHelper.insertRow(poolTableName, MapBuilder.contentValuesOf("pool_name", "fish", "pool_info", poolInfo));
        // true routes a non-zero mode through loadAccountHashrate, which can fetch month history.
        loadFromCache(true);
    }

    /**
     * Read pool info + account list from DB cache, parse into objects,
     * then apply data to the UI.
     */
    public final void loadFromCache(boolean reloadAccount) {
        // Names are recomputed so a direct call reads the tables for the current coin and user.
        poolTableName = "homepage_pool_" + currencyCode;
        userTableName = "homepage_" + SettingsPrefs.getString("userName") + "_" + currencyCode;
        if (accounts != null) {
            accounts.clear();
            // Without the user table there is nothing to show: only the loading dialog is
            // dismissed, and the pool table is not read.
            boolean tableExists = dbHelper.tableExists(userTableName);
            if (!tableExists) {
                BaseFragment fragment = mineFragment;
                if (fragment != null) { fragment.dismissLoadingDialog(); return; }
                return;
            }
            String idColumn = "_id";
            String nameColumn = "account_name";
            String infoColumn = "account_info";
            String monthColumn = "month_hashrate";
            // Every cached row is read and turned into an AccountItem in cursor order.
            Cursor cur = dbHelper.queryTable(userTableName, null, null, null, null);
            while (cur.moveToNext()) {
                int id = cur.getInt(cur.getColumnIndex(idColumn));
                String rowAccountName = cur.getString(cur.getColumnIndex(nameColumn));
                String accountInfo = cur.getString(cur.getColumnIndex(infoColumn));
                String monthHashrate = cur.getString(cur.getColumnIndex(monthColumn));
                try {
                    JSONObject objInfo = new JSONObject(accountInfo);
                    AccountItem parseIntoAccount = new AccountItem();
                    parseIntoAccount.name = rowAccountName;
                    // isDefault is true only for the row whose _id is 1.
                    if (id == 1) {
                        parseIntoAccount.isDefault = true;
                    } else {
                        parseIntoAccount.isDefault = false;
                    }
                    parseIntoAccount.description = objInfo.optString("description");
                    parseIntoAccount.defaultShowCurrencyCode = objInfo.optString("default_show_currency_code", "");
                    // An empty or missing default_show_currency_code falls back to the current
                    // coin, so defaultCurrencyCode is empty only if currencyCode is.
                    if (TextUtils.isEmpty(parseIntoAccount.defaultShowCurrencyCode)) {
                        parseIntoAccount.defaultCurrencyCode = currencyCode;
                    } else {
                        parseIntoAccount.defaultCurrencyCode = parseIntoAccount.defaultShowCurrencyCode;
                    }
                    // info with a payouts array, and hashrate_history with a values array, must be
                    // present; a missing info throws JSONException and skips the row, the other
                    // opt calls return null for absent keys.
                    JSONObject info = objInfo.getJSONObject("info");
                    parseIntoAccount.offlineWorkers = info.optInt("worker_length_offline", 0);
                    parseIntoAccount.onlineWorkers = info.optInt("worker_length_online", 0);
                    parseIntoAccount.workerCount = info.optInt("worker_length", 0);
                    parseIntoAccount.hashrate24h = info.optDouble("hashrate_24h", 0.0d);
                    // format's result is used positionally: element 0 is the displayed value,
                    // element 1 a prefix put before the unit, and element 2 an exponent parsed as
                    // an integer power of 1000.
                    String[] parts24h = HashrateFormatter.format(parseIntoAccount.hashrate24h);
                    parseIntoAccount.hashrate24hValue = parts24h[0];
                    double hashrate15m = info.optDouble("hashrate_15m", 0.0d);
                    parseIntoAccount.setHashrate15m(null, hashrate15m);
                    info.optString("online_rate");
                    JSONArray payouts = info.optJSONArray("payouts");
                    // Payouts parsed here from account_info can later be replaced by the earnings
                    // table entry in applyAccountData; amount_precision defaults to 8 and money
                    // values to 0.
                    ArrayList payoutAccounts = new ArrayList();
                    for (int i = 0; i < payouts.length(); i++) {
                        JSONObject paymentObj = payouts.optJSONObject(i);
                        PayoutInfo payment = new PayoutInfo();
                        payment.currencyCode = paymentObj.optString("currency_code", "");
                        payment.displayCode = paymentObj.optString("display_code", "");
                        payment.value = paymentObj.optString("value", "0");
                        paymentObj.optString("value_last_day", "0");
                        paymentObj.optString("paid", "0");
                        paymentObj.optString("balance", "0");
                        paymentObj.optString("value_change", "0");
                        payment.valueToday = paymentObj.optString("value_today", "0");
                        payment.todayPaid = paymentObj.optString("today_paid", "0");
                        payment.settleStatus = paymentObj.optString("settle_status", "");
                        payment.amountPrecision = paymentObj.optInt("amount_precision", 8);
                        payoutAccounts.add(payment);
                    }
                    parseIntoAccount.payouts = payoutAccounts;

                    JSONObject history = objInfo.optJSONObject("hashrate_history");
                    history.optString("currency");
                    String unitSimple = history.optString("unit_simple");
                    // The 24h unit label joins format's prefix, the unit_simple text and
                    // rateSuffix; e.g. a prefix T and unit_simple H give TH followed by the
                    // suffix.
                    parseIntoAccount.hashrate24hUnit = parts24h[1] + unitSimple + ImageLoader.rateSuffix();
                    JSONArray values = history.optJSONArray("values");
                    ArrayList hashrateHistory = new ArrayList();
                    // Starting from 0 means an empty values array, or only non-positive hashrates,
                    // yields a maximum of 0.
                    double maxHashrate = 0.0d;
                    for (int j = 0; j < values.length(); j++) {
                        JSONObject data = values.optJSONObject(j);
                        HashratePoint hashratePoint = new HashratePoint();
                        hashratePoint.timestamp = data.optLong("timestamp", 0L);
                        hashratePoint.hashrate = data.optDouble("hashrate", 0.0d);
                        hashratePoint.currencyCode = data.optString("currency_code", "");
                        hashratePoint.staleRate = data.optDouble("hashrate_history_stale_rate", 0.0d);
                        hashratePoint.delayRate = data.optDouble("hashrate_history_delay_rate", 0.0d);
                        data.optDouble("transfer_plan_hashrate", 0.0d);
                        hashratePoint.actualHashrate = data.optDouble("transfer_actually_hashrate", 0.0d);
                        hashrateHistory.add(hashratePoint);
                        maxHashrate = hashratePoint.hashrate > maxHashrate ? hashratePoint.hashrate : maxHashrate;
                    }
                    String[] maxParts = HashrateFormatter.format(maxHashrate);
                    parseIntoAccount.maxHashrate = maxHashrate;
                    parseIntoAccount.maxHashrateLabel = maxParts[1] + history.optString("unit") + ImageLoader.rateSuffix();
                    // scale values to the unit chosen for the maximum
                    double pow = Math.pow(1000.0d, Integer.parseInt(maxParts[2]));
                    for (int k = 0; k < hashrateHistory.size(); k++) {
                        ((HashratePoint) hashrateHistory.get(k)).hashrate /= pow;
                        ((HashratePoint) hashrateHistory.get(k)).actualHashrate /= pow;
                    }
                    parseIntoAccount.hashrateHistory = hashrateHistory;
                    // Month history is parsed only when month_hashrate holds text; rows cached
                    // with an empty value leave monthHashrateHistory as AccountItem initialises
                    // it, which makes loadAccountHashrate request it.
                    if (!TextUtils.isEmpty(monthHashrate)) {
                        JSONObject parseIntoMonths = new JSONObject(monthHashrate).optJSONObject("hashrate_history");
                        JSONArray monthValues = parseIntoMonths.optJSONArray("values");
                        ArrayList months = new ArrayList();
                        // The maximum is reset so the month series is scaled by its own largest
                        // value, independent of the daily series, and its label uses unit rather
                        // than unit_simple.
                        maxHashrate = 0.0d;
                        for (int l = 0; l < monthValues.length(); l++) {
                            JSONObject data = monthValues.optJSONObject(l);
                            HashratePoint monthPoint = new HashratePoint();
                            monthPoint.timestamp = data.optLong("timestamp", 0L);
                            monthPoint.hashrate = data.optDouble("hashrate", 0.0d);
                            monthPoint.currencyCode = data.optString("currency_code", "");
                            monthPoint.staleRate = data.optDouble("hashrate_history_stale_rate", 0.0d);
                            monthPoint.delayRate = data.optDouble("hashrate_history_delay_rate", 0.0d);
                            data.optDouble("transfer_plan_hashrate", 0.0d);
                            monthPoint.actualHashrate = data.optDouble("transfer_actually_hashrate", 0.0d);
                            months.add(monthPoint);
                            double hash = monthPoint.hashrate;
                            if (hash > maxHashrate) {
                                maxHashrate = hash;
                            }
                        }
                        String[] month = HashrateFormatter.format(maxHashrate);
                        parseIntoAccount.monthMaxHashrate = maxHashrate;
                        parseIntoAccount.monthHashrateLabel = month[1] + parseIntoMonths.optString("unit") + ImageLoader.rateSuffix();
                        double month1 = Math.pow(1000.0d, Integer.parseInt(month[2]));
                        for (int m = 0; m < months.size(); m++) {
                            ((HashratePoint) months.get(m)).hashrate /= month1;
                            ((HashratePoint) months.get(m)).actualHashrate /= month1;
                        }
                        parseIntoAccount.monthHashrateHistory = months;
                    }

                    if (!rowAccountName.equals("All")) {
                        objInfo.optJSONObject("message").optBoolean("show_donation_warning");
                    }
                    // vipPoolAddr becomes empty rather than staying unset when the key is absent,
                    // so updateNotice receives a string.
                    if (objInfo.has("vip_pool_addr")) {
                        parseIntoAccount.vipPoolAddr = objInfo.optString("vip_pool_addr");
                    } else {
                        parseIntoAccount.vipPoolAddr = "";
                    }

                    accounts.add(parseIntoAccount);
                } catch (JSONException ex) {
                    // A row whose JSON fails to parse is skipped; the remaining rows still load.
                    ex.printStackTrace();
                }
            }
            cur.close();
            // Mode 0 selects on its own: the stored account_name, or when that is empty the last
            // account that ViewUtils.getLastAccountName remembers for the user.
            if (mode == 0) {
                if (accounts != null && accounts.size() > 0) {
                    String accountName;
                    if (TextUtils.isEmpty(SettingsPrefs.getString("account_name"))) {
                        accountName = ViewUtils.getLastAccountName(SettingsPrefs.getString("userName"));
                    } else {
                        accountName = SettingsPrefs.getString("account_name");
                    }
                    // No match keeps index 0; storing All for index 0 and the real name otherwise
                    // keeps the preference in line with what is shown, e.g. a stored name absent
                    // from the cache becomes All.
                    int tarIndex = 0;
                    if (!TextUtils.isEmpty(accountName)) {
                        for (int p = 0; p < accounts.size(); ++p) {
                            if (accountName.equals(((AccountItem) accounts.get(p)).name)) {
                                tarIndex = p;
                                break;
                            }
                        }
                    }

                    AccountItem tarAccount = (AccountItem) accounts.get(tarIndex);
                    if (tarIndex == 0) {
                        SettingsPrefs.putString("account_name", "All");
                    } else {
                        SettingsPrefs.putString("account_name", tarAccount.name);
                    }

                    this.applyAccountData(tarAccount);
                } else {
                    if (mineFragment != null) {
                        mineFragment.dismissLoadingDialog();
                    }
                }
            } else {
                // reloadAccount is true from cacheHomepageData and routes to loadAccountHashrate,
                // which may fetch month history; false, as from refreshHomepage, re-applies the
                // stored account from cache without a request and does nothing when accounts is
                // empty.
                if (reloadAccount) {
                    this.loadAccountHashrate();
                } else {
                    if (accounts != null && accounts.size() > 0) {
                        int tarIndex = 0;

                        for (int p = 0; p < accounts.size(); ++p) {
                            if (SettingsPrefs.getString("account_name").equals(((AccountItem) accounts.get(p)).name)) {
                                tarIndex = p;
                                break;
                            }
                        }

                        if (tarIndex == 0) {
                            SettingsPrefs.putString("account_name", "All");
                        }

                        this.applyAccountData((AccountItem) accounts.get(tarIndex));
                    }
                }
            }

            // The pool row is looked up by the same fish key cacheHomepageData writes.
            Cursor poolCursor = dbHelper.queryTable(poolTableName, new String[]{"pool_info"}, "pool_name=?", new String[]{"fish"}, null);
            if (poolCursor.moveToNext()) {
                String poolInfo = poolCursor.getString(poolCursor.getColumnIndex("pool_info"));
                if (mineFragment != null) {
                    if (accounts.size() > 0) {
                        mineFragment.loadCoinList(poolInfo);

                        // The selection is searched again because account_name may have been
                        // rewritten above, with index 0 when nothing matches; its vipPoolAddr
                        // feeds updateNotice.
                        int tarIndex = 0;
                        for (int p = 0; p < accounts.size(); ++p) {
                            if (SettingsPrefs.getString("account_name").equals(((AccountItem) accounts.get(p)).name)) {
                                tarIndex = p;
                                break;
                            }
                        }

                        mineFragment.updateNotice(((AccountItem) accounts.get(tarIndex)).vipPoolAddr);
                    } else {
                        mineFragment.loadCoinList("");
                    }
                }
            } else {
                // No pool row yields an empty coin list; this branch requires the fragment to be
                // set.
                mineFragment.loadCoinList("");
            }

            poolCursor.close();
            // Whichever worker chart is visible is refreshed, passing false so no loading dialog
            // appears.
            if (barChart.getVisibility() == View.VISIBLE) {
                loadWorkerHashrateDistribution(false);
            } else {
                this.loadWorkerOnlineChart(false);
            }
        } else {
            if (mineFragment != null) {
                mineFragment.dismissLoadingDialog();
            }
        }
    }

    /**
     * Appends the "others" entry to the coin list and selects the current
     * coin in the fragment.
     */
    public final void initCoinList() {
        // coinList goes to ViewUtils.loadCoinsInto with a null second argument and then gets a
        // coin_others entry with the localized Coin_Others label appended at the end.
        ViewUtils.loadCoinsInto(this.coinList, null);
        ArrayList coinList = this.coinList;
        Activity mActivity = this.activity;
        int i = R.string.Coin_Others;
        coinList.add(new CurrencyItem("coin_others", "", ResourceUtils.getString(mActivity, i), "", "", ""));
        MineFragment mFragment = this.mineFragment;
        mFragment.currencyDialog.currencyAdapter.notifyDataSetChanged();
        // Selection runs only when the fragment's currencyList has entries, so index 0 below
        // always exists.
        if (mFragment.currencyList.size() > 0) {
            // Find current coin index; without a stored coin, fall back to the user's default coin
            String currentCoin;
            if (TextUtils.isEmpty(SettingsPrefs.getString("current_coin"))) {
                currentCoin = ViewUtils.getLastCurrencyCode(SettingsPrefs.getString("userName"));
            } else {
                currentCoin = SettingsPrefs.getString("current_coin");
            }
            // othersIndex stays 0 when no coin is known or none matches, selecting the first
            // currency.
            int othersIndex = 0;
            if (!TextUtils.isEmpty(currentCoin)) {
                for (int i2 = 0; i2 < mFragment.currencyList.size(); i2++) {
                    if (currentCoin.equals(((CurrencyItem) mFragment.currencyList.get(i2)).getCurrency())) {
                        othersIndex = i2;
                        break;
                    }
                }
            }
            // store index, then select the coin
            SettingsPrefs.putInt(othersIndex, "current_coin_index");
            CurrencyItem mCurrentCurrencyItem = (CurrencyItem) mFragment.currencyList.get(othersIndex);
            // current_coin and its display name are written only when no coin was stored, using
            // the English-locale lowercase form as loadPoolAndHashrate does.
            if (TextUtils.isEmpty(SettingsPrefs.getString("current_coin"))) {
                SettingsPrefs.putString("current_coin", mCurrentCurrencyItem.getCurrency().toLowerCase(Locale.ENGLISH));
                SettingsPrefs.putString("current_coin_display_name", mCurrentCurrencyItem.getDisplay_code());
            }
            // After the click handler runs, the announcement marquee is hidden and stopped and the
            // scroll range is capped at baseScrollY.
            mFragment.onCurrencyClicked(mCurrentCurrencyItem, othersIndex);
            mFragment.marqueeLayout.setVisibility(View.GONE);
            mFragment.announcementView.stopScroll();
            mFragment.scrollableLayout.setMaxScrollY(mFragment.baseScrollY);
        }
    }

    /**
     * Fetch the list of supported currencies via "supportedcurrencies" API.
     */
    public final void loadSupportedCurrencies() {
        AccountDataCallback callback = new AccountDataCallback(this, 0);
        // No parameters are sent; AccountDataCallback with code 0 takes the reply.
        ApiClient.request(activity, "supportedcurrencies", null, callback);
    }

    /**
     * Fetch hashrate history by duration for the given account.
     */
    public final void loadUserHashrate(JSONObject objCurrency, String userId) {
        // userId is sent as user_name with the current currencyCode, and objCurrency is carried to
        // JsonCallbackHandler with code 19; loadAccountHashrate calls the same endpoint without a
        // user name.
        HashMap<String, String> params = MapBuilder.singleEntryMap("user_name", userId);
        params.put("currency_code", currencyCode);
        ApiClient.request(activity, "loaduserhashratehistorybyduration", params, new JsonCallbackHandler(19, this, objCurrency));
    }

    /**
     * Once both pool info and user hashrate fetches are complete, displays
     * from cache if the tables exist in DB; otherwise shows the empty state.
     */
    public final void refreshHomepage() {
        // Same both-flags gate as cacheHomepageData, but this reads existing tables instead of
        // writing them, and does nothing without a fragment.
        if (poolInfoLoaded && userHashrateLoaded) {
            if (mineFragment != null) {
                mineFragment.dismissLoadingDialog();
                poolTableName = "homepage_pool_" + currencyCode;
                userTableName = "homepage_" + SettingsPrefs.getString("userName") + "_" + currencyCode;
                // Both tables must exist; otherwise the fragment shows an empty state with no
                // coins, no notice and a null account.
                if (dbHelper.tableExists(poolTableName) && dbHelper.tableExists(userTableName)) {
                    // false makes a non-zero mode re-apply the stored account instead of calling
                    // loadAccountHashrate.
                    loadFromCache(false);
                } else {
                    mineFragment.loadCoinList("");
                    mineFragment.updateNotice("");
                    mineFragment.bindAccountData(null);
                }
            }
        }
    }

    /**
     * Show the loading dialog if created and not already showing.
     */
    public final void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Dismiss the loading dialog if showing.
     */
    public final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Load earnings data from DB table "accounts_earnings_{coin}" matching
     * the given account, parse payout list into account.payouts,
     * then forward to MineFragment UI for display.
     */
    public final void applyAccountData(AccountItem accountItem) {
        String earningsTable = "accounts_earnings_" + currencyCode;
        // Without the earnings table the payouts parsed from account_info are kept.
        if (dbHelper.tableExists(earningsTable)) {
            SQLiteDatabase earningsDB = (SQLiteDatabase) dbHelper.target;
            Cursor cursor = earningsDB.query(CallbackHub.quoteTableName(earningsTable), null, "account_name=?", new String[]{accountItem.name}, null, null, null, null);
            // Only the first row matching the account name is read; cacheHomepageData's upsert
            // keeps one row per name.
            if (cursor.moveToNext()) {
                String earningsInfo = cursor.getString(cursor.getColumnIndex("earnings_info"));
                ArrayList<PayoutInfo> payouts = new ArrayList<>();
                // On a parse failure the entries read before it are kept and still replace the
                // account's payouts, since the assignment follows the catch; e.g. earnings_info []
                // replaces them with an empty list.
                try {
                    JSONArray payoutArray = new JSONArray(earningsInfo);
                    for (int i = 0; i < payoutArray.length(); i++) {
                        JSONObject paymentObj = payoutArray.optJSONObject(i);
                        PayoutInfo payment = new PayoutInfo();
                        payment.currencyCode = paymentObj.optString("currency_code", "");
                        payment.displayCode = paymentObj.optString("display_code", "");
                        payment.value = paymentObj.optString("value", "0");
                        paymentObj.optString("value_last_day", "0");
                        paymentObj.optString("paid", "0");
                        paymentObj.optString("balance", "0");
                        paymentObj.optString("value_change", "0");
                        payment.valueToday = paymentObj.optString("value_today", "0");
                        payment.todayPaid = paymentObj.optString("today_paid", "0");
                        payment.settleStatus = paymentObj.optString("settle_status", "");
                        payment.amountPrecision = paymentObj.optInt("amount_precision", 8);
                        payouts.add(payment);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                accountItem.payouts = payouts;
            }
            cursor.close();
        }
        // The account is bound whether or not earnings were found.
        mineFragment.bindAccountData(accountItem);
    }
}
