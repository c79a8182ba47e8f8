/*
 * Handles request answers for the screen given as target, with kind choosing how target is cast
 * and what happens; other kinds ignore both outcomes. For kind 1 the loading dialog closes on
 * failure and on success. Success also stores the authenticator flag, shows a toast and navigates.
 */
package unnamed;

import android.content.Intent;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;

import org.json.JSONObject;

/**
 * Callback group; kind picks the screen. 1: answer to "googlebind"; on success the authenticator
 * counts as on, and the screen leaves (to the main screen when it was opened after the first
 * sign-in, else back).
 */
public final class ResponseCallback implements JsonObjectCallBack {
    public final Object target;
    public final int kind;

    public ResponseCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        switch (kind) {
            case 1:
                ((OpenTwoStepsActivity) target).dismissLoadingDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        switch (kind) {
            case 1: {
                OpenTwoStepsActivity activity = (OpenTwoStepsActivity) target;
                activity.dismissLoadingDialog();
                // Stored before the screen leaves, so the flag is set whichever way it exits.
                SettingsPrefs.putBoolean("is_open_ga", true);
                AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Open_GA_Successfully));
                if ("first_login".equals(activity.fromPage)) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("need_jump_to_tab_mine", true);
                    // Together the two flags start the main screen in a fresh task and remove the
                    // activities beneath it, such as the sign-in flow.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                } else {
                    activity.finish();
                }
                return;
            }
            default:
                return;
        }
    }
}
