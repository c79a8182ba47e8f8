/*
 * Edits one wallet account's payout threshold. showAccount shows the dialog, fills the header, the
 * prefilled value and the default-threshold line, and then selects the text and raises the
 * keyboard. The views are looked up in onCreate, which is why showAccount calls show before
 * touching any view field. A text watcher limits decimal places while typing: 2 for the "htr"
 * currency, 8 otherwise. Confirming, by button or by the keyboard's done action, checks that the
 * value is non-empty, parses and is at least the default threshold. Only then does it hand the raw
 * string to the listener, which is left to dismiss the dialog.
 */
package com.midalix.midalix.settings.payout.dialog_threshold;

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
import unnamed.StringUtils2;
import com.midalix.midalix.utils.ToastUtils;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

import unnamed.BaseDialog;

import unnamed.WalletAccountInfo;

public class CustomThresholdDialog extends BaseDialog implements View.OnClickListener {

    private TTFTextView accountText;
    private TTFTextView codeText;
    private TTFTextView defaultThresholdText;
    private TTFEditText thresholdInput;
    private View confirmButton;
    private OnBtnSureClickedListener sureListener;
    private final Context context;
    private WalletAccountInfo account;


    public CustomThresholdDialog(final Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void showAccount(WalletAccountInfo account) {
        super.show();


        // account must be assigned before setText below, because the text watcher reads
        // account.getCurrency() on every change.
        this.account = account;

        String headerTips = String.format(ResourceUtils.getString(context, R.string.Change_payout_threshold_of),
                account.getDisplay_code(), account.getAccount_name());
        // Each highlight span starts where indexOf finds the name or code in the formatted header
        // and runs for that value's length.
        accountText.setText(StringUtils2.highlight(headerTips,
                new int[]{headerTips.indexOf(account.getAccount_name()), headerTips.indexOf(account.getDisplay_code())},
                new int[]{account.getAccount_name().length(), account.getDisplay_code().length()},
                R.color.pool_text_color_select, true));

        thresholdInput.setText(account.getPayout_threshold());
        codeText.setText(account.getDisplay_code());
        defaultThresholdText.setText(String.format(ResourceUtils.getString(context, R.string.Default_Payout_Threshold_X),
                account.getDefault_payout_threshold_value() + " " + account.getDisplay_code()));

        thresholdInput.requestFocus();
        // This puts the cursor at the end straight away. The delayed task below then replaces it
        // with a full selection once show has returned and the field is on screen.
        thresholdInput.setSelection(thresholdInput.getText().length());

        thresholdInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                //全选
                thresholdInput.selectAll();

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(thresholdInput, 0);
                }
            }
        }, 100);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm_threshold) {
            if (sureListener != null) {
                // The entered string is passed on unchanged after validation. The double parse is
                // used only for the minimum check.
                String value = thresholdInput.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.show(context, ResourceUtils.getString(context, R.string.Payout_Threshold_Empty));
                } else {
                    try {
                        double v1 = Double.parseDouble(value);
                        double v2 = Double.parseDouble(account.getDefault_payout_threshold_value());
                        // The check is inclusive. With a default of "0.01", input "0.01" passes
                        // and "0.005" shows the minimum message.
                        if (v1 >= v2) {
                            sureListener.onBtnSureClicked(value);
                        } else {
                            ToastUtils.show(context, String.format(ResourceUtils.getString(context,
                                    R.string.Payout_Threshold_Min_X),
                                    (account.getDefault_payout_threshold_value() + " " + account.getDisplay_code())));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A value that fails to parse gets the same message as an empty one. That
                        // includes an unparsable default threshold on the account.
                        ToastUtils.show(context, ResourceUtils.getString(context, R.string.Payout_Threshold_Empty));
                    }
                }
            } else {
                // With no listener set, confirm just closes the dialog without validating.
                dismiss();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_threshold_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            int[] ss = DensityUtils.getScreenSize();
            // The window width is set to the first value returned by DensityUtils.getScreenSize().
            lp.width = ss[0];
            window.setAttributes(lp);
        }

        accountText = findViewById(R.id.text_msg);
        codeText = findViewById(R.id.text_code);
        thresholdInput = findViewById(R.id.input_threshold);
        thresholdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int decimalDigits = 8;
                if ("htr".equals(account.getCurrency())) {
                    decimalDigits = 2;
                }
                if (s != null) {
                    if (!TextUtils.isEmpty(s)) {
                        String text = s.toString().trim();
                        // A lone "." is removed. A leading dot followed by digits, such as ".5",
                        // is not caught by the index > 0 check below.
                        if (s.toString().trim().equals(".")) {
                            s.delete(0, 1);
                        } else {
                            int index = text.indexOf(".");
                            if (index > 0) {
                                // Only one character is deleted per pass, namely the first digit
                                // past the limit. Editing the Editable triggers this watcher
                                // again, so longer overflows are trimmed one pass at a time. For
                                // "htr", "1.234" has index 1 and 3 decimals; inputThreshold is 3
                                // and delete(4, 5) leaves "1.23".
                                if (text.length() - index - 1 > decimalDigits) {
                                    int inputThreshold = index + decimalDigits;
                                    s.delete(inputThreshold + 1, inputThreshold + 2);
                                    if (decimalDigits == 2) {
                                        ToastUtils.show(context, ResourceUtils.getString(context, R.string.Threshold_Decimal_Limit_Two));
                                    } else {
                                        ToastUtils.show(context, ResourceUtils.getString(context, R.string.Threshold_Decimal_Limit));
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });


        thresholdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionID, KeyEvent event) {
                if (actionID == EditorInfo.IME_ACTION_DONE) {

                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Done routes through the confirm button, so keyboard submission gets the same
                    // validation as a tap.
                    confirmButton.performClick();
                }
                return false;
            }
        });


        // confirmButton is assigned after the editor listener is registered. The listener reads it
        // only when an action fires, and by then onCreate has finished.
        defaultThresholdText = findViewById(R.id.text_default);
        confirmButton = findViewById(R.id.btn_confirm_threshold);
        confirmButton.setOnClickListener(this);
    }

    public void setOnBtnSureClickedListener(OnBtnSureClickedListener onBtnSureClickedListener) {
        this.sureListener = onBtnSureClickedListener;
    }

    public interface OnBtnSureClickedListener {
        void onBtnSureClicked(String newValue);
    }
}
