package unnamed;

import com.midalix.midalix.dialog.ForceDialog;
import com.midalix.midalix.login.CaptchaManager;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.mine.vip.VIPActivity;

import java.util.HashMap;

/**
 * Callback group: the kind picks the screen and the action. 3: the VIP screen's success tip was
 * confirmed, which closes the screen. 1: the human check before TwoFAActivity sends the sign-in SMS
 * code passed; the code is requested with its token.
 */
public final class MinuteSelectListener implements ForceDialog.OnBtnSureClickedListener, CaptchaManager.CaptchaResultListener {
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
}
