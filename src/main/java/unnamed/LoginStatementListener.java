/*
 * Handles the two buttons of the register statement dialog shown over the login screen. The
 * negative button only cancels the dialog. The positive button opens a main screen with a true
 * need_jump_to_tab_home extra, choosing the read-only main activity whenever a stored wallet
 * address or API key is non-empty. It then finishes the login activity and sets the animation for
 * the switch.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.register.RegisterStatementDialog;

/**
 * Cancels the statement dialog, or opens the main screen (read-only when a wallet
 * address or API key is stored) and closes the login screen.
 */
public final class LoginStatementListener
        implements RegisterStatementDialog.OnRegisterStatementListener {
    public final RegisterStatementDialog dialog;

    public final LoginActivity activity;

    /**
     * Both kinds behave the same in onNegativeClick and in onPositiveClick.
     */
    public final int kind;

    public LoginStatementListener(LoginActivity activity, RegisterStatementDialog dialog, int kind) {
        super();
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onNegativeClick() {
        switch (this.kind) {
            case 0 -> this.dialog.cancel();
            default -> this.dialog.cancel();
        }
    }

    @Override
    public final void onPositiveClick() {
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent();
                intent.putExtra("need_jump_to_tab_home", true);
                // MainActivity is chosen only when both settings are empty. TextUtils.isEmpty also
                // counts null as empty, so a setting that returns null is treated as unset.
                if (TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))
                        && TextUtils.isEmpty(SettingsPrefs.getString(
                        "api_key"))) {
                    intent.setClass(this.activity.currentActivity, MainActivity.class);
                } else {
                    intent.setClass(this.activity.currentActivity,
                            ReadOnlyMainActivity.class);
                }
                this.activity.startActivity(intent);
                this.activity.finish();
                // The transition override follows startActivity and finish directly, because
                // Android applies it to the screen change that has just been requested. Called at
                // another point, it would not apply to this switch.
                this.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            }
            default: {
                Intent intent = new Intent();
                intent.putExtra("need_jump_to_tab_home", true);
                if (TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))
                        && TextUtils.isEmpty(SettingsPrefs.getString(
                        "api_key"))) {
                    intent.setClass(this.activity.currentActivity, MainActivity.class);
                } else {
                    intent.setClass(this.activity.currentActivity,
                            ReadOnlyMainActivity.class);
                }
                this.activity.startActivity(intent);
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            }
        }
    }
}
