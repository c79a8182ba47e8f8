package unnamed;

import android.text.TextUtils;

import com.midalix.midalix.BaseActivity;

import java.util.HashMap;

/**
 * What a scanned QR code leads to on the capture and photo screens. A read-only link
 * (".../mining-user[-coin]/KEY[?user_name=NAME]") signs in with its API key right here
 * ("apikeysignin", answered by AccountCallback, which opens the read-only main screen); any other
 * text is left to the screen, which hands it back to its caller.
 */
public final class LoginContext {
    public final BaseActivity activity;
    public final LoadingDialog dialog;

    public LoginContext(BaseActivity activity) {
        this.activity = activity;
        this.dialog = new LoadingDialog(activity);
    }

    /** True when the code was a read-only link and its sign-in has started. */
    public boolean handleResult(String code) {
        if (TextUtils.isEmpty(code) || !code.contains("mining-user")) {
            return false;
        }
        String[] units = code.split("/");
        String lastUnit = units[units.length - 1];
        // The coin follows "mining-user-" in its path part; a bare "mining-user" means none given.
        String currency = "";
        for (String unit : units) {
            if (unit.startsWith("mining-user") && unit.length() > 11) {
                currency = unit.substring(12);
                break;
            }
        }
        String userName = "";
        if (lastUnit.contains("?")) {
            String[] separate = lastUnit.split("\\?");
            lastUnit = separate[0];
            if (separate.length > 1) {
                for (String pair : separate[1].split("&")) {
                    String[] two = pair.split("=");
                    if (two.length > 1 && "user_name".equals(two[0])) {
                        userName = two[1];
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(lastUnit)) {
            return false;
        }
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        params.put("apikey", lastUnit);
        params.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
        ApiClient.request(activity, "apikeysignin", params, new AccountCallback(this, userName, currency, 1));
        return true;
    }
}
