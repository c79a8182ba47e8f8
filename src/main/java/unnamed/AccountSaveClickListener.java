/*
 * Handles a click on an account row of AccountListAdapter, choosing its action by the id given at
 * construction. With id 0 it makes the clicked account the only selected one and saves its name
 * and description in SettingsPrefs. It then records the account as the current user's last account
 * in the login_account_retention table, redraws the list and posts a delayed
 * AccountSelectedRunnable. Any other id copies the account name to the clipboard instead. The
 * adapter's animationInProgress flag is shared state that blocks repeated selections.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

public final class AccountSaveClickListener implements View.OnClickListener {
    public final int id;
    public final AccountItem account;
    public final AccountListAdapter adapter;

    public AccountSaveClickListener(AccountListAdapter adapter, AccountItem account, int id) {
        this.id = id;
        this.account = account;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        AccountItem account = this.account;
        AccountListAdapter adapter = this.adapter;
        // Only 0 selects; every other id, for example 1 or -1, falls to the clipboard copy below.
        switch (id) {
            case 0:
                {
                    ArrayList accountsInList = adapter.accounts;
                    // While a previous selection is still animating the click is ignored, so no
                    // second account is selected and no second database write happens.
                    if (!adapter.animationInProgress) {
                        // Clearing every flag first leaves exactly one account selected after this
                        // click.
                        for (int index = 0; index < accountsInList.size(); index++) {
                            ((AccountItem) accountsInList.get(index)).selected = false;
                        }
                        account.selected = true;
                        SettingsPrefs.putString("account_name", account.name);
                        SettingsPrefs.putString("account_description", account.description);
                        String userName = SettingsPrefs.getString("userName");
                        String accountName = account.name;
                        CallbackHub instance = CallbackHub.getInstance();
                        ColumnDefinition[] columns = {new ColumnDefinition("login_user_name", "TEXT", ""),
                                new ColumnDefinition("login_last_account_name", "TEXT", ""),
                                new ColumnDefinition("login_last_currency_code", "TEXT", "")};
                        ContentValues cv = MapBuilder.contentValuesOf("login_user_name", userName,
                                "login_last_account_name", accountName);
                        cv.put("login_last_currency_code", "");
                        // The table is created on the first selection, so its existence is checked
                        // before it is queried.
                        boolean tableExists = instance.tableExists("login_account_retention");
                        SQLiteDatabase database = (SQLiteDatabase) instance.target;
                        if (tableExists) {
                            String[] whereArgs = {userName};
                            // Update the stored account for this user if a record exists, else insert one
                            Cursor cursor = database.query(CallbackHub.quoteTableName("login_account_retention"), null,
                                    "login_user_name=?", whereArgs, null, null, null, null);
                            // Only whether any row matches matters, so the cursor is closed right
                            // after the first move.
                            boolean recordExists = cursor.moveToNext();
                            cursor.close();
                            if (recordExists) {
                                ContentValues cv2 = new ContentValues();
                                // The update changes only the account name and leaves the stored
                                // currency code as it was.
                                cv2.put("login_last_account_name", accountName);
                                String[] whereArgs2 = {userName};
                                database.update(CallbackHub.quoteTableName("login_account_retention"), cv2,
                                        "login_user_name=?", whereArgs2);
                            } else {
                                database.insert(CallbackHub.quoteTableName("login_account_retention"), null, cv);
                            }
                        } else {
                            instance.createTable("login_account_retention", columns);
                            database.insert(CallbackHub.quoteTableName("login_account_retention"), null, cv);
                        }
                        // Set before the redraw, so later clicks stay blocked until something
                        // clears the flag.
                        adapter.animationInProgress = true;
                        adapter.notifyDataSetChanged();
                        // new Handler() uses the calling thread's looper, which for a click is the
                        // UI thread, so the runnable runs there 300 ms later.
                        new Handler().postDelayed(new AccountSelectedRunnable(0, this, account), 300L);
                    }
                    return;
                }
            default:
                {
                    Context context = adapter.context;
                    // Copying needs an Activity; with any other context the click does nothing.
                    if (context instanceof Activity) {
                        ClipboardUtils.copyToClipboard((Activity) context, account.name);
                    }
                    return;
                }
        }
    }
}
