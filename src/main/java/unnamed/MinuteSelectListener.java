package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.mine.vip.VIPActivity;
import com.midalix.midalix.settings.worker_offline_email.WorkerOfflineEmailSettingsActivity;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Callback group: the kind picks the screen and the action. 3: the VIP screen's success tip was
 * confirmed, which closes the screen. 1: the human check before TwoFAActivity sends the sign-in SMS
 * code passed; the code is requested with its token. 9: the answer of a changed contact name of
 * an offline alert e-mail (WorkerOfflineEmailSettingsActivity): the editor closes and the list
 * reloads.
 */
public final class MinuteSelectListener implements ForceDialog.OnBtnSureClickedListener, CaptchaManager.CaptchaResultListener, JsonObjectCallBack {
    public final Object target;
    public final int kind;

    public MinuteSelectListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSureClicked() {
        switch (kind) {
            case 3:
                ((VIPActivity) target).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess(String authToken) {
        switch (kind) {
            case 1: {
                TwoFAActivity activity = (TwoFAActivity) target;
                // Dimmed while the request runs; DispatchCallback 11 starts the countdown or
                // restores the button.
                activity.sendSmsButton.setAlpha(0.4f);
                HashMap<String, Object> params = new HashMap<>();
                params.put("user_name", activity.userName);
                params.put("req_type", "signin");
                params.put("auth_token", authToken);
                ApiClient.post(activity, "getsmscode", params, new DispatchCallback(activity, 11));
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(int code, String message) {
        if (kind == 9) {
            ((WorkerOfflineEmailSettingsActivity) target).dismissLoadingDialog();
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        if (kind != 9) {
            return;
        }
        WorkerOfflineEmailSettingsActivity activity = (WorkerOfflineEmailSettingsActivity) target;
        activity.dismissLoadingDialog();
        activity.addGroupDialog.dismiss();
        AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Settings_Offline_Email_Updated));
        activity.loadEmails();
    }
}
