/*
 * Shows a two-button prompt dialog as wide as the screen, filling in a title, a body and
 * optionally the button labels, and forwards confirm or cancel taps to an
 * OnCommonTextDialogListener. Each show method calls show first so that onCreate has created the
 * views, then sets the text. If the views are still missing, the text is silently skipped.
 */
package com.midalix.midalix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

/**
 * 两按钮提示弹框
 */

public class TwoBtnTipsDialog extends BaseDialog implements View.OnClickListener {

    private TTFTextView titleView;
    private TTFTextView contentView;
    private TTFTextView cancelButton;
    private TTFTextView confirmButton;

    /**
     * A free, caller-owned object that the dialog never reads, so a shared listener can use it to
     * tell which prompt it is handling.
     */
    private Object tag;

    private OnCommonTextDialogListener listener;

    public TwoBtnTipsDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    // 显示带有富文本的标题和正文
    public void showRichContent(SpannableString titleRichString, String contentText) {
        // The title may carry spans such as colours, while the body stays plain text.
        super.show();

        if (titleView == null || contentView == null) return;

        titleView.setText(titleRichString);
        contentView.setText(contentText);
    }

    public void showTitleAndContent(String title, String msg) {
        super.show();

        if (titleView == null || contentView == null) return;

        titleView.setText(title);
        contentView.setText(msg);
    }

    public void showWithButtons(String title, String msg, String cancelBtn, String confirmBtn) {
        super.show();

        // All four views are required here; if any one is null, none of the texts is set.
        if (titleView == null || contentView == null || confirmButton == null || cancelButton == null)
            return;

        titleView.setText(title);
        contentView.setText(msg);
        cancelButton.setText(cancelBtn);
        confirmButton.setText(confirmBtn);
    }

    /**
     * Taps never dismiss the dialog, so the listener must close it. With no listener, both buttons
     * do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_text_dialog_confirm:
                if (listener == null) return;
                listener.onConfirm();
                break;

            case R.id.common_text_dialog_cancel:
                if (listener == null) return;
                listener.onCancel();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_common_text);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is forced to the screen width; the height and placement come from the
            // bottom dialog style.
            params.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(params);
        }

        titleView = (TTFTextView) findViewById(R.id.common_text_dialog_title);
        contentView = (TTFTextView) findViewById(R.id.common_text_dialog_msg);
        cancelButton = (TTFTextView) findViewById(R.id.common_text_dialog_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = (TTFTextView) findViewById(R.id.common_text_dialog_confirm);
        confirmButton.setOnClickListener(this);
    }

    public void setOnCommonTextDialogListener(OnCommonTextDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnCommonTextDialogListener {
        void onConfirm();

        void onCancel();
    }

}
