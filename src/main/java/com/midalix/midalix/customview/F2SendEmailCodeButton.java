/*
 * Requests an email verification code through ApiClient, using the user name, email and behavior
 * given to setParams. The label's alpha serves as a busy flag: getEmailCode dims it to 0.4 before
 * sending and refuses to run again until something restores it to 1. codeLocked also freezes that
 * alpha, and cancelCountDown stops the timer and lifts the lock.
 */
package com.midalix.midalix.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midalix.midalix.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CallbackDispatcher3;
import unnamed.ScreenCountDownTimer;

/**
 * Customview of button to send email verification code.
 */
public class F2SendEmailCodeButton extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    public final Context context;
    public final TTFTextView sendButtonText;

    public String userName;
    public String email;
    public String behavior;

    public ScreenCountDownTimer countDownTimer;
    /**
     * While true, getEmailCode returns early and setAlpha is ignored, so the label keeps whatever
     * alpha it had.
     */
    public boolean codeLocked = false;

    public F2SendEmailCodeButton(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.f2_send_email_code_button_layout, this);
        sendButtonText = (TTFTextView)findViewById(R.id.f2SendEmailCodeButton);
    }

    public F2SendEmailCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.f2_send_email_code_button_layout, this);
        sendButtonText = (TTFTextView)findViewById(R.id.f2SendEmailCodeButton);
    }

    public final void setParams(String userName, String email, String behavior) {
        this.userName = userName;
        this.email = email;
        this.behavior = behavior;
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        codeLocked = false;
    }

    public void getEmailCode() {
        // Either a request is still pending (alpha left at 0.4) or the code is locked.
        if (sendButtonText.getAlpha() < 1f || codeLocked) {
            return;
        }
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(behavior)) {
            AppUtil.showShortToast(context, "error: email and behavior should not be null.");
            return;
        }
        sendButtonText.setAlpha(0.4f);

        Map<String, Object> emailParamsMap = new HashMap<String, Object>();
        // user_name is optional and is only sent when non-empty; email and behavior were required
        // by the check above.
        if (!TextUtils.isEmpty(userName)) {
            emailParamsMap.put("user_name", userName);
        }
        emailParamsMap.put("email", email);
        emailParamsMap.put("behavior", behavior);

        CallbackDispatcher3 sendEmailCodeRequestCallback = new CallbackDispatcher3(this, 28);
        ApiClient.request(context, "sendemailverifycode", emailParamsMap, sendEmailCodeRequestCallback);
    }

    @Override
    public void setAlpha(float alpha) {
        // Alpha is applied to the label, not the frame; the null check covers calls made during
        // the superclass constructor, before sendButtonText is assigned.
        if (sendButtonText != null && !codeLocked) {
            sendButtonText.setAlpha(alpha);
        }
    }

    @Override
    public float getAlpha() {
        // Reports 1 while the label doesn't exist yet, so the button reads as not busy.
        return sendButtonText == null ? 1.0f : sendButtonText.getAlpha();
    }

    public CharSequence getText() {
        return sendButtonText.getText();
    }
}
