/*
 * Handles the settings screen's two-step verification prompt and one JSON network reply, both
 * acting on the SettingsFragment given at construction. Confirming closes the fragment's dialog
 * and opens OpenTwoStepsActivity, while cancelling only closes it. Each network reply hides the
 * loading dialog first. On success, the payout notification switch is then set from the response's
 * result flag.
 */
package unnamed;

import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import android.content.Intent;

import com.midalix.midalix.dialog.TwoBtnTipsDialog.OnCommonTextDialogListener;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.SettingsFragment;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;

import org.json.JSONObject;

/**
 * 关于安全性的callback
 */
public final class SecurityCallbacks implements TwoBtnTipsDialog.OnCommonTextDialogListener, JsonObjectCallBack {
    public final SettingsFragment settingsFragment;

    public SecurityCallbacks(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    /**
     * user has chosen to turn on the two-step verification.
     */
    @Override
    public void onConfirm() {
        settingsFragment.commonTextDialog.dismiss();
        settingsFragment.startActivityWithAnim(new Intent(settingsFragment.hostActivity, OpenTwoStepsActivity.class));
    }

    /**
     * user has declined, so the dialog is simply closed.
     */
    @Override
    public void onCancel() {
        settingsFragment.commonTextDialog.dismiss();
    }

    @Override
    public void onError(int code, String msg) {
        // An error leaves the payout notification switch as it was.
        settingsFragment.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        settingsFragment.dismissLoadingDialog();
        // A missing or non-boolean "result" counts as false, so the switch is turned off.
        boolean result = response.optBoolean("result", false);
        settingsFragment.payoutNotificationSwitch.setChecked(result);
    }
}
