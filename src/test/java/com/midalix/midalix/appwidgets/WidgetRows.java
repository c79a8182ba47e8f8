package com.midalix.midalix.appwidgets;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import unnamed.CallbackHub;

/** The rows the widget configure screens leave in the app database, and widget text lookups. */
final class WidgetRows {
    private WidgetRows() {
    }

    /** A fresh table helper for this test's database (the helper is a process-wide singleton). */
    static CallbackHub freshDb() {
        CallbackHub.instance = null;
        return CallbackHub.getInstance();
    }

    /** One app_widget_info row, as saveWidgetAccount / saveWidgetConfig store it. */
    static void widget(int appWidgetId, String account, String type, String currency, String readonlyName) {
        CallbackHub db = CallbackHub.getInstance();
        if (!db.tableExists("app_widget_info")) {
            db.createTextTable("app_widget_info",
                    new String[]{"app_widget_id", "account", "account_type", "currency", "readonly_account_name"});
        }
        ContentValues cv = new ContentValues();
        cv.put("app_widget_id", String.valueOf(appWidgetId));
        cv.put("account", account);
        cv.put("account_type", type);
        cv.put("currency", currency);
        cv.put("readonly_account_name", readonlyName);
        ((SQLiteDatabase) db.target).insert("`app_widget_info`", null, cv);
    }

    /** One free_login_history row (a wallet looked up without signing in). */
    static void wallet(String address, String currency, String description) {
        CallbackHub db = CallbackHub.getInstance();
        if (!db.tableExists("free_login_history")) {
            db.createTextTable("free_login_history",
                    new String[]{"wallet_address", "currency", "unit", "scale", "wallet_description", "time_stamp"});
        }
        ContentValues cv = new ContentValues();
        cv.put("wallet_address", address);
        cv.put("currency", currency);
        cv.put("unit", "hash");
        cv.put("scale", "1e12");
        cv.put("wallet_description", description);
        cv.put("time_stamp", String.valueOf(System.currentTimeMillis()));
        ((SQLiteDatabase) db.target).insert("`free_login_history`", null, cv);
    }

    /** One read_only_accounts row (a stored read-only link) with the accounts and coins it sees. */
    static void readonlyLink(String apiKey, String accountName, String currency, String accountListJson) {
        CallbackHub db = CallbackHub.getInstance();
        if (!db.tableExists("read_only_accounts")) {
            db.createTextTable("read_only_accounts", new String[]{"account_name", "api_key", "account_description",
                    "currency", "account_list", "currency_list", "time_stamp"});
        }
        ContentValues cv = new ContentValues();
        cv.put("account_name", accountName);
        cv.put("api_key", apiKey);
        cv.put("account_description", "");
        cv.put("currency", currency);
        cv.put("account_list", accountListJson);
        cv.put("currency_list", "[{\"currency\":\"btc\",\"display_code\":\"BTC\",\"unit\":\"hash\",\"scale\":\"1e12\"}]");
        cv.put("time_stamp", String.valueOf(System.currentTimeMillis()));
        ((SQLiteDatabase) db.target).insert("`read_only_accounts`", null, cv);
    }

    /** The stored app_widget_info values of a widget: account, type, currency, read-only name. */
    static String[] stored(int appWidgetId) {
        android.database.Cursor c = CallbackHub.getInstance().queryTable("app_widget_info", null, "app_widget_id=?",
                new String[]{String.valueOf(appWidgetId)}, null);
        try {
            if (!c.moveToNext()) {
                return null;
            }
            return new String[]{c.getString(c.getColumnIndex("account")), c.getString(c.getColumnIndex("account_type")),
                    c.getString(c.getColumnIndex("currency")), c.getString(c.getColumnIndex("readonly_account_name"))};
        } finally {
            c.close();
        }
    }

    /** Lays the list out (as a frame would) and taps the row at position. */
    static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        unnamed.ImageLoader.lastClickTime = 0L; // the rows filter taps within 1 s of the last one
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
