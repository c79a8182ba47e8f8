/*
 * Handles the server reply to an account lookup started from a login dialog, and dismisses the
 * owner's dialog in every outcome. The mode fixed at construction picks one of two flows: mode 0
 * stores a wallet-address login with a currency unit and scale, and any other mode stores an
 * API-key account built from the reply's result object. Both flows write their values to
 * SettingsPrefs and then restart into ReadOnlyMainActivity on a fresh task, so they need the
 * owner's activity to still be able to start activities.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class AccountCallback implements JsonObjectCallBack {

    /**
     * Selects the flow in both callbacks: 0 for the wallet flow, and any other value for the
     * API-key flow.
     */
    public final int mode;

    /**
     * In mode 0 this is the currency code, matched case-insensitively against the loaded currency
     * list; otherwise it is the preferred account name, which is replaced when empty or not found
     * in the reply's name list.
     */
    public final String name;

    /**
     * In mode 0 this is saved as both the wallet address and the account name; otherwise it is
     * only passed to resolveCurrency.
     */
    public final String address;

    /**
     * Supplies the activity used to launch the next screen and the dialog that each callback
     * dismisses.
     */
    public final LoginContext owner;

    public AccountCallback(LoginContext dialog, String name, String address, int kind) {
        this.mode = kind;

        this.name = name;
        this.address = address;
        this.owner = dialog;
    }

    @Override  // com.midalix.midalix.http.JsonObjectCallBack
    public final void onError(int arg1, String err_msg) {
        // Both branches only dismiss the dialog, so the error code and message are neither shown
        // nor stored.
        switch (mode) {
            case 0: {
                owner.dialog.dismiss();
                return;
            }
            default: {
                owner.dialog.dismiss();
            }
        }
    }

    @Override  // com.midalix.midalix.http.JsonObjectCallBack
    public final void onSuccess2(JSONObject jsonObj) {
        Intent intent;
        int idx;
        switch (mode) {
            case 0: {
                BaseActivity context = this.owner.activity;
                this.owner.dialog.dismiss();
                ArrayList arrayList = ViewUtils.loadCurrencies(null);
                // These defaults stay in place when no currency matches name. The loop has no
                // break, so when several items match, the unit and scale of the last one win.
                String scale = "H";
                String unit = "hash";
                idx = 0;
                while (idx < arrayList.size()) {
                    if (((CurrencyItem) arrayList.get(idx)).getCurrency().equalsIgnoreCase(this.name)) {
                        unit = ((CurrencyItem) arrayList.get(idx)).getUnit();
                        scale = ((CurrencyItem) arrayList.get(idx)).getScale();
                    }
                    ++idx;
                }
                String notifySet = "not update";
                // The string returned here is stored below as the account description.
                String unitToShow = ViewUtils.saveFreeLoginWallet(this.address, this.name, unit, scale, notifySet);
                SettingsPrefs.putString("current_coin_display_name", jsonObj.optJSONObject("result").optString("display_code", ""));
                SettingsPrefs.putString("current_coin", this.name);
                SettingsPrefs.putString("unit", unit);
                SettingsPrefs.putString("scale", scale);
                SettingsPrefs.putString("wallet_address", this.address);
                SettingsPrefs.putString("account_name", this.address);
                SettingsPrefs.putString("account_description", unitToShow);
                // Cleared so that no API key from an earlier API-key login stays stored alongside
                // this wallet login.
                SettingsPrefs.putString("api_key", "");
                intent = new Intent(context, ReadOnlyMainActivity.class);
                intent.putExtra("need_jump_to_tab_mine", true);
                // NEW_TASK with CLEAR_TASK replaces the whole back stack, so pressing Back on the
                // main screen cannot return to the login screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
            }
            default: {
                String accountName = this.name;
                jsonObj = jsonObj.optJSONObject("result");
                BaseActivity context = this.owner.activity;
                owner.dialog.dismiss();
                String userName = jsonObj.optString("user_name");
                String apikey = jsonObj.optString("key");
                String account_description = jsonObj.optString("description");
                SettingsPrefs.putBoolean("is_vip_quick_view", jsonObj.optBoolean("is_vip", false));
                String vip_smile = jsonObj.optString("vip_skin", "");
                SettingsPrefs.putString("vip_skin_quick_view", vip_smile);

                // Each '2' in the authority list becomes '3,4', so '1,2' becomes '1,3,4'. An empty
                // value, or the literal text 'null', falls back to '1,3,4'.
                String authority = jsonObj.optString("authority", "").replace("2", "3,4");
                SettingsPrefs.putString("authority_api_key", !TextUtils.isEmpty(authority) && !"null".equalsIgnoreCase(authority) ? authority : "1,3,4");

                String coin_items = jsonObj.optString("currency_code_list", "");
                String miners_items = jsonObj.optString("user_name_list", "");
                // The given name is kept only when it is non-empty and containsUserName finds it
                // in user_name_list. Otherwise resolveAccountName picks one from the key, the
                // reply's user_name and that list.
                if (TextUtils.isEmpty(accountName)) {

                    accountName = ViewUtils.resolveAccountName(apikey, userName, miners_items);
                } else if (!ViewUtils.containsUserName(accountName, miners_items) ) {
                    accountName = ViewUtils.resolveAccountName(apikey, userName, miners_items);
                }
                String current_coin = ViewUtils.resolveCurrency(apikey, address, coin_items);
                // When the chosen account is not the reply's user_name, the reply's description is
                // replaced by one looked up for that key and account.
                if (!accountName.equals(userName)) {
                    account_description = ViewUtils.getAccountDescription(apikey, accountName);
                }
                ViewUtils.saveReadOnlyAccount(accountName, apikey, account_description, current_coin, coin_items, miners_items);
                SettingsPrefs.putString("account_name", accountName);
                SettingsPrefs.putString("api_key", apikey);
                SettingsPrefs.putString("account_description", account_description);
                // Wallet address and unit are blanked because this flow has no wallet; the coin
                // comes from resolveCurrency instead.
                SettingsPrefs.putString("wallet_address", "");
                SettingsPrefs.putString("unit", "");
                SettingsPrefs.putString("current_coin", current_coin);
                intent = new Intent(context, ReadOnlyMainActivity.class);
                intent.putExtra("need_jump_to_tab_mine", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                context.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
    }
}
