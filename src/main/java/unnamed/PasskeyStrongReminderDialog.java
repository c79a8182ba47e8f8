/*
 * Shows a dialog with two mutually exclusive options, keep open or close, and reports the chosen
 * one when the confirm button is tapped. The boolean keepOpenChecked alone holds the choice.
 * onCreate binds the views and registers the dialog as their click listener. onClick flips the
 * flag only when the other option is tapped, redraws through updateCheckboxes, and passes the flag
 * to the registered listener on confirm. onCreate must bind the views before updateCheckboxes
 * runs.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinConstraintLayout;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinScrollView;

public final class PasskeyStrongReminderDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Starts false, so the close option counts as chosen until the keep-open layout is tapped;
     * onCreate does not call updateCheckboxes, so the first look comes from the layout file.
     */
    public boolean keepOpenChecked;
    public SkinConstraintLayout keepOpenCheckboxLayout;
    public SkinImageView keepOpenCheckboxIcon;
    public TTFTextView keepOpenText;
    public TTFTextView keepOpenTipsText;
    public SkinConstraintLayout closeCheckboxLayout;
    public SkinImageView closeCheckboxIcon;
    public TTFTextView closeText;

    /**
     * May stay null, and then the confirm tap does nothing.
     */
    public PasskeyStrongReminderDialog.OnPasskeyStrongReminderDialogListener listener;

    /**
     * Styles the two options as opposites. The chosen side gets the highlighted background,
     * checked icon, select colour and selected style, and the other side gets the gray border,
     * unchecked icon, light colour and normal style. The tips text only follows the keep-open
     * colour.
     */
    public final void updateCheckboxes() {
        if (this.keepOpenChecked) {
            this.keepOpenCheckboxLayout.setBackgroundResource(R.drawable.add_worker_text_back);
            this.keepOpenCheckboxIcon.setImageResource(R.drawable.icon_passkey_checkbox_checked);
            this.keepOpenText.setTextColorById(R.color.pool_text_color_select);
            this.keepOpenText.applySelectedStyle();
            this.keepOpenTipsText.setTextColorById(R.color.pool_text_color_select);
            this.closeCheckboxLayout.setBackgroundResource(R.drawable.common_gray_small_corner_border);
            this.closeCheckboxIcon.setImageResource(R.drawable.icon_passkey_checkbox_unchecked);
            this.closeText.setTextColorById(R.color.pool_text_color_light);
            this.closeText.applyNormalStyle();
        } else {
            this.keepOpenCheckboxLayout.setBackgroundResource(R.drawable.common_gray_small_corner_border);
            this.keepOpenCheckboxIcon.setImageResource(R.drawable.icon_passkey_checkbox_unchecked);
            this.keepOpenText.setTextColorById(R.color.pool_text_color_light);
            this.keepOpenText.applyNormalStyle();
            this.keepOpenTipsText.setTextColorById(R.color.pool_text_color_light);
            this.closeCheckboxLayout.setBackgroundResource(R.drawable.add_worker_text_back);
            this.closeCheckboxIcon.setImageResource(R.drawable.icon_passkey_checkbox_checked);
            this.closeText.setTextColorById(R.color.pool_text_color_select);
            this.closeText.applySelectedStyle();
        }
    }

    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.passkeyStrongReminderDialogKeepOpenCheckboxLayout) {
            // Tapping the option that is already chosen is ignored, so no redraw happens.
            if (!this.keepOpenChecked) {
                this.keepOpenChecked = true;
                this.updateCheckboxes();
            }
        } else if (id == R.id.passkeyStrongReminderDialogCloseCheckboxLayout) {
            if (this.keepOpenChecked) {
                this.keepOpenChecked = false;
                this.updateCheckboxes();
            }
        } else if (id == R.id.passkeyStrongReminderDialogButtonSure) {
            PasskeyStrongReminderDialog.OnPasskeyStrongReminderDialogListener listener = this.listener;
            if (listener != null) {
                // This method does not dismiss the dialog.
                listener.onConfirm(
                    this.keepOpenChecked
                );
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.passkey_strong_reminder_dialog_layout);
        // Touches outside the window do not cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        SkinScrollView skinScrollView = (SkinScrollView) this.findViewById(R.id.passkeyStrongReminderDialogScrollView);
        this.keepOpenCheckboxLayout = (SkinConstraintLayout) this.findViewById(
            R.id.passkeyStrongReminderDialogKeepOpenCheckboxLayout
        );
        this.keepOpenCheckboxIcon = (SkinImageView) this.findViewById(
            R.id.passkeyStrongReminderDialogKeepOpenCheckboxIcon
        );
        this.keepOpenText = (TTFTextView) this.findViewById(R.id.passkeyStrongReminderDialogKeepOpenText);
        this.keepOpenTipsText = (TTFTextView) this.findViewById(R.id.passkeyStrongReminderDialogKeepOpenTipsText);
        TTFTextView recommendTag = (TTFTextView) this.findViewById(R.id.passkeyStrongReminderDialogRecommendTag);
        this.closeCheckboxLayout = (SkinConstraintLayout) this.findViewById(
            R.id.passkeyStrongReminderDialogCloseCheckboxLayout
        );
        this.closeCheckboxIcon = (SkinImageView) this.findViewById(R.id.passkeyStrongReminderDialogCloseCheckboxIcon);
        this.closeText = (TTFTextView) this.findViewById(R.id.passkeyStrongReminderDialogCloseText);
        TTFTextView sureButton = (TTFTextView) this.findViewById(R.id.passkeyStrongReminderDialogButtonSure);
        // Only the two option layouts and the confirm button get this dialog as their click
        // listener.
        sureButton.setOnClickListener(this);
        this.keepOpenCheckboxLayout.setOnClickListener(this);
        this.closeCheckboxLayout.setOnClickListener(this);
    }

    public PasskeyStrongReminderDialog(Context context) {
        super(context);
    }

    public void setOnPasskeyStrongReminderDialogListener(
        PasskeyStrongReminderDialog.OnPasskeyStrongReminderDialogListener listener
    ) {
        this.listener = listener;
    }

    /**
     * Receives true when keep open was chosen and false for close, at the moment of confirmation.
     */
    public interface OnPasskeyStrongReminderDialogListener {
        void onConfirm(boolean keepOpen);
    }
}
