/*
 * Pops up a one-button menu whose confirm button notifies the listener and then dismisses the
 * popup. The content is measured once at construction so its size is known before it is shown.
 * Each drop-down show sets the overlay's alpha from the current mode: 1.0 for mode 10002 and 0.3
 * for any other.
 */
package com.midalix.midalix.pool.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.BasePopupWindow;

public class AddDeviceButtonsDialog extends BasePopupWindow implements View.OnClickListener {

    private final View contentView, overlayView;
    private OnAddDeviceButtonsDialogEventListener listener;

    public AddDeviceButtonsDialog(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.menu_device_list, null);
        // UNSPECIFIED lets the view take its natural size, so its measured width and height can be
        // read through getContentView to place the popup before layout.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setContentView(contentView);

        // Converting 5dp to pixels gives the shadow the same visual depth on every screen density.
        contentView.findViewById(R.id.dlg_shadow_layout).setElevation(DensityUtils.dpToPx(context, 5.0f));

        contentView.findViewById(R.id.btn_confirm).setOnClickListener(this);
        overlayView = contentView.findViewById(R.id.overlay_view);
    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener runs before dismiss. The popup closes even when no listener is set.
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                break;
        }
    }

    //设置监听事件
    public void setOnCommandDialogEventListener(OnAddDeviceButtonsDialogEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xOff, int yOff) {
        super.showAsDropDown(anchor, xOff, yOff);
        // The mode is checked on every show, not once in the constructor, so a mode change between
        // shows is reflected.
        if (ChainedCalcUtils.getCurrentMode() == 10002) {
            overlayView.setAlpha(1.0f);
        } else {
            overlayView.setAlpha(0.3f);
        }
    }

    //定义对话框事件的接口
    public interface OnAddDeviceButtonsDialogEventListener {
        void onConfirm();
    }

}
