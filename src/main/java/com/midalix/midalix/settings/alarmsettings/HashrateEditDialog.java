/*
 * Collects a hashrate alarm threshold as a positive whole number plus a scale chosen from a
 * drop-down list. showForHashrate shows the dialog, which builds its views in onCreate on the
 * first show, then fills the amount, the scale label and the HashrateScalePicker list, and raises
 * the keyboard. The scale label's tag holds the bare scale and its text shows scale, unit and
 * "/s"; the picker's callback rewrites both. Confirm passes the parsed amount and the tagged scale
 * to OnButtonsClickListener, but only while the amount watcher has left the button fully opaque.
 */
package com.midalix.midalix.settings.alarmsettings;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DensityUtils;

import java.util.List;

import unnamed.BaseDialog;

/**
 * 算力警报设置的编辑框
 */
public class HashrateEditDialog extends BaseDialog implements View.OnClickListener {

    private TTFEditText amountEdit;
    private HashrateScalePicker scalePicker;
    private TTFTextView scaleText;
    private View confirmButton;
    private Context context;
    private OnButtonsClickListener buttonsClickListener;

    /**
     * Unit name appended to scale labels. onCreate sets it to "" and each showForHashrate replaces
     * it, so scale picks made later use the latest unit.
     */
    private String unit;

    public HashrateEditDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * 显示对话框，填入算力数值并选中单位
     *
     * @param base    算力数值，为0时输入框留空
     * @param scale   选中的单位比例，为空时取列表第一项
     * @param symbols 可选的单位比例
     * @param unit    单位名
     */
    public void showForHashrate(long base, String scale, List symbols, String unit) {
        // show() comes first because onCreate, where the views are looked up, runs on the first
        // show; the null check below returns if the views still don't exist.
        super.show();
        if (amountEdit == null) return;

        if (base == 0) {
            amountEdit.setText("");
        } else {
            amountEdit.setText(String.valueOf(base));
        }
        // Puts the cursor after the filled-in digits.
        amountEdit.setSelection(amountEdit.getText().toString().length());

        // When scale is empty, symbols must hold at least one entry.
        if (TextUtils.isEmpty(scale)) {
            scale = (String) symbols.get(0);
        }

        scaleText.setTag(scale);
        // For example, scale "T" and unit "H" give the label "TH/s".
        scaleText.setText(scale + unit + "/s");

        this.unit = unit;

        scalePicker.updateScales(symbols, scale, unit);

        amountEdit.requestFocus();
        // The keyboard request is posted 100 ms after the focus request; if no InputMethodManager
        // is returned, no keyboard is shown.
        amountEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(amountEdit, 0);
                }

            }
        }, 100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialogDismissArea:
                dismiss();
                break;

            case R.id.textview_hashratepicker_select:
                if (scalePicker != null) {
                    scalePicker.showAsDropDown(v, -DensityUtils.dp(context, 10), -DensityUtils.dp(context, 5));
                }
                break;

            case R.id.button_hashratepicker_confirm:
                // Alpha doubles as the enabled state. It is 1.0 only when the watcher parsed a
                // positive long, so Long.valueOf below does not throw here. At 0.4 taps do
                // nothing, and the dialog stays open either way.
                if (buttonsClickListener != null && confirmButton.getAlpha() == 1.0f) {
                    // The tag, not the label text, supplies the bare scale, for example "T" rather
                    // than "TH/s".
                    String unit = (String) scaleText.getTag();
                    String amountStr = amountEdit.getText().toString().trim();

                    buttonsClickListener.onHashrateChanged(Long.valueOf(amountStr), unit);

                }

                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        unit = "";

        setContentView(R.layout.dialog_hashrate_edit);

        findViewById(R.id.dialogDismissArea).setOnClickListener(this);

        confirmButton = findViewById(R.id.button_hashratepicker_confirm);
        confirmButton.setOnClickListener(this);

        findViewById(R.id.textview_hashratepicker_select).setOnClickListener(this);

        amountEdit = (TTFEditText) findViewById(R.id.edittext_hashratepicker_amount);
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable s) {
                String amountStr = s.toString().trim();
                try {
                    // "" or "0" or "-3" give 0.4 and "12" gives 1.0; non-numeric text, or a number
                    // beyond the long range, throws NumberFormatException and is caught below as
                    // 0.4.
                    if (!TextUtils.isEmpty(amountStr) && Long.valueOf(amountStr) > 0) {
                        // 数值有效时确认按钮可用
                        confirmButton.setAlpha(1.0f);
                    } else {
                        confirmButton.setAlpha(0.4f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    confirmButton.setAlpha(0.4f);
                }
            }
        });

        scaleText = (TTFTextView) findViewById(R.id.hashrateEditScaleText);

        // One picker per dialog; its callback keeps the label's tag and text in step.
        scalePicker = new HashrateScalePicker(context);
        scalePicker.setOnScaleChangedListener(new HashrateScalePicker.OnScaleChangedListener() {
            @Override public void onScaleChanged(String scale) {
                scaleText.setTag(scale);
                scaleText.setText(scale + unit + "/s");

            }
        });
    }

    public void setOnButtonsClickListener(OnButtonsClickListener buttonsClickListener) {
        this.buttonsClickListener = buttonsClickListener;
    }

    public interface OnButtonsClickListener {
        /** Confirm with a positive amount; scale is the bare scale ("T", "P"...). */
        void onHashrateChanged(long base, String scale);
    }

}
