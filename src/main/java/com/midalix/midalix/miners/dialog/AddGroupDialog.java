/*
 * A full-screen-width dialog that asks for one line of text. It has two entry points: show() fills
 * fixed new-group texts, and showInput() fills a caller-supplied title, description, hint and
 * input type. Both first call the base show, which runs onCreate the first time so the views
 * exist. They then fill the views, clear the input and post a delayed request for the soft
 * keyboard. Confirming, by the button or the keyboard's done key, hands the trimmed text and this
 * dialog to the registered listener without dismissing, so the listener decides when to close it.
 */
package com.midalix.midalix.miners.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.AccountItem;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import unnamed.GroupItem;

import unnamed.BaseDialog;

public class AddGroupDialog extends BaseDialog implements View.OnClickListener {

    private TTFTextView titleView;

    private TTFTextView descriptionView;

    private TTFEditText inputView;

    private OnAddGroupListener listener;

    /**
     * Set by showInput and reset to null by show(), so inside the confirm callback getGroup tells
     * which group, if any, the entered text belongs to.
     */
    private GroupItem group;

    /**
     * Changes the confirm rule: while non-null, confirm passes even an empty name; while null,
     * input that trims to nothing is ignored.
     */
    private Object tag;

    public AddGroupDialog(Context context) {
        super(context, R.style.dialog);
    }

    /**
     * Hides the keyboard after closing, using the input's window token; skipped when onCreate
     * never ran and inputView is still null.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        if(inputView != null){
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
    }

    public GroupItem getGroup() {
        return group;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * A null or empty description hides its view; otherwise it shows up to two lines, cut at the
     * end. The input is cleared on every call, because the same dialog instance is reused.
     */
    public void showInput(String title, String description, String inputHint, int inputType, GroupItem group) {
        super.show();

        // The views are assigned in onCreate, which the base show above runs on first display; if
        // any is still null the dialog stays up with no texts.
        if (titleView == null || descriptionView == null || inputView == null) {
            return;
        }

        titleView.setText(title);

        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
            descriptionView.setMaxLines(2);
            descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        }

        inputView.setInputType(inputType);
        inputView.setHint(inputHint);
        inputView.setText("");

        this.group = group;

        //show keyboard
        inputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(inputView, 0);
                }
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // With a tag set, input "  " is confirmed as ""; without one, the same input does
                // nothing, and the dialog stays open.
                if (tag != null) {
                    listener.onConfirm(inputView.getText().toString().trim(), this);
                } else {
                    if (inputView.getText().toString().trim().length() > 0) {
                        listener.onConfirm(inputView.getText().toString().trim(), this);
                    }
                }

                break;

            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Sets the layout, then stretches the window to the first value from
     * DensityUtils.getScreenSize() as its width, before the views are looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_group_dialog);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int[] size = DensityUtils.getScreenSize();
        params.width = size[0];
        window.setAttributes(params);

        titleView = (TTFTextView) findViewById(R.id.add_group_title);
        descriptionView = (TTFTextView) findViewById(R.id.add_group_description);
        inputView = (TTFEditText) findViewById(R.id.add_group_input);
        inputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The done key applies the same tag rule as the confirm button; returning false
                // leaves the editor's own done handling to run as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    if (tag != null) {
                        listener.onConfirm(inputView.getText().toString().trim(), AddGroupDialog.this);
                    } else {
                        if (inputView.getText().toString().trim().length() > 0) {
                            listener.onConfirm(inputView.getText().toString().trim(), AddGroupDialog.this);
                        }
                    }
                }

                return false;
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);


    }

    public interface OnAddGroupListener {
        public void onConfirm(String name, Dialog dialog);
    }

    /**
     * Must be set before the user can confirm, since both confirm paths call it directly.
     */
    public void setOnAddGroupListener(OnAddGroupListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

        if (titleView == null || descriptionView == null || inputView == null) {
            return;
        }

        // Fixed new-group texts: every "*" in the tips string is replaced with the account name
        // formatted from the "account_name" and "account_description" preferences. The result is
        // shown on one line, cut in the middle.
        titleView.setText(ResourceUtils.getString(getContext(), R.string.Add_New_Group));

        String description = ResourceUtils.getString(getContext(), R.string.Add_New_Group_Tips);
        String accountName = SettingsPrefs.getString("account_name");
        String accountDescription = SettingsPrefs.getString("account_description");
        String fallback = AccountItem.formatAccountName(getContext(), accountName, accountDescription);
        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(description.replace("*", fallback));
        descriptionView.setMaxLines(1);
        descriptionView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
        inputView.setHint(ResourceUtils.getString(getContext(), R.string.Input_Group_Name_Placeholder));
        inputView.setText("");

        // Cleared so that getGroup reports no group for this plain add prompt.
        group = null;

        //show keyboard
        inputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(inputView, 0);
                }
            }
        }, 100);

    }
}
