/*
 * Pops up a command menu with two action buttons and a clickable label. Each forwards a click to
 * its own listener method and then dismisses the popup. updateLabel picks the label's state and
 * then remeasures the content so the popup's size matches. Each drop-down show sets the overlay
 * alpha to 1.0 in mode 10002 and 0.3 otherwise.
 */
package com.midalix.midalix.pool.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ChainedCalcUtils;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.BasePopupWindow;

public class CommandDialog extends BasePopupWindow implements View.OnClickListener {

    /**
     * Both label strings are resolved once here, so updateLabel needs no Context.
     */
    private final String userNameLabel, promptLabel;
    private final View contentView, overlayView;
    private final TTFTextView label;
    private OnCommandDialogEventListener listener;

    public CommandDialog(Context context) {
        super(context);
        userNameLabel = ResourceUtils.getString(context, R.string.pool_coin);
        promptLabel = ResourceUtils.getString(context, R.string.command_prompt);
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_command, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);

        contentView.findViewById(R.id.dlg_shadow_layout).setElevation(DensityUtils.dpToPx(context, 5.0f));

        contentView.findViewById(R.id.btn_switch_coins).setOnClickListener(this);
        contentView.findViewById(R.id.btn_manual_input).setOnClickListener(this);
        label = contentView.findViewById(R.id.coin_type_label);
        label.setOnClickListener(this);

        overlayView = contentView.findViewById(R.id.overlay_view);
    }

    //更新标签
    public void updateLabel(boolean userCustomized) {
        // Both fields are final and set in the constructor. This guard only returns early if the
        // layout has no coin_type_label view.
        if (label == null || contentView == null) {
            return;
        }
        // For example, true shows the coin label. False with no saved name shows the prompt. False
        // with a saved name hides the label.
        if (userCustomized) {
            label.setText(userNameLabel);
            label.setVisibility(View.VISIBLE);
        } else {
            // TextUtils.isEmpty treats both null and "" as no saved name.
            String currentUsername = SettingsPrefs.getString("userName");
            if (TextUtils.isEmpty(currentUsername)) {
                label.setText(promptLabel);
                label.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the label from layout entirely, so the menu shrinks rather than
                // leaving a blank gap.
                label.setVisibility(View.GONE);
            }
        }
        // Remeasures so the measured size reflects the new text or visibility. Call updateLabel
        // before showing, or the popup is placed with the old size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Every branch notifies the listener, if set, and then dismisses, so any tap on these
        // views closes the menu.
        switch (v.getId()) {
            case R.id.btn_switch_coins:
                if (listener != null) {
                    listener.onFirstAction();
                }
                dismiss();
                break;
            case R.id.btn_manual_input:
                if (listener != null) {
                    listener.onSecondAction();
                }
                dismiss();
                break;
            case R.id.coin_type_label:
                if (listener != null) {
                    listener.onLabelClick();
                }
                dismiss();
                break;
        }
    }

    //设置监听事件
    public void setOnCommandDialogEventListener(OnCommandDialogEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);
        // Checked on each show, so a mode change since the last show is picked up.
        if (ChainedCalcUtils.getCurrentMode() == 10002) {
            overlayView.setAlpha(1.0f);
        } else {
            overlayView.setAlpha(0.3f);
        }
    }

    //定义对话框事件的接口
    public interface OnCommandDialogEventListener {
        void onLabelClick();

        void onFirstAction();

        void onSecondAction();
    }

}
