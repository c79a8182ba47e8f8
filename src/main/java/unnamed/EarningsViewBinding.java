/*
 * Loads an account's earnings for one currency, either from the server or from a local SQLite
 * cache, and passes the result to an IEarningsView. loadEarningsData builds the cache table name
 * from the saved account name and currencyCode, then either requests fresh data through ApiClient
 * or calls showCachedEarnings. saveEarningsToDatabase rebuilds that table from a server answer,
 * and showCachedEarnings reads it back into EarningsInfo objects plus a history array. Every field
 * is an untyped Object cast at each use, so currencyCode, earningsList and earningsView must
 * already hold a String, an ArrayList and an IEarningsView.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.earnings.IEarningsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EarningsViewBinding {
    /**
     * With the Context constructor this holds the Context that ApiClient.request is given.
     */
    public final Object context;
    /**
     * Cast to CallbackHub wherever it is used; the cache tables are created, queried and written
     * through it.
     */
    public final Object dbHelper;

    /**
     * The fields below are Object-typed and cast at each use. Assigning a value of another type
     * fails only when a method casts it.
     */
    public Object rootView;
    /**
     * Currency code as a String. It forms part of both table names and is lowercased for the
     * history request.
     */
    public Object currencyCode;
    /**
     * Overwritten from SettingsPrefs "account_name" by loadEarningsData, manualSmallWithdraw and
     * showCachedEarnings, so it always follows the saved account.
     */
    public Object accountName;
    /**
     * The ArrayList of EarningsInfo that showCachedEarnings clears and refills.
     */
    public Object earningsList;
    /**
     * Last built cache table name, in the form table_earnings_<account>_<currency>.
     */
    public Object tableName;
    /**
     * Receives showRecords with the history array, or with null when there is nothing cached.
     */
    public Object earningsView;
    public Object accountList;
    public KeyEvent.Callback loadingDialog; // type: LoadingDialog

    public EarningsViewBinding(Context context) {
        this.context = context;
        // dbHelper comes from CallbackHub.getInstance, so every instance built this way reads and
        // writes the cache through the same object.
        dbHelper = CallbackHub.getInstance();
    }

    /**
     * Fills the shared Object fields with views instead of data. The fetch and cache methods cast
     * those fields to Context, CallbackHub, String, ArrayList and IEarningsView, so they work only
     * on instances built with the Context constructor.
     */
    public EarningsViewBinding(SkinLinearLayout root, SkinImageView currencyIcon, SkinImageView accountIcon, FrameLayout accountNameContainer, SkinLinearLayout hostBpayLayout, ProgressBar accountProgressBar, TTFTextView accountNameView, View accountDropdownView, TTFTextView hostBpayInfoView, WebView webView) {
        context = currencyIcon;
        dbHelper = accountIcon;
        currencyCode = accountNameContainer;
        accountName = hostBpayLayout;
        tableName = accountProgressBar;
        earningsList = accountNameView;
        rootView = accountDropdownView;
        loadingDialog = hostBpayInfoView;
        earningsView = webView;
    }

    public final void dismissLoadingDialog() {
        LoadingDialog dialog = (LoadingDialog) loadingDialog;
        // A null dialog or one already hidden is left alone, so calling this twice is harmless.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        ((LoadingDialog) loadingDialog).dismiss();
    }

    /**
     * For example, account "acct1" and currency "BTC" give table_earnings_acct1_BTC. Passing true
     * always asks the server. Passing false asks the server only when that table does not exist
     * yet, and otherwise shows the cached rows.
     */
    public final void loadEarningsData(boolean showLoading) {
        String pref = SettingsPrefs.getString("account_name");
        accountName = pref;
        StringBuilder sb = new StringBuilder();
        sb.append("table_earnings_");
        sb.append((String) accountName);
        sb.append('_');
        sb.append((String) currencyCode);
        tableName = sb.toString();
        if (showLoading) {
            loadIncomeOutcomeHistory();
        } else if (!((CallbackHub) dbHelper).tableExists((String) tableName)) {
            loadIncomeOutcomeHistory();
        } else {
            showCachedEarnings();
        }
    }

    public final void loadIncomeOutcomeHistory() {
        LoadingDialog dialog = (LoadingDialog) loadingDialog;
        // The dialog is optional; a null loadingDialog just means no spinner.
        if (dialog != null && !dialog.isShowing()) {
            ((LoadingDialog) loadingDialog).show();
        }
        HashMap params = new HashMap();
        // Locale.ENGLISH keeps the lowercasing independent of the device locale, so "BTC" is
        // always sent as "btc".
        String lower = ((String) currencyCode).toLowerCase(Locale.ENGLISH);
        params.put("currency_code", lower);
        params.put("user_name", (String) accountName);
        // The reply is handed to a CallbackHolder built with this binding and selector 25.
        ApiClient.request((Context) context, "loadincomeoutcomehistory", params, new CallbackHolder(this, 25));
    }

    /**
     * Re-reads the saved account name before sending, so the request uses the current account even
     * if accountName was stale.
     */
    public final void manualSmallWithdraw(final EarningsInfo item) {
        LoadingDialog dialog = (LoadingDialog) loadingDialog;
        if (dialog != null && !dialog.isShowing()) {
            ((LoadingDialog) loadingDialog).show();
        }
        HashMap params = new HashMap();
        String pref = SettingsPrefs.getString("account_name");
        accountName = pref;
        params.put("user_name", pref);
        // The currency code is sent as the item holds it; unlike loadIncomeOutcomeHistory, it is
        // not lowercased here.
        params.put("currency_code", item.getCurrency_code());
        // The reply goes to a JsonCallbackHandler with selector 7, this binding and the item.
        ApiClient.request((Context) context, "manualsmallwithdraw", params, new JsonCallbackHandler(7, this, item));
    }

    /**
     * Replaces the cache table tableName with one row per record in jSONArray. The overview and
     * history arrays are stored on the first row, or on a placeholder row when jSONArray is empty.
     * A null jSONArray returns before recreateTable, so the existing table is kept untouched.
     */
    public final void saveEarningsToDatabase(String tableName, JSONArray jSONArray, long currentTime, JSONArray overViewArray, JSONArray historyArray) {
        CallbackHub callbackHub = (CallbackHub) dbHelper;
        if (jSONArray == null) {
            return;
        }
        // Each entry is column name, SQL type and JSON source key. The first three have no source
        // key: they hold the overview snapshot, the answer's created_at and the history, and are
        // written only as set below. Some names differ from their key; column "currency", for example,
        // takes "currency_code".
        ColumnDefinition[] columns = {new ColumnDefinition("over_create_at", "REAL", ""), new ColumnDefinition("over_view", "TEXT", ""), new ColumnDefinition("history_array", "TEXT", ""), new ColumnDefinition("created_at", "INTEGER", "created_at"), new ColumnDefinition("amount", "TEXT", "amount"), new ColumnDefinition("currency", "TEXT", "currency_code"), new ColumnDefinition("display_code", "TEXT", "display_code"), new ColumnDefinition("hash_rate", "TEXT", "hash_rate"), new ColumnDefinition("pps", "TEXT", "pps"), new ColumnDefinition("tx_fee", "TEXT", "tx_fee"), new ColumnDefinition("address", "TEXT", "address"), new ColumnDefinition("transaction_id", "TEXT", "transaction_id"), new ColumnDefinition("address_url", "TEXT", "address_url"), new ColumnDefinition("txid_url", "TEXT", "txid_url"), new ColumnDefinition("diff_value", "TEXT", "diff_value"), new ColumnDefinition("diff_change_val", "REAL", "diff_change_val"), new ColumnDefinition("comment", "TEXT", "comment"), new ColumnDefinition("payout_time", "TEXT", "payout_time"), new ColumnDefinition("payout_status_id", "TEXT", "payout_status_id"), new ColumnDefinition("payout_status", "TEXT", "payout_status"), new ColumnDefinition("wallet_type", "TEXT", "wallet_type"), new ColumnDefinition("exchange", "TEXT", "exchange"), new ColumnDefinition("ratio", "TEXT", "ratio"), new ColumnDefinition("raw_id", "TEXT", "raw_id"), new ColumnDefinition("dividend_list", "TEXT", "dividend_list"), new ColumnDefinition("btc_amount", "TEXT", "btc_amount"), new ColumnDefinition("profit_ratio", "TEXT", "profit_ratio"), new ColumnDefinition("category", "TEXT", "category"), new ColumnDefinition("tax", "TEXT", "tax"), new ColumnDefinition("reason", "TEXT", "reason"), new ColumnDefinition("amount_transfer", "TEXT", "amount_transfer"), new ColumnDefinition("tax_text", "TEXT", "tax_text"), new ColumnDefinition("filter_comment", "TEXT", "filter_comment"), new ColumnDefinition("status_tip", "TEXT", "status_tip"), new ColumnDefinition("type", "TEXT", "type"), new ColumnDefinition("amount_precision", "INTEGER", "amount_precision")};
        // recreateTable runs before the transaction begins, so the table is rebuilt with this
        // column list even if a later insert fails.
        callbackHub.recreateTable(tableName, columns);
        callbackHub.beginTransaction2();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = jSONArray.optJSONObject(i);
            ContentValues values = new ContentValues();
            // Here colVal is the JSON key and sourceFieldName is the column name. For example, the
            // "currency" column is filled from the record's "currency_code".
            int now = 0;
            int i2 = columns.length;
            while (now < i2) {
                ColumnDefinition columnDefinition = columns[now];
                now++;
                String colVal = columnDefinition.sourceKey;
                String sourceFieldName = columnDefinition.columnName;
                // columns without a source key are not filled from the record
                if (!TextUtils.isEmpty(colVal)) {
                    // A missing key takes the type's default: 0 for INTEGER, 0.0 for REAL and ""
                    // for TEXT. For example, {"amount":"0.5"} stores amount "0.5" and tax "".
                    switch (columnDefinition.columnType) {
                        case "INTEGER":
                            values.put(sourceFieldName, Long.valueOf(jSONObject.optLong(colVal, 0L)));
                            break;
                        case "REAL":
                            values.put(sourceFieldName, Double.valueOf(jSONObject.optDouble(colVal, 0.0d)));
                            break;
                        case "TEXT":
                            values.put(sourceFieldName, jSONObject.optString(colVal, ""));
                            break;
                        default:
                            break;
                    }
                }
            }
            // Only row 0 gets the overview and history, and only when both arrays are non-null.
            // Every later row leaves those three columns unset.
            if (i == 0 && overViewArray != null && historyArray != null) {
                values.put("over_create_at", Long.valueOf(currentTime));
                values.put("over_view", overViewArray.toString());
                values.put("history_array", historyArray.toString());
            }
            ((SQLiteDatabase) callbackHub.target).insert(CallbackHub.quoteTableName(tableName), null, values);
        }
        // With no records, a row of zeros and empty strings is still inserted so the overview and
        // history are cached. This happens only when both arrays are non-null; otherwise the table
        // stays empty.
        if (jSONArray.length() == 0 && overViewArray != null && historyArray != null) {
            ContentValues values3 = new ContentValues();
            int i3 = columns.length;
            int i4 = 0;
            while (i4 < i3) {
                ColumnDefinition columnDefinition3 = columns[i4];
                i4++;
                String sourceFieldName = columnDefinition3.sourceKey;
                if (!TextUtils.isEmpty(sourceFieldName)) {
                    switch (columnDefinition3.columnType) {
                        case "INTEGER":
                        case "REAL":
                            // INTEGER and REAL columns both receive the Integer 0 here.
                            values3.put(columnDefinition3.columnName, Integer.valueOf(0));
                            break;
                        case "TEXT":
                            values3.put(columnDefinition3.columnName, "");
                            break;
                        default:
                            break;
                    }
                }
            }
            values3.put("over_create_at", Long.valueOf(currentTime));
            values3.put("over_view", overViewArray.toString());
            values3.put("history_array", historyArray.toString());
            ((SQLiteDatabase) callbackHub.target).insert(CallbackHub.quoteTableName(tableName), null, values3);
        }
        // The inserts run inside the transaction opened by beginTransaction2, which is marked
        // successful and then closed through CallbackHub.
        callbackHub.markTransactionSuccessful();
        callbackHub.endTransactionIfOpen();
    }

    /**
     * Rebuilds earningsList from the cached table and passes the history to earningsView. When no
     * table exists, or no row matches, the view gets showRecords(null) instead.
     */
    public final void showCachedEarnings() {
        ((ArrayList) earningsList).clear();
        String string = SettingsPrefs.getString("account_name");
        accountName = string;
        StringBuilder sb = new StringBuilder();
        sb.append("table_earnings_");
        sb.append((String) accountName);
        sb.append('_');
        sb.append((String) currencyCode);
        // Same naming rule as loadEarningsData, so both methods address the same table for the
        // saved account and currency.
        tableName = sb.toString();
        CallbackHub callbackHub = (CallbackHub) dbHelper;
        if (!callbackHub.tableExists((String) tableName)) {
            ((IEarningsView) earningsView).showRecords(null);
            return;
        }
        // Rows are read newest created_at first, and the loop stops at the first row that passes
        // the check below.
        Cursor cursor = callbackHub.queryTable((String) tableName, null, null, null, "created_at DESC");
        while (cursor.moveToNext()) {
            // only the row whose first column is 1 holds the overview and history
            if (cursor.getLong(0) != 1L) {
                continue;
            }
            // The answer's created_at (the day the account joined) is copied onto every balance.
            long overCreateAt = cursor.getLong(cursor.getColumnIndex("over_create_at"));
            String overView = cursor.getString(cursor.getColumnIndex("over_view"));
            try {
                JSONArray jSONArray = new JSONArray(overView);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.optJSONObject(i);
                    EarningsInfo currencyBalance = new EarningsInfo();
                    currencyBalance.setCreateAt(overCreateAt);
                    currencyBalance.setCurrency_code(jSONObject.optString("currency_code", ""));
                    currencyBalance.setDisplay_code(jSONObject.optString("display_code", ""));
                    currencyBalance.setCurrency_symbol(jSONObject.optString("currency_symbol", ""));
                    currencyBalance.setPaid(jSONObject.optDouble("paid", 0.0d));
                    currencyBalance.setUnit_price(jSONObject.optDouble("unit_price", 0.0d));
                    currencyBalance.setValue(jSONObject.optDouble("value", 0.0d));
                    currencyBalance.setValue_price(jSONObject.optDouble("value_price", 0.0d));
                    currencyBalance.setValue_last_day(jSONObject.optDouble("value_last_day", 0.0d));
                    currencyBalance.setBalance(jSONObject.optDouble("balance", 0.0d));
                    currencyBalance.setValue_today(jSONObject.optDouble("value_today", 0.0d));
                    // A missing immature_balance becomes -1 rather than 0, while the other amounts
                    // default to 0.
                    currencyBalance.setImmature_balance(jSONObject.optDouble("immature_balance", -1.0d));
                    currencyBalance.setSettle_status(jSONObject.optString("settle_status", ""));
                    JSONArray optJSONArray = jSONObject.optJSONArray("extra_coins");
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        ArrayList<CurrencyItem> arrayList2 = new ArrayList<>();
                        for (int now = 0; now < optJSONArray.length(); now++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(now);
                            CurrencyItem currencyItem = new CurrencyItem();
                            currencyItem.setCurrency(optJSONObject.optString("currency", ""));
                            currencyItem.setDisplay_code(optJSONObject.optString("display_code", ""));
                            currencyItem.setShow_pplns_ratio(optJSONObject.optBoolean("show_pplns_ratio", false));
                            arrayList2.add(currencyItem);
                        }
                        currencyBalance.setExtra_currencies(arrayList2);
                    }
                    JSONObject optJSONObject2 = jSONObject.optJSONObject("small_withdraw_params");
                    if (optJSONObject2 != null) {
                        boolean optBoolean = optJSONObject2.optBoolean("support_small_withdraw", false);
                        String optString6 = optJSONObject2.optString("balance_error_tip", "");
                        boolean optBoolean2 = optJSONObject2.optBoolean("small_withdraw_processing", false);
                        boolean optBoolean3 = optJSONObject2.optBoolean("can_small_withdraw", false);
                        String optString7 = optJSONObject2.optString("small_withdraw_error_info", "");
                        String optString8 = optJSONObject2.optString("small_withdraw_address", "");
                        // The timestamp is in seconds and is multiplied by 1000 for the formatter,
                        // which takes milliseconds. A missing value is formatted from 0.
                        String format = DateFormatter.format(optJSONObject2.optLong("small_withdraw_date_timestamp", 0L) * 1000L, "yyyy-MM-dd", Locale.ENGLISH);
                        String optString9 = optJSONObject2.optString("small_withdraw_prompt", "");
                        String optString10 = optJSONObject2.optString("small_withdraw_amount", "");
                        String optString11 = optJSONObject2.optString("small_withdraw_amount_transfer", "");
                        String optString12 = optJSONObject2.optString("small_withdraw_transfer_fee", "");
                        currencyBalance.setSupport_small_withdraw(optBoolean);
                        currencyBalance.setBalance_error_tip(optString6);
                        currencyBalance.setPasskey_lockout_until(optJSONObject2.optLong("passkey_lockout_until", 0L));
                        currencyBalance.setSmall_withdraw_processing(optBoolean2);
                        currencyBalance.setCan_small_withdraw(optBoolean3);
                        currencyBalance.setSmall_withdraw_error_info(optString7);
                        currencyBalance.setSmall_withdraw_address(optString8);
                        currencyBalance.setSmall_withdraw_date(format);
                        currencyBalance.setSmall_withdraw_prompt(optString9);
                        currencyBalance.setSmall_withdraw_amount(optString10);
                        currencyBalance.setSmall_withdraw_amount_transfer(optString11);
                        currencyBalance.setSmall_withdraw_transfer_fee(optString12);
                        currencyBalance.setSupport_lightning_manual_withdraw(optJSONObject2.optBoolean("support_lightning_manual_withdraw", false));
                        currencyBalance.setNormal_small_withdraw_prompt(optJSONObject2.optString("normal_small_withdraw_prompt", ""));
                        if (optJSONObject2.has("lightning_network_prompt")) {
                            JSONObject optJSONObject3 = optJSONObject2.optJSONObject("lightning_network_prompt");
                            currencyBalance.setAmount_prompt(optJSONObject3.optString("amount_prompt", ""));
                            currencyBalance.setInvoice_prompt(optJSONObject3.optString("invoice_prompt", ""));
                            currencyBalance.setPayout_prompt(optJSONObject3.optString("payout_prompt", ""));
                        }
                        currencyBalance.setLightning_network_tax(optJSONObject2.optString("lightning_network_tax", ""));
                    }
                    currencyBalance.setDisplay_today_est(jSONObject.optBoolean("display_today_est", false));
                    currencyBalance.setToday_est_base(jSONObject.optDouble("today_est_base", 0.0d));
                    currencyBalance.setToday_est_tx_fee(jSONObject.optDouble("today_est_tx_fee", 0.0d));
                    // A missing amount_precision defaults to 8.
                    currencyBalance.setAmount_precision(jSONObject.optInt("amount_precision", 8));
                    ((ArrayList) earningsList).add(currencyBalance);
                }
                // A second cache table, keyed by currency only, holds per-account earnings_info
                // rows. The first row matching the account name overrides values on the overview
                // entries.
                String accountNamesTable = "accounts_earnings_" + (String) currencyCode;
                if (callbackHub.tableExists(accountNamesTable)) {
                    Cursor accountCursor = ((SQLiteDatabase) callbackHub.target).query(CallbackHub.quoteTableName(accountNamesTable), null, "account_name=?", new String[]{(String) accountName}, null, null, null, null);
                    if (accountCursor.moveToNext()) {
                        String earningsInfo = accountCursor.getString(accountCursor.getColumnIndex("earnings_info"));
                        try {
                            JSONArray jSONArray2 = new JSONArray(earningsInfo);
                            // the per-account values only apply when they line up with the overview
                            if (jSONArray2.length() == ((ArrayList) earningsList).size()) {
                                // Entries match by position. With three overview entries and three
                                // earnings_info entries, entry i overwrites list item i; with two
                                // entries, nothing is applied.
                                for (int i30 = 0; i30 < jSONArray2.length(); i30++) {
                                    JSONObject optJSONObject4 = jSONArray2.optJSONObject(i30);
                                    EarningsInfo currencyBalance3 = (EarningsInfo) ((ArrayList) earningsList).get(i30);
                                    currencyBalance3.setValue(optJSONObject4.optDouble("value", 0.0d));
                                    currencyBalance3.setValue_last_day(optJSONObject4.optDouble("value_last_day", 0.0d));
                                    currencyBalance3.setPaid(optJSONObject4.optDouble("paid", 0.0d));
                                    currencyBalance3.setBalance(optJSONObject4.optDouble("balance", 0.0d));
                                    currencyBalance3.setValue_change(optJSONObject4.optDouble("value_change", 0.0d));
                                    currencyBalance3.setValue_today(optJSONObject4.optDouble("value_today", 0.0d));
                                    currencyBalance3.setSettle_status(optJSONObject4.optString("settle_status", ""));
                                }
                            }
                        } catch (JSONException e) {
                            // A bad earnings_info string leaves the overview values as parsed.
                            e.printStackTrace();
                        }
                    }
                    accountCursor.close();
                }
            } catch (Exception e3) {
                // A parse failure in the overview only stops list building. The history below is
                // still read and shown.
                e3.printStackTrace();
            }
            String history = cursor.getString(cursor.getColumnIndex("history_array"));
            // The cursor is closed before the break, so the isClosed check after the loop is true
            // only when no row matched.
            cursor.close();
            try {
                JSONArray jSONArray3 = new JSONArray(history);
                ((IEarningsView) earningsView).showRecords(jSONArray3);
            } catch (JSONException e2) {
                e2.printStackTrace();
                ((IEarningsView) earningsView).showRecords(null);
            }
            break;
        }
        // Reached open only when no row passed the check. The cursor is then closed and the view
        // is told there are no records.
        if (!cursor.isClosed()) {
            cursor.close();
            ((IEarningsView) earningsView).showRecords(null);
        }
    }
}
