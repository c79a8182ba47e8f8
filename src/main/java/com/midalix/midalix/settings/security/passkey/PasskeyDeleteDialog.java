/*
 * Confirmation dialog for deleting one passkey. showForPasskey opens the dialog and remembers the
 * passkey. Cancel only closes the dialog, while delete closes it and hands the remembered passkey
 * to the listener. The listener must be set before the delete button is tapped, because it is
 * called directly.
 */
package com.midalix.midalix.settings.security.passkey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import unnamed.DensityUtils;
import unnamed.PasskeyItem;

import unnamed.BaseDialog;

public class PasskeyDeleteDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The passkey being offered for deletion; it is replaced on each showForPasskey call and
     * passed back on confirm.
     */
    public PasskeyItem passkey;
    private OnPasskeyDeleteDialogListener listener;

    public PasskeyDeleteDialog(Context context) {
        super(context, R.style.dialog);
    }

    public PasskeyDeleteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PasskeyItem getPasskey() {
        return this.passkey;
    }

    public void showForPasskey(PasskeyItem passkey) {
        super.show();
        // Storing the passkey after show() works because nothing in onCreate reads it.
        this.passkey = passkey;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.passkey_cancel_delete) {
            dismiss();
        } else if (viewId == R.id.passkey_delete) {
            dismiss();
            // The dialog is dismissed before the callback, so the listener runs with the dialog
            // already closed.
            this.listener.onDeleteConfirmed(passkey);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_passkey_delete);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(lp);
        }

        findViewById(R.id.passkey_cancel_delete).setOnClickListener(this);
        findViewById(R.id.passkey_delete).setOnClickListener(this);
    }

    public void setOnPasskeyDeleteDialogListener(OnPasskeyDeleteDialogListener onPasskeyDeleteDialogListener) {
        this.listener = onPasskeyDeleteDialogListener;
    }

    public interface OnPasskeyDeleteDialogListener {
        void onDeleteConfirmed(PasskeyItem passkey);
    }
}
