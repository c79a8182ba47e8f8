/*
 * Shows a full-width consent dialog whose message contains one tappable link to the privacy page,
 * with agree and decline buttons. onCreate wires both buttons to onClick, which dismisses the
 * dialog and then reports the choice to an optional listener. The link is a ClickableSpan over a
 * fixed character range of the message, and LinkMovementMethod makes that span respond to taps.
 */
package com.midalix.midalix.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;

import com.midalix.midalix.http.UrlConfig;

import unnamed.BaseDialog;

public class PrivacyPolicyDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Optional; while it is null, both buttons still close the dialog.
     */
    private OnPrivacyPolicyDialogListener listener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so a listener that opens another screen does so
        // after this dialog has closed.
        dismiss();

        switch (v.getId()) {
            case R.id.ttfTv_confirm:
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            case R.id.ttfTv_cancel:
                if (listener != null) {
                    listener.onDecline();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full screen width as reported by DensityUtils.
            lp.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(lp);
        }

        findViewById(R.id.ttfTv_cancel).setOnClickListener(this);
        findViewById(R.id.ttfTv_confirm).setOnClickListener(this);

        TextView tvMessage = findViewById(R.id.ttfTv_message);
        SpannableString spannableString = new SpannableString("\u6b22\u8fce\u4f7f\u7528Hashco\u77ff\u6c60\uff01Hashco\uff08\u4ee5\u4e0b\u7b80\u79f0\u4e3a\u201c\u6211\u4eec\u201d\uff09\u5c0a\u91cd\u5e76\u4fdd\u62a4\u6240\u6709\u4f7f\u7528Hashco\u5e73\u53f0\u670d\u52a1\u7528\u6237\u7684\u4e2a\u4eba\u9690\u79c1\u6743\u3002\u4e3a\u540c\u65f6\u7ed9\u60a8\u63d0\u4f9b\u66f4\u51c6\u786e\u3001\u6709\u4e2a\u6027\u5316\u7684\u670d\u52a1\u548c\u66f4\u5b89\u5168\u7684\u4e92\u8054\u7f51\u73af\u5883\uff0c\u6211\u4eec\u4f9d\u636e\u300a\u4e2d\u534e\u4eba\u6c11\u5171\u548c\u56fd\u7f51\u7edc\u5b89\u5168\u6cd5\u300b\u3001\u300a\u4fe1\u606f\u5b89\u5168\u6280\u672f \u4e2a\u4eba\u4fe1\u606f\u5b89\u5168\u89c4\u8303\u300b\uff08GB/T35273-2020\uff09\u4ee5\u53ca\u5176\u4ed6\u76f8\u5173\u6cd5\u5f8b\u6cd5\u89c4\u548c\u6280\u672f\u89c4\u8303\u660e\u786e\u4e86\u6211\u4eec\u6536\u96c6/\u4f7f\u7528/\u5b58\u50a8/\u5bf9\u5916\u63d0\u4f9b\u4e2a\u4eba\u4fe1\u606f\u7684\u539f\u5219\uff0c\u8fdb\u4e00\u6b65\u9610\u8ff0\u4e86\u5173\u4e8e\u60a8\u4e2a\u4eba\u4fe1\u606f\u7684\u76f8\u5173\u6743\u5229\u3002\u4e3a\u4e86\u65b9\u4fbf\u60a8\u9605\u8bfb\uff0c\u8bf7\u70b9\u51fb\u4e0b\u5217\u94fe\u63a5\uff0c\u9605\u8bfb\u5168\u6587\u300aHashco\u7528\u6237\u9690\u79c1\u653f\u7b56\u300b\u3002");
        // The span offsets are character indices into the literal above, with the end exclusive,
        // so characters 219 through 233 become the link. Any edit to that text must move both
        // numbers to match.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // Opens UrlConfig.baseUrl plus "privacy" with ACTION_VIEW, leaving the choice of
                // app to the system.
                intent.setData(Uri.parse(UrlConfig.baseUrl + "privacy"));
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default link look with the text colour plus an underline, instead
                // of the theme's link colour.
                ds.setColor(ChainedCalcUtils.getColor(R.color.textColor));
                ds.setUnderlineText(true);
            }
        }, 219, 234, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(spannableString);
        // Without a link movement method, taps on the span would never reach its onClick.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setOnPrivacyPolicyDialogListener(OnPrivacyPolicyDialogListener listener) {
        this.listener = listener;
    }

    public interface OnPrivacyPolicyDialogListener {
        /**
         * Called after the dialog is dismissed, when confirm is tapped.
         */
        void onAgree();

        /**
         * Called after the dialog is dismissed, when cancel is tapped.
         */
        void onDecline();
    }
}
