/*
 * When the popup is dismissed, posts a DispatchRunnable (variant 1) for the add-mining-report
 * activity on its language button, to run 50 ms later on the button's message queue rather than
 * inside the dismiss callback.
 */
package unnamed;

import android.widget.PopupWindow;

import com.midalix.midalix.settings.mining_report.AddMiningReportActivity;

public final class MiningReportDismissListener implements PopupWindow.OnDismissListener {
    public final AddMiningReportActivity activity;

    public MiningReportDismissListener(AddMiningReportActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        int i = AddMiningReportActivity.defaultIndex;
        AddMiningReportActivity addMiningReportActivity = this.activity;
        addMiningReportActivity.selectLanguageButton.postDelayed(new DispatchRunnable(addMiningReportActivity, 1), 50L);
    }
}
