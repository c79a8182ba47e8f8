/*
 * Turns taps on two buttons in a popup into "modify" or "delete" calls on the listener, with one
 * click handler dispatching on view id.
 */
package com.midalix.midalix.settings.mining_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.midalix.midalix.R;

import unnamed.BasePopupWindow;
import unnamed.DensityUtils;

/**
 * Popup of a mining report row offering "modify" and "delete". Either action notifies the
 * optional listener and closes the popup.
 */
public class MiningReportCommandDialog extends BasePopupWindow implements View.OnClickListener {
    private OnMiningReportCommandDialogListener listener;

    public void setOnMiningReportCommandDialogListener(OnMiningReportCommandDialogListener listener) {
        this.listener = listener;
    }

    public MiningReportCommandDialog(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.mining_report_command_dialog_layout, null);
        setContentView(dialogView);
        // The 5dp elevation is converted to pixels so the shadow looks the same at any screen
        // density; at density 2 it becomes 10px.
        dialogView.findViewById(R.id.miningReportCommandDialogShadowView).setElevation(DensityUtils.dp2px(context, 5.0F));
        dialogView.findViewById(R.id.miningReportCommandDialogBtnUpdate).setOnClickListener(this);
        dialogView.findViewById(R.id.miningReportCommandDialogBtnDelete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click from any other view id matches neither branch, and the popup stays open.
        int id = v.getId();
        if (id == R.id.miningReportCommandDialogBtnUpdate) {
            if (listener != null) {
                listener.openEditReport();
            }
            // The popup is dismissed even when no listener is set, so a tap on either button
            // always closes it.
            dismiss();
        } else if (id == R.id.miningReportCommandDialogBtnDelete) {
            if (listener != null) {
                listener.deleteMiningReport();
            }
            dismiss();
        }
    }

    public interface OnMiningReportCommandDialogListener {
        /** "Modify": the report opens in AddMiningReportActivity. */
        void openEditReport();

        /** "Delete": the report is deleted ("deleteminingreport"). */
        void deleteMiningReport();
    }
}
