/*
 * Handles the server's currency list: the "result" array is saved as JSON text in a single keyed
 * row of table_coins. If that row exists it is updated, if not it is inserted, and if the table is
 * missing it is created first. The write finishes before any account page reloads, so each page
 * reads from the stored row. Errors do nothing and leave the stored row as it was.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.accountlist.AccountListActivity;
import com.midalix.midalix.settings.accountlist.AccountListFragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stores the supported currencies of the accounts list screen in the "table_coins" row (one JSON
 * array under the key "coins"), then lets each account page reload its currency choices from it.
 */
public final class CurrencyListCallback implements JsonObjectCallBack {
    /**
     * Source of the account pages to refresh once the row is saved.
     */
    public final AccountListActivity activity;

    public CurrencyListCallback(AccountListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess2(JSONObject response) {
        // A response without a "result" array changes nothing: there is no write and no page
        // reload.
        JSONArray result = response.optJSONArray("result");
        if (result == null) {
            return;
        }
        CallbackHub db = CallbackHub.getInstance();
        ContentValues values = new ContentValues();
        // The key column always holds the constant "coins", so the table keeps one row that each
        // answer overwrites.
        values.put("coins", "coins");
        values.put("coins_value", result.toString());
        if (db.tableExists("table_coins")) {
            SQLiteDatabase database = (SQLiteDatabase) db.target;
            // Looks up the keyed row, and whether it is found decides update versus insert, so
            // repeated answers never add duplicate rows.
            Cursor cursor = database.query(CallbackHub.quoteTableName("table_coins"), null, "coins=?", new String[]{"coins"}, null, null, null, null);
            if (cursor.moveToNext()) {
                database.update(CallbackHub.quoteTableName("table_coins"), values, "coins=?", new String[]{"coins"});
            } else {
                database.insert(CallbackHub.quoteTableName("table_coins"), null, values);
            }
            cursor.close();
        } else {
            // With no table yet, both columns are created as text before the first row goes in.
            db.createTextTable("table_coins", new String[]{"coins", "coins_value"});
            db.insertRow("table_coins", values);
        }
        // Pages whose view is null are skipped, since they have no list to refresh yet.
        for (Object page : activity.accountList) {
            if (page instanceof AccountListFragment && ((Fragment) page).getView() != null) {
                ((AccountListFragment) page).loadAccounts();
            }
        }
    }
}
