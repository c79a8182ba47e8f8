/*
 * Loads saved accounts from two SQLite tables into the history list, with the account that matches
 * the stored settings put first. loadHistory clears the list and reads wallet rows from
 * free_login_history, then read-only API-key rows from read_only_accounts, each newest first. The
 * matching entry from either table is held back and inserted at index 0 at the end. onSizeChanged
 * records the width and, whenever it changes, moves the view left by its full width.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public final class AccountHistoryView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    /**
     * Holds AccountEntry objects in display order: the selected entry first, then wallet entries,
     * then read-only entries, each table newest first.
     */
    public ArrayList history;
    public QuickViewListAdapter adapter;
    public int width;
    public boolean loaded;
    /**
     * Its target is cast to SQLiteDatabase in loadHistory, so it must hold an open database before
     * loadHistory runs.
     */
    public CallbackHub dbHelper;

    public AccountHistoryView(Context context) {
        super(context);
    }

    public final void loadHistory() {
        AccountEntry entry;
        String walletAddress;
        String currency;
        String unit;
        String description;
        // Clearing first makes each call rebuild the list rather than add to it.
        ArrayList history = this.history;
        if (history != null) {
            history.clear();
        }
        // Each table is read only if it exists, so a missing table adds no rows.
        if (this.dbHelper.tableExists("free_login_history")) {
            SQLiteDatabase db = (SQLiteDatabase) this.dbHelper.target;
            String tableName = CallbackHub.quoteTableName("free_login_history");
            // The null projection returns all columns, and time_stamp DESC puts the newest rows
            // first.
            Cursor cursor = db.query(tableName, null, null, null, null, null, "time_stamp DESC", null);
            entry = null;
            while (cursor.moveToNext()) {
                AccountEntry accountEntry = new AccountEntry();
                // Type 1 marks wallet rows and type 0 marks read-only rows.
                accountEntry.type = 1;
                walletAddress = cursor.getString(cursor.getColumnIndex("wallet_address"));
                currency = cursor.getString(cursor.getColumnIndex("currency"));
                unit = cursor.getString(cursor.getColumnIndex("unit"));
                String scale = cursor.getString(cursor.getColumnIndex("scale"));
                description = cursor.getString(cursor.getColumnIndex("wallet_description"));
                accountEntry.walletAddress = walletAddress;
                accountEntry.currency = currency;
                accountEntry.unit = unit;
                accountEntry.scale = scale;
                accountEntry.description = description;
                String currentCoin = SettingsPrefs.getString("current_coin");
                // A row is selected only if its wallet address equals the stored wallet_address
                // and its currency matches current_coin ignoring case, so "BTC" matches "btc". A
                // later match replaces entry, so only the last matching row is kept.
                if (walletAddress.equals(SettingsPrefs.getString("wallet_address")) && currency.equalsIgnoreCase(currentCoin)) {
                    accountEntry.selected = true;
                    entry = accountEntry;
                } else {
                    accountEntry.selected = false;
                    this.history.add(accountEntry);
                }
            }
            cursor.close();
        } else {
            // With no wallet table, only the read-only pass can set a selected entry.
            entry = null;
        }
        if (this.dbHelper.tableExists("read_only_accounts")) {
            SQLiteDatabase db = (SQLiteDatabase) this.dbHelper.target;
            String tableName = CallbackHub.quoteTableName("read_only_accounts");
            Cursor cursor = db.query(tableName, null, null, null, null, null, "time_stamp DESC", null);
            while (cursor.moveToNext()) {
                AccountEntry accountEntry = new AccountEntry();
                accountEntry.type = 0;
                String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                accountEntry.accountName = accountName;
                String apiKey = cursor.getString(cursor.getColumnIndex("api_key"));
                accountEntry.apiKey = apiKey;
                String accountDescription = cursor.getString(cursor.getColumnIndex("account_description"));
                accountEntry.description = accountDescription;
                String currentApiKey = SettingsPrefs.getString("api_key");
                // Here selection depends only on the row's api_key equalling the stored api_key,
                // and a match replaces any wallet entry chosen earlier.
                if (apiKey.equals(currentApiKey)) {
                    accountEntry.selected = true;
                    entry = accountEntry;
                } else {
                    accountEntry.selected = false;
                    this.history.add(accountEntry);
                }
                currency = cursor.getString(cursor.getColumnIndex("currency"));
                // A null or empty currency becomes "btc". Setting it after the entry is listed
                // still works because the list holds the same object.
                if (TextUtils.isEmpty(currency)) {
                    currency = "btc";
                }
                accountEntry.currency = currency;
            }
            cursor.close();
        }
        // the currently selected account goes first
        if (entry != null) {
            // Adding at index 0 shifts every other entry back by one.
            this.history.add(0, entry);
        }

    }

    public QuickViewListAdapter getHistoryAdapter() {
        return this.adapter;
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        // The view is only moved when the width actually changes. For w = 720 its x becomes -720.
        if (w != oldw) {
            this.setX(-((float) w));
        }

    }
}
