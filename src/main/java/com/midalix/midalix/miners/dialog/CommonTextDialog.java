package com.midalix.midalix.miners.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.ScreenUtil;
import com.midalix.midalix.utils.SpanUtil;

import base.BaseDialog;

/**
 * Two-button message dialog. Cancel dismisses it. Confirm only notifies the listener, which
 * decides whether to close it.
 */
public class CommonTextDialog extends BaseDialog implements View.OnClickListener {

    private TTFTextView titleView;

    private TTFTextView contentView;

    private TTFTextView extraView;

    private TTFTextView confirmButton;

    private Object tag;

    private OnCommonTextDialogListener listener;

    public CommonTextDialog(Context context) {
        super(context, 2131887234);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Each show variant calls super.show() first so that onCreate has bound the views. They return
     * early only if the views are still missing after that.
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
        super.show();

        if(titleView == null || contentView == null){
            return;
        }

        titleView.setText(title);
        contentView.setText(text);
    }

    public void showTextsWithExtra(String title, String text, String extra) {
        super.show();
        if (titleView == null || contentView == null) {
            return;
        }

        titleView.setText(title);
        contentView.setText(text);
        // The new confirm label stays for later showings; nothing in this class sets it back.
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
        // Highlight offsets come from indexOf, so a highlight not found in its text gives a start
        // of -1. Null text or highlight arguments throw NullPointerException. The extra line
        // passes -1 and 0 as its second range.
        super.show();
        if(titleView == null || contentView == null){
            return;
        }

        titleView.setText(title);
        SpannableString spanContent = SpanUtil.highlight(content, content.indexOf(contentHighlight), contentHighlight.length(), content.indexOf(contentLinkHighlight), contentLinkHighlight.length(), 2131100495);
        contentView.setText(spanContent);

        // The extra view is made visible here and hidden only by show(). The other show variants
        // leave it as it was.
        extraView.setVisibility(View.VISIBLE);
        SpannableString spanExtra = SpanUtil.highlight(extraText, extraText.indexOf(extraHighlight), extraHighlight.length(), -1, 0, 2131099741);
        extraView.setText(spanExtra);
    }

    @Override
    public void show() {
        super.show();
        // extraView is assigned in onCreate, which super.show() has already run on the first
        // showing.
        extraView.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;

            case R.id.tv_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131493027);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int[] size = ScreenUtil.getScreenSize();
        // Stretches the dialog to the full screen width.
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
    }
}
