/*
 * Handles the JSON reply to an account request for a MainActivity, in one of two modes. In mode 0
 * a success reads the user list and skips hidden entries. If any visible entry has a default
 * currency code, it saves the chosen account name and that account's currency in SettingsPrefs,
 * then selects a tab. A mode 0 error selects the tab without saving anything. Any other mode
 * dismisses the loading dialog, and on success it also deletes the named account's rows from the
 * login_account table.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountLoadCallback implements JsonObjectCallBack {
    /**
     * Mode 0 takes the list-loading path in both callbacks; every other value takes the
     * dismiss-and-delete path.
     */
    public final int mode;
    /**
     * The preferred account name. It may be empty, and mode 0 then falls back to other sources.
     */
    public final String userName;
    public final MainActivity activity;

    public AccountLoadCallback(MainActivity mainActivity, String accountName, int mode) {
        this.mode = mode;
        this.userName = accountName;
        this.activity = mainActivity;
    }

    @Override // com.midalix.midalix.http.JsonObjectCallBack
    public final void onError(int code, String message) {
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                int defaultTabId = MainActivity.DEFAULT_INDEX;
                mainActivity.selectTabFromIntent();
                return;
            default:
                mainActivity.dismissLoadingDialog();
                return;
        }
    }

    @Override // com.midalix.midalix.http.JsonObjectCallBack
    public final void onSuccess2(JSONObject response) {
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        String accountName = this.userName;
        switch (mode) {
            case 0:
                // Precondition: the response must contain a "result" object holding a "users"
                // array, because both lookups are dereferenced without a null check.
                JSONArray users = response.optJSONObject("result").optJSONArray("users");
                ArrayList arrayList = new ArrayList();
                int length = users.length();
                boolean hasDefaultCurrency = false;
                for (int index = 0; index < length; index++) {
                    JSONObject userObject = users.optJSONObject(index);
                    AccountInfo2 walletItem = new AccountInfo2();
                    walletItem.setSort_key(userObject.optLong("sort_key"));
                    walletItem.setName(userObject.optString("name"));
                    walletItem.setDescription(userObject.optString("description"));
                    // A hidden entry is built but never added, so its currency code cannot set the
                    // flag below.
                    boolean optBoolean = userObject.optBoolean("hide", false);
                    String currencyCode = userObject.optString("default_show_currency_code", "");
                    walletItem.setDefault_show_currency_code(currencyCode);
                    userObject.optString("default_show_display_code", "");
                    if (!optBoolean) {
                        arrayList.add(walletItem);
                        if (!TextUtils.isEmpty(currencyCode)) {
                            hasDefaultCurrency = true;
                        }
                    }
                }
                // Names and currency are stored only when a visible user has a non-empty currency
                // code. Example: A (visible, code "") and B (hidden, code "X") leave the flag
                // false, so nothing is stored.
                if (hasDefaultCurrency) {
                    if (TextUtils.isEmpty(accountName)) {
                        accountName = ViewUtils.formatName(SettingsPrefs.getString("userName"));
                    }
                    // get(0) cannot fail here, because the flag is only set after at least one
                    // item was added. The fallback order is: constructor name, then formatted
                    // saved userName, then first visible name.
                    if (TextUtils.isEmpty(accountName)) {
                        accountName = ((AccountInfo2) arrayList.get(0)).getName();
                    }
                    SettingsPrefs.putString("account_name", accountName);
                    AccountInfo2 matchedItem = null;
                    // The loop stops on the first item whose name equals accountName, leaving
                    // matchedItem on it. Each mismatch resets it to null, so it stays null when
                    // nothing matches.
                    for (int index = 0; index < arrayList.size() && !accountName.equals((matchedItem = (AccountInfo2) arrayList.get(index)).getName()); index++) {
                        matchedItem = null;
                    }
                    // The saved currency is overwritten only when the matched account has its own
                    // non-empty code.
                    if (matchedItem != null && !TextUtils.isEmpty(matchedItem.getDefault_show_currency_code())) {
                        SettingsPrefs.putString("current_coin", matchedItem.getDefault_show_currency_code());
                    }
                }
                int defaultTabId = MainActivity.DEFAULT_INDEX;
                mainActivity.selectTabFromIntent();
                return;
            default:
                mainActivity.dismissLoadingDialog();
                // Deletion needs both an existing table and a non-empty name. It removes every row
                // whose login_user_name equals that name.
                if (mainActivity.dataHelper.tableExists("login_account") && !TextUtils.isEmpty(accountName)) {
                    CallbackHub dataHelper = mainActivity.dataHelper;
                    ((SQLiteDatabase) dataHelper.target).delete(CallbackHub.quoteTableName("login_account"), "login_user_name=?", new String[]{accountName});
                    return;
                }
                return;
        }
    }
}
