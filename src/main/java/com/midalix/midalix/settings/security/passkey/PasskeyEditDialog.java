/*
 * Rename dialog for a passkey. showForPasskey opens it and fills the input with the passkey's
 * current device name, then shortly after selects all the text and raises the soft keyboard.
 * Submitting by the button or the keyboard's done action sends the passkey and the typed name to
 * the listener, but only when the name is not blank. The dialog stays open after submitting, so
 * the listener decides when to close it. A hint is shown whenever the input is blank.
 */
package com.midalix.midalix.settings.security.passkey;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import unnamed.DensityUtils;
import unnamed.PasskeyItem;

import unnamed.BaseDialog;

public class PasskeyEditDialog extends BaseDialog implements View.OnClickListener {
    private OnPasskeyEditDialogListener listener;
    private PasskeyItem passkey;
    private TTFEditText nameInput;
    /**
     * Kept so the delayed runnable and the editor callback can reach the input method service.
     */
    private final Context context;

    public PasskeyEditDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void showForPasskey(PasskeyItem passkey) {
        // show() comes first because nameInput is assigned in onCreate, which runs on the first
        // show; setting text before that would use an unassigned field.
        super.show();
        this.passkey = passkey;
        this.nameInput.setText(passkey.deviceName);
        this.nameInput.requestFocus();
        // Puts the cursor at the end until the delayed select-all replaces it.
        this.nameInput.setSelection(this.nameInput.getText().length());
        final Runnable selectAllRunnable = new Runnable() {
            @Override
            public void run() {
                nameInput.selectAll();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(nameInput, 0);
                }
            }
        };
        // Posts select-all and the keyboard request to the input's message queue with a 100 ms
        // delay, so they run after the current show and focus calls have finished.
        this.nameInput.postDelayed(selectAllRunnable, 100L);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.passkey_rename_submit) {
            // Submit event
            if (!TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                this.listener.onNameSubmitted(passkey, nameInput.getText().toString());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_passkey_rename);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(lp);
        }

        final TTFTextView hintView = findViewById(R.id.passkey_name_hint);

        final TTFTextView confirmButton = findViewById(R.id.passkey_rename_submit);
        confirmButton.setOnClickListener(this);

        nameInput = findViewById(R.id.passkey_rename_input);

        // Toggles the hint after every edit, including the setText in showForPasskey, so an empty
        // stored name shows the hint at once.
        nameInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString().trim())) {
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    hintView.setVisibility(View.GONE);
                }
            }
        });
        nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The done action hides the keyboard and then takes the same path as the submit
                // button, so the blank-name check applies here too.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 收起键盘
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // 模拟确认按钮点击
                    confirmButton.performClick();
                }
                // Returning false also lets the editor run its default handling of the action.
                return false;
            }
        });
    }

    public void setOnPasskeyEditDialogListener(OnPasskeyEditDialogListener onPasskeyEditDialogListener) {
        this.listener = onPasskeyEditDialogListener;
    }

    public interface OnPasskeyEditDialogListener {
        void onNameSubmitted(PasskeyItem passkey, String name);
    }
}
