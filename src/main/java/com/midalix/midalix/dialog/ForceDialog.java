/*
 * Shows a message dialog with a title, a message, an optional extra line and a confirm button.
 * Views are looked up in onCreate, which runs on the first show. Each show variant therefore calls
 * super.show() before touching them, and returns early if messageView is still null. The many show
 * and showMessage overloads only forward to a few setters. Confirm goes to the listener, or closes
 * the dialog when there is none.
 */
package com.midalix.midalix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

public class ForceDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    /**
     * While null, the confirm button simply dismisses the dialog.
     */
    private OnBtnSureClickedListener listener;

    private TTFTextView titleView;
    private TTFTextView messageView;
    private TTFTextView extraView;
    private TTFTextView confirmView;

    public ForceDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        this.context = context;
    }

    public void setMessage(String message) {
        // Calls super.show(), not the override below, so extraView keeps its current visibility;
        // this holds for every show variant except show().
        super.show();

        // Null only if onCreate has not run by this point, in which case the text is skipped.
        if (messageView == null) {
            return;
        }
        messageView.setText(message);
    }

    // The same show variants under the names other screens use (imported before as ErrorMessageView).
    public void show(String message) {
        setMessage(message);
    }

    public void showMessage(String message) {
        setMessage(message);
    }

    public void show(String title, String message) {
        showTitleAndMessage(title, message);
    }

    public void showMessage(String title, String message) {
        showTitleAndMessage(title, message);
    }

    public void show(String title, String message, String confirm) {
        showTitleMessageAndConfirm(title, message, confirm);
    }

    public void showConfirmDialog(String title, String message, String confirm, float messageTextSize) {
        showTitleMessageAndConfirm(title, message, confirm);
        // Applied after the text is set, so it overrides the layout's size; the value is in
        // pixels.
        if (messageView != null) {
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        }
    }

    public void showMessage(String title, SpannableString message, String confirm, float messageTextSize) {
        showStyledMessage(title, message, confirm, messageTextSize);
    }

    public void showStyledMessage(String title, SpannableString message, String confirm, float messageTextSize) {
        super.show();

        if (messageView == null) {
            return;
        }

        titleView.setText(title);
        messageView.setText(message);
        // COMPLEX_UNIT_PX makes messageTextSize a pixel value, not sp.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        confirmView.setText(confirm);
    }

    public void showTitleAndMessage(String title, String message) {
        super.show();

        if (messageView == null) {
            return;
        }

        titleView.setText(title);
        messageView.setText(message);
    }

    public void showTitleMessageAndConfirm(String title, String message, String confirm) {
        super.show();

        if (messageView == null) {
            return;
        }

        titleView.setText(title);
        messageView.setText(message);
        confirmView.setText(confirm);
    }

    public void showDetailed(String title, String message, String confirm, float messageSize, int gravity) {
        super.show();

        if (messageView == null) {
            return;
        }

        titleView.setText(title);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageSize);
        // Takes Gravity constants, for example Gravity.START to left-align a long message.
        messageView.setGravity(gravity);
        confirmView.setText(confirm);
    }

    public void showWithExtra(String title, String extra, String message, String confirm) {
        super.show();

        if (messageView == null) {
            return;
        }

        // This is the only variant that makes the extra line visible, and only show() hides it
        // again.
        extraView.setVisibility(View.VISIBLE);
        extraView.setText(extra);
        titleView.setText(title);
        messageView.setText(message);
        confirmView.setText(confirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ttfTv_confirm:
                // With a listener set, the dialog stays open unless the listener dismisses it.
                if (listener != null) {
                    listener.onSureClicked();
                } else {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_force);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window width is set to the full screen width reported by DensityUtils.
            lp.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(lp);
        }

        // Touches outside the window do not close the dialog.
        setCanceledOnTouchOutside(false);

        titleView = findViewById(R.id.ttfTv_title);
        extraView = findViewById(R.id.ttfTv_extra);

        messageView = findViewById(R.id.ttfTv_message);
        confirmView = findViewById(R.id.ttfTv_confirm);
        // Only confirm is wired to onClick; the title, extra and message views are not clickable.
        confirmView.setOnClickListener(this);
    }

    public void setOnBtnSureClickedListener(OnBtnSureClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

        // Hides the extra line each time this plain show() runs, so a line shown by showWithExtra
        // does not carry over.
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
    }

    public interface OnBtnSureClickedListener {
        void onSureClicked();
    }
}
