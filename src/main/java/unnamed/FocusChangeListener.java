package unnamed;

import android.view.View;

import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.settings.security.ChangePasswordActivity;
import com.midalix.midalix.settings.security.MaintainerActivity;

/**
 * Focus listener group; kind picks the field. 0, 1 and 5: a new password field (change password,
 * maintainer password, sign-up) is checked against the password rules when it loses focus with
 * text in it. 4: the quick-view address field closes the coin list when it gains focus.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    public FocusChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: {
                ChangePasswordActivity activity = (ChangePasswordActivity) target;
                if (!hasFocus && !StringUtils.isEmpty(activity.newPasswordInput)) {
                    activity.isNewPasswordValid();
                }
                return;
            }
            case 1: {
                MaintainerActivity activity = (MaintainerActivity) target;
                if (!hasFocus && !StringUtils.isEmpty(activity.passwordInput)) {
                    activity.isPasswordValid();
                }
                return;
            }
            case 4: {
                QuickViewFragment fragment = (QuickViewFragment) target;
                if (hasFocus && fragment.coinPopup.isShowing()) {
                    fragment.coinPopup.dismiss();
                }
                return;
            }
            case 5: {
                RegisterActivity activity = (RegisterActivity) target;
                String password = MapBuilder.text(activity.passwordEdit);
                if (!hasFocus && !password.isEmpty() && !CloseUtils.isValid(password)) {
                    activity.toastView.showText(ResourceUtils.getString(activity, com.midalix.midalix.R.string.Sign_Up_Step_3_Tips));
                }
                return;
            }
            default:
                return;
        }
    }
}
