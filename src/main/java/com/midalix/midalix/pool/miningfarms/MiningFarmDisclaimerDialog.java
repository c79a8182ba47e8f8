/*
 * Shows a full-width disclaimer dialog with one confirm button, and passes a stored agreement flag
 * to a listener when that button is pressed. showDisclaimer sets the flag and the text after
 * show(), and relies on onCreate having already found the message view. The button click reports
 * the flag and then closes the dialog.
 */
package com.midalix.midalix.pool.miningfarms;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import unnamed.SettingsPrefs;

import unnamed.BaseDialog;

public class MiningFarmDisclaimerDialog extends BaseDialog implements View.OnClickListener {

    private TTFTextView messageText;
    private OnBtnSureClickedListener listener;
    /**
     * Stays false until showDisclaimer sets it; this is the value passed to onSureClicked.
     */
    private boolean agreed = false;
    private Context context;

    public MiningFarmDisclaimerDialog(Context context) {
        super(context, R.style.DialogTransparent);
        this.context = context;
    }

    public void showDisclaimer(boolean willingToAgree, String disClaimerStr){
        super.show();
        
        // If onCreate has not yet set messageText, nothing is updated and agreed keeps its earlier
        // value.
        if (messageText == null) return;

        agreed = willingToAgree;
        // Every language other than en-US gets a fixed two-character prefix, and the span from
        // index 0 to 2 colours exactly that prefix with the primary color. For en-US the text is
        // shown plain.
        if (!SettingsPrefs.getLanguage().equals("en-US")){
            SpannableString spannableString = StringUtils2.buildSpannable(
                    "\u7f29\u8fdb" + disClaimerStr,
                    new int[]{0},
                    new int[]{2},
                    R.color.default_primary_color,
                    false
            );
            messageText.setText(spannableString);
        }else {
            messageText.setText(disClaimerStr);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it receives the flag while the dialog is still
        // open.
        if (v.getId() == R.id.btn_sure) {
            if (listener != null){
                listener.onSureClicked(agreed);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_mining_farm_disclaimer);
        Window window = getWindow();
        if (window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtils.getScreenSize()[0];
            window.setAttributes(layoutParams);
        }

        findViewById(R.id.btn_sure).setOnClickListener(this);

        messageText = (TTFTextView) findViewById(R.id.tv_message);

    }

    public void setOnBtnSureClickedListener(OnBtnSureClickedListener listener) {
        this.listener = listener;
    }

    public interface OnBtnSureClickedListener {
        void onSureClicked(boolean agreed);
    }
}
