package unnamed;

import com.midalix.midalix.settings.security.SecuritySettingsActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;

import org.json.JSONObject;

/**
 * Kind 1: the security settings' "add the first passkey" flow. Once the account passed
 * verification the new passkey is registered; once it is stored the reminder about making passkeys
 * mandatory is shown and the list is refreshed.
 */
public final class VerifyCallback implements OnVerifyResultListener {
    public final SecuritySettingsActivity activity;
    public final int kind;

    public VerifyCallback(SecuritySettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(JSONObject result) {
        activity.passkeyManager.beginRegister();
    }

    @Override
    public void onRegistered() {
        SettingsPrefs.putBoolean("passkey_bound", true);
        activity.isPasskeyEnabled = true;
        activity.refreshSecurityItems(true);
        activity.passkeyReminderDialog.show();
    }
}
