/*
 * General two-button tips dialog. showTips opens it with a title and message supplied by the
 * caller. Cancel only closes the dialog, while confirm closes it and then notifies the listener if
 * one is set.
 */
package com.midalix.midalix.settings.security.passkey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

public class PasskeyTwoBtnTipsDialog extends BaseDialog implements View.OnClickListener {
    public TTFTextView titleView;
    public TTFTextView contentView;
    private OnPasskeyTwoBtnTipsDialogListener listener;

    public PasskeyTwoBtnTipsDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Lets the caller supply a theme other than the default dialog style.
     */
    public PasskeyTwoBtnTipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * show() must come first because titleView and contentView are assigned in onCreate on the
     * first show.
     */
    public void showTips(String title, String msg) {
        super.show();
        this.titleView.setText(title);
        this.contentView.setText(msg);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_cancel_action) {
            dismiss();
        } else if (viewId == R.id.btn_confirm_action) {
            // The dialog is dismissed before the callback, so the listener runs with the dialog
            // already closed.
            dismiss();
            if (this.listener != null) {
                this.listener.onConfirm();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_passkey_two_btn_tips);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(lp);
        }

        // These public fields are assigned on first creation and stay null until show() has run
        // once.
        this.titleView = findViewById(R.id.dialog_title);
        this.contentView = findViewById(R.id.dialog_message);
        findViewById(R.id.btn_cancel_action).setOnClickListener(this);
        findViewById(R.id.btn_confirm_action).setOnClickListener(this);
    }

    public void setOnPasskeyTwoBtnTipsDialogListener(OnPasskeyTwoBtnTipsDialogListener onPasskeyTwoBtnTipsDialogListener) {
        this.listener = onPasskeyTwoBtnTipsDialogListener;
    }

    public interface OnPasskeyTwoBtnTipsDialogListener {
        void onConfirm();
    }
}
