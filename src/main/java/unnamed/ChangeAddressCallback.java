package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.payout.WalletAddFragment;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Answer of the validate-only address change of the add-wallet form. Once the server accepts the
 * address, the same request (now with validate_only 0) goes through the security verification,
 * whose success shows the confirmation dialog.
 */
public final class ChangeAddressCallback implements JsonObjectCallBack {
    public final WalletAddFragment fragment;
    public final HashMap params;
    public final String method;

    public ChangeAddressCallback(WalletAddFragment fragment, HashMap params, String method) {
        this.fragment = fragment;
        this.params = params;
        this.method = method;
    }

    @Override
    public void onError(int type, String tag) {
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        fragment.dismissLoadingDialog();
        // This changes the caller's own map, which is then passed on to the verification.
        params.put("validate_only", "0");
        // SMS counts as available only when it is open and the mobile is not banned.
        // "changeaddress" maps to "change_address", and any other action maps to
        // "change_and_sync_to_other_users".
        fragment.pageHelper.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"),
                SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"),
                "changeaddress".equals(method) ? "change_address" : "change_and_sync_to_other_users", method, params,
                new VerifyResultCallback(fragment, 7));
    }
}
