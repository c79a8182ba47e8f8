/*
 * Forwards a dialog's dismiss event to one of two activity callbacks, picked by a selector fixed
 * at construction. Selectors 0 and 1 both cast the activity to EarningsSummaryMainActivity and
 * hide its loading state. Any other value casts it to PasskeyManageActivityKt and reloads the
 * passkeys.
 */
package unnamed;

import android.content.DialogInterface;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.settings.security.passkey.PasskeyManageActivityKt;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final int selector;
    public final BaseActivity activity;

    public ActivityDismissListener(BaseActivity activity, int i) {
        this.selector = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        // The casts throw ClassCastException if the activity does not match the type that the
        // selector expects.
        switch(this.selector) {
        case 0:
            ((EarningsSummaryMainActivity) this.activity).hideLoading();
            break;
        case 1:
            ((EarningsSummaryMainActivity) this.activity).hideLoading();
            break;
        default:
            ((PasskeyManageActivityKt) this.activity).loadPasskeys();
        }
    }
}
