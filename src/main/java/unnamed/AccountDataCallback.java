/*
 * Handles one JSON response for a homepage loader, branching on the mode fixed at construction. In
 * mode 0 the result array is saved as one text row in table_coins, and the loader then rebuilds
 * its coin list; on error it falls back to the stored table or creates an empty one. In other
 * modes the result entries are copied into the loader's account items, which are then marked
 * loaded, and the drawer list and account adapter are refreshed. The owner's accounts list,
 * database helper and fragment are shared state that must be ready before a response arrives.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Mode 0 stores the coin list; any other mode fills in the account summaries.
public final class AccountDataCallback implements JsonObjectCallBack {
    public final int mode;
    public final HomepageDataLoader owner;
    public AccountDataCallback(HomepageDataLoader homepageDataLoader, int mode) {
        this.mode = mode;
        this.owner = homepageDataLoader;
    }

    @Override 
    public final void onError(int code, String message) {
        switch (this.mode) {
            // Outside mode 0 an error only hides the loading indicator, and account items keep
            // their previous values.
            default: {
                this.owner.dismissLoading();
                break;
            }
            case 0: {
                // With an existing table the coin list is rebuilt from what an earlier success
                // stored. A missing table is created empty with two text columns, and the list is
                // not rebuilt.
                if (this.owner.dbHelper.tableExists("table_coins")) {
                    this.owner.initCoinList();
                    break;
                }
                this.owner.dbHelper.createTextTable("table_coins", new String[]{"coins", "coins_value"});
                break;
            }
        }
    }

    @Override 
    public final void onSuccess2(JSONObject response) {
        switch (this.mode) {
            default: {
                JSONArray results = response.optJSONArray("result");
                // Loading is hidden before the result is checked. An empty or missing result
                // therefore still clears the indicator but skips the refresh calls at the end.
                this.owner.dismissLoading();
                if (results == null || results.length() < 1) break;
                // entry 0 always belongs to the first account; the rest are matched by user name
                int index = 1;
                while (index < this.owner.accounts.size()) {
                    AccountItem accountItem = (AccountItem) this.owner.accounts.get(index);
                    String userName = accountItem.name;
                    int entryIndex = 1;
                    // Only the first entry whose user_name equals the account name is applied.
                    // Accounts with no match keep their old fields and their loaded flag.
                    while (entryIndex < results.length()) {
                        JSONObject entry = results.optJSONObject(entryIndex);
                        if (!entry.optString("user_name", "").equals(userName)) {
                            ++entryIndex;
                            continue;
                        }
                        accountItem.currency = entry.optString("currency", "");
                        CurrencyItem currencyItem = ViewUtils.findCurrency(accountItem.currency);
                        String unit = "";
                        if (currencyItem != null) {
                            // Every "hash" in the currency's unit is replaced by "H", so a unit
                            // written hash/s becomes H/s. An unknown currency leaves the unit
                            // empty.
                            unit = currencyItem.getUnit().replace("hash", "H");
                        }
                        accountItem.workerCount = entry.optInt("worker_length", 0);
                        accountItem.onlineWorkers = entry.optInt("worker_length_online", 0);
                        accountItem.offlineWorkers = entry.optInt("worker_length_offline", 0);
                        accountItem.deadWorkers = entry.optInt("worker_length_dead", 0);
                        accountItem.hashrate24h = entry.optDouble("hashrate_24h", 0.0);
                        String[] hashrateParts = HashrateFormatter.split(accountItem.hashrate24h);
                        accountItem.hashrate24hValue = hashrateParts[0];
                        // The display unit joins, in this order, the scale part from the split,
                        // the currency unit and a fixed suffix.
                        accountItem.hashrate24hUnit = hashrateParts[1] + unit + ImageLoader.unitSuffix();
                        accountItem.setHashrate15m(unit, entry.optDouble("hashrate_15m", 0.0));
                        accountItem.defaultCurrencyCode = entry.optString("default_show_currency_code", "");
                        accountItem.loaded = true;
                        break;
                    }
                    ++index;
                }
                AccountItem accountItem = (AccountItem) this.owner.accounts.get(0);
                JSONObject firstEntry = results.optJSONObject(0);
                accountItem.currency = firstEntry.optString("currency", "");
                CurrencyItem currencyItem = ViewUtils.findCurrency(accountItem.currency);
                String unit = "";
                if (currencyItem != null) {
                    unit= currencyItem.getUnit().replace("hash", "H");
                }
                accountItem.workerCount = firstEntry.optInt("worker_length", 0);
                accountItem.onlineWorkers = firstEntry.optInt("worker_length_online", 0);
                accountItem.offlineWorkers = firstEntry.optInt("worker_length_offline", 0);
                accountItem.deadWorkers = firstEntry.optInt("worker_length_dead", 0);
                accountItem.setHashrate15m(unit, firstEntry.optDouble("hashrate_15m", 0.0));
                accountItem.hashrate24h = firstEntry.optDouble("hashrate_24h", 0.0);
                String[] hashrateParts = HashrateFormatter.split(accountItem.hashrate24h);
                accountItem.hashrate24hValue = hashrateParts[0];
                accountItem.hashrate24hUnit = hashrateParts[1] + unit + ImageLoader.unitSuffix();
                accountItem.loaded = true;
                // Both views are refreshed only after every account item is updated, so they see
                // the new counts and hashrates together.
                this.owner.mineFragment.drawerLayout.getLeftDrawer().filterList();
                this.owner.mineFragment.accountListAdapter.refreshAccounts();
                break;
            }
            case 0: {
                // The whole result array is kept as one JSON string rather than one row per coin.
                String coins = response.optJSONArray("result").toString();
                if (this.owner.dbHelper.tableExists("table_coins")) {
                    SQLiteDatabase database = (SQLiteDatabase)this.owner.dbHelper.target;
                    // The row whose coins column holds the literal key "coins" is looked up to
                    // give an upsert. It is updated if present and inserted otherwise, so repeated
                    // successes keep a single row.
                    Cursor cursor = database.query(CallbackHub.quoteTableName("table_coins"), null, "coins=?", new String[]{"coins"}, null, null, null, null);
                    if (cursor.moveToNext()) {
                        ContentValues contentValues = MapBuilder.valuesOf("coins", "coins", "coins_value", coins);
                        database.update(CallbackHub.quoteTableName("table_coins"), contentValues, "coins=?", new String[]{"coins"});
                    } else {
                        ContentValues contentValues = MapBuilder.valuesOf("coins", "coins", "coins_value", coins);
                        database.insert(CallbackHub.quoteTableName("table_coins"), null, contentValues);
                    }
                    cursor.close();
                } else {
                    // Creating the table first lets the insert below succeed on a first run.
                    this.owner.dbHelper.createTextTable("table_coins", new String[]{"coins", "coins_value"});
                    ContentValues contentValues = MapBuilder.valuesOf("coins", "coins", "coins_value", coins);
                    ((SQLiteDatabase)this.owner.dbHelper.target).insert(CallbackHub.quoteTableName("table_coins"), null, contentValues);
                }
                // The coin list is rebuilt after the write, so it reads the newly stored string.
                this.owner.initCoinList();
                break;
            }
        }
    }
}
