/*
 * Supplies the dialog this fragment displays. A dialog assigned to the dialog field is returned as
 * is. Otherwise an empty AlertDialog is built once and cached in alertDialog, and the fragment's
 * own showing of it is switched off. Cancel events go to cancelListener when one is set.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends DialogFragment {
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    public CancelableDialogFragment() {}

    /**
     * A null cancelListener means cancels are ignored here; otherwise the same DialogInterface is
     * passed straight through.
     */
    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog;
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            // Only the fallback path turns off automatic showing; a preset dialog keeps the
            // fragment's current showsDialog setting.
            setShowsDialog(false);
            dialog = this.alertDialog;
            if (dialog == null) {
                Activity activity = getActivity();
                ImageLoader.checkNotNull(activity);
                // The AlertDialog is stored so that later calls reuse this instance instead of
                // building a new empty one each time.
                AlertDialog created = new AlertDialog.Builder(activity).create();
                dialog = created;
                this.alertDialog = created;
            }
        } else {
            dialog = dialog2;
        }
        return dialog;
    }

    public CancelableDialogFragment(int ignored) {}
}
