/*
 * Lists the cached accounts for the signed-in user and the current coin in a RecyclerView.
 * onCreate reads two title strings from the intent extras and builds an AccountBoardAdapter over
 * the accounts list. It then reads every row of a per-user, per-coin table through the CallbackHub
 * database. Each row's JSON account_info, plus optional month_hashrate JSON, becomes an
 * AccountItem with worker counts, payouts, and daily and monthly hashrate points scaled to one
 * display unit. All of this runs synchronously inside onCreate before the adapter is notified, and
 * the close icon finishes the activity.
 */
package com.midalix.midalix.mine.all_accounts;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountBoardAdapter;
import unnamed.AccountItem;
import unnamed.CallbackHolder;
import unnamed.CallbackHub;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.HashratePoint;
import unnamed.ImageLoader;
import unnamed.PayoutInfo;
import unnamed.SettingsPrefs;

public class AllAccountsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The CallbackHub singleton, whose target field is used as the SQLiteDatabase holding the
     * account tables.
     */
    public CallbackHub database;
    public String valueTodayTitle;
    public String todayPaidTitle;

    /**
     * Raw list of AccountItem objects, which is the same list instance the adapter displays.
     */
    public ArrayList accounts;

    public AccountBoardAdapter accountsAdapter;

    @Override
    public void onClick(View view) {
        // iconFinish is the only view that registers this listener, so it is the only id handled.
        if (view.getId() == R.id.iconFinish) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String databaseTable;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_accounts);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra gives an empty string, but with no extras bundle at all both titles
            // stay null and are passed to the adapter as null.
            this.todayPaidTitle = bundle.getString("today_paid_title", "");
            this.valueTodayTitle = bundle.getString("value_today_title", "");
        }

        findViewById(R.id.iconFinish).setOnClickListener(this);

        this.database = CallbackHub.getInstance();
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        DensityUtils.configureRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter and the accounts field share this one list, so rows are loaded by mutating
        // it in place. Assigning a new list to accounts later would leave the adapter showing the
        // old one.
        ArrayList arraylist = new ArrayList();
        this.accounts = arraylist;
        // The maintainer flag is read once here, so changes to it are not seen until the activity
        // is recreated.
        this.accountsAdapter = new AccountBoardAdapter(this, arraylist, SettingsPrefs.getBoolean("is_maintainer"), this.todayPaidTitle, this.valueTodayTitle);
        this.accountsAdapter.setOnAccountBoardEventListener(new CallbackHolder(this, 10));
        recyclerView.setAdapter(this.accountsAdapter);

        // The table name joins the user name and the lowercased coin, so user "u1" with coin "BTC"
        // reads "homepage_u1_btc". Locale.ENGLISH keeps the lowercasing independent of the device
        // language.
        databaseTable = "homepage_" + SettingsPrefs.getString("userName") + "_" + SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);

        ArrayList accountList = this.accounts;
        if (accountList != null) {
            accountList.clear();
            // If the table is absent, the list stays empty, but notifyDataSetChanged() is still called.
            if (this.database.tableExists(databaseTable)) {
                // A query with only null arguments returns all columns and all rows, in no
                // specified order.
                Cursor cursor = ((SQLiteDatabase) this.database.target).query(CallbackHub.quoteTableName(databaseTable), null, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    // The _id value only decides isFirst: the row with _id 1 is marked first and
                    // every other row is not.
                    int accountStatus = cursor.getInt(cursor.getColumnIndex("_id"));
                    String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                    String accountInfo = cursor.getString(cursor.getColumnIndex("account_info"));
                    String monthData = cursor.getString(cursor.getColumnIndex("month_hashrate"));
                    try {
                        JSONObject jsonobject = new JSONObject(accountInfo);
                        AccountItem accountitem = new AccountItem();
                        accountitem.name = accountName;

                        if (accountStatus == 1) {
                            accountitem.isFirst = true;
                        } else {
                            accountitem.isFirst = false;
                        }

                        accountitem.description = jsonobject.optString("description");

                        // getJSONObject throws if "info" is missing, which jumps to the catch
                        // below and skips the whole row.
                        JSONObject info = jsonobject.getJSONObject("info");
                        accountitem.workerOfflineCount = info.optInt("worker_length_offline", 0);
                        accountitem.workerOnlineCount = info.optInt("worker_length_online", 0);
                        accountitem.workerCount = info.optInt("worker_length", 0);
                        accountitem.hashrate24h = info.optDouble("hashrate_24h", 0);
                        // The formatter's element 0 is the shown 24h number, and element 1 is
                        // later placed in front of the unit for the 24h label.
                        String[] s24HourHashrate = HashrateFormatter.formatHashrate(accountitem.hashrate24h);
                        accountitem.hashrate24hText = s24HourHashrate[0];

                        accountitem.setHashrate15m(null, info.optDouble("hashrate_15m", 0));

                        info.optString("online_rate");

                        JSONArray payoutArray = info.optJSONArray("payouts");
                        ArrayList payoutList = new ArrayList();

                        for (int i = 0; i < payoutArray.length(); i++) {
                            JSONObject paymentDetails = payoutArray.optJSONObject(i);
                            PayoutInfo payinfo = new PayoutInfo();

                            // Missing payout fields default to empty codes, "0" amounts kept as
                            // strings, and an amount precision of 8.
                            payinfo.currencyCode = paymentDetails.optString("currency_code", "");
                            payinfo.displayCode = paymentDetails.optString("display_code", "");
                            payinfo.value = paymentDetails.optString("value", "0");
                            paymentDetails.optString("value_last_day", "0");
                            paymentDetails.optString("paid", "0");
                            paymentDetails.optString("balance", "0");
                            paymentDetails.optString("value_change", "0");
                            payinfo.valueToday = paymentDetails.optString("value_today", "0");
                            payinfo.todayPaid = paymentDetails.optString("today_paid", "0");
                            payinfo.settleStatus = paymentDetails.optString("settle_status", "");
                            payinfo.amountPrecision = paymentDetails.optInt("amount_precision", 8);
                            payoutList.add(payinfo);
                        }
                        accountitem.payouts = payoutList;

                        JSONObject hashJsonObject = jsonobject.optJSONObject("hashrate_history");
                        hashJsonObject.optString("currency");
                        // The 24h label uses the "unit_simple" field, while the daily chart label
                        // below uses "unit".
                        accountitem.hashrate24hUnit = s24HourHashrate[1] + hashJsonObject.optString("unit_simple") + ImageLoader.unitSuffix();
                        // The peak starts at 0, so an empty values array, or one with no positive
                        // hashrate, formats a peak of 0.
                        double maxHashrate = 0;

                        JSONArray valuesArray = hashJsonObject.optJSONArray("values");
                        ArrayList mHashRateList = new ArrayList();
                        for (int i = 0; i < valuesArray.length(); i++) {
                            JSONObject valueObject = valuesArray.optJSONObject(i);
                            HashratePoint hashratePoint = new HashratePoint();
                            hashratePoint.timestamp = valueObject.optLong("timestamp", 0);
                            double hashrate = valueObject.optDouble("hashrate", 0);
                            hashratePoint.hashrate = hashrate;
                            hashratePoint.currencyCode = valueObject.optString("currency_code", "");
                            hashratePoint.staleRate = (float) valueObject.optDouble("hashrate_history_stale_rate", 0);
                            hashratePoint.delayRate = (float) valueObject.optDouble("hashrate_history_delay_rate", 0);
                            valueObject.optDouble("transfer_plan_hashrate", 0.0);
                            hashratePoint.actualHashrate = valueObject.optDouble("transfer_actually_hashrate", 0);
                            mHashRateList.add(hashratePoint);
                            // The peak is taken from raw values, before any scaling.
                            if (hashrate > maxHashrate) {
                                maxHashrate = hashrate;
                            }
                        }

                        // Element 2 of the formatter result must parse as an integer exponent. A
                        // non-numeric value throws NumberFormatException, which the JSONException
                        // catch does not handle.
                        String[] valueHashrate = HashrateFormatter.formatHashrate(maxHashrate);
                        accountitem.dailyChartUnit = valueHashrate[1] + hashJsonObject.optString("unit") + ImageLoader.unitSuffix();

                        // Scale all points to the unit chosen for the peak hashrate
                        double unitValue = Math.pow(1000d, Integer.parseInt(valueHashrate[2]));

                        // Scaling happens only after the loop, because the divisor depends on the
                        // peak of every point. For example, if element 2 is "2" the divisor is
                        // 1,000,000, so a raw 3,500,000 becomes 3.5.
                        for (int i = 0; i < mHashRateList.size(); i++) {
                            ((HashratePoint) mHashRateList.get(i)).hashrate /= unitValue;
                        }
                        accountitem.dailyHistory = mHashRateList;

                        // Monthly history is parsed only when the month_hashrate column is
                        // non-empty; otherwise monthHistory and monthChartUnit are not set here.
                        if (!TextUtils.isEmpty(monthData)) {
                            hashJsonObject = new JSONObject(monthData).optJSONObject("hashrate_history");
                            valuesArray = hashJsonObject.optJSONArray("values");
                            ArrayList nMonthHashRateList = new ArrayList();
                            // The peak is reset so the daily maximum cannot influence the monthly
                            // unit.
                            maxHashrate = 0;

                            for (int i = 0; i < valuesArray.length(); i++) {
                                JSONObject valueObject = valuesArray.optJSONObject(i);
                                HashratePoint hashratePoint = new HashratePoint();
                                hashratePoint.timestamp = valueObject.optLong("timestamp", 0);
                                double hashrate = valueObject.optDouble("hashrate", 0);
                                hashratePoint.hashrate = hashrate;
                                hashratePoint.currencyCode = valueObject.optString("currency_code", "");
                                hashratePoint.staleRate = (float) valueObject.optDouble("hashrate_history_stale_rate", 0);
                                hashratePoint.delayRate = (float) valueObject.optDouble("hashrate_history_delay_rate", 0);
                                valueObject.optDouble("transfer_plan_hashrate", 0.0);
                                hashratePoint.actualHashrate = valueObject.optDouble("transfer_actually_hashrate", 0);
                                nMonthHashRateList.add(hashratePoint);
                                if (hashrate > maxHashrate) {
                                    maxHashrate = hashrate;
                                }
                            }

                            valueHashrate = HashrateFormatter.formatHashrate(maxHashrate);
                            accountitem.monthChartUnit = valueHashrate[1] + hashJsonObject.optString("unit") + ImageLoader.unitSuffix();

                            // maxHashrate is reused here to hold the divisor, 1000 raised to the
                            // monthly exponent, not the peak.
                            maxHashrate = Math.pow(1000.0d, Integer.parseInt(valueHashrate[2]));
                            for (int i = 0; i < nMonthHashRateList.size(); i++) {
                                ((HashratePoint) nMonthHashRateList.get(i)).hashrate /= maxHashrate;
                            }
                            accountitem.monthHistory = nMonthHashRateList;
                        }

                        if (!accountName.equals("All")) {
                            jsonobject.optJSONObject("message").optBoolean("show_donation_warning");
                        }

                        // When the key is absent the address is set to an empty string rather than
                        // left unset.
                        if (jsonobject.has("vip_pool_addr")) {
                            accountitem.vipPoolAddress = jsonobject.optString("vip_pool_addr");
                        } else {
                            accountitem.vipPoolAddress = "";
                        }

                        // An item is added only after every part of its row has parsed. A
                        // JSONException anywhere drops just that row, and the rows already added
                        // stay.
                        this.accounts.add(accountitem);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // The cursor is closed only after the loop has consumed every row.
                cursor.close();
            }
        }

        // One refresh after all rows are loaded lets the adapter redraw from the shared list in a
        // single pass.
        this.accountsAdapter.notifyDataSetChanged();
    }
}
