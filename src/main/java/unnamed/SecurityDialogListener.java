/*
 * Responds to a two-button tips dialog: confirming dismisses the dialog and opens
 * SecuritySettingsActivity from the given activity, and cancelling only dismisses it. kind picks a
 * branch, but in both methods every branch does the same thing, so the outcome does not depend on
 * kind.
 */
package unnamed;

import android.content.Intent;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;

public final class SecurityDialogListener implements TwoBtnTipsDialog.OnCommonTextDialogListener {
    public final int kind;
    public final BaseActivity activity;
    public final SkinAwareDialog2 dialog;

    public SecurityDialogListener(SkinAwareDialog2 dialog, BaseActivity activity, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        int kind = this.kind;
        BaseActivity activity = this.activity;
        SkinAwareDialog2 dialog = this.dialog;
        // Each branch dismisses the dialog first and then starts the settings screen with an
        // explicit Intent built from the holding activity.
        switch (kind) {
            case 0:
                dialog.dismiss();
                activity.startActivity(new Intent(activity, SecuritySettingsActivity.class));
                return;
            case 1:
                dialog.dismiss();
                activity.startActivity(new Intent(activity, SecuritySettingsActivity.class));
                return;
            default:
                dialog.dismiss();
                activity.startActivity(new Intent(activity, SecuritySettingsActivity.class));
                return;
        }
    }

    @Override
    public final void onCancel() {
        int kind = this.kind;
        SkinAwareDialog2 dialog = this.dialog;
        // Cancelling leaves the activity alone and closes only the dialog, whatever the kind.
        switch (kind) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
