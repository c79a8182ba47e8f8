/*
 * Handles two callbacks for PasskeyVerifier. Confirming the no-verify-method dialog closes it and
 * opens the security settings screen. Every activity result is passed to handleVerifyResult,
 * whatever the id.
 */
package unnamed;

import com.midalix.midalix.dialog.ForceDialog;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.midalix.midalix.dialog.ForceDialog.OnBtnSureClickedListener;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;

public final class SecurityResultHandler implements ActivityResultCallback, ForceDialog.OnBtnSureClickedListener {

    public final int id;
    public final PasskeyVerifier presenter;

    public SecurityResultHandler(PasskeyVerifier presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public void onSureClicked() {
        PasskeyVerifier presenter = this.presenter;
        // The tips dialog must be set before this click arrives. Otherwise the helper reports the
        // uninitialized field, and the throw that follows ensures the method still ends in an
        // exception if the helper returns.
        SkinAwareDialog2 tipsDialog = presenter.noVerifyMethodTipsDialog;
        Context context = presenter.activity;
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            // The dialog is dismissed first, then the settings screen is started from the
            // presenter's activity.
            context.startActivity(new Intent(context, SecuritySettingsActivity.class));
            return;
        }

        StringUtils2.throwUninitialized("noVerifyMethodTipsDialog");
        throw null;
    }

    @Override
    public void onActivityResult(Object o1) {
        // Both branches do the same thing. The argument must be an ActivityResult, or the cast
        // throws.
        switch (id) {
            default:
                ActivityResult activityResult = (ActivityResult) o1;
                presenter.handleVerifyResult(activityResult);
                break;
            case 0:
                activityResult = (ActivityResult) o1;
                presenter.handleVerifyResult(activityResult);
                break;
        }
    }
}
