/*
 * Dialog for entering a custom payout threshold: it checks the typed amount against the currency's
 * default minimum and hands valid text to a listener. The caller sets currencyInfo and the
 * listener before the sure button is pressed. onCreate binds the views and wires the sure button
 * to onClick, which reads the input view bound there.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;

public final class CustomThresholdDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public TTFTextView minNumberTips;
    public View sureButton;
    public com.midalix.midalix.settings.payout.dialog_threshold.CustomThresholdDialog.OnBtnSureClickedListener listener;
    public TTFEditText inputEdit;
    public TTFTextView inputLabel;
    public TTFTextView inputUnit;
    /**
     * Source of the minimum threshold and its display code; if it is still null at click time, the
     * resulting exception is caught in onClick and shown as an invalid-input toast.
     */
    public WalletAccountInfo currencyInfo;
    public final Context context;

    public CustomThresholdDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Only the sure button is handled; with no listener set, pressing it just dismisses the
        // dialog without reading the input.
        if (v.getId() == R.id.customThresholdDialogBtnSure) {
            if (this.listener != null) {
                String inputText = MapBuilder.getText(this.inputEdit);
                if (TextUtils.isEmpty(inputText)) {
                    AppUtil.showShortToast(this.context, ResourceUtils.getString(this.context, R.string.Please_enter_a_valid_input));
                } else {
                    try {
                        // Both the typed text and the stored threshold string are parsed inside
                        // the try, so a malformed value in either one reaches the catch and shows
                        // the invalid-input toast.
                        double inputValue = Double.parseDouble(inputText);
                        // An input equal to the minimum passes. On success the listener gets the
                        // raw text rather than the parsed number, and the dialog is not dismissed
                        // here. Example: with a threshold of "0.01", an input of "0.005" is
                        // rejected and the message is filled with "0.01", a space and the display
                        // code.
                        if (inputValue >= Double.parseDouble(this.currencyInfo.getDefault_payout_threshold_value())) {
                            this.listener.onBtnSureClicked(inputText);
                        } else {
                            AppUtil.showShortToast(this.context, String.format(ResourceUtils.getString(this.context, R.string.Please_enter_a_minimum_of_x_for_payout), new Object[]{this.currencyInfo.getDefault_payout_threshold_value() + " " + this.currencyInfo.getDisplay_code()}));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtil.showShortToast(this.context, ResourceUtils.getString(this.context, R.string.Please_enter_a_valid_input));
                    }
                }
            } else {
                dismiss();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, because they look up
        // views inside this layout.
        setContentView(R.layout.custom_threshold_dialog);
        setWrapHeightWindow();
        this.inputLabel = (TTFTextView) findViewById(R.id.customThresholdDialogInputLabel);
        this.inputUnit = (TTFTextView) findViewById(R.id.customThresholdDialogInputUnit);
        this.inputEdit = (TTFEditText) findViewById(R.id.customThresholdDialogInput);
        this.inputEdit.addTextChangedListener(new ListenerTextWatcher(this, 11));
        this.inputEdit.setOnEditorActionListener(new EditorActionHandler(this, 6));
        this.minNumberTips = (TTFTextView) findViewById(R.id.customThresholdDialogInputMinNumberTips);
        this.sureButton = findViewById(R.id.customThresholdDialogBtnSure);
        this.sureButton.setOnClickListener(this);
    }

    public void setOnBtnSureClickedListener(com.midalix.midalix.settings.payout.dialog_threshold.CustomThresholdDialog.OnBtnSureClickedListener listener) {
        this.listener = listener;
    }
}
