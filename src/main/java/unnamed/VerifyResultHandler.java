/*
 * Routes passkey verification callbacks back to one of three login screens, chosen by kind: 0 for
 * LoginFragment, 1 for LoginPasswordActivity, and any other value for TwoFAActivity. onError
 * passes the received string, with the screen's email, to its presenter's validatePasskey.
 * onComplete shows the screen's default failure dialog. The owner must be of the type that matches
 * kind, or the cast throws ClassCastException.
 */
package unnamed;

import com.midalix.midalix.login.normal.LoginFragment;
import com.midalix.midalix.login.normal.LoginPasswordActivity;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.settings.security.passkey.OnVerifyResultListener;

public final class VerifyResultHandler implements OnVerifyResultListener {
    public final int kind;
    public final Object owner;

    public VerifyResultHandler(Object owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // com.midalix.midalix.settings.security.passkey.OnVerifyResultListener
    public final void onError(String str) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) obj;
                // The email is read from the input field when the callback runs, not when the
                // handler was created.
                loginFragment.presenter.validatePasskey(loginFragment.emailInput.getText().toString(), str);
                return;
            case 1:
                LoginPasswordActivity loginPasswordActivity = (LoginPasswordActivity) obj;
                loginPasswordActivity.presenter.validatePasskey(loginPasswordActivity.email, str);
                return;
            default:
                TwoFAActivity twoFAActivity = (TwoFAActivity) obj;
                twoFAActivity.loginPresenter.validatePasskey(twoFAActivity.userEmail, str);
                return;
        }
    }

    @Override // com.midalix.midalix.settings.security.passkey.OnVerifyResultListener
    public final void onComplete() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) obj;
                // Only the fragment passes its own passkeyMandatory flag; the two activities
                // always pass true.
                loginFragment.passkeyDialog.showDefaultFailure(loginFragment.passkeyMandatory);
                return;
            case 1:
                LoginPasswordActivity loginPasswordActivity = (LoginPasswordActivity) obj;
                loginPasswordActivity.passkeyDialog.showDefaultFailure(true);
                return;
            default:
                TwoFAActivity twoFAActivity = (TwoFAActivity) obj;
                twoFAActivity.passkeyFailedDialog.showDefaultFailure(true);
                return;
        }
    }
}
