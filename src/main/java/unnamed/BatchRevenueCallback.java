/*
 * Handles the server's answer to a batch revenue request sent with validation only. Either answer
 * closes the loading dialog. On success the params map is switched to a real submit and passed to
 * the activity's presenter, together with the verification switches read from settings.
 */
package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.revenuedistribution.BatchAddReceiveRevenueAccountActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Answer of the validate-only batch revenue distribution request: once the server accepts the
 * rows, the same request (validate_only 0) goes through the security verification.
 */
public final class BatchRevenueCallback implements JsonObjectCallBack {
    public final BatchAddReceiveRevenueAccountActivity activity;
    public final HashMap params;

    public BatchRevenueCallback(BatchAddReceiveRevenueAccountActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onError(int type, String tag) {
        // A failed check only closes the dialog, and params keep their validate_only value, so
        // nothing is resubmitted.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        activity.dismissLoadingDialog();
        // The map is changed in place, so the verified request carries the same rows with only
        // this flag changed.
        params.put("validate_only", "0");
        // SMS counts only when it is open and the mobile number is not banned. The verification
        // outcome goes to VerifyResultCallback kind 2.
        activity.presenter.configure(SettingsPrefs.getBoolean("passkey_bound"), SettingsPrefs.getBoolean("is_passkey_mandatory"),
                SettingsPrefs.getBoolean("is_open_sms") && !SettingsPrefs.getBoolean("is_banned_mobile"), SettingsPrefs.getBoolean("is_open_ga"),
                "add_revenue_distribute", "addbatchrevenuedistribute", params, new VerifyResultCallback(activity, 2));
    }
}
