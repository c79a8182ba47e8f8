package com.midalix.midalix.settings.mining_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;
import unnamed.DensityUtils;

import unnamed.BasePopupWindow;

/**
 * Popup with confirm and cancel buttons. Both notify the optional listener and then always
 * dismiss.
 */
public class MiningReportCommandDialog extends BasePopupWindow implements View.OnClickListener{
    private OnMiningReportCommandDialogListener listener;
    public void setOnMiningReportCommandDialogListener(OnMiningReportCommandDialogListener listener){
        this.listener = listener;
    }

    public MiningReportCommandDialog(Context context) {
        super(context);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_mining_report_command, null);
        setContentView(dialogView);

        // The elevation is 5dp, converted to pixels for the current screen density.
        dialogView.findViewById(R.id.rl_dialog_mining_report_window).setElevation(DensityUtils.dp2px(context, 5.0F));

        dialogView.findViewById(R.id.tv_dialog_mining_report_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_dialog_mining_report_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_dialog_mining_report_confirm) {
            // The listener is optional; the popup closes whether or not one is set.
            if(listener!=null)
                listener.onConfirm();
            dismiss();
        } else if (id == R.id.tv_dialog_mining_report_cancel) {
            if(listener!=null)
                listener.onCancel();
            dismiss();
        }
    }


    public interface OnMiningReportCommandDialogListener{
        void onConfirm();
        void onCancel();
    }
}
