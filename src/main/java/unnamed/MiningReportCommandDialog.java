/*
 * Popup with update and delete actions for a mining report. A click on either button tells the
 * listener, if one is set, and then closes the popup; a click on any other view is ignored.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.settings.mining_report.MiningReportCommandDialog.OnMiningReportCommandDialogListener;

public final class MiningReportCommandDialog extends BasePopupWindow implements View.OnClickListener {

    public OnMiningReportCommandDialogListener listener;

    public MiningReportCommandDialog(Context context) {
        super(context);
    }

    public void setOnMiningReportCommandDialogListener(OnMiningReportCommandDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.miningReportCommandDialogBtnUpdate) {
            if (this.listener != null) {
                this.listener.openEditReport();
            }
            // The popup is dismissed even when no listener is set.
            this.dismiss();
        } else if (id == R.id.miningReportCommandDialogBtnDelete) {
            if (this.listener != null) {
                this.listener.deleteMiningReport();
            }
            this.dismiss();
        }
    }
}
