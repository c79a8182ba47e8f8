/*
 * Handles callbacks from the earnings summary sort and export dialogs. Both act on the owning
 * activity. A sort updates the label and re-sorts the shown items. An export picks a file type and
 * collects the account, coin and three item lists from the activity. It then starts a
 * RevenueListExportTask behind a loading dialog. Below API level 29 the export first needs the
 * external storage write permission. If that permission is missing, it is requested and the export
 * is not started.
 */
package unnamed;

import android.os.Build;

import com.midalix.midalix.earnings.summary_page.EarningsSummaryExportDialog$OnEarningsSummaryExportDialogListener;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryListSortDialog$OnEarningsSummaryListSortDialogListener;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;

import java.util.ArrayList;

public final class EarningsSummaryDialogListener implements EarningsSummaryListSortDialog$OnEarningsSummaryListSortDialogListener,
        EarningsSummaryExportDialog$OnEarningsSummaryExportDialogListener {
    public final EarningsSummaryMainActivity activity;

    public EarningsSummaryDialogListener(EarningsSummaryMainActivity earningsSummaryMainActivity) {
        this.activity = earningsSummaryMainActivity;
    }

    @Override
    public void onSort(int i) {
        EarningsSummaryMainActivity earningsSummaryMainActivity = this.activity;
        // The label is set from the same sort code before the items are re-sorted, so the two stay
        // in step.
        earningsSummaryMainActivity.binding.sortText.setText(earningsSummaryMainActivity.getSortLabel(i));
        earningsSummaryMainActivity.sortDisplayedItems();
    }

    @Override
    public void onExport(int i, int i2) {
        int noSelection = EarningsSummaryMainActivity.NO_SELECTION;
        int defaultIndex = EarningsSummaryExportDialog.DEFAULT_INDEX;
        // Only a value of 1 gives "excel". For example, 0 or 2 both give "csv".
        String fileType = i2 == 1 ? "excel" : "csv";
        EarningsSummaryMainActivity earningsSummaryMainActivity = this.activity;
        String accountName = earningsSummaryMainActivity.selectedAccountName;
        String coinName = earningsSummaryMainActivity.selectedCoinName;
        ArrayList allEarningsItems = earningsSummaryMainActivity.allEarningsItems;
        ArrayList pendingItems = earningsSummaryMainActivity.pendingItems;
        ArrayList tempItems = earningsSummaryMainActivity.tempItems;
        // Before Android 10 the export needs the external storage write permission.
        if (Build.VERSION.SDK_INT < 29) {
            // A non-zero check result is treated as not granted.
            if (DateFormatter.checkPermission(earningsSummaryMainActivity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                // The permission is requested with code 9001 and the method returns without
                // exporting.
                DateFormatter.requestPermissions(earningsSummaryMainActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 9001);
                return;
            }
            earningsSummaryMainActivity.showLoadingDialog();
            new RevenueListExportTask(earningsSummaryMainActivity, fileType, i, accountName, coinName, allEarningsItems, pendingItems, tempItems).execute(new Void[0]);
            return;
        }
        // On API level 29 and above no permission check runs, and the export starts with the same
        // arguments.
        earningsSummaryMainActivity.showLoadingDialog();
        new RevenueListExportTask(earningsSummaryMainActivity, fileType, i, accountName, coinName, allEarningsItems, pendingItems, tempItems).execute(new Void[0]);
    }
}
