/*
 * Runs one follow-up action when a dialog is dismissed; kind chooses the action, and target is
 * cast to the screen or fragment that action needs. The actions are refreshing an account list
 * adapter, forwarding to a dialog fragment's own onDismiss, flagging earnings for refresh and
 * finishing, or hiding a background overlay view.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.midalix.midalix.earnings.lightning_network.LightningNetworkActivity;
import com.midalix.midalix.miners.detail.WorkerDetailActivity;
import com.midalix.midalix.settings.accountlist.AccountListFragment;
import com.midalix.midalix.settings.security.SecuritySettingsActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                com.midalix.midalix.settings.accountlist.AccountAdapter adapter = ((AccountListFragment) this.target).adapter;
                // The adapter may not exist yet, in which case nothing is refreshed.
                if (adapter == null) {
                    return;
                }

                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                DialogFragment fragment = (DialogFragment) this.target;
                Dialog dialog = fragment.getDialog();
                // A fragment without a dialog gets no callback, since its onDismiss needs one.
                if (dialog == null) {
                    return;
                }

                fragment.onDismiss(dialog);
                return;
            }
            case 2: {
                // The refresh flag is stored before the activity is finished.
                SettingsPrefs.putBoolean("earnings_need_refresh", true);
                ((LightningNetworkActivity) this.target).finish();
                return;
            }
            case 3: {
                ViewUtils.hide(((SecuritySettingsActivity) this.target).transBgView);
                return;
            }
            // Kind 4 and any other value end here, so target must be a WorkerDetailActivity.
            default: {
                ViewUtils.hide(((WorkerDetailActivity) this.target).transBgView);
                return;
            }
        }
    }
}
