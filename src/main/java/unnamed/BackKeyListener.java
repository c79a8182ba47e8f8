/*
 * Decides whether a back-key press on an hCaptcha dialog is consumed, checking the fragment's g1
 * value and the config's loading value, then the retry predicate.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.hcaptcha.sdk.HCaptchaConfig;
import com.hcaptcha.sdk.HCaptchaDialogFragment;

public final class BackKeyListener implements View.OnKeyListener {

    public final HCaptchaDialogFragment fragment;

    public final HCaptchaConfig config;

    public BackKeyListener(HCaptchaDialogFragment fragment, HCaptchaConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only key code 4 (back) on action 0 (down) is handled; the key-up and all other keys
        // return false.
        if (i != 4 || keyEvent.getAction() != 0) {
            return false;
        }
        boolean stateFlag = this.fragment.g1;
        HCaptchaConfig hCaptchaConfig = this.config;
        // Consumes the key when g1 is false and getLoading() is exactly FALSE; a null or TRUE
        // loading value moves on to the retry check.
        if (!(stateFlag || !Boolean.FALSE.equals(hCaptchaConfig.getLoading()))) {
            return true;
        }
        com.hcaptcha.sdk.f hCaptchaWebView = this.fragment.c1;
        if (hCaptchaWebView == null) {
            return false;
        }
        CaptchaException closedError = new CaptchaException(CaptchaErrorCode.CHALLENGE_CLOSED);
        HCaptchaConfig helperConfig = hCaptchaWebView.b;
        return helperConfig.getRetryPredicate().shouldRetry(helperConfig, closedError);
    }
}
