/*
 * Error dialog for a failed passkey attempt, with retry, cancel and troubleshooting buttons.
 * Either show method opens the dialog, sets the message (a default string or the caller's text)
 * and can hide the cancel button. Retry and cancel close the dialog and report to the listener.
 * Troubleshooting closes it and opens a prebuilt tips dialog instead of calling the listener.
 */
package com.midalix.midalix.settings.security.passkey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.PasskeyNotAvailableDialog;

import unnamed.BaseDialog;

public class PasskeyFailedDialog extends BaseDialog implements View.OnClickListener {
    private OnPasskeyFailedDialogEventListener listener;
    private final PasskeyNotAvailableDialog errorTipsDialog;
    private Context context;
    private TTFTextView messageView;
    private TTFTextView secondaryButton;

    public PasskeyFailedDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        // Built once here and reused each time troubleshooting is tapped.
        this.errorTipsDialog = new PasskeyNotAvailableDialog(context, R.style.dialog);
    }

    public void showDefaultError(boolean hideSecondary) {
        // show() comes first because messageView and secondaryButton are assigned in onCreate on
        // the first show.
        super.show();
        // Passing true removes the cancel button from the layout, leaving only retry and
        // troubleshooting.
        this.secondaryButton.setVisibility(hideSecondary ? View.GONE : View.VISIBLE);
        this.messageView.setText(ResourceUtils.getString(this.context, R.string.Passkey_Authentication_Failed_Tips));
    }

    public void showErrorMessage(boolean hideSecondary, String message) {
        super.show();
        this.secondaryButton.setVisibility(hideSecondary ? View.GONE : View.VISIBLE);
        this.messageView.setText(message);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.passkey_retry) {
            dismiss();
            // The dialog is dismissed before the callback, so the listener runs with this dialog
            // already closed.
            this.listener.onRetry();
        } else if (viewId == R.id.passkey_cancel) {
            dismiss();
            this.listener.onCancel();
        } else if (viewId == R.id.passkey_troubleshooting) {
            dismiss();
            // Only the tips dialog is shown on this path; the listener hears nothing.
            this.errorTipsDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_passkey_error);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(lp);
        }

        this.messageView = findViewById(R.id.passkey_error_message);
        findViewById(R.id.passkey_retry).setOnClickListener(this);
        // The cancel button is kept in a field so both show methods can toggle its visibility.
        this.secondaryButton = findViewById(R.id.passkey_cancel);
        this.secondaryButton.setOnClickListener(this);
        findViewById(R.id.passkey_troubleshooting).setOnClickListener(this);
    }

    public void setOnPasskeyFailedDialogEventListener(OnPasskeyFailedDialogEventListener onPasskeyFailedDialogEventListener) {
        this.listener = onPasskeyFailedDialogEventListener;
    }

    public interface OnPasskeyFailedDialogEventListener {
        void onRetry();

        void onCancel();
    }
}
