/*
 * A bottom-styled dialog with a title, a message, an optional extra line, and cancel and confirm
 * buttons. The many show-style methods are aliases: two-text forms reach show(String,
 * CharSequence), and three-text forms reach showTextsWithExtra, which also relabels the confirm
 * button. Each begins with the base show, so onCreate has assigned the views first. The extra line
 * is made visible only by showSeizeDialog and showHighlighted, and it is hidden only by the
 * no-argument show(); its visibility carries over between shows of one instance. Cancel dismisses
 * and then notifies the listener, while confirm only notifies, leaving dismissal to the listener.
 */
package com.midalix.midalix.miners.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;
import unnamed.StringUtils2;

import unnamed.BaseDialog;

public class CommonTextDialog extends BaseDialog implements View.OnClickListener {

    private TTFTextView titleView;

    private TTFTextView contentView;

    private TTFTextView extraView;

    private TTFTextView confirmButton;

    /**
     * Opaque value kept for callers through getTag/getItem; the dialog itself never reads it.
     */
    private Object tag;

    private OnCommonTextDialogListener listener;

    public CommonTextDialog(Context context) {
        super(context, R.style.MyDialogStyleBottom);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    // The same stored object, under the names some screens use.
    public Object getItem() {
        return tag;
    }

    public void setItem(Object item) {
        this.tag = item;
    }

    /**
     * Sets the SpannableString as is, so spans the caller built stay in the content.
     */
    public void showStyled(String title, SpannableString spannableString){
        super.show();
        if (titleView == null || contentView == null) {
            return;
        }

        titleView.setText(title);
        contentView.setText(spannableString);
    }

    public void showTexts(String title, String text) {
        show(title, text);
    }

    /**
     * Takes a CharSequence so spanned text passes through; the extra line and the button label are
     * left as they were.
     */
    public void show(String title, CharSequence text) {
        super.show();

        if(titleView == null || contentView == null){
            return;
        }

        titleView.setText(title);
        contentView.setText(text);
    }

    public void showDialog(String title, String text) {
        show(title, text);
    }

    public void showMessage(String title, String text) {
        show(title, text);
    }

    public void showContent(String title, String text) {
        show(title, text);
    }

    public void setTexts(String title, String text) {
        show(title, text);
    }

    /**
     * The third argument becomes the confirm button's label, not extra-line text.
     */
    public void show(String title, String text, String confirmText) {
        showTextsWithExtra(title, text, confirmText);
    }

    public void showDialog(String title, String text, String confirmText) {
        showTextsWithExtra(title, text, confirmText);
    }

    public void showContent(String title, String text, String confirmText) {
        showTextsWithExtra(title, text, confirmText);
    }

    /**
     * Pause or resume payment: title and message, with the expected time line under them. The
     * account, coin and time are already written into message and timeTips by the caller.
     */
    public void showSeizeDialog(boolean seized, String title, String message, String accountName, String displayCode, String timeTips, String time) {
        show(title, message);
        if (extraView == null) {
            return;
        }
        // Made visible here and left so on later shows of this instance until the no-argument
        // show() hides it again.
        extraView.setVisibility(View.VISIBLE);
        extraView.setText(timeTips);
    }

    public void showTextsWithExtra(String title, String text, String extra) {
        super.show();
        if (titleView == null || contentView == null) {
            return;
        }

        titleView.setText(title);
        contentView.setText(text);
        // confirmButton is assigned in onCreate, which the base show above has already run.
        confirmButton.setText(extra);
    }

    /**
     * 显示高亮文字
     *
     * @param title                 标题
     * @param content               内容
     * @param contentHighlight      内容高亮部分
     * @param contentLinkHighlight  内容第二个高亮部分
     * @param extraText             第三个View的内容
     * @param extraHighlight        第三个View的内容的高亮部分
     */
    public void showHighlighted(String title, String content, String contentHighlight, String contentLinkHighlight, String extraText, String extraHighlight) {
        super.show();
        if(titleView == null || contentView == null){
            return;
        }

        titleView.setText(title);
        // Each highlight is found by its first occurrence in the text. For example, content
        // "Delete group A?" with highlight "A" gives start 13 and length 1. Both content ranges
        // use the selected text color.
        SpannableString spanContent = StringUtils2.highlight(content, content.indexOf(contentHighlight), contentHighlight.length(), content.indexOf(contentLinkHighlight), contentLinkHighlight.length(), R.color.pool_text_color_select);
        contentView.setText(spanContent);

        extraView.setVisibility(View.VISIBLE);
        // The extra text gets one red range; -1 and 0 are passed for the unused second range.
        SpannableString spanExtra = StringUtils2.highlight(extraText, extraText.indexOf(extraHighlight), extraHighlight.length(), -1, 0, R.color.common_red);
        extraView.setText(spanExtra);
    }

    /**
     * Calls the base show first so that onCreate has assigned extraView before it is hidden.
     */
    @Override
    public void show() {
        super.show();
        extraView.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses before notifying, so onCancel runs with the dialog already closed.
            case R.id.tv_cancel:
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
                break;

            // Confirm does not dismiss; the listener decides whether to close.
            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }

    }

    /**
     * Stretches the window to the screen width, then keeps the confirm button, because the
     * three-text forms relabel it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_common_text_temp);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int[] size = DensityUtils.getScreenSize();
        params.width = size[0];
        window.setAttributes(params);

        titleView = (TTFTextView) findViewById(R.id.temp_title);
        contentView = (TTFTextView) findViewById(R.id.temp_content);
        extraView = (TTFTextView) findViewById(R.id.temp_extra);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        confirmButton = (TTFTextView) findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(this);
    }

    public void setOnCommonTextDialogListener(OnCommonTextDialogListener listener) {
        this.listener = listener;
    }

    public interface OnCommonTextDialogListener {
        public void onConfirm();

        // Cancel always closes the dialog first; a listener may do more.
        default void onCancel() {
        }
    }

    /**
     * The same listener under the name some screens use.
     */
    public interface CommonTextDialogListener extends OnCommonTextDialogListener {
    }
}
