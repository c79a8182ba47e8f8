package com.midalix.midalix.settings.security.passkey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import unnamed.BaseDialog;

/**
 * One-button notice after a passkey could not be created (TYPE_REGISTER) or used: a failure icon,
 * the message and an OK button that closes it.
 */
public class PasskeyTipsOnlyDialog extends BaseDialog implements View.OnClickListener {
    public static final int TYPE_REGISTER = 1;

    public SkinImageView iconView;
    public TTFTextView messageText;

    public PasskeyTipsOnlyDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * show() runs first, because the views are found in onCreate on the first show.
     */
    public void showTips(int type, String message) {
        super.show();
        iconView.setImageResource(R.drawable.icon_passkey_dialog_failed);
        messageText.setText(message);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_passkey_tips_only);
        iconView = findViewById(R.id.passkeyTipsOnlyDialogIcon);
        messageText = findViewById(R.id.passkeyTipsOnlyDialogMessage);
        findViewById(R.id.passkeyTipsOnlyDialogButton).setOnClickListener(this);
    }
}
