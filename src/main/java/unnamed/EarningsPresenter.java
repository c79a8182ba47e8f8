/*
 * Drives an earnings screen from a cache table named per account and currency. refreshEarnings
 * chooses between fetchEarnings, which asks the server and hands the reply to a
 * CallbackDispatcher, and loadEarningsFromCache. loadEarningsFromCache rebuilds EarningsInfo items
 * in earningsList from the cached overview JSON and gives the cached history array to the view.
 * saveEarningsToCache writes the same column layout that loadEarningsFromCache reads back. The
 * four-argument constructor stores an Account, sets and strings in the same Object fields, so the
 * earnings methods only work on instances built with a Context.
 */
package unnamed;

import android.accounts.Account;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.android.gms.signin.SignInOptions;
import com.midalix.midalix.earnings.IEarningsView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EarningsPresenter {

    /**
     * A Context when built for the earnings screen, or an Account from the four-argument
     * constructor; fetchEarnings casts it to Context.
     */
    public final Object contextOrAccount;
    public Object view;
    /**
     * The CallbackHub that every cache read and write goes through, or an unmodifiable Set when
     * built from an Account.
     */
    public final Object database;
    public Object loadingDialog;

    /**
     * Cache table name rebuilt on each refresh or cache load; the cursor query in
     * loadEarningsFromCache reads it after it has just been reassigned.
     */
    public Object tableName;

    public Object accountName;
    /**
     * Part of both the table name and the request parameters, so changing it switches both the
     * cache table and the server query.
     */
    public Object currencyCode;
    /**
     * Cleared and refilled by loadEarningsFromCache; items are appended in overview order, and the
     * read-only overlay relies on that index order.
     */
    public Object earningsList;

    /**
     * Mode 2 stores only the context and the CallbackHub instance. view, loadingDialog,
     * currencyCode and earningsList stay null and must be assigned before refreshEarnings or
     * loadEarningsFromCache runs.
     */
    public EarningsPresenter(Context context, int mode) {
        // Mode 2 backs the earnings screen; any other mode resolves the calendar item styles
        switch (mode) {
            case 2:
                this.contextOrAccount = context;
                this.database = CallbackHub.getInstance();
                return;
        }
        // The calendar item styles are in CalendarStyle, which stays out of the build.
        throw new IllegalArgumentException("mode " + mode);
    }

    /**
     * Chooses the endpoint and parameters from saved settings and starts the request; it does not
     * read or write the cache itself.
     */
    public void fetchEarnings() {
        HashMap map;
        // Endpoint used with API key credentials, and kept when no wallet address is saved.
        String string = "loadapikeyincomeoutcomehistory";
        // The dialog is optional, and show is skipped when it is already visible, so repeated
        // fetches don't stack calls to show.
        if (loadingDialog != null && !((LoadingDialog) loadingDialog).isShowing()) {
            ((LoadingDialog) loadingDialog).show();
        }
        map = new HashMap<>();
        // A non-empty wallet address takes priority. Only the address is sent, and the API key and
        // account name are left out of the map.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            map.put("address", SettingsPrefs.getString("wallet_address"));
            string = "anonymousincomeoutcomehistory";
        } else {
            map.put("apikey", SettingsPrefs.getString("api_key"));
            map.put("user_name", SettingsPrefs.getString("account_name"));
        }
        map.put("currency_code", (String) currencyCode);
        // The reply is handled by the CallbackDispatcher that holds this presenter, not in this
        // method.
        ApiClient.request((Context) contextOrAccount, string, map, new CallbackDispatcher(this, 10));
    }

    /**
     * With forceRemote false, the server is asked only when no cache table exists yet.
     */
    public void refreshEarnings(boolean forceRemote) {
        this.accountName = SettingsPrefs.getString("account_name");
        // For example, account name acct1 and currency BTC give table_earnings_acct1_BTC; a null
        // value becomes the text "null" in the name.
        String table = "table_earnings_" + ((String) accountName) + "_" + ((String) currencyCode);
        this.tableName = table;
        if (forceRemote) {
            fetchEarnings();
        } else if (((CallbackHub) database).tableExists(table)) {
            loadEarningsFromCache();
        } else {
            fetchEarnings();
        }
    }

    /**
     * Rebuilds earningsList from one cached row and reports that row's history to the view. A
     * missing table reports null.
     */
    public void loadEarningsFromCache() {
        ((ArrayList) earningsList).clear();
        this.accountName = SettingsPrefs.getString("account_name");
        String earningsTable = "table_earnings_" + ((String) accountName) + "_" + ((String) currencyCode);
        this.tableName = earningsTable;
        // With no table there is nothing to read, so the view gets null records and the method
        // stops before querying.
        if (!((CallbackHub) database).tableExists(earningsTable)) {
            ((IEarningsView) view).showRecords(null);
            return;
        }
        // Newest rows by created_at come first, so the first row that passes the check below is
        // the most recent such row.
        Cursor cursor = ((CallbackHub) database).queryTable((String) tableName, null, null, null, "created_at DESC");
        while (cursor.moveToNext()) {
            // Rows whose first column is not 1 are skipped. If no row passes, the view gets no
            // showRecords call from this method.
            if (cursor.getLong(0) != 1) {
                continue;
            }
            // The overview snapshot time is copied onto every EarningsInfo built from this row.
            long overviewCreatedAt = cursor.getLong(cursor.getColumnIndex("over_create_at"));
            String overviewJson = cursor.getString(cursor.getColumnIndex("over_view"));
            try {
                // Each overview entry becomes one EarningsInfo, and missing keys fall back to the
                // defaults given in each opt call.
                JSONArray overview = new JSONArray(overviewJson);
                for (int i = 0; i < overview.length(); i++) {
                    JSONObject item = overview.optJSONObject(i);
                    EarningsInfo earningsInfo = new EarningsInfo();
                    earningsInfo.setCreateAt(overviewCreatedAt);
                    earningsInfo.setCurrency_code(item.optString("currency_code", ""));
                    earningsInfo.setDisplay_code(item.optString("display_code", ""));
                    earningsInfo.setCurrency_symbol(item.optString("currency_symbol", ""));
                    earningsInfo.setPaid(item.optDouble("paid", 0.0d));
                    earningsInfo.setUnit_price(item.optDouble("unit_price", 0.0d));
                    earningsInfo.setValue(item.optDouble("value", 0.0d));
                    earningsInfo.setValue_price(item.optDouble("value_price", 0.0d));
                    earningsInfo.setValue_last_day(item.optDouble("value_last_day", 0.0d));
                    earningsInfo.setValue_today(item.optDouble("value_today", 0.0d));
                    // Unlike the other amounts, a missing immature_balance defaults to -1.0 rather
                    // than 0.
                    earningsInfo.setImmature_balance(item.optDouble("immature_balance", -1.0d));
                    earningsInfo.setBalance(item.optDouble("balance", 0.0d));
                    earningsInfo.setRate_type(item.optString("rate_type", ""));
                    earningsInfo.setSettle_status(item.optString("settle_status", ""));
                    JSONArray extraCoins = item.optJSONArray("extra_coins");
                    // Extra currencies are set only for a non-empty array, so an absent or empty
                    // extra_coins leaves that field unset.
                    if (extraCoins != null && extraCoins.length() > 0) {
                        ArrayList<CurrencyItem> coins = new ArrayList<>();
                        for (int j = 0; j < extraCoins.length(); j++) {
                            JSONObject coinJson = extraCoins.optJSONObject(j);
                            CurrencyItem coinInfo = new CurrencyItem();
                            coinInfo.setCurrency(coinJson.optString("currency", ""));
                            coinInfo.setDisplay_code(coinJson.optString("display_code", ""));
                            coinInfo.setShow_pplns_ratio(coinJson.optBoolean("show_pplns_ratio", false));
                            coins.add(coinInfo);
                        }
                        earningsInfo.setExtra_currencies(coins);
                    }
                    JSONObject smallWithdraw = item.optJSONObject("small_withdraw_params");
                    // Without this object, all the small-withdraw fields of the item stay unset.
                    if (smallWithdraw != null) {
                        boolean supportSmallWithdraw = smallWithdraw.optBoolean("support_small_withdraw", false);
                        boolean smallWithdrawProcessing = smallWithdraw.optBoolean("small_withdraw_processing", false);
                        boolean canSmallWithdraw = smallWithdraw.optBoolean("can_small_withdraw", false);
                        String errorInfo = smallWithdraw.optString("small_withdraw_error_info", "");
                        String withdrawAddress = smallWithdraw.optString("small_withdraw_address", "");
                        // The stored timestamp is multiplied by 1000 before formatting, so 86400
                        // is passed as 86400000; a missing key formats from 0.
                        String withdrawDate = DateFormatter.format(smallWithdraw.optLong("small_withdraw_date_timestamp", 0L) * 1000L, "yyyy-MM-dd", Locale.ENGLISH);
                        String prompt = smallWithdraw.optString("small_withdraw_prompt", "");
                        String amount = smallWithdraw.optString("small_withdraw_amount", "");
                        String amountTransfer = smallWithdraw.optString("small_withdraw_amount_transfer", "");
                        String transferFee = smallWithdraw.optString("small_withdraw_transfer_fee", "");
                        earningsInfo.setSupport_small_withdraw(supportSmallWithdraw);
                        earningsInfo.setSmall_withdraw_processing(smallWithdrawProcessing);
                        earningsInfo.setCan_small_withdraw(canSmallWithdraw);
                        earningsInfo.setSmall_withdraw_error_info(errorInfo);
                        earningsInfo.setSmall_withdraw_address(withdrawAddress);
                        earningsInfo.setSmall_withdraw_date(withdrawDate);
                        earningsInfo.setSmall_withdraw_prompt(prompt);
                        earningsInfo.setSmall_withdraw_amount(amount);
                        earningsInfo.setSmall_withdraw_amount_transfer(amountTransfer);
                        earningsInfo.setSmall_withdraw_transfer_fee(transferFee);
                    }
                    earningsInfo.setDisplay_today_est(item.optBoolean("display_today_est", false));
                    earningsInfo.setToday_est_base(item.optDouble("today_est_base", 0.0d));
                    earningsInfo.setToday_est_tx_fee(item.optDouble("today_est_tx_fee", 0.0d));
                    // Precision defaults to 8 when the item has no amount_precision.
                    earningsInfo.setAmount_precision(item.optInt("amount_precision", 8));
                    ((ArrayList) earningsList).add(earningsInfo);
                }
                // An optional second table per currency can override several amounts for this
                // account.
                String readOnlyTable = "read_only_accounts_earnings_" + ((String) currencyCode);
                if (((CallbackHub) database).tableExists(readOnlyTable)) {
                    // The lookup matches on account_name, and only the first matching row is used.
                    Cursor readOnlyCursor = ((SQLiteDatabase) ((CallbackHub) database).target).query(CallbackHub.quoteTableName(readOnlyTable), null, "account_name=?", new String[]{(String) accountName}, null, null, null, null);
                    if (readOnlyCursor.moveToNext()) {
                        String earningsJson = readOnlyCursor.getString(readOnlyCursor.getColumnIndex("earnings_info"));
                        try {
                            JSONArray readOnlyEarnings = new JSONArray(earningsJson);
                            // The overlay is applied by index only when both lists have the same
                            // length. For example, 3 cached items and a read-only array of 2 leave
                            // every item unchanged.
                            if (readOnlyEarnings.length() == ((ArrayList) earningsList).size()) {
                                for (int i = 0; i < readOnlyEarnings.length(); i++) {
                                    JSONObject readOnlyItem = readOnlyEarnings.optJSONObject(i);
                                    EarningsInfo cachedInfo = (EarningsInfo) ((ArrayList) earningsList).get(i);
                                    cachedInfo.setValue(readOnlyItem.optDouble("value", 0.0d));
                                    cachedInfo.setValue_last_day(readOnlyItem.optDouble("value_last_day", 0.0d));
                                    cachedInfo.setValue_today(readOnlyItem.optDouble("value_today", 0.0d));
                                    cachedInfo.setPaid(readOnlyItem.optDouble("paid", 0.0d));
                                    cachedInfo.setBalance(readOnlyItem.optDouble("balance", 0.0d));
                                    // value_change is set only from this overlay, never from the
                                    // overview parse.
                                    cachedInfo.setValue_change(readOnlyItem.optDouble("value_change", 0.0d));
                                    cachedInfo.setSettle_status(readOnlyItem.optString("settle_status", ""));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    readOnlyCursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The history is read from the same row before the cursor is closed.
            String historyJson = cursor.getString(cursor.getColumnIndex("history_array"));
            // The cursor is closed here because the loop breaks right after, so the check at the
            // end does not close it a second time.
            cursor.close();
            try {
                JSONArray history = new JSONArray(historyJson);
                ((IEarningsView) view).showRecords(history);
            } catch (JSONException e) {
                e.printStackTrace();
                ((IEarningsView) view).showRecords(null);
            }
            // Only one qualifying row is ever used.
            break;
        }
        // Covers the case where the loop ran out of rows without finding a match and the cursor is
        // still open.
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Stores history records as rows of the given table, with the overview snapshot and history
     * JSON attached to the first row. A null records array writes nothing and creates no table.
     */
    public void saveEarningsToCache(String table, JSONArray records, long overviewCreatedAt, JSONArray overview, JSONArray history) {
        // The three snapshot columns have an empty source key, so the per-record copy skips them
        // and they are filled only on the row that carries the overview.
        ColumnDefinition overCreateAtColumn = new ColumnDefinition("over_create_at", "REAL", "");
        ColumnDefinition overViewColumn = new ColumnDefinition("over_view", "TEXT", "");
        ColumnDefinition historyArrayColumn = new ColumnDefinition("history_array", "TEXT", "");
        // created_at is the column that loadEarningsFromCache sorts on.
        ColumnDefinition createdAtColumn = new ColumnDefinition("created_at", "INTEGER", "created_at");
        ColumnDefinition amountColumn = new ColumnDefinition("amount", "TEXT", "amount");
        // The column name and the JSON key can differ: the currency column is filled from the
        // record's currency_code key.
        ColumnDefinition currencyColumn = new ColumnDefinition("currency", "TEXT", "currency_code");
        ColumnDefinition displayCodeColumn = new ColumnDefinition("display_code", "TEXT", "display_code");
        ColumnDefinition hashRateColumn = new ColumnDefinition("hash_rate", "TEXT", "hash_rate");
        ColumnDefinition ppsColumn = new ColumnDefinition("pps", "TEXT", "pps");
        ColumnDefinition txFeeColumn = new ColumnDefinition("tx_fee", "TEXT", "tx_fee");
        ColumnDefinition addressColumn = new ColumnDefinition("address", "TEXT", "address");
        ColumnDefinition transactionIdColumn = new ColumnDefinition("transaction_id", "TEXT", "transaction_id");
        ColumnDefinition addressUrlColumn = new ColumnDefinition("address_url", "TEXT", "address_url");
        ColumnDefinition txidUrlColumn = new ColumnDefinition("txid_url", "TEXT", "txid_url");
        ColumnDefinition diffValueColumn = new ColumnDefinition("diff_value", "TEXT", "diff_value");
        ColumnDefinition diffChangeValColumn = new ColumnDefinition("diff_change_val", "REAL", "diff_change_val");
        ColumnDefinition commentColumn = new ColumnDefinition("comment", "TEXT", "comment");
        ColumnDefinition payoutTimeColumn = new ColumnDefinition("payout_time", "TEXT", "payout_time");
        ColumnDefinition payoutStatusIdColumn = new ColumnDefinition("payout_status_id", "TEXT", "payout_status_id");
        ColumnDefinition payoutStatusColumn = new ColumnDefinition("payout_status", "TEXT", "payout_status");
        ColumnDefinition walletTypeColumn = new ColumnDefinition("wallet_type", "TEXT", "wallet_type");
        ColumnDefinition exchangeColumn = new ColumnDefinition("exchange", "TEXT", "exchange");
        ColumnDefinition ratioColumn = new ColumnDefinition("ratio", "TEXT", "ratio");
        ColumnDefinition rawIdColumn = new ColumnDefinition("raw_id", "TEXT", "raw_id");
        ColumnDefinition dividendListColumn = new ColumnDefinition("dividend_list", "TEXT", "dividend_list");
        ColumnDefinition btcAmountColumn = new ColumnDefinition("btc_amount", "TEXT", "btc_amount");
        ColumnDefinition profitRatioColumn = new ColumnDefinition("profit_ratio", "TEXT", "profit_ratio");
        ColumnDefinition categoryColumn = new ColumnDefinition("category", "TEXT", "category");
        ColumnDefinition taxColumn = new ColumnDefinition("tax", "TEXT", "tax");
        ColumnDefinition reasonColumn = new ColumnDefinition("reason", "TEXT", "reason");
        ColumnDefinition amountTransferColumn = new ColumnDefinition("amount_transfer", "TEXT", "amount_transfer");
        ColumnDefinition taxTextColumn = new ColumnDefinition("tax_text", "TEXT", "tax_text");
        ColumnDefinition filterCommentColumn = new ColumnDefinition("filter_comment", "TEXT", "filter_comment");
        ColumnDefinition statusTipColumn = new ColumnDefinition("status_tip", "TEXT", "status_tip");
        ColumnDefinition typeColumn = new ColumnDefinition("type", "TEXT", "type");
        ColumnDefinition amountPrecisionColumn = new ColumnDefinition("amount_precision", "INTEGER", "amount_precision");
        // Every column in this array is passed to createTable and read by the copy loops below, so
        // a new column must be added here.
        ColumnDefinition[] columns = {overCreateAtColumn, overViewColumn, historyArrayColumn, createdAtColumn, amountColumn, currencyColumn, displayCodeColumn, hashRateColumn, ppsColumn, txFeeColumn, addressColumn, transactionIdColumn, addressUrlColumn, txidUrlColumn, diffValueColumn, diffChangeValColumn, commentColumn, payoutTimeColumn, payoutStatusIdColumn, payoutStatusColumn, walletTypeColumn, exchangeColumn, ratioColumn, rawIdColumn, dividendListColumn, btcAmountColumn, profitRatioColumn, categoryColumn, taxColumn, reasonColumn, amountTransferColumn, taxTextColumn, filterCommentColumn, statusTipColumn, typeColumn, amountPrecisionColumn};
        // Returning here skips both table creation and the transaction.
        if (records == null) {
            return;
        }
        ((CallbackHub) database).createTable(table, columns);
        ((CallbackHub) database).beginTransaction2();
        int i = 0;
        while (i < records.length()) {
            JSONObject record = records.optJSONObject(i);
            ContentValues contentValues = new ContentValues();
            for (int i2 = 0; i2 < columns.length; i2++) {
                ColumnDefinition column = columns[i2];
                String key = column.sourceKey;
                String name = column.name;
                // Columns with no source key are left out of the values, which is what keeps the
                // snapshot columns empty on most rows.
                if (!TextUtils.isEmpty(key)) {
                    // Each JSON value is read with a type-matching getter and a default. For
                    // example, a missing created_at stores 0, and a missing comment stores an
                    // empty string.
                    switch (column.type) {
                        case "INTEGER":
                            contentValues.put(name, Long.valueOf(record.optLong(key, 0L)));
                            break;
                        case "REAL":
                            contentValues.put(name, Double.valueOf(record.optDouble(key, 0.0d)));
                            break;
                        case "TEXT":
                            contentValues.put(name, record.optString(key, ""));
                            break;
                    }
                }
            }
            // The first row also carries the overview snapshot
            if (i == 0 && overview != null && history != null) {
                contentValues.put("over_create_at", Long.valueOf(overviewCreatedAt));
                contentValues.put("over_view", overview.toString());
                contentValues.put("history_array", history.toString());
            }
            ((SQLiteDatabase) ((CallbackHub) database).target).insert(CallbackHub.quoteTableName(table), null, contentValues);
            i++;
        }
        // With no records but a snapshot to store, one placeholder row is inserted so the overview
        // and history are still cached.
        if (records.length() == 0 && overview != null && history != null) {
            ContentValues contentValues2 = new ContentValues();
            for (int i3 = 0; i3 < columns.length; i3++) {
                ColumnDefinition column = columns[i3];
                if (!TextUtils.isEmpty(column.sourceKey)) {
                    switch (column.type) {
                        case "INTEGER":
                        case "REAL":
                            // Numeric columns get 0 and text columns get an empty string, the same
                            // values a record with every key missing would get.
                            contentValues2.put(column.name, 0);
                            break;
                        case "TEXT":
                            contentValues2.put(column.name, "");
                            break;
                    }
                }
            }
            contentValues2.put("over_create_at", Long.valueOf(overviewCreatedAt));
            contentValues2.put("over_view", overview.toString());
            contentValues2.put("history_array", history.toString());
            ((SQLiteDatabase) ((CallbackHub) database).target).insert(CallbackHub.quoteTableName(table), null, contentValues2);
        }
        ((CallbackHub) database).markTransactionSuccessful();
        ((CallbackHub) database).endTransactionIfOpen();
    }

    /**
     * Fills the shared Object fields with account-related values instead of screen objects.
     */
    public EarningsPresenter(Account account, Set set, String str, String str2) {
        this.contextOrAccount = account;
        // A null set becomes the empty set; otherwise the stored value is an unmodifiable view, so
        // later changes to the caller's set show through it.
        this.database = set == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(set);
        Map map = Collections.EMPTY_MAP;
        this.accountName = map;
        this.tableName = str;
        this.earningsList = str2;
        this.loadingDialog = SignInOptions.zaa;
        HashSet hashSet = new HashSet((Collection) this.database);
        Iterator it = map.values().iterator();
        if (it.hasNext()) {
            throw StringUtils2.createException(it);
        }
        // Unlike database, this is built from a HashSet copy, so it does not follow later changes
        // to the caller's set.
        this.currencyCode = Collections.unmodifiableSet(hashSet);
    }

}
