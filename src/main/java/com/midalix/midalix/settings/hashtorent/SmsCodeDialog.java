package com.midalix.midalix.settings.hashtorent;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.BaseDialog;
import unnamed.DensityUtils;

/**
 * Asks for the SMS code that confirms a hashrate transfer on the hash-to-rent screen. The resend
 * label doubles as the countdown: the screen sets its text and alpha, and a tap resends only while
 * the label is fully opaque. Confirm is enabled once a code has been typed.
 */
public class SmsCodeDialog extends BaseDialog implements View.OnClickListener {

    public interface OnSMSCodeInputDialogListener {
        /** Confirm was tapped with a code in the field; the dialog has closed. */
        void onConfirm();

        /** The resend label was tapped while it was active. */
        void onResend();
    }

    private OnSMSCodeInputDialogListener listener;
    private TTFEditText codeInput;
    private TTFTextView resendView;
    private TTFTextView confirmView;
    private TTFTextView numberView;

    /** Kept until the views exist, so a countdown set before the first show is not lost. */
    private String resendText;
    private float resendAlpha = 1.0f;
    private String numberText;

    public SmsCodeDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
    }

    public void setOnSMSCodeInputDialogListener(OnSMSCodeInputDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sms_code);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(params);
        }

        numberView = findViewById(R.id.smsCodeDialogNumber);
        codeInput = findViewById(R.id.smsCodeDialogInput);
        resendView = findViewById(R.id.smsCodeDialogResend);
        confirmView = findViewById(R.id.smsCodeDialogConfirm);
        findViewById(R.id.smsCodeDialogCancel).setOnClickListener(this);
        resendView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirm();
            }
        });
        applyResend();
        applyNumber();
        updateConfirm();
    }

    /** The number the code goes to, shown above the field (for example "+86 13800000001"). */
    public void setNumber(String number) {
        numberText = number;
        applyNumber();
    }

    /**
     * Sets the resend label. alpha 1 makes it tappable, a smaller value greys it out, and a
     * negative alpha keeps the current one (the countdown ticks only change the text).
     */
    public void setCountdown(String text, float alpha) {
        resendText = text;
        if (alpha >= 0) {
            resendAlpha = alpha;
        }
        applyResend();
    }

    /** The trimmed code typed so far; empty before the dialog was shown. */
    public String getSmsCode() {
        return codeInput == null ? "" : codeInput.getText().toString().trim();
    }

    @Override
    public void show() {
        super.show();
        if (codeInput != null) {
            codeInput.setText("");
        }
    }

    private void applyResend() {
        if (resendView == null) {
            return;
        }
        if (resendText != null) {
            resendView.setText(resendText);
        }
        resendView.setAlpha(resendAlpha);
    }

    private void applyNumber() {
        if (numberView == null) {
            return;
        }
        numberView.setText(numberText == null ? "" : numberText);
        numberView.setVisibility(TextUtils.isEmpty(numberText) ? View.GONE : View.VISIBLE);
    }

    private void updateConfirm() {
        if (confirmView != null) {
            confirmView.setAlpha(TextUtils.isEmpty(getSmsCode()) ? 0.4f : 1.0f);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.smsCodeDialogCancel) {
            dismiss();
        } else if (id == R.id.smsCodeDialogResend) {
            // Greyed out while the countdown runs.
            if (resendView.getAlpha() < 1.0f) {
                return;
            }
            if (listener != null) {
                listener.onResend();
            }
        } else if (id == R.id.smsCodeDialogConfirm) {
            if (TextUtils.isEmpty(getSmsCode())) {
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }
}
