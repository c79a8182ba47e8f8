/*
 * Reacts to a dialog being cancelled in one of two ways, chosen by `kind`. Kind 0 finishes a
 * capture activity. Any other kind forwards the cancel to a dialog fragment's own `onCancel`.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.midalix.midalix.readonly.scan.two_dimension_code.activity.CaptureActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    /**
     * `target` must match `kind`: a `CaptureActivity` for 0 and a `DialogFragment` otherwise, or
     * the cast fails with `ClassCastException`.
     */
    public CancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CaptureActivity) target).finish();
                break;
            default:
                DialogFragment fragment = (DialogFragment) target;
                Dialog dialog = fragment.getDialog();
                // The fragment's dialog can be null, and then the cancel is dropped.
                if (dialog != null) {
                    fragment.onCancel(dialog);
                }
        }

    }
}
