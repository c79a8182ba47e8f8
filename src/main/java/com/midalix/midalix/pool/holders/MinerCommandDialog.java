/*
 * Pops up the action menu for one miner. It keeps the MinerCoinInfo given to showAt and passes it
 * back with whichever button is pressed. updateButtons chooses between a paused layout with only
 * btn_pause and a running layout with btn_edit and btn_delete, then remeasures the content. Only
 * showAt stores the miner, so the popup must be shown through it for the callbacks to receive the
 * right miner.
 */
package com.midalix.midalix.pool.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.BasePopupWindow;
import unnamed.MinerCoinInfo;

public class MinerCommandDialog extends BasePopupWindow implements View.OnClickListener {

    private final View contentView, overlayView;
    private final TTFTextView primaryButton, secondaryButton, tertiaryButton;

    /**
     * Replaced on each showAt and not cleared on dismiss. Callbacks get the miner of the latest
     * showAt, or null if showAt was never called.
     */
    private MinerCoinInfo minerInfo;
    private OnMinerCommandDialogEventListener listener;

    public MinerCommandDialog(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_miner_command, null);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);

        contentView.findViewById(R.id.dlg_shadow_layout).setElevation(DensityUtils.dpToPx(context, 5.0f));

        primaryButton = contentView.findViewById(R.id.btn_pause);
        secondaryButton = contentView.findViewById(R.id.btn_edit);
        tertiaryButton = contentView.findViewById(R.id.btn_delete);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        tertiaryButton.setOnClickListener(this);
        overlayView = contentView.findViewById(R.id.overlay_view);
    }

    public void showAt(View parent, int gravity, int x, int y, MinerCoinInfo info) {
        super.showAtLocation(parent, gravity, x, y);
        // Storing right after showing still comes before any click, since buttons can only be
        // tapped once the popup is visible and input runs on the same thread.
        minerInfo = info;
        // The overlay alpha is 1.0 in mode 10002 and 0.3 in any other mode.
        if (ChainedCalcUtils.getCurrentMode() == 10002) {
            overlayView.setAlpha(1.0f);
        } else {
            overlayView.setAlpha(0.3f);
        }
    }

    //更新按钮
    public void updateButtons(boolean isPaused) {
        // contentView is final and comes from inflate in the constructor, so this guard does not
        // trip once construction has finished.
        if (contentView == null) {
            return;
        }

        // For example, true leaves only btn_pause visible, and false hides it and shows btn_edit
        // and btn_delete.
        if (isPaused) {
            primaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setVisibility(View.GONE);
            tertiaryButton.setVisibility(View.GONE);
        } else {
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.VISIBLE);
            tertiaryButton.setVisibility(View.VISIBLE);
        }
        // Remeasures so the popup's measured size matches the new set of visible buttons. Call
        // updateButtons before showAt for correct placement.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_pause reports through onSecondaryClick and btn_edit through onPrimaryClick. Each
            // branch dismisses even when no listener is set.
            case R.id.btn_pause:
                if (listener != null) {
                    listener.onSecondaryClick(minerInfo);
                }
                dismiss();
                break;

            case R.id.btn_edit:
                if (listener != null) {
                    listener.onPrimaryClick(minerInfo);
                }
                dismiss();
                break;

            // btn_delete reports through onTertiaryClick with the same stored miner.
            case R.id.btn_delete:
                if (listener != null) {
                    listener.onTertiaryClick(minerInfo);
                }
                dismiss();
                break;
        }
    }

    //设置监听事件
    public void setOnMinerCommandDialogEventListener(OnMinerCommandDialogEventListener listener) {
        this.listener = listener;
    }

    //定义对话框事件的接口
    public interface OnMinerCommandDialogEventListener {
        /**
         * Each method receives the minerInfo from the most recent showAt, which may be null.
         */
        void onPrimaryClick(MinerCoinInfo info);

        void onSecondaryClick(MinerCoinInfo info);

        void onTertiaryClick(MinerCoinInfo info);
    }

}
