/*
 * Starts an SMS verification code request for the country code, phone number and behavior given to
 * setParams. As in the email button, the label's alpha is a busy flag: getSMSCode dims it to 0.4
 * and returns early while it stays below 1. The request is run by a ContextHolder built from this
 * view's context, which executes a dispatcher that holds this button.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midalix.midalix.R;

import unnamed.AppUtil;
import unnamed.ContextHolder;
import unnamed.MultiDispatcher;
import unnamed.ScreenCountDownTimer;

/**
 * Customview of button to send SMS verification code.
 */
public class F2SendSMSCodeButton extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    public final Context context;
    public final TTFTextView sendButtonText;

    public String phoneNumber;
    public String countryCode;
    public String behavior;

    public ScreenCountDownTimer countDownTimer;

    public F2SendSMSCodeButton(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.f2_send_sms_code_button_layout, this);
        sendButtonText = (TTFTextView)findViewById(R.id.f2SendSMSCodeButton);
    }

    public F2SendSMSCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.f2_send_sms_code_button_layout, this);
        sendButtonText = (TTFTextView)findViewById(R.id.f2SendSMSCodeButton);
    }

    /**
     * The argument order is countryCode first, then phoneNumber.
     */
    public final void setParams(String countryCode, String phoneNumber, String behavior) {
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.behavior = behavior;
    }

    /**
     * Only stops the timer; the label's alpha is left unchanged, so a dimmed button stays blocked
     * until setAlpha(1) is called.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void getSMSCode() {
        if (sendButtonText.getAlpha() < 1f) {
            return;
        }
        // All three parameters are required; if any is empty, a toast is shown and the label stays
        // at full alpha.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(behavior)) {
            AppUtil.showShortToast(context, "error: get phone number failed.");
            return;
        }
        sendButtonText.setAlpha(0.4f);

        ContextHolder contextHolder = new ContextHolder(context);

        MultiDispatcher multiDispatcher = new MultiDispatcher(this, 28);
        contextHolder.execute(multiDispatcher);
    }

    @Override
    public void setAlpha(float alpha) {
        // Guards calls that arrive during the superclass constructor, before sendButtonText is
        // assigned.
        if (sendButtonText == null) {
            return;
        }
        sendButtonText.setAlpha(alpha);
    }

    @Override
    public float getAlpha() {
        return sendButtonText == null ? 1.0f : sendButtonText.getAlpha();
    }

    public CharSequence getText() {
        return sendButtonText.getText();
    }
}
