package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Pool tab's "supportedcurrencies" answer (kind 2, sent when the tab starts): the whole result
 * array is stored as the coin list (the one "coins" row of table_coins), which the Miners and
 * Earnings tabs and the currency guide read.
 */
public final class CurrenciesCallback implements JsonObjectCallBack {
    public final PoolDataManager manager;
    public final int kind;

    public CurrenciesCallback(PoolDataManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess2(JSONObject response) {
        JSONArray result = response.optJSONArray("result");
        if (result == null) {
            return;
        }
        CallbackHub database = manager.database;
        if (!database.tableExists("table_coins")) {
            database.createTextTable("table_coins", new String[]{"coins", "coins_value"});
        }
        ContentValues values = MapBuilder.valuesOf("coins", "coins", "coins_value", result.toString());
        SQLiteDatabase db = (SQLiteDatabase) database.target;
        // The keyed row is updated if present and inserted otherwise, so the table keeps one row.
        if (db.update(CallbackHub.quoteTableName("table_coins"), values, "coins=?", new String[]{"coins"}) == 0) {
            db.insert(CallbackHub.quoteTableName("table_coins"), null, values);
        }
    }
}
