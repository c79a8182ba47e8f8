/*
 * Routes the results of many different network requests through one JsonObjectCallBack
 * implementation. Each instance carries an integer kind plus two untyped references, payload and
 * target. Their real types depend on kind and are recovered by casts in onSuccess2 and onError.
 * onError mostly just dismisses the loading indicator of the screen held in payload. onSuccess2
 * parses the response and then updates that screen, the settings kept through SettingsPrefs, or
 * SQLite cache tables reached through CallbackHub. The longer branches live in private helpers,
 * and because every cast is unchecked, the constructor arguments must match the kind or a
 * ClassCastException is thrown when the callback runs.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.login.normal.LoginCallBack;
import com.midalix.midalix.miners.IMinersView;
import com.midalix.midalix.pool.calendar.CalendarActivity;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.minerdetail.MinerEarningsFragment;
import com.midalix.midalix.pool.minerdetail.MinerInfoFragment;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateReceivedHistoryActivity;
import com.midalix.midalix.readonly.earnings.ReadonlyHashrateSentHistoryActivity;
import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;
import com.midalix.midalix.register.RegisterStatementDialog;
import com.midalix.midalix.register.countrycodepicker.CountryAdapter;
import com.midalix.midalix.register.countrycodepicker.CountryPickerActivity;
import com.midalix.midalix.settings.ChooseSkinActivity;
import com.midalix.midalix.settings.GeneralSettingsActivity;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateTransferExtendActivity;
import com.midalix.midalix.settings.payout.payout_threshold_history.PayoutThresholdHistoryActivity;
import com.midalix.midalix.settings.revenuedistribution.AddReceiveRevenueAccountActivity;
import com.midalix.midalix.settings.security.device_manage.AddDeviceAuthActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

// One callback type for many requests; kind selects which screen or presenter handles the response.
public final class JsonCallbackHandler implements JsonObjectCallBack {
    /**
     * Selects the branch in onSuccess2 and onError. Values 0 to 27 have explicit cases, and any
     * other value falls to the default branch, which treats payload as a
     * ReadonlyHashrateSentHistoryActivity.
     */
    public final int kind;
    /**
     * Secondary per-kind argument. Depending on kind it is a String, a HashMap of request
     * parameters, a dialog, an adapter, a model object, a UserSession or a JSONObject. Some
     * branches never read it.
     */
    public final Object target;
    /**
     * Primary per-kind argument: the screen, presenter, loader or controller whose UI the callback
     * updates and whose loading indicator it closes.
     */
    public final Object payload;

    /**
     * The parameter order is kind, payload, target, while the fields are declared kind, target,
     * payload. Kind 8 shows the order when it builds a kind 9 handler: the activity is passed
     * second and the UserSession third.
     */
    public JsonCallbackHandler(int kind, Object payload, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Handles kind 19. payload is the HomepageDataLoader and target is the per-account JSON
     * already in hand. The response result carries only the month hashrate history. The method
     * finds the selected account and fills it from target, caching raw JSON in SQLite. It then
     * parses the month series and hands the finished item to the loader and to the mine fragment.
     */
    private final void updateAccountInfo(JSONObject response) {
        JSONObject monthHashrate = response.optJSONObject("result");
        HomepageDataLoader loader = (HomepageDataLoader) this.payload;
        // May be null, in which case only the month history part below runs. Description, worker
        // counts, the 24h chart and both cache tables are then left as they were.
        JSONObject currencyResult = (JSONObject) this.target;
        // The loader's CallbackHub; its target field exposes the SQLiteDatabase used for the raw
        // queries and writes further down.
        CallbackHub dbHelper = loader.dbHelper;
        int indexAccName = 0;
        // Find the selected account, falling back to the first one
        while (true) {
            // Running past the end without a match resets the index to 0. An empty list therefore
            // also yields 0, which the size check below then rejects.
            if (indexAccName >= loader.accounts.size()) {
                indexAccName = 0;
                break;
            }
            // String.equals is exact and case-sensitive. If several accounts share a name, the
            // first match in list order wins.
            if (SettingsPrefs.getString("account_name").equals(((AccountItem) loader.accounts.get(indexAccName)).accountName)) {
                break;
            }
            indexAccName++;
        }
        List accounts = loader.accounts;
        // With zero accounts the index is 0 and this check skips everything, including the month
        // history and the loader update.
        if (accounts != null && indexAccName < accounts.size()) {
            AccountItem accountItem = (AccountItem) loader.accounts.get(indexAccName);
            if (currencyResult != null) {
                accountItem.description = currencyResult.optString("description");
                JSONObject info = currencyResult.optJSONObject("info");
                accountItem.offlineWorkers = info.optInt("worker_length_offline", 0);
                accountItem.onlineWorkers = info.optInt("worker_length_online", 0);
                accountItem.workerCount = info.optInt("worker_length", 0);
                // splitHashrate returns parts used by index here. [0] is the displayed number
                // text, [1] is prepended to the unit, and [2] is parsed below as the exponent
                // applied to 1000. The raw 24h value is also stored unscaled in hashrate24h
                // through the chained assignment.
                String[] hashrate24hSplit = HashrateFormatter.splitHashrate(accountItem.hashrate24h = info.optDouble("hashrate_24h", 0.0));
                accountItem.hashrate24hText = hashrate24hSplit[0];
                accountItem.setHashrate15m(null, info.optDouble("hashrate_15m", 0.0));
                info.optString("online_rate");
                JSONObject hashrateChart = currencyResult.optJSONObject("hashrate_history");
                hashrateChart.optString("currency");
                // The 24h unit label is built from three parts in order: the prefix from the
                // split, the chart's unit_simple, then ImageLoader.hashrateSuffix().
                accountItem.hashrate24hUnit = hashrate24hSplit[1] + hashrateChart.optString("unit_simple") + ImageLoader.hashrateSuffix();
                JSONArray currencyValues = hashrateChart.optJSONArray("values");
                ArrayList values = new ArrayList<>();
                // Tracks the largest raw hashrate so the whole series can be rescaled to a single
                // display unit. Because it starts at 0.0, an empty or all-zero series gives a
                // maximum of 0.
                double maxHashrate = 0.0;
                for (int k = 0; k < currencyValues.length(); k++) {
                    JSONObject currencyValue = currencyValues.optJSONObject(k);
                    HashratePoint point = new HashratePoint();
                    // Each point copies raw JSON values. Missing numbers default to 0 and a
                    // missing currency code defaults to an empty string.
                    point.timestamp = currencyValue.optLong("timestamp", 0L);
                    double hashrate = point.hashrate = currencyValue.optDouble("hashrate", 0.0);
                    point.currencyCode = currencyValue.optString("currency_code", "");
                    point.staleRate = currencyValue.optDouble("hashrate_history_stale_rate", 0.0);
                    point.delayRate = currencyValue.optDouble("hashrate_history_delay_rate", 0.0);
                    currencyValue.optDouble("transfer_plan_hashrate", 0.0);
                    point.actualHashrate = currencyValue.optDouble("transfer_actually_hashrate", 0.0);
                    values.add(point);
                    if (hashrate > maxHashrate) {
                        maxHashrate = hashrate;
                    }
                }
                // maxHashrate is kept in the original units; only the points in the list are
                // divided below.
                accountItem.maxHashrate = maxHashrate;
                String[] maxHashrateSplit = HashrateFormatter.splitHashrate(maxHashrate);
                // The chart axis unit uses the long unit string, whereas the 24h label above uses
                // unit_simple.
                accountItem.chartUnitMin = maxHashrateSplit[1] + hashrateChart.optString("unit") + ImageLoader.hashrateSuffix();
                // Example: if the split of the maximum reports exponent 2, divideUnit is 1000^2 =
                // 1,000,000, and a point of 3,500,000 becomes 3.5 in the axis unit. An exponent
                // string that is not an integer makes parseInt throw NumberFormatException.
                double divideUnit = Math.pow(1000.0, Integer.parseInt(maxHashrateSplit[2]));
                // hashrate and actualHashrate share one divisor so both series stay comparable on
                // one axis. staleRate and delayRate are not rescaled.
                for (int k = 0; k < values.size(); k++) {
                    HashratePoint curPoint = (HashratePoint) values.get(k);
                    curPoint.hashrate /= divideUnit;
                    curPoint.actualHashrate /= divideUnit;
                }
                accountItem.hashrateHistory = values;
                currencyResult.optJSONObject("message").optBoolean("show_donation_warning");
                // When the key is absent, the address is set to an empty string instead of keeping
                // a value from an earlier refresh. updateNotice at the end therefore receives an
                // empty address.
                if (currencyResult.has("vip_pool_addr")) {
                    accountItem.vipPoolAddress = currencyResult.optString("vip_pool_addr");
                } else {
                    accountItem.vipPoolAddress = "";
                }
                // The per-user cache table name joins the userName preference and the loader's
                // currency code. It is also stored in loader.userTableName, where the month update
                // below reads it.
                boolean userTableExists = dbHelper.tableExists(loader.userTableName = "homepage_" + SettingsPrefs.getString("userName") + "_" + loader.currencyCode);
                SQLiteDatabase db = (SQLiteDatabase) dbHelper.target;
                // The account row is only ever updated here, never inserted. If the table or the
                // row is missing, account_info is not cached.
                Cursor accountCursor = userTableExists
                        ? loader.dbHelper.queryTable(loader.userTableName, new String[]{"account_name"}, "account_name=?", new String[]{accountItem.accountName}, null)
                        : null;
                if (accountCursor != null && accountCursor.moveToNext()) {
                    ContentValues accountValues = new ContentValues();
                    accountValues.put("account_name", accountItem.accountName);
                    accountValues.put("account_info", currencyResult.toString());
                    dbHelper.updateRows(loader.userTableName, accountValues, "account_name=?", new String[]{accountItem.accountName});
                }
                // The cursor is closed whether or not a row was found. It stays null when the
                // table does not exist.
                if (accountCursor != null) {
                    accountCursor.close();
                }
                // Earnings are cached per currency in a separate table keyed by account name. The
                // row holds the payouts value as text, defaulting to "[]" when absent.
                String earningTableName = "accounts_earnings_" + loader.currencyCode;
                ContentValues earningValues = new ContentValues();
                earningValues.put("account_name", accountItem.accountName);
                earningValues.put("earnings_info", info.optString("payouts", "[]"));
                // Upsert: query for an existing row, update it if present, otherwise insert. When
                // the table does not exist yet, it is first created with the two named columns and
                // the row is then inserted.
                if (dbHelper.tableExists(earningTableName)) {
                    String[] columns = {"account_name"};
                    String[] selectionArgs = {accountItem.accountName};
                    Cursor cursor = ((SQLiteDatabase) dbHelper.target)
                            .query(CallbackHub.quoteTableName(earningTableName), columns, "account_name=?", selectionArgs, null, null, null, null);
                    if (cursor.moveToNext()) {
                        String[] whereArgs = {accountItem.accountName};
                        // db is the same SQLiteDatabase object as dbHelper.target, fetched before
                        // the account cache step.
                        db.update(CallbackHub.quoteTableName(earningTableName), earningValues, "account_name=?", whereArgs);
                    } else {
                        db.insert(CallbackHub.quoteTableName(earningTableName), null, earningValues);
                    }
                    cursor.close();
                } else {
                    dbHelper.createTextTable(earningTableName, new String[]{"account_name", "earnings_info"});
                    db.insert(CallbackHub.quoteTableName(earningTableName), null, earningValues);
                }
            }
            // The month history comes from the response itself, not from target. It is parsed like
            // the 24h series: collect the points, track the maximum, then divide by 1000 raised to
            // the exponent.
            JSONObject monthHashrateHistory = monthHashrate.optJSONObject("hashrate_history");
            JSONArray monthHashrateValues = monthHashrateHistory.optJSONArray("values");
            ArrayList monthPoints = new ArrayList<>();
            double currencyHashrateMax = 0.0;
            for (int k = 0; k < monthHashrateValues.length(); k++) {
                JSONObject hashratePoint = monthHashrateValues.optJSONObject(k);
                HashratePoint monthHashrateValue = new HashratePoint();
                monthHashrateValue.timestamp = hashratePoint.optLong("timestamp", 0L);
                double hashrate = monthHashrateValue.hashrate = hashratePoint.optDouble("hashrate", 0.0);
                monthHashrateValue.currencyCode = hashratePoint.optString("currency_code", "");
                monthHashrateValue.staleRate = hashratePoint.optDouble("hashrate_history_stale_rate", 0.0);
                monthHashrateValue.delayRate = hashratePoint.optDouble("hashrate_history_delay_rate", 0.0);
                hashratePoint.optDouble("transfer_plan_hashrate", 0.0);
                monthHashrateValue.actualHashrate = hashratePoint.optDouble("transfer_actually_hashrate", 0.0);
                monthPoints.add(monthHashrateValue);
                if (hashrate > currencyHashrateMax) {
                    currencyHashrateMax = hashrate;
                }
            }
            // monthMaxHashrate keeps the unscaled maximum, and one split of it supplies both the
            // unit prefix and the divisor exponent.
            String[] currencyHashrateMaxSplit = HashrateFormatter.splitHashrate(accountItem.monthMaxHashrate = currencyHashrateMax);
            accountItem.monthChartUnit = currencyHashrateMaxSplit[1] + monthHashrateHistory.optString("unit") + ImageLoader.hashrateSuffix();
            double currencyHashrateDivideUnit = Math.pow(1000.0, Integer.parseInt(currencyHashrateMaxSplit[2]));
            for (int k = 0; k < monthPoints.size(); k++) {
                HashratePoint monthCurPoint = (HashratePoint) monthPoints.get(k);
                monthCurPoint.hashrate /= currencyHashrateDivideUnit;
                monthCurPoint.actualHashrate /= currencyHashrateDivideUnit;
            }
            accountItem.monthHashrateHistory = monthPoints;
            // Only an existing row is updated. userTableName is assigned above only when target is
            // non-null; otherwise the name left from an earlier call on this loader is used.
            if (dbHelper.tableExists(loader.userTableName)) {
                ContentValues monthValues = new ContentValues();
                monthValues.put("account_name", accountItem.accountName);
                monthValues.put("month_hashrate", monthHashrate.toString());
                dbHelper.updateRows(loader.userTableName, monthValues, "account_name=?", new String[]{accountItem.accountName});
            }
            // applyAccountData runs after both histories and the cache rows have been written, so
            // it receives the fully populated item.
            loader.applyAccountData(accountItem);
            loader.mineFragment.updateNotice(accountItem.vipPoolAddress);
        }
    }

    /**
     * Handles kind 22 for WorkerListPresenter2, with target as the worker table name. It caches
     * the account's tags array, rebuilds the worker table with 18 fixed columns and writes all
     * workers in one generated INSERT statement. It then pushes summary values to the view and
     * reloads tags.
     */
    private final void saveWorkers(JSONObject response) {
        String tableName = (String) this.target;
        JSONObject result = response.optJSONObject("result");
        // The refresh flag is cleared before any parsing, so it stays cleared even if a later step
        // throws.
        SettingsPrefs.putBoolean("miners_need_refresh", false);
        JSONArray new_tags = result.optJSONArray("tags");
        WorkerListPresenter2 presenter = (WorkerListPresenter2) this.payload;
        // Upsert of the tags cache, keyed by account_name in the table named by tagsCacheKey. On
        // first use the table is created with account_name and account_tags columns and the row
        // inserted.
        boolean tagsTableExists = presenter.database.tableExists(presenter.tagsCacheKey);
        CallbackHub database = presenter.database;
        if (tagsTableExists) {
            Cursor cursor = database.queryTable(presenter.tagsCacheKey, new String[]{"account_tags"}, "account_name=?", new String[]{presenter.accountName}, null);
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("account_name", presenter.accountName);
                values.put("account_tags", new_tags.toString());
                presenter.database.updateRows(presenter.tagsCacheKey, values, "account_name=?", new String[]{presenter.accountName});
            } else {
                ContentValues values2 = new ContentValues();
                values2.put("account_name", presenter.accountName);
                values2.put("account_tags", new_tags.toString());
                presenter.database.insertRow(presenter.tagsCacheKey, values2);
            }
            cursor.close();
        } else {
            database.createTextTable(presenter.tagsCacheKey, new String[]{"account_name", "account_tags"});
            ContentValues values3 = new ContentValues();
            values3.put("account_name", presenter.accountName);
            values3.put("account_tags", new_tags.toString());
            presenter.database.insertRow(presenter.tagsCacheKey, values3);
        }
        // Each ColumnDefinition carries a column name, one of the types INTEGER, REAL or TEXT, and
        // the JSON key read from each worker. The array order fixes the column order of both the
        // rebuilt table and the generated INSERT, so any new column must be added in one place
        // only.
        ColumnDefinition[] cols = new ColumnDefinition[18];
        ColumnDefinition cd = new ColumnDefinition("created_at", "INTEGER", "created_at");
        cols[0] = cd;
        ColumnDefinition cd2 = new ColumnDefinition("last_share", "REAL", "last_share");
        cols[1] = cd2;
        ColumnDefinition cd3 = new ColumnDefinition("hashrate", "REAL", "hashrate_real");
        cols[2] = cd3;
        ColumnDefinition cd4 = new ColumnDefinition("last_share2", "INTEGER", "last_share2");
        cols[3] = cd4;
        ColumnDefinition cd5 = new ColumnDefinition("status", "INTEGER", "status");
        cols[4] = cd5;
        ColumnDefinition cd6 = new ColumnDefinition("worker_name", "TEXT", "worker_name");
        cols[5] = cd6;
        ColumnDefinition cd7 = new ColumnDefinition("hashrate_last_day", "REAL", "hashrate_last_day_real");
        cols[6] = cd7;
        ColumnDefinition cd8 = new ColumnDefinition("tag_id", "INTEGER", "tag_id");
        cols[7] = cd8;
        ColumnDefinition cd9 = new ColumnDefinition("sort_key", "TEXT", "sort_key");
        cols[8] = cd9;
        ColumnDefinition cd10 = new ColumnDefinition("stalerate", "REAL", "stalerate");
        cols[9] = cd10;
        ColumnDefinition cd11 = new ColumnDefinition("sort_key_2", "TEXT", "sort_key_2");
        cols[10] = cd11;
        ColumnDefinition cd12 = new ColumnDefinition("tag", "TEXT", "tag");
        cols[11] = cd12;
        ColumnDefinition cd13 = new ColumnDefinition("local_hashrate", "TEXT", "local_hashrate");
        cols[12] = cd13;
        ColumnDefinition cd14 = new ColumnDefinition("delayrate", "REAL", "delayrate");
        cols[13] = cd14;
        ColumnDefinition cd15 = new ColumnDefinition("ip", "TEXT", "ip");
        cols[14] = cd15;
        ColumnDefinition cd16 = new ColumnDefinition("location", "TEXT", "location");
        cols[15] = cd16;
        ColumnDefinition cd17 = new ColumnDefinition("online_time_data", "TEXT", "online_time_data");
        cols[16] = cd17;
        ColumnDefinition cd18 = new ColumnDefinition("miner_event_count", "INTEGER", "miner_event_count");
        cols[17] = cd18;
        // The table is rebuilt before the insert step, whether or not any workers arrived. With an
        // empty or missing workers array, no rows are written afterwards.
        presenter.database.recreateTable(tableName, cols);

        JSONArray workerArray = result.optJSONArray("workers");
        // An absent or empty workers array skips the insert but still reaches the view update and
        // loadTags below.
        if (!(workerArray == null || workerArray.length() <= 0)) {
            // All workers are written with one multi-row insert statement
            String sql = "insert into " + CallbackHub.quoteTableName(tableName) + " (";
            // Column list: names joined by commas, with no comma after the last one (the i <
            // length - 1 test).
            for (int i = 0; i < cols.length; i++) {
                sql = sql + cols[i].columnName + ((i < cols.length + -1) ? "," : "");
            }
            sql = sql + ") VALUES ";
            // One parenthesised tuple is appended per worker, so two workers give VALUES
            // (...),(...). The string grows by repeated concatenation, so its size scales with the
            // number of workers times 18 columns.
            for (int i2 = 0; i2 < workerArray.length(); i2++) {
                sql = sql + "(";
                JSONObject obj = workerArray.optJSONObject(i2);
                for (int j = 0; j < cols.length; j++) {
                    ColumnDefinition col = cols[j];
                    String type = col.type;
                    String targetKey = col.sourceKey;
                    switch (type) {
                        case "INTEGER":
                            // Numbers are written as bare literals. A missing key becomes 0 for
                            // INTEGER columns or 0.0 for REAL columns.
                            sql = sql + obj.optLong(targetKey, 0L);
                            break;
                        case "REAL":
                            sql = sql + obj.optDouble(targetKey, 0.0);
                            break;
                        case "TEXT":
                            // Text is wrapped in single quotes and each embedded single quote is
                            // doubled, which is the SQL literal escape. For example, O'Neil
                            // becomes 'O''Neil'. A missing key writes ''.
                            sql = sql + "'" + obj.optString(targetKey, "").replace("'", "''") + "'";
                            break;
                        default:
                            // Any other type writes no value but still gets the separator. All 18
                            // definitions here use one of the three handled types.
                            break;
                    }
                    sql = sql + (j < cols.length + -1 ? "," : "");
                }
                sql = sql + ")";
                if (i2 < workerArray.length() + -1) {
                    sql = sql + ",";
                }
            }
            // The single statement runs inside a transaction that is marked successful only if
            // execSQL returns normally. endTransactionIfOpen runs in finally on both paths.
            presenter.database.beginTransaction2();
            try {
                ((SQLiteDatabase) presenter.database.target).execSQL(sql);
                presenter.database.markTransactionSuccessful();
            } catch (Exception e) {
                // On failure the exception is logged and the loading indicator is hidden.
                // Execution then continues, so the summary view calls and loadTags below still
                // run.
                e.printStackTrace();
                presenter.view.hideLoading();
            } finally {
                presenter.database.endTransactionIfOpen();
            }
        }
        // The summary calls are skipped when the presenter has no view, but loadTags below runs
        // either way.
        IMinersView view = presenter.view;
        if (view != null) {
            view.showWorkerInfo(result.optString("addrs", ""), result.optString("tutorial_url", ""),
                    result.optString("more_port_address", ""), result.optBoolean("asic_miner", false));
            // Each filter switch defaults to false when the server omits it.
            presenter.view.setFilters(result.optBoolean("delayrate_display", false),
                    result.optBoolean("support_worker_online_time", false),
                    result.optBoolean("support_miner_event", false));
            // The stale and delay rates arrive as preformatted strings and default to "%" when
            // absent. The two hashrates are numbers defaulting to 0.0.
            presenter.view.showHashrate(result.optDouble("user_hashrate", 0.0), result.optDouble("user_hashrate_last_day", 0.0),
                    result.optString("user_stalerate_last_day", "%"), result.optString("delayrate", "%"));
        }
        // Runs last, after both the tags cache and the worker table have been written, whether or
        // not the insert succeeded.
        presenter.loadTags();
    }

    /**
     * Handles kind 24. target is the EarningsInfo to fill and payload the EarningsPresenter.
     * Mirrors kind 7 in onSuccess, except that balance_error_tip is not set here.
     */
    private void applySmallWithdraw(JSONObject response) {
        EarningsInfo balance = (EarningsInfo) this.target;
        EarningsPresenter presenter = (EarningsPresenter) this.payload;
        // The dialog is dismissed before the null checks, so it closes even when nothing is shown.
        LoadingDialog loadingDialog = (LoadingDialog) presenter.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        JSONObject result = response.optJSONObject("result");
        JSONObject smallWithdrawParams = result.optJSONObject("small_withdraw_params");
        // Nothing changes when the view is null or the response lacks small_withdraw_params.
        // support_small_withdraw is only ever set to true here.
        if ((IEarningsView) presenter.view != null && smallWithdrawParams != null) {
            balance.setSupport_small_withdraw(true);
            balance.setSmall_withdraw_processing(smallWithdrawParams.optBoolean("small_withdraw_processing", false));
            balance.setCan_small_withdraw(smallWithdrawParams.optBoolean("can_small_withdraw", false));
            balance.setSmall_withdraw_error_info(smallWithdrawParams.optString("small_withdraw_error_info", ""));
            balance.setSmall_withdraw_address(smallWithdrawParams.optString("small_withdraw_address", ""));
            // The server timestamp is in seconds and is multiplied by 1000 to get milliseconds;
            // for example, 86400 becomes 86,400,000 ms. It is then formatted as yyyy-MM-dd with
            // the English locale, and a missing timestamp gives 0 ms.
            balance.setSmall_withdraw_date(DateFormatter.formatDate(smallWithdrawParams.optLong("small_withdraw_date_timestamp", 0L) * 1000L, "yyyy-MM-dd", Locale.ENGLISH));
            balance.setSmall_withdraw_amount(smallWithdrawParams.optString("small_withdraw_amount", ""));
            balance.setSmall_withdraw_amount_transfer(smallWithdrawParams.optString("small_withdraw_amount_transfer", ""));
            balance.setSmall_withdraw_transfer_fee(smallWithdrawParams.optString("small_withdraw_transfer_fee", ""));
            ((IEarningsView) presenter.view).showSmallWithdraw(balance);
        }
    }

    /**
     * Handles kind 25 for WorkerListPresenter. The work matches saveWorkers, but the tags cache
     * uses sqlCacheKey and workers are inserted row by row through ContentValues. One transaction
     * covers both the table rebuild and the inserts. On any exception the transaction ends without
     * being marked successful, loading is hidden, and neither the view update nor loadTags runs.
     */
    private void saveWorkerList(JSONObject response) {
        String tableName = (String) this.target;

        JSONObject result = response.optJSONObject("result");
        // As in kind 22, the refresh flag is cleared before any parsing and stays cleared on
        // failure.
        SettingsPrefs.putBoolean("miners_need_refresh", false);
        JSONArray new_tags = result.optJSONArray("tags");

        final WorkerListPresenter _presenter = (WorkerListPresenter) this.payload;
        // The tags cache table is named by sqlCacheKey here, the counterpart of tagsCacheKey in
        // WorkerListPresenter2. Its upsert happens before the transaction begins.
        boolean tagsTableExists = _presenter.database.tableExists(_presenter.sqlCacheKey);
        CallbackHub database = _presenter.database;

        if (tagsTableExists) {
            Cursor cursor = database.queryTable(_presenter.sqlCacheKey, new String[]{"account_tags"}, "account_name=?", new String[]{_presenter.accountName}, null);
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("account_name", _presenter.accountName);
                values.put("account_tags", new_tags.toString());
                _presenter.database.updateRows(_presenter.sqlCacheKey, values, "account_name=?", new String[]{_presenter.accountName});
            } else {
                ContentValues values = new ContentValues();
                values.put("account_name", _presenter.accountName);
                values.put("account_tags", new_tags.toString());
                _presenter.database.insertRow(_presenter.sqlCacheKey, values);
            }
            cursor.close();
        } else {
            database.createTextTable(_presenter.sqlCacheKey, new String[]{"account_name", "account_tags"});
            ContentValues values2 = new ContentValues();
            values2.put("account_name", _presenter.accountName);
            values2.put("account_tags", new_tags.toString());
            _presenter.database.insertRow(_presenter.sqlCacheKey, values2);
        }

        ColumnDefinition[] cols = new ColumnDefinition[18];
        ColumnDefinition cd = new ColumnDefinition("created_at", "INTEGER", "created_at");
        cols[0] = cd;
        ColumnDefinition cd2 = new ColumnDefinition("last_share", "REAL", "last_share");
        cols[1] = cd2;
        ColumnDefinition cd3 = new ColumnDefinition("hashrate", "REAL", "hashrate_real");
        cols[2] = cd3;
        ColumnDefinition cd4 = new ColumnDefinition("last_share2", "INTEGER", "last_share2");
        cols[3] = cd4;
        ColumnDefinition cd5 = new ColumnDefinition("status", "INTEGER", "status");
        cols[4] = cd5;
        ColumnDefinition cd6 = new ColumnDefinition("worker_name", "TEXT", "worker_name");
        cols[5] = cd6;
        ColumnDefinition cd7 = new ColumnDefinition("hashrate_last_day", "REAL", "hashrate_last_day_real");
        cols[6] = cd7;
        ColumnDefinition cd8 = new ColumnDefinition("tag_id", "INTEGER", "tag_id");
        cols[7] = cd8;
        ColumnDefinition cd9 = new ColumnDefinition("sort_key", "TEXT", "sort_key");
        cols[8] = cd9;
        ColumnDefinition cd10 = new ColumnDefinition("stalerate", "REAL", "stalerate");
        cols[9] = cd10;
        ColumnDefinition cd11 = new ColumnDefinition("sort_key_2", "TEXT", "sort_key_2");
        cols[10] = cd11;
        ColumnDefinition cd12 = new ColumnDefinition("tag", "TEXT", "tag");
        cols[11] = cd12;
        ColumnDefinition cd13 = new ColumnDefinition("local_hashrate", "TEXT", "local_hashrate");
        cols[12] = cd13;
        ColumnDefinition cd14 = new ColumnDefinition("delayrate", "REAL", "delayrate");
        cols[13] = cd14;
        ColumnDefinition cd15 = new ColumnDefinition("ip", "TEXT", "ip");
        cols[14] = cd15;
        ColumnDefinition cd16 = new ColumnDefinition("location", "TEXT", "location");
        cols[15] = cd16;
        ColumnDefinition cd17 = new ColumnDefinition("online_time_data", "TEXT", "online_time_data");
        cols[16] = cd17;
        ColumnDefinition cd18 = new ColumnDefinition("miner_event_count", "INTEGER", "miner_event_count");
        cols[17] = cd18;
        // The transaction starts before recreateTable, so the rebuild and every row insert share
        // one transaction.
        _presenter.database.beginTransaction2();

        try {
            JSONArray workerArray = result.optJSONArray("workers");
            _presenter.database.recreateTable(tableName, cols);
            for (int i = 0; i < workerArray.length(); i++) {
                JSONObject obj = workerArray.optJSONObject(i);
                ContentValues values2 = new ContentValues();
                // Loops to a literal 18, which must match the cols array length; the two have to
                // change together.
                for (int j = 0; j < 18; j++) {
                    ColumnDefinition col = cols[j];
                    String type = col.type;
                    String targetKey = col.sourceKey;
                    String columnKey = col.columnName;
                    switch (type) {
                        case "INTEGER":
                            // Values go into ContentValues as boxed Long and Double or as plain
                            // strings. Text therefore needs no manual quoting, unlike the
                            // string-built statement in kind 22.
                            values2.put(columnKey, Long.valueOf(obj.optLong(targetKey, 0L)));
                            break;
                        case "REAL":
                            values2.put(columnKey, Double.valueOf(obj.optDouble(targetKey, 0.0)));
                            break;
                        case "TEXT":
                            values2.put(columnKey, obj.optString(targetKey, ""));
                            break;
                        default:
                            break;
                    }
                }
                _presenter.database.insertRow(tableName, values2);
            }
            // On success the transaction is marked and ended before any view call is made.
            _presenter.database.markTransactionSuccessful();
            _presenter.database.endTransactionIfOpen();
            IMinersView view = _presenter.view;
            if (view != null) {
                view.showWorkerInfo(result.optString("addrs", ""), result.optString("tutorial_url", ""),
                        result.optString("more_port_address", ""), result.optBoolean("asic_miner", false));
                _presenter.view.setFilters(result.optBoolean("delayrate_display", false),
                        result.optBoolean("support_worker_online_time", false),
                        result.optBoolean("support_miner_event", false));
                _presenter.view.showHashrate(result.optDouble("user_hashrate", 0.0), result.optDouble("user_hashrate_last_day", 0.0),
                        result.optString("user_stalerate_last_day", "%"), result.optString("delayrate", "%"));
            }
            // loadTags is reached only on this success path. The catch branch skips it, while the
            // kind 25 branch of onError does call it.
            _presenter.loadTags();
            return;
        } catch (Exception ex) {
            ex.printStackTrace();
            _presenter.database.endTransactionIfOpen();
            // The catch branch calls hideLoading on the view without a null check, so the view
            // must be set whenever a failure can reach here.
            _presenter.view.hideLoading();
            return;
        }
    }

    /**
     * Handles kind 26. target is the MinerWorker whose events were requested and payload is its
     * WorkerListPresenter. Loading is hidden first. If a result exists, its events array is merged
     * into a fresh list by AppUtil.mergeEventCounts and stored on the worker, and the view is
     * asked to show that worker's page. Kind 21 does the same inline for WorkerListPresenter2.
     */
    private void updateMinerEvents(JSONObject response) {
        MinerWorker _worker = (MinerWorker) this.target;
        WorkerListPresenter _worker_presenter = (WorkerListPresenter) this.payload;
        _worker_presenter.hideLoading();
        JSONObject result = response.optJSONObject("result");
        // A response without result leaves the worker's previous events and the current page as
        // they are.
        if (result != null) {
            JSONArray events = result.optJSONArray("events");
            ArrayList<MinerEvent> minerEvents = new ArrayList<>();
            AppUtil.mergeEventCounts(events, minerEvents);
            _worker.setMinerEvents(minerEvents);
            IMinersView view = _worker_presenter.view;
            if (view != null) {
                view.onPageChanged(_worker);
            }
        }
    }

    /**
     * Handles kind 27 for the read-only received-history screen, with target as the series key
     * shared by both datasets. It builds two series from result.transfer_chart. The filled one,
     * labelled as received hashrate, takes transfer_plan_hashrate, and the second, labelled as
     * valid received hashrate, takes transfer_actually_hashrate. It sets the y-axis label and
     * hands both series to the screen's lineChart.
     */
    private void showReceivedChart(JSONObject response) {
        String seriesKey = (String) this.target;
        ReadonlyHashrateReceivedHistoryActivity parent = (ReadonlyHashrateReceivedHistoryActivity) this.payload;
        // Dismissed before the null check, so the dialog closes even when result is missing and
        // the chart keeps its old data.
        parent.dismissLoadingDialog();
        ArrayList charts = new ArrayList<>();
        JSONObject result = response.optJSONObject("result");
        if (result == null) {
            return;
        }
        String scale = result.optString("scale", "");
        String unit = result.optString("unit", "");
        TextView yAxisUnit = parent.chartYAxisUnit;
        String labelFormat = ResourceUtils.getString(parent, R.string.Line_Chart_Y_Axis_Hashrate_Label);
        // The y-axis label fills the format resource with the text MapBuilder.concat builds from
        // scale, unit and "/s".
        yAxisUnit.setText(String.format(labelFormat, MapBuilder.concat(scale, unit, "/s")));
        ChartDataSet chartRealHashrateReceived = new ChartDataSet();
        chartRealHashrateReceived.color = ResourceUtils.getColor(parent, R.color.sent_hashrate_line_color);
        chartRealHashrateReceived.filled = true;
        chartRealHashrateReceived.label = ResourceUtils.getString(parent, R.string.Line_Chart_Label_Hashrate_Received);
        // Line width and point size are converted from dp to pixels for the screen density. The
        // second series gets no point size set.
        chartRealHashrateReceived.lineWidth = DensityUtils.dpToPx(parent, 2.0f);
        chartRealHashrateReceived.pointSize = DensityUtils.dpToPx(parent, 1.0f);
        chartRealHashrateReceived.seriesKey = seriesKey;
        chartRealHashrateReceived.scale = scale;
        chartRealHashrateReceived.unit = unit;
        ArrayList list = chartRealHashrateReceived.values = new ArrayList<>();
        charts.add(chartRealHashrateReceived);
        ChartDataSet chartValidHashrateReceived = new ChartDataSet();
        chartValidHashrateReceived.color = ResourceUtils.getColor(parent, R.color.valid_sent_hashrate_line_color);
        chartValidHashrateReceived.label = ResourceUtils.getString(parent, R.string.Line_Chart_Label_Valid_Received_Hashrate);
        chartValidHashrateReceived.lineWidth = DensityUtils.dpToPx(parent, 2.0f);
        chartValidHashrateReceived.seriesKey = seriesKey;
        chartValidHashrateReceived.scale = scale;
        chartValidHashrateReceived.unit = unit;
        ArrayList list2 = chartValidHashrateReceived.values = new ArrayList<>();
        charts.add(chartValidHashrateReceived);
        JSONArray data = result.optJSONArray("transfer_chart");
        for (int i = 0; i < data.length(); i++) {
            JSONObject label = data.optJSONObject(i);
            // Timestamps arrive in seconds and are converted to milliseconds. Each row adds one
            // point with the same time to both lists, so the two series always have equal length.
            long timeStamp = label.optLong("timestamp", 0L) * 1000L;
            double transferPlanHashrate = label.optDouble("transfer_plan_hashrate", 0.0);
            double transferActuallyHashrate = label.optDouble("transfer_actually_hashrate", 0.0);
            list.add(new TimedValue(transferPlanHashrate, timeStamp));
            list2.add(new TimedValue(transferActuallyHashrate, timeStamp));
        }
        // The list order is the filled series first, then the valid series.
        parent.lineChart.setData(charts);
    }

    @Override
    public final void onError(int errorCode, String msg) {
        switch (this.kind) {
            case 0:
                ((AccountListFragment) this.payload).dismissLoadingDialog();
                return;
            case 1:
                ((AddDeviceAuthActivity) this.payload).dismissLoadingDialog();
                return;
            case 2:
                ((AddReceiveRevenueAccountActivity) this.payload).dismissLoadingDialog();
                return;
            case 3:
                {
                    CalendarActivity _activity = (CalendarActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    // The list is not cleared on error, so items from an earlier successful load
                    // stay visible. The empty layout appears only when the list already held
                    // nothing.
                    if (_activity.calendarItems.size() > 0) {
                        _activity.calendarRecyclerView.setVisibility(View.VISIBLE);
                        _activity.emptyLayout.setVisibility(View.GONE);
                    } else {
                        _activity.calendarRecyclerView.setVisibility(View.GONE);
                        _activity.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 4:
                {
                    BaseActivity _activity = (CaptureActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    // The destination comes from saved settings. MainActivity is chosen when
                    // api_key and wallet_address are both empty, or when account_name is empty;
                    // otherwise the read-only main screen opens. For example, wallet_address and
                    // account_name both set lead to ReadOnlyMainActivity.
                    if ((TextUtils.isEmpty(SettingsPrefs.getString("api_key")) && TextUtils.isEmpty(SettingsPrefs.getString("wallet_address")))
                            || TextUtils.isEmpty(SettingsPrefs.getString("account_name"))) {
                        _activity.startActivity(new Intent(_activity, MainActivity.class));
                    } else {
                        _activity.startActivity(new Intent(_activity, ReadOnlyMainActivity.class));
                    }
                    // The capture screen is finished after the next one is started, so Back does
                    // not return to it.
                    _activity.finish();
                    return;
                }
            case 5:
                ((ChooseSkinActivity) this.payload).dismissLoadingDialog();
                return;
            case 6:
                ((CountryPickerActivity) this.payload).dismissLoadingDialog();
                return;
            case 7:
                ((EarningsViewBinding) this.payload).dismissLoadingDialog();
                return;
            case 8:
                ((GeneralSettingsActivity) this.payload).dismissLoadingDialog();
                return;
            // Kinds 8 and 9 both belong to GeneralSettingsActivity, since kind 9 is created by the
            // success branch of kind 8.
            case 9:
                ((GeneralSettingsActivity) this.payload).dismissLoadingDialog();
                return;
            case 10:
                ((HashrateDistributionAddAccountActivity) this.payload).dismissLoadingDialog();
                return;
            case 11:
                ((HashrateReceivedListFragment) this.payload).dismissLoadingDialog();
                return;
            // Kinds 11 and 12 both belong to HashrateReceivedListFragment and fail the same way.
            case 12:
                ((HashrateReceivedListFragment) this.payload).dismissLoadingDialog();
                return;
            case 13:
                ((HashrateSentListFragment) this.payload).dismissLoadingDialog();
                return;
            case 14:
                ((HashrateTransferExtendActivity) this.payload).dismissLoadingDialog();
                return;
            case 15:
                ((LightningNetworkActivity) this.payload).dismissLoadingDialog();
                return;
            case 16:
                {
                    // On failure the dialog still opens, with title, body and both button texts
                    // taken from local string resources instead of the server's prompt_text.
                    RegisterStatementDialog dialog = (RegisterStatementDialog) this.target;
                    BaseActivity _baseActivity = (LoginActivity) this.payload;
                    int page = LoginActivity.DEFAULT_PAGE;
                    dialog.showWithTitle(ResourceUtils.getString(_baseActivity.currentActivity, R.string.Compliance_TM_Title),
                            ResourceUtils.getString(_baseActivity.currentActivity, R.string.Compliance_TM_Content),
                            ResourceUtils.getString(_baseActivity.currentActivity, R.string.Login_Statement_Button_Back_Home),
                            ResourceUtils.getString(_baseActivity.currentActivity, R.string.Compliance_TM_Button));
                    return;
                }
            case 17:
                {
                    LoginController _loginController = (LoginController) this.payload;
                    // The controller's store holds an optional LoadingDialog and its method holds
                    // the LoginCallBack. msg is passed on unchanged.
                    LoadingDialog dialog2 = (LoadingDialog) _loginController.store;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    ((LoginCallBack) _loginController.method).onMessage(msg);
                    return;
                }
            case 18:
                ((MainActivity) this.payload).dismissLoadingDialog();
                return;
            case 19:
                ((HomepageDataLoader) this.payload).mineFragment.dismissLoadingDialog();
                return;
            case 20:
                ((MinerDetailActivity) this.payload).dismissLoadingDialog();
                return;
            case 21:
                ((WorkerListPresenter2) this.payload).hideLoading();
                return;
            // Kinds 22 and 25 still call loadTags after a failed worker request, so tags are
            // loaded even though the worker table was not rebuilt. The view must be non-null here.
            case 22:
                {
                    WorkerListPresenter2 _presenter = (WorkerListPresenter2) this.payload;
                    _presenter.loadTags();
                    _presenter.view.hideLoading();
                    return;
                }
            case 23:
                ((PayoutThresholdHistoryActivity) this.payload).dismissLoadingDialog();
                return;
            case 24:
                {
                    // The same dialog dismissal that applySmallWithdraw performs on success,
                    // guarded against a null dialog.
                    LoadingDialog loadingDialog = (LoadingDialog) ((EarningsPresenter) this.payload).loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    return;
                }
            case 25:
                {
                    WorkerListPresenter _presenter = (WorkerListPresenter) this.payload;
                    _presenter.loadTags();
                    _presenter.view.hideLoading();
                    return;
                }
            case 26:
                ((WorkerListPresenter) this.payload).hideLoading();
                return;
            case 27:
                ((ReadonlyHashrateReceivedHistoryActivity) this.payload).dismissLoadingDialog();
                return;
            // Every kind not listed above is treated as the read-only sent-history screen.
            default:
                ((ReadonlyHashrateSentHistoryActivity) this.payload).dismissLoadingDialog();
                return;
        }
    }

    @Override
    public final void onSuccess2(JSONObject _hub) {
        switch (this.kind) {
            case 0:
                {
                    AccountListFragment fragment = (AccountListFragment) this.payload;
                    fragment.dismissLoadingDialog();
                    // should_refresh is set on every success, whether or not the selected account
                    // is affected.
                    SettingsPrefs.putBoolean("should_refresh", true);
                    // target is a comma-separated list of account names. If the current selection
                    // is one of them, the selection falls back to "All"; for example, target "a,b"
                    // with account_name "b" sets it to All. The split does not trim, so "a, b"
                    // would not match "b".
                    if (Arrays.asList(((String) this.target).split(",")).contains(SettingsPrefs.getString("account_name"))) {
                        SettingsPrefs.putString("account_name", "All");
                    }
                    fragment.refreshAndHide();
                    return;
                }
            case 1:
                {
                    AddDeviceAuthActivity _activity = (AddDeviceAuthActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    // target is a flag string, and only "Y" shows the success toast, whose wording
                    // depends on is_maintainer. onDeviceAuthorized runs in every case.
                    if ("Y".equals((String) this.target)) {
                        boolean isMaintainer = SettingsPrefs.getBoolean("is_maintainer");
                        BaseActivity currentActivity = _activity.currentActivity;
                        if (isMaintainer) {
                            AppUtil.showShortToast(currentActivity, ResourceUtils.getString(currentActivity, R.string.Add_Device_Succeed_Tips_Maintainer));
                        } else {
                            AppUtil.showShortToast(currentActivity, ResourceUtils.getString(currentActivity, R.string.Add_Device_Succeed_Tips));
                        }
                    }
                    _activity.onDeviceAuthorized();
                    return;
                }
            case 2:
                {
                    AddReceiveRevenueAccountActivity _activity = (AddReceiveRevenueAccountActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    // target is the request's parameter map and is changed in place. Setting
                    // validate_only to "0" before handing the same map to configure turns it into
                    // the non-validating request.
                    HashMap params = (HashMap) this.target;
                    params.put("validate_only", "0");
                    // The available verification methods come from saved settings: passkey bound
                    // and mandatory, SMS only when enabled and the mobile number is not banned,
                    // and is_open_ga. Two operation identifiers and a VerifyResultCallback with id
                    // 1 follow.
                    _activity.presenter.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"),
                            SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"),
                            "add_revenue_distribute", "addrevenuedistribute", params, new VerifyResultCallback(this, 1));
                    return;
                }
            case 3:
                {
                    CalendarActivity _activity = (CalendarActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    // The list is rebuilt from scratch on every success, so entries from an
                    // earlier load or category do not remain.
                    _activity.calendarItems.clear();
                    JSONArray items = _hub.optJSONArray("result");
                    String lastMonth = "";
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.optJSONObject(i);
                        // target is an optional category. null keeps every item; otherwise only
                        // items whose category equals it exactly are shown.
                        String category = (String) this.target;
                        if (category == null || category.equals(item.optString("category", ""))) {
                            RecordHolder h = new RecordHolder();
                            // The date, in seconds times 1000, is formatted with the US locale as
                            // MM-dd-E-yyyy and split on '-'. That gives four parts: month number,
                            // day, short English weekday and year.
                            String[] _res = DateFormatter.formatDate(item.optLong("date", 0L) * 1000L, "MM-dd-E-yyyy", Locale.US)
                                    .split("-");
                            String[] _cn_week = {"\u661f\u671f\u4e00", "\u661f\u671f\u4e8c", "\u661f\u671f\u4e09",
                                    "\u661f\u671f\u56db", "\u661f\u671f\u4e94", "\u661f\u671f\u516d",
                                    "\u661f\u671f\u65e5"};
                            String[] _tw_week = {"\u661f\u671f\u4e00", "\u661f\u671f\u4e8c", "\u661f\u671f\u4e09",
                                    "\u661f\u671f\u56db", "\u661f\u671f\u4e94", "\u661f\u671f\u516d",
                                    "\u661f\u671f\u65e5"};
                            String[] _westen_standard_week = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday",
                                    "Sunday"};
                            String[] _month = {"January", "February", "March", "April", "May", "June", "July", "August",
                                    "September", "October", "November", "December"};
                            String _weekday = _res[2];
                            int _weekdayindex;
                            // Maps the short US weekday to a Monday-first index 0 to 6. Mon and
                            // any unexpected text fall to the default 0. For example, Sun gives 6,
                            // which selects the last entry of each weekday array.
                            switch (_weekday) {
                                case "Fri":
                                    _weekdayindex = 4;
                                    break;
                                case "Sat":
                                    _weekdayindex = 5;
                                    break;
                                case "Sun":
                                    _weekdayindex = 6;
                                    break;
                                case "Thu":
                                    _weekdayindex = 3;
                                    break;
                                case "Tue":
                                    _weekdayindex = 1;
                                    break;
                                case "Wed":
                                    _weekdayindex = 2;
                                    break;
                                default:
                                    _weekdayindex = 0;
                                    break;
                            }
                            String _translated_weekday;
                            String _translated_month;
                            String _translated_day;
                            // zh-CN and zh-TW keep the numeric month and day and use their own
                            // weekday arrays. Every other language uses the English weekday and
                            // month name and drops one leading zero from the day; for example,
                            // month "03" gives March and day "07" becomes "7".
                            if ("zh-CN".equals(_activity.language)) {
                                _translated_weekday = _cn_week[_weekdayindex];
                                _translated_month = _res[0];
                                _translated_day = _res[1];
                            } else if ("zh-TW".equals(_activity.language)) {
                                _translated_weekday = _tw_week[_weekdayindex];
                                _translated_month = _res[0];
                                _translated_day = _res[1];
                            } else {
                                _translated_weekday = _westen_standard_week[_weekdayindex];
                                // parseInt accepts the leading zero, and subtracting one maps "01"
                                // to "12" onto indexes 0 to 11 of _month.
                                _translated_month = _month[Integer.parseInt(_res[0]) - 1];
                                _translated_day = _res[1];
                                if (_translated_day.startsWith("0")) {
                                    _translated_day = _translated_day.substring(1);
                                }
                            }
                            // title receives month, day and weekday. name receives year and month,
                            // and that same string is the grouping key compared with lastMonth
                            // below.
                            h.title = String.format(ResourceUtils.getString(_activity, R.string.Calendar_Date_Placeholder), _translated_month, _translated_day, _translated_weekday);
                            String _title = String.format(ResourceUtils.getString(_activity, R.string.Calendar_Common_Title_Placeholder),
                                    _res[3], _translated_month);
                            h.name = _title;
                            h.code = item.optString("title", "");
                            h.description = item.optString("content", "");
                            h.note = item.optString("category", "");
                            // Only the first entry of each month shows the month header
                            if (!lastMonth.equals(_title)) {
                                h.enabled = true;
                                lastMonth = _title;
                            } else {
                                h.enabled = false;
                            }
                            _activity.calendarItems.add(h);
                        }
                    }
                    // After the rebuild, the same visibility rule as kind 3 in onError switches
                    // between the list and the empty layout.
                    _activity.calendarAdapter.notifyDataSetChanged();
                    if (_activity.calendarItems.size() > 0) {
                        _activity.calendarRecyclerView.setVisibility(View.VISIBLE);
                        _activity.emptyLayout.setVisibility(View.GONE);
                    } else {
                        _activity.calendarRecyclerView.setVisibility(View.GONE);
                        _activity.emptyLayout.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 4:
                {
                    BaseActivity _activity = (CaptureActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    // The capture screen is finished before the next activity starts. target is
                    // the sign-in token string, passed on with the location the server reported.
                    _activity.finish();
                    String location = _hub.optJSONObject("result").optString("signin_location", "");
                    Intent deviceAuthActivity = new Intent(_activity.currentActivity, AddDeviceAuthActivity.class);
                    deviceAuthActivity.putExtra("signin_token", (String) this.target);
                    deviceAuthActivity.putExtra("login_location", location);
                    _activity.startActivity(deviceAuthActivity);
                    return;
                }
            case 5:
                {
                    ChooseSkinActivity _activity = (ChooseSkinActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    String skinId = (String) this.target;
                    // The chosen skin id is saved first. Then the theme mode is refreshed and
                    // every skinnable view in the window re-applies its skin in place, without
                    // recreating the activity.
                    SettingsPrefs.putString("vip_skin", skinId);
                    ChainedCalcUtils.refreshThemeMode();
                    ArrayList allChildViews = ChooseSkinActivity.getAllChildViews(_activity.getWindow().getDecorView());
                    for (int i2 = 0; i2 < allChildViews.size(); i2++) {
                        View resultChildView = (View) allChildViews.get(i2);
                        // Only these three view classes are re-skinned; other views in the
                        // hierarchy are skipped.
                        if (resultChildView instanceof TTFTextView) {
                            ((TTFTextView) resultChildView).applySkin();
                        } else if (resultChildView instanceof SkinImageView) {
                            ((SkinImageView) resultChildView).applySkin();
                        } else if (resultChildView instanceof SkinCommonView) {
                            ((SkinCommonView) resultChildView).applySkin();
                        }
                    }
                    // Skin "1" checks the gold option, and any other id, including an empty one,
                    // checks the blue option.
                    if ("1".equals(skinId)) {
                        _activity.goldCheckedIcon.setVisibility(View.VISIBLE);
                        _activity.blueCheckedIcon.setVisibility(View.INVISIBLE);
                    } else {
                        _activity.goldCheckedIcon.setVisibility(View.INVISIBLE);
                        _activity.blueCheckedIcon.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 6:
                {
                    CountryPickerActivity _countryPickerActivity = (CountryPickerActivity) this.payload;
                    _countryPickerActivity.dismissLoadingDialog();
                    // The country list is replaced entirely from country_calling_codes, and the
                    // adapter in target is notified once at the end.
                    _countryPickerActivity.countries.clear();
                    JSONArray jsonCountries = _hub.optJSONObject("result").optJSONArray("country_calling_codes");
                    for (int i3 = 0; i3 < jsonCountries.length(); i3++) {
                        JSONObject jsonCountry = jsonCountries.optJSONObject(i3);
                        CountryItem countryItem = new CountryItem();
                        countryItem.name = jsonCountry.optString("name", "");
                        countryItem.regionCode = jsonCountry.optString("code", "");
                        countryItem.phoneCode = jsonCountry.optString("dial_code", "");
                        _countryPickerActivity.countries.add(countryItem);
                    }
                    // When the is_developer flag is set, one fixed entry is appended after the
                    // server list, even if the server already sent the same code.
                    if (SettingsPrefs.getBoolean("is_developer")) {
                        CountryItem countryItem2 = new CountryItem();
                        countryItem2.name = "China";
                        countryItem2.regionCode = "CN";
                        countryItem2.phoneCode = "86";
                        _countryPickerActivity.countries.add(countryItem2);
                    }
                    ((CountryAdapter) this.target).notifyDataSetChanged();
                    return;
                }
            case 7:
                {
                    // Unlike kind 24, the view checked here is the binding's earningsView, and
                    // payload is an EarningsViewBinding.
                    EarningsInfo balance = (EarningsInfo) this.target;
                    EarningsViewBinding binding = (EarningsViewBinding) this.payload;
                    binding.dismissLoadingDialog();
                    JSONObject paramsData = _hub.optJSONObject("result").optJSONObject("small_withdraw_params");
                    if ((IEarningsView) binding.earningsView != null && paramsData != null) {
                        balance.setSupport_small_withdraw(true);
                        balance.setSmall_withdraw_processing(paramsData.optBoolean("small_withdraw_processing", false));
                        balance.setCan_small_withdraw(paramsData.optBoolean("can_small_withdraw", false));
                        balance.setSmall_withdraw_error_info(paramsData.optString("small_withdraw_error_info", ""));
                        balance.setSmall_withdraw_address(paramsData.optString("small_withdraw_address", ""));
                        balance.setSmall_withdraw_date(DateFormatter.formatDate(paramsData.optLong("small_withdraw_date_timestamp", 0L) * 1000L,
                                "yyyy-MM-dd", Locale.ENGLISH));
                        balance.setSmall_withdraw_amount(paramsData.optString("small_withdraw_amount", ""));
                        balance.setSmall_withdraw_amount_transfer(paramsData.optString("small_withdraw_amount_transfer", ""));
                        balance.setSmall_withdraw_transfer_fee(paramsData.optString("small_withdraw_transfer_fee", ""));
                        balance.setBalance_error_tip(paramsData.optString("balance_error_tip", ""));
                        ((IEarningsView) binding.earningsView).showSmallWithdraw(balance);
                    }
                    return;
                }
            case 8:
                {
                    // target is the user name being signed out. Its saved row in login_account is
                    // deleted only when that table exists and the name is non-empty.
                    String loginUserName2 = (String) this.target;
                    GeneralSettingsActivity _activity = (GeneralSettingsActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    CallbackHub appConfig = _activity.appConfig;
                    if (appConfig.tableExists("login_account") && !TextUtils.isEmpty(loginUserName2)) {
                        String[] selectionArgs = {loginUserName2};
                        ((SQLiteDatabase) appConfig.target).delete(CallbackHub.quoteTableName("login_account"), "login_user_name=?", selectionArgs);
                    }
                    // Clears the per-account selection and the security flags.
                    // is_passkey_mandatory is reset to true, not false.
                    SettingsPrefs.putString("account_name", "");
                    SettingsPrefs.putString("account_description", "");
                    SettingsPrefs.putString("current_coin", "");
                    SettingsPrefs.putString("current_coin_display_name", "");
                    SettingsPrefs.putBoolean("passkey_bound", false);
                    SettingsPrefs.putBoolean("is_passkey_mandatory", true);
                    SettingsPrefs.putBoolean("is_open_ga", false);
                    SettingsPrefs.putBoolean("is_open_sms", false);
                    SettingsPrefs.putBoolean("is_banned_mobile", false);
                    SettingsPrefs.putString("contact", "");
                    UserSession loginAccount = _activity.autoLoginAccount;
                    // With no saved account to switch to, the session is fully cleared: user name,
                    // password, session id and an empty cookie set. MainActivity then starts in a
                    // new task that clears the back stack.
                    if (loginAccount == null) {
                        SettingsPrefs.putString("userName", "");
                        SettingsPrefs.putString("login_password", "");
                        SettingsPrefs.putBoolean("is_maintainer", false);
                        SettingsPrefs.putString("session_id", "");
                        HashSet<String> cookieSet = new HashSet<>();
                        SharedPreferences.Editor editor2 = SettingsPrefs.prefs.edit();
                        editor2.putStringSet("cookie", cookieSet);
                        editor2.apply();
                        Intent i = new Intent(_activity, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        _activity.startActivity(i);
                        _activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    } else {
                        // Otherwise the saved account becomes current, and its credentials,
                        // maintainer flag, session id and cookie set are written to settings.
                        SettingsPrefs.putString("userName", loginAccount.getUser_name());
                        SettingsPrefs.putString("email", _activity.autoLoginAccount.getEmail());
                        SettingsPrefs.putString("login_email", _activity.autoLoginAccount.getEmail_encode());
                        SettingsPrefs.putString("login_password", _activity.autoLoginAccount.getPassword_encode());
                        SettingsPrefs.putBoolean("is_maintainer", _activity.autoLoginAccount.is_maintainer());
                        SettingsPrefs.putString("session_id", _activity.autoLoginAccount.getSession_id());
                        SharedPreferences.Editor editor2 = SettingsPrefs.prefs.edit();
                        editor2.putStringSet("cookie", _activity.autoLoginAccount.getCookieSet());
                        editor2.apply();
                        UserSession switchedAccount = _activity.autoLoginAccount;
                        HashSet<String> cookies = switchedAccount.getCookieSet();
                        // When cookies are stored, a cookie login is tried first and its reply is
                        // handled by kind 9, with the activity as payload and the session as
                        // target. Without cookies, the login screen opens filled with the stored
                        // email and encoded password.
                        if (!cookies.isEmpty()) {
                            _activity.showLoadingDialog();
                            ApiClient.loginWithCookies(_activity, cookies, switchedAccount.getSession_id(), new JsonCallbackHandler(9, _activity, switchedAccount));
                        } else {
                            Intent loginIntent5 = new Intent(_activity, LoginActivity.class);
                            loginIntent5.putExtra("email", switchedAccount.getEmail());
                            loginIntent5.putExtra("login_email", switchedAccount.getEmail_encode());
                            loginIntent5.putExtra("login_password", switchedAccount.getPassword_encode());
                            _activity.startActivity(loginIntent5);
                        }
                    }
                    return;
                }
            case 9:
                {
                    UserSession userSession = (UserSession) this.target;
                    GeneralSettingsActivity _rootActivity = (GeneralSettingsActivity) this.payload;
                    CallbackHub appConfig = _rootActivity.appConfig;
                    _rootActivity.dismissLoadingDialog();
                    // code defaults to -1 when absent, which falls through to handleErrorCode.
                    int code = _hub.optInt("code", -1);
                    // On code 0, the server's user fields and the session's stored credentials and
                    // cookies are saved. MainActivity then restarts in a fresh task with
                    // need_jump_to_tab_mine set.
                    if (code == 0) {
                        JSONObject jSONObject = _hub.optJSONObject("result");
                        SettingsPrefs.putString("userName", jSONObject.optString("user_name"));
                        SettingsPrefs.putString("email", userSession.getEmail());
                        SettingsPrefs.putString("login_email", userSession.getEmail_encode());
                        SettingsPrefs.putString("login_password", userSession.getPassword_encode());
                        SettingsPrefs.putBoolean("is_open_ga", jSONObject.optBoolean("isOpenGA", false));
                        SettingsPrefs.putBoolean("is_vip", jSONObject.optBoolean("is_vip", false));
                        SettingsPrefs.putString("vip_skin", jSONObject.optString("vip_skin", ""));
                        SettingsPrefs.putBoolean("is_opened_maintainer", jSONObject.optBoolean("maintainer_enabled", false));
                        SettingsPrefs.putBoolean("is_maintainer", jSONObject.optBoolean("maintenance", false));
                        SettingsPrefs.putBoolean("enable_auto_switch", jSONObject.optBoolean("enable_auto_switch", false));
                        SettingsPrefs.putString("session_id", userSession.getSession_id());
                        SharedPreferences.Editor editor3 = SettingsPrefs.prefs.edit();
                        editor3.putStringSet("cookie", userSession.getCookieSet());
                        editor3.apply();
                        Intent mainIntent = new Intent(_rootActivity, MainActivity.class);
                        mainIntent.putExtra("need_jump_to_tab_mine", true);
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        _rootActivity.startActivity(mainIntent);
                        _rootActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    } else if (code == 10003) {
                        // Stored cookies are no longer valid: clear them and fall back to a password login
                        if (appConfig.tableExists("login_account") && !TextUtils.isEmpty(userSession.getUser_name())) {
                            String[] selectionArgs2 = {userSession.getUser_name()};
                            // All columns are selected, but only whether a row exists is checked.
                            Cursor loginCursor = ((SQLiteDatabase) appConfig.target)
                                    .query(CallbackHub.quoteTableName("login_account"), null, "login_user_name=?", selectionArgs2, null, null, null,
                                    null);
                            // Only when the row exists are its cookie and session id set to empty
                            // strings.
                            if (loginCursor.moveToNext()) {
                                ContentValues values = MapBuilder.contentValuesOf("login_cookie", "", "login_session_id", "");
                                String[] selectionArgs3 = {userSession.getUser_name()};
                                ((SQLiteDatabase) appConfig.target).update(CallbackHub.quoteTableName("login_account"), values, "login_user_name=?", selectionArgs3);
                            }
                            loginCursor.close();
                        }
                        // The login screen opens whether or not a row was cleared, filled with the
                        // session's stored email and encoded password.
                        Intent loginIntent = new Intent(_rootActivity, LoginActivity.class);
                        loginIntent.putExtra("email", userSession.getEmail());
                        loginIntent.putExtra("login_email", userSession.getEmail_encode());
                        loginIntent.putExtra("login_password", userSession.getPassword_encode());
                        _rootActivity.startActivity(loginIntent);
                    } else if (code == 1001) {
                        AppUtil.showShortToast(_rootActivity, _hub.optString("message", "1001"));
                    } else {
                        AppUtil.handleErrorCode(_rootActivity, code);
                    }
                    return;
                }
            case 10:
                {
                    HashrateDistributionAddAccountActivity _hdaa = (HashrateDistributionAddAccountActivity) this.payload;
                    _hdaa.dismissLoadingDialog();
                    HashMap params5 = (HashMap) this.target;
                    // Same validate-then-verify flow as kind 2, with the transfer operation
                    // identifiers and VerifyResultCallback id 3.
                    params5.put("validate_only", "0");
                    _hdaa.progressDialog.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"),
                            SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"), "transfer_hash",
                            "transferhashrate", params5, new VerifyResultCallback(this, 3));
                    return;
                }
            case 11:
                ((HashrateReceivedListFragment) this.payload).dismissLoadingDialog();
                return;
            case 12:
                {
                    // Builds the same two series as showReceivedChart, but the host activity
                    // supplies resources and the axis text is concatenated directly. For example,
                    // scale "T" and unit "H" give "TH/s" in the label.
                    String seriesKey1 = (String) this.target;
                    HashrateReceivedListFragment fragment = (HashrateReceivedListFragment) this.payload;
                    fragment.dismissLoadingDialog();
                    ArrayList list = new ArrayList<>();
                    JSONObject result = _hub.optJSONObject("result");
                    if (result != null) {
                        String scale = result.optString("scale", "");
                        String unit = result.optString("unit", "");
                        TextView yAxisUnit = fragment.chartYAxisUnit;
                        String labelFormat = ResourceUtils.getString(fragment.hostActivity, R.string.Line_Chart_Y_Axis_Hashrate_Label);
                        yAxisUnit.setText(String.format(labelFormat, scale + unit + "/s"));
                        ChartDataSet chartRealHashrateReceived = new ChartDataSet();
                        chartRealHashrateReceived.color = ResourceUtils.getColor(fragment.hostActivity, R.color.sent_hashrate_line_color);
                        chartRealHashrateReceived.label = ResourceUtils.getString(fragment.hostActivity, R.string.Line_Chart_Label_Hashrate_Received);
                        chartRealHashrateReceived.lineWidth = DensityUtils.dpToPx(fragment.hostActivity, 2.0f);
                        chartRealHashrateReceived.pointSize = DensityUtils.dpToPx(fragment.hostActivity, 1.0f);
                        chartRealHashrateReceived.seriesKey = seriesKey1;
                        chartRealHashrateReceived.scale = scale;
                        chartRealHashrateReceived.unit = unit;
                        ArrayList list3 = chartRealHashrateReceived.values = new ArrayList<>();
                        chartRealHashrateReceived.filled = true;
                        list.add(chartRealHashrateReceived);
                        ChartDataSet chartValidHashrateReceived = new ChartDataSet();
                        chartValidHashrateReceived.color = ResourceUtils.getColor(fragment.hostActivity, R.color.valid_sent_hashrate_line_color);
                        chartValidHashrateReceived.label = ResourceUtils.getString(fragment.hostActivity, R.string.Line_Chart_Label_Valid_Received_Hashrate);
                        chartValidHashrateReceived.lineWidth = DensityUtils.dpToPx(fragment.hostActivity, 2.0f);
                        chartValidHashrateReceived.seriesKey = seriesKey1;
                        chartValidHashrateReceived.scale = scale;
                        chartValidHashrateReceived.unit = unit;
                        ArrayList list4 = chartValidHashrateReceived.values = new ArrayList<>();
                        list.add(chartValidHashrateReceived);
                        JSONArray data = result.optJSONArray("transfer_chart");
                        // One point per row goes to each of the two lists at the same millisecond
                        // timestamp, seconds times 1000.
                        for (int i4 = 0; i4 < data.length(); i4++) {
                            JSONObject label = data.optJSONObject(i4);
                            long timeStamp = label.optLong("timestamp", 0L) * 1000L;
                            double transferPlanHashrate = label.optDouble("transfer_plan_hashrate", 0.0);
                            double transferActuallyHashrate = label.optDouble("transfer_actually_hashrate", 0.0);
                            list3.add(new TimedValue(transferPlanHashrate, timeStamp));
                            list4.add(new TimedValue(transferActuallyHashrate, timeStamp));
                        }
                        fragment.lineChart.setData(list);
                    }
                    return;
                }
            case 13:
                {
                    // Builds three series for the sent-history chart, all using target as the
                    // series key. The filled total-transferable line takes hashrate, the sent line
                    // takes transfer_plan_hashrate, and the valid-sent line takes
                    // transfer_actually_hashrate.
                    String labelHashrate = (String) this.target;
                    HashrateSentListFragment fragment = (HashrateSentListFragment) this.payload;
                    fragment.dismissLoadingDialog();
                    ArrayList charts2 = new ArrayList<>();
                    JSONObject resultOfFragment2 = _hub.optJSONObject("result");
                    if (resultOfFragment2 != null) {
                        String scale2 = resultOfFragment2.optString("scale", "");
                        String unit2 = resultOfFragment2.optString("unit", "");
                        TextView yAxisUnit = fragment.mChartYAxisUnit;
                        String labelFormat = ResourceUtils.getString(fragment.hostActivity, R.string.Line_Chart_Y_Axis_Hashrate_Label);
                        yAxisUnit.setText(String.format(labelFormat, scale2 + unit2 + "/s"));
                        // The axis view's tag holds the raw scale and unit as "scale,unit", for
                        // example "T,H".
                        fragment.mChartYAxisUnit.setTag(scale2 + "," + unit2);
                        ChartDataSet chartTransferableHashrate = new ChartDataSet();
                        // This series takes its color from ChainedCalcUtils.getThemeColor, while
                        // the other two read a fixed color resource.
                        chartTransferableHashrate.color = ChainedCalcUtils.getThemeColor(R.color.text_color_white);
                        chartTransferableHashrate.label = ResourceUtils.getString(fragment.hostActivity, R.string.Line_Chart_Label_Total_Transferable_Hashrate);
                        chartTransferableHashrate.lineWidth = DensityUtils.dpToPx(fragment.hostActivity, 2.0f);
                        chartTransferableHashrate.pointSize = DensityUtils.dpToPx(fragment.hostActivity, 1.0f);
                        chartTransferableHashrate.seriesKey = labelHashrate;
                        chartTransferableHashrate.scale = scale2;
                        chartTransferableHashrate.unit = unit2;
                        ArrayList list5 = chartTransferableHashrate.values = new ArrayList<>();
                        chartTransferableHashrate.filled = true;
                        charts2.add(chartTransferableHashrate);
                        ChartDataSet chartRealHashrateSent = new ChartDataSet();
                        chartRealHashrateSent.color = ResourceUtils.getColor(fragment.hostActivity, R.color.sent_hashrate_line_color);
                        chartRealHashrateSent.label = ResourceUtils.getString(fragment.hostActivity, R.string.Line_Chart_Label_Hashrate_Sent);
                        chartRealHashrateSent.lineWidth = DensityUtils.dpToPx(fragment.hostActivity, 2.0f);
                        chartRealHashrateSent.pointSize = DensityUtils.dpToPx(fragment.hostActivity, 1.0f);
                        chartRealHashrateSent.seriesKey = labelHashrate;
                        chartRealHashrateSent.scale = scale2;
                        chartRealHashrateSent.unit = unit2;
                        ArrayList list6 = chartRealHashrateSent.values = new ArrayList<>();
                        charts2.add(chartRealHashrateSent);
                        ChartDataSet chartValidHashrateSent = new ChartDataSet();
                        chartValidHashrateSent.color = ResourceUtils.getColor(fragment.hostActivity, R.color.valid_sent_hashrate_line_color);
                        chartValidHashrateSent.label = ResourceUtils.getString(fragment.hostActivity, R.string.Line_Chart_Label_Valid_Sent_Hashrate);
                        chartValidHashrateSent.lineWidth = DensityUtils.dpToPx(fragment.hostActivity, 2.0f);
                        chartValidHashrateSent.seriesKey = labelHashrate;
                        chartValidHashrateSent.scale = scale2;
                        chartValidHashrateSent.unit = unit2;
                        ArrayList list7 = chartValidHashrateSent.values = new ArrayList<>();
                        charts2.add(chartValidHashrateSent);
                        JSONArray data2 = resultOfFragment2.optJSONArray("transfer_chart");
                        // Each transfer_chart row adds one point at the same millisecond timestamp
                        // to all three lists, so their lengths always match.
                        for (int i5 = 0; i5 < data2.length(); i5++) {
                            JSONObject label2 = data2.optJSONObject(i5);
                            long timeStamp2 = label2.optLong("timestamp", 0L) * 1000L;
                            double realHashrate = label2.optDouble("hashrate", 0.0);
                            double transferPlanHashrate2 = label2.optDouble("transfer_plan_hashrate", 0.0);
                            double transferActuallyHashrate2 = label2.optDouble("transfer_actually_hashrate", 0.0);
                            list5.add(new TimedValue(realHashrate, timeStamp2));
                            list6.add(new TimedValue(transferPlanHashrate2, timeStamp2));
                            list7.add(new TimedValue(transferActuallyHashrate2, timeStamp2));
                        }
                        fragment.mSentHistoryChart.setData(charts2);
                    }
                    return;
                }
            case 14:
                {
                    HashrateTransferExtendActivity _fhtea = (HashrateTransferExtendActivity) this.payload;
                    _fhtea.dismissLoadingDialog();
                    HashMap params2 = (HashMap) this.target;
                    // Same validate-then-verify flow as kind 2, with the extend operation
                    // identifiers and VerifyResultCallback id 4.
                    params2.put("validate_only", "0");
                    _fhtea.passkeyVerifier.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"),
                            SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"), "extend_transfer",
                            "transferextend", params2, new VerifyResultCallback(this, 4));
                    return;
                }
            case 15:
                {
                    HashMap params = (HashMap) this.target;
                    LightningNetworkActivity _activity = (LightningNetworkActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    // A non-empty small_withdraw_error_info stops the withdrawal with a toast.
                    // Otherwise validate_only becomes "0" and verification is configured with
                    // fixed flags (true, true, false, false) instead of saved settings, with
                    // SmallWithdrawCallback as the handler.
                    String error_info = _hub.optJSONObject("result").optJSONObject("small_withdraw_params")
                            .optString("small_withdraw_error_info", "");
                    if (!TextUtils.isEmpty(error_info)) {
                        AppUtil.showShortToast(_activity.currentActivity, error_info);
                    } else {
                        params.put("validate_only", "0");
                        _activity.requestHelper.configure(true, true, false, false, "lightning_network_withdraw", "manualsmallwithdraw",
                                params, new SmallWithdrawCallback(this));
                    }
                    return;
                }
            case 16:
                {
                    JSONObject result = _hub.optJSONObject("result");
                    // The dialog is shown only when is_special_country is true, which is also the
                    // default if the key is missing. Title, content and confirm text come from
                    // prompt_text with empty defaults, while the back-home text is a local
                    // resource.
                    if (result.optBoolean("is_special_country", true)) {
                        JSONObject promptText = result.optJSONObject("prompt_text");
                        RegisterStatementDialog dialog = (RegisterStatementDialog) this.target;
                        String title = promptText.optString("title", "");
                        String content = promptText.optString("content", "");
                        BaseActivity _activity = (LoginActivity) this.payload;
                        int page = LoginActivity.DEFAULT_PAGE;
                        dialog.showWithTitle(title, content, ResourceUtils.getString(_activity.currentActivity, R.string.Login_Statement_Button_Back_Home),
                                promptText.optString("button", ""));
                    }
                    return;
                }
            case 17:
                ((LoginController) this.payload).fetchUserBase((String) this.target, "", _hub.optJSONObject("result"));
                return;
            case 18:
                {
                    MainActivity _mainactivity = (MainActivity) this.payload;
                    _mainactivity.dismissLoadingDialog();
                    // Further handling is deferred by 300 ms on the drawer layout's message queue.
                    // DispatchRunnable2 receives the response, the target session and the integer
                    // 6.
                    _mainactivity.drawerRootLayout.postDelayed(new DispatchRunnable2(this, _hub, (UserSession) this.target, 6), 300L);
                    return;
                }
            case 19:
                updateAccountInfo(_hub);
                return;
            case 20:
                {
                    MinerDetailActivity _activity = (MinerDetailActivity) this.payload;
                    _activity.dismissLoadingDialog();
                    JSONObject _result = _hub.optJSONObject("result");
                    String minerId = (String) this.target;
                    // usd_cny is stored as a float and becomes -1 when absent.
                    SettingsPrefs.putUsdCny((float) _result.optDouble("usd_cny", -1.0));
                    // A new MinerCoinInfo replaces any previous one. When the result has no info,
                    // the object stays empty and no fragments are added.
                    _activity.miner = new MinerCoinInfo();
                    if (_result.has("info")) {
                        JSONObject info4 = _result.optJSONObject("info");
                        _activity.miner.setName(info4.optString("name"));
                        _activity.miner.setImg_path(info4.optString("img_path"));
                        _activity.miner.setImg_path_url(info4.optString("img_path_url"));
                        // Aliases are read only when present, each defaulting to an empty string.
                        if (info4.has("alias")) {
                            JSONObject alias = info4.optJSONObject("alias");
                            _activity.miner.setAlias_cn(alias.optString("zh_CN", ""));
                            _activity.miner.setAlias_tw(alias.optString("zh_TW", ""));
                            _activity.miner.setAlias_us(alias.optString("en_US", ""));
                        }
                        _activity.miner.setCompany(info4.optString("company"));
                        _activity.miner.setRelease_at(info4.optString("release_at"));
                        // Numeric fields default to -1.0 when missing, which keeps an absent value
                        // apart from a real zero.
                        _activity.miner.setHashrate(info4.optDouble("hashrate", -1.0));
                        _activity.miner.setPower(info4.optDouble("power", -1.0));
                        _activity.miner.setAlgorithm(info4.optString("algorithm"));
                        _activity.miner.setHashrate_unit_value(info4.optString("hashrate_unit_value", ""));
                        _activity.miner.setHashrate_unit_str(info4.optString("hashrate_unit_str", ""));
                        ArrayList<MiningCoin> mList = new ArrayList<>();
                        if (info4.has("coins")) {
                            JSONArray coins = info4.optJSONArray("coins");
                            for (int i6 = 0; i6 < coins.length(); i6++) {
                                JSONObject obj = coins.optJSONObject(i6);
                                MiningCoin miningCoin = new MiningCoin();
                                miningCoin.setCurrency(obj.optString("currency_code", ""));
                                miningCoin.setDisplay_code(obj.optString("display_code", ""));
                                miningCoin.setName(obj.optString("name", ""));
                                miningCoin.setCoins_24h(obj.optDouble("coins_24h", -1.0));
                                // amount_precision defaults to 8 for both main and extra coins.
                                miningCoin.setAmount_precision(obj.optInt("amount_precision", 8));
                                miningCoin.setPrice(obj.optDouble("price", -1.0));
                                miningCoin.setHashrate(obj.optDouble("hashrate", -1.0));
                                miningCoin.setDifficulty(obj.optDouble("difficulty", -1.0));
                                // Each coin's power is read from the miner-level info, not the
                                // coin object, so all coins carry the same value.
                                miningCoin.setPower(info4.optDouble("power", -1.0));
                                ArrayList<MiningCoinInfo> miningCoins = new ArrayList<>();
                                JSONArray extra_coins = obj.optJSONArray("extra_coins");
                                // Without extra_coins the merged list is set to null explicitly;
                                // an empty array gives an empty list instead.
                                if (extra_coins != null) {
                                    for (int j6 = 0; j6 < extra_coins.length(); j6++) {
                                        JSONObject extra_coin = extra_coins.optJSONObject(j6);
                                        String currency = extra_coin.optString("currency", "");
                                        String display_code = extra_coin.optString("display_code", "");
                                        double estimated_profit = extra_coin.optDouble("estimated_profit", -1.0);
                                        double profit_per_th = extra_coin.optDouble("profit_per_t", -1.0);
                                        int amount_precision = extra_coin.optInt("amount_precision", 8);
                                        double price = extra_coin.optDouble("price", -1.0);
                                        MiningCoinInfo miningCoinInfo = new MiningCoinInfo();
                                        miningCoinInfo.setCurrency(currency);
                                        miningCoinInfo.setDisplay_code(display_code);
                                        miningCoinInfo.setEstimated_profit(estimated_profit);
                                        miningCoinInfo.setProfit_per_t(profit_per_th);
                                        miningCoinInfo.setAmount_precision(amount_precision);
                                        miningCoinInfo.setPrice(price);
                                        miningCoins.add(miningCoinInfo);
                                    }
                                    miningCoin.setMergedMiningCoins(miningCoins);
                                } else {
                                    miningCoin.setMergedMiningCoins(null);
                                }
                                mList.add(miningCoin);
                            }
                        }
                        _activity.miner.setSupportCoins(mList);
                        _activity.miner.setId(minerId);
                        _activity.miner.setCan_self_select(info4.optBoolean("can_self_select", false));
                        _activity.miner.setSelf_select_coin(info4.optString("self_select_coin", ""));
                        // The self-select button is shown only when can_self_select is true, and
                        // is removed from layout otherwise.
                        if (_activity.miner.isCan_self_select()) {
                            _activity.addSelfSelectButton.setVisibility(View.VISIBLE);
                        } else {
                            _activity.addSelfSelectButton.setVisibility(View.GONE);
                        }
                        _activity.titleText.setText(_activity.miner.getName());
                        // Both fragments receive the same Bundle holding the serialized miner and
                        // are appended to revenueList, earnings first then info. revenueList is
                        // not cleared first, so each success appends two more fragments before the
                        // adapter is notified.
                        _activity.earningsFragment = new MinerEarningsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("miner", _activity.miner);
                        _activity.earningsFragment.setArguments(bundle);
                        _activity.revenueList.add(_activity.earningsFragment);
                        androidx.fragment.app.Fragment infoFragment = new MinerInfoFragment();
                        infoFragment.setArguments(bundle);
                        _activity.revenueList.add(infoFragment);
                        _activity.pagerAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 21:
                {
                    // Same event handling as updateMinerEvents, for a WorkerListPresenter2
                    // payload.
                    MinerWorker _worker = (MinerWorker) this.target;
                    WorkerListPresenter2 _worker_presenter2 = (WorkerListPresenter2) this.payload;
                    _worker_presenter2.hideLoading();
                    JSONObject result_10 = _hub.optJSONObject("result");
                    if (result_10 != null) {
                        JSONArray events = result_10.optJSONArray("events");
                        ArrayList<MinerEvent> minerEvents1 = new ArrayList<>();
                        AppUtil.mergeEventCounts(events, minerEvents1);
                        _worker.setMinerEvents(minerEvents1);
                        IMinersView view = _worker_presenter2.view;
                        if (view != null) {
                            view.onPageChanged(_worker);
                        }
                    }
                    return;
                }
            case 22:
                saveWorkers(_hub);
                return;
            case 23:
                {
                    PayoutThresholdHistoryActivity _active = (PayoutThresholdHistoryActivity) this.payload;
                    _active.dismissLoadingDialog();
                    // target's display code labels every record. The history list is replaced only
                    // when records is present, so a missing array leaves the old list and adapter
                    // untouched.
                    JSONArray array1 = _hub.optJSONObject("result").optJSONArray("records");
                    String _coin = ((WalletAccountInfo) this.target).getDisplay_code();
                    ArrayList historyList = _active.historyList;
                    if (array1 != null) {
                        historyList.clear();
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject plain = array1.optJSONObject(i);
                            // Threshold and created_at are kept as the raw strings from the
                            // response, each defaulting to empty.
                            historyList.add(new PayoutThresholdRecord(plain.optString("threshold", ""), plain.optString("created_at", ""),
                                    _coin));
                        }
                        _active.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 24:
                applySmallWithdraw(_hub);
                return;
            case 25:
                saveWorkerList(_hub);
                return;
            case 26:
                updateMinerEvents(_hub);
                return;
            case 27:
                showReceivedChart(_hub);
                return;
            default:
                {
                    // Read-only counterpart of kind 13. It builds the same three sent series,
                    // using the activity as resource context, a fixed color resource for the
                    // filled line, and lineChart as the target view.
                    String seriesKey2 = (String) this.target;
                    ReadonlyHashrateSentHistoryActivity _rhas6 = (ReadonlyHashrateSentHistoryActivity) this.payload;
                    _rhas6.dismissLoadingDialog();
                    ArrayList charts3 = new ArrayList<>();
                    JSONObject result5 = _hub.optJSONObject("result");
                    if (result5 != null) {
                        String scale = result5.optString("scale", "");
                        String unit = result5.optString("unit", "");
                        TextView yAxisUnit = _rhas6.chartYAxisUnit;
                        String labelFormat = ResourceUtils.getString(_rhas6, R.string.Line_Chart_Y_Axis_Hashrate_Label);
                        yAxisUnit.setText(String.format(labelFormat, MapBuilder.concat(scale, unit, "/s")));
                        // The axis tag keeps the raw "scale,unit" pair, as kind 13 does.
                        _rhas6.chartYAxisUnit.setTag(scale + "," + unit);
                        ChartDataSet chartTransferableHashrate3 = new ChartDataSet();
                        chartTransferableHashrate3.color = ResourceUtils.getColor(_rhas6, R.color.white_bg_hashrate_line_color);
                        chartTransferableHashrate3.filled = true;
                        chartTransferableHashrate3.label = ResourceUtils.getString(_rhas6, R.string.Line_Chart_Label_Total_Transferable_Hashrate);
                        chartTransferableHashrate3.lineWidth = DensityUtils.dpToPx(_rhas6, 2.0f);
                        chartTransferableHashrate3.pointSize = DensityUtils.dpToPx(_rhas6, 1.0f);
                        chartTransferableHashrate3.seriesKey = seriesKey2;
                        chartTransferableHashrate3.scale = scale;
                        chartTransferableHashrate3.unit = unit;
                        ArrayList list8 = chartTransferableHashrate3.values = new ArrayList<>();
                        charts3.add(chartTransferableHashrate3);
                        ChartDataSet chartRealHashrate3 = new ChartDataSet();
                        chartRealHashrate3.color = ResourceUtils.getColor(_rhas6, R.color.sent_hashrate_line_color);
                        chartRealHashrate3.label = ResourceUtils.getString(_rhas6, R.string.Line_Chart_Label_Hashrate_Sent);
                        chartRealHashrate3.lineWidth = DensityUtils.dpToPx(_rhas6, 2.0f);
                        chartRealHashrate3.pointSize = DensityUtils.dpToPx(_rhas6, 1.0f);
                        chartRealHashrate3.seriesKey = seriesKey2;
                        chartRealHashrate3.scale = scale;
                        chartRealHashrate3.unit = unit;
                        ArrayList list9 = chartRealHashrate3.values = new ArrayList<>();
                        charts3.add(chartRealHashrate3);
                        ChartDataSet chartValidHashrate3 = new ChartDataSet();
                        chartValidHashrate3.color = ResourceUtils.getColor(_rhas6, R.color.valid_sent_hashrate_line_color);
                        chartValidHashrate3.label = ResourceUtils.getString(_rhas6, R.string.Line_Chart_Label_Valid_Sent_Hashrate);
                        chartValidHashrate3.lineWidth = DensityUtils.dpToPx(_rhas6, 2.0f);
                        chartValidHashrate3.seriesKey = seriesKey2;
                        chartValidHashrate3.scale = scale;
                        chartValidHashrate3.unit = unit;
                        ArrayList list7 = chartValidHashrate3.values = new ArrayList<>();
                        charts3.add(chartValidHashrate3);
                        JSONArray data2 = result5.optJSONArray("transfer_chart");
                        // Each row adds points at one millisecond timestamp to all three lists, in
                        // the same order as their datasets.
                        for (int i = 0; i < data2.length(); i++) {
                            JSONObject label = data2.optJSONObject(i);
                            long timeStamp = label.optLong("timestamp", 0L) * 1000L;
                            double realHashrate = label.optDouble("hashrate", 0.0);
                            double transferPlanHashrate = label.optDouble("transfer_plan_hashrate", 0.0);
                            double transferActuallyHashrate = label.optDouble("transfer_actually_hashrate", 0.0);
                            list8.add(new TimedValue(realHashrate, timeStamp));
                            list9.add(new TimedValue(transferPlanHashrate, timeStamp));
                            list7.add(new TimedValue(transferActuallyHashrate, timeStamp));
                        }
                        _rhas6.lineChart.setData(charts3);
                    }
                    return;
                }
        }
    }
}
