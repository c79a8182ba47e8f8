/*
 * Dialog that asks the user to choose between two access options and confirm. The first option
 * starts selected. Tapping either option's layout switches the selection and restyles both
 * options. The confirm button reports which option is selected to the listener without closing the
 * dialog. Touches outside the dialog do not dismiss it.
 */
package com.midalix.midalix.settings.security.passkey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinConstraintLayout;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinScrollView;

import unnamed.BaseDialog;

public class PasskeyStrongReminderDialog extends BaseDialog implements View.OnClickListener {
    private OnPasskeyStrongReminderDialogListener listener;
    /**
     * True when the first option is chosen; it starts true and changes only through option taps.
     */
    private boolean optionOneSelected;

    private SkinScrollView scrollView;
    private SkinConstraintLayout optionOneLayout;
    private SkinImageView optionOneIcon;
    private TTFTextView optionOneTitle;
    private TTFTextView optionOneDesc;
    private TTFTextView optionOneSubtitle;
    private SkinConstraintLayout optionTwoLayout;
    private SkinImageView optionTwoIcon;
    private TTFTextView optionTwoTitle;
    private TTFTextView confirmButton;

    public PasskeyStrongReminderDialog(Context context) {
        super(context);
        optionOneSelected = true;
    }

    /**
     * Must run after setContentView because findViewById searches the content set there. Only the
     * confirm button gets its click listener here; the option layouts get theirs in onCreate.
     */
    private void bindViews() {
        scrollView = findViewById(R.id.sv_reminder);
        optionOneLayout = findViewById(R.id.layout_custom_access_option);
        optionOneIcon = findViewById(R.id.icon_custom_access_option);
        optionOneTitle = findViewById(R.id.title_custom_access_option);
        optionOneDesc = findViewById(R.id.desc_custom_access_option);
        optionOneSubtitle = findViewById(R.id.subtitle_custom_access_option);
        optionTwoLayout = findViewById(R.id.layout_single_access_option);
        optionTwoIcon = findViewById(R.id.icon_single_access_option);
        optionTwoTitle = findViewById(R.id.title_single_access_option);
        confirmButton = findViewById(R.id.confirm_button);

        confirmButton.setOnClickListener(this);
    }

    /**
     * Gives one option the selected look (highlight background, checked icon, select color, bold
     * title) and the other the unselected look (gray border, unchecked icon, light color, regular
     * title). Each call leaves the two options in opposite states.
     */
    private void refreshSelection() {
        if (optionOneSelected) {
            optionOneLayout.setBackgroundResource(R.drawable.add_worker_text_back);
            optionOneIcon.setImageResource(R.drawable.icon_passkey_checkbox_checked);
            optionOneTitle.setTextColorById(R.color.pool_text_color_select);
            optionOneTitle.setBoldTypeface();
            optionOneDesc.setTextColorById(R.color.pool_text_color_select);
            optionTwoLayout.setBackgroundResource(R.drawable.common_gray_small_corner_border);
            optionTwoIcon.setImageResource(R.drawable.icon_passkey_checkbox_unchecked);
            optionTwoTitle.setTextColorById(R.color.pool_text_color_light);
            optionTwoTitle.setRegularTypeface();
        } else {
            optionOneLayout.setBackgroundResource(R.drawable.common_gray_small_corner_border);
            optionOneIcon.setImageResource(R.drawable.icon_passkey_checkbox_unchecked);
            optionOneTitle.setTextColorById(R.color.pool_text_color_light);
            optionOneTitle.setRegularTypeface();
            optionOneDesc.setTextColorById(R.color.pool_text_color_light);
            optionTwoLayout.setBackgroundResource(R.drawable.add_worker_text_back);
            optionTwoIcon.setImageResource(R.drawable.icon_passkey_checkbox_checked);
            optionTwoTitle.setTextColorById(R.color.pool_text_color_select);
            optionTwoTitle.setBoldTypeface();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_custom_access_option) {
            // Tapping the option that is already selected changes nothing and skips the restyle.
            if (!optionOneSelected) {
                optionOneSelected = true;
                refreshSelection();
            }
        } else if (viewId == R.id.layout_single_access_option) {
            if (optionOneSelected) {
                optionOneSelected = false;
                refreshSelection();
            }
        } else if (viewId == R.id.confirm_button) {
            if (listener != null) {
                // True means the first option and false the second; the dialog stays open after
                // confirming.
                listener.onConfirm(optionOneSelected);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_passkey_strong_reminder);

        setCanceledOnTouchOutside(false);

        bindViews();

        // Option taps go through onClick, which tells them apart by view id.
        optionOneLayout.setOnClickListener(this);
        optionTwoLayout.setOnClickListener(this);
    }

    public void setOnPasskeyStrongReminderDialogListener(OnPasskeyStrongReminderDialogListener onPasskeyStrongReminderDialogListener) {
        this.listener = onPasskeyStrongReminderDialogListener;
    }

    public interface OnPasskeyStrongReminderDialogListener {
        void onConfirm(boolean optionOneSelected);
    }
}
