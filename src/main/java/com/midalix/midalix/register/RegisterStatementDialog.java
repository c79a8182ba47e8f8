/*
 * Shows a registration statement dialog with optional title and confirm/cancel buttons. The views
 * are looked up only in onCreate, so every show method calls super.show() first; for a platform
 * Dialog this runs onCreate on the first show, so the fields are set before use. showContent and
 * showDetails format the statement and parking rule into an HTML string resource, while
 * showWithTitle sets plain text and a title. Tapping either button always dismisses the dialog
 * before notifying the OnRegisterStatementListener.
 */
package com.midalix.midalix.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import unnamed.BaseDialog;

public class RegisterStatementDialog extends BaseDialog implements View.OnClickListener{

    public TTFTextView contentView;
    private TTFTextView confirmView;
    private TTFTextView cancelView;
    private TTFTextView titleView;
    private boolean customContent = false; // 是否使用自定义文字内容
    /**
     * Used to read string resources for the title, the hint and the HTML template.
     */
    public final Context context;
    private OnRegisterStatementListener listener;

    public RegisterStatementDialog(Context context) {
        super(context, R.style.Dialog_Transparent);
        this.context = context;
    }

    /**
     * 显示注册内容
     */
    public void showContent(String statement, String parkingRule) {
        // Must come before contentView is used, because contentView is only assigned in onCreate.
        super.show();
        // The statement fills the template's first argument and the parking rule fills the second.
        String htmlContent = String.format(ResourceUtils.getString(context, R.string.register_statement_content),
                statement,parkingRule);
        contentView.setHtmlText(htmlContent);
    }


    /**
     * 指定标题和内容，并指定按钮内容
     * @param title 标题
     * @param content 内容
     * @param confirm 确认按钮文字
     * @param cancel 取消按钮文字
     */
    public void showWithTitle(String title, String content, String confirm, String cancel) {
        super.show();
        customContent = true;
        // Empty strings hide parts: for example, showWithTitle("Notice", "", "OK", null) shows the
        // title and a blank body, shows only the confirm button, and hides cancel.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            // Null or empty content both end up as an empty body, replacing any earlier HTML.
            contentView.setText("");
        } else {
            contentView.setText(content);
        }
        if (TextUtils.isEmpty(confirm)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirm);
        }
        if (TextUtils.isEmpty(cancel)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancel);
        }
    }



    /**
     *
     * @param confirm 确认按钮文字
     * @param cancel 取消按钮文字
     */
    public void showDetails(String statement, String parkingRule, String confirm, String cancel) {
        super.show();

        // When both are empty, the body keeps whatever it last showed, such as the onCreate hint
        // or text from an earlier call. The title is never touched here, so it stays hidden unless
        // showWithTitle ran before.
        if (!TextUtils.isEmpty(statement) || !TextUtils.isEmpty(parkingRule)) {
            // 有文字内容更新才更新
            String htmlContent = String.format(ResourceUtils.getString(context, R.string.register_statement_content),
                    statement,parkingRule);
            contentView.setHtmlText(htmlContent);
        }

        // Buttons follow the same rule as showWithTitle: an empty label hides the button.
        if (TextUtils.isEmpty(confirm)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirm);
        }

        if (TextUtils.isEmpty(cancel)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancel);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_register_statement);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Sets the window width to the first element of DensityUtils.getScreenSize() on every
            // create, overriding the style's width.
            wlp.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(wlp);
        }

        // Both buttons route to this class's onClick, which tells them apart by view id.
        confirmView = (TTFTextView) findViewById(R.id.confirm);
        confirmView.setOnClickListener(this);
        cancelView = (TTFTextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);

        titleView = (TTFTextView) findViewById(R.id.title);
        // The default title text is set but hidden; only showWithTitle makes the title visible and
        // replaces its text.
        titleView.setText(ResourceUtils.getString(context, R.string.register_statement_title));
        titleView.setVisibility(View.GONE);

        contentView = (TTFTextView) findViewById(R.id.content);
        contentView.setHtmlText(ResourceUtils.getString(context, R.string.register_statement_hint)); // 显示规定的文字
    }

    public void setOnRegisterStatementListener(OnRegisterStatementListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Dismisses for any click before the id check, so the dialog is already closing when the
        // listener runs.
        dismiss();
        switch (view.getId()) {
            case R.id.confirm:
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onNegativeClick();
                }
                break;
        }
    }

    /**
     * Confirm maps to onPositiveClick and cancel to onNegativeClick; neither is called while no
     * listener is set.
     */
    public interface OnRegisterStatementListener {
        void onPositiveClick();
        void onNegativeClick();
    }
}
