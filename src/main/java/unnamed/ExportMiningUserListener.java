package unnamed;

import com.midalix.midalix.earnings.ExportRevenueListActivity;
import com.midalix.midalix.earnings.chart.MiningUserDialog;

import java.util.List;

/**
 * The mining users picked for a revenue export: the selected ones become the export's users and
 * their names, comma-joined, the account button's text. With none selected the screen's own
 * account stays.
 */
public final class ExportMiningUserListener implements MiningUserDialog.OnMiningUserSelectDialogListener {
    public final ExportRevenueListActivity activity;
    public final String accountName;

    public ExportMiningUserListener(ExportRevenueListActivity activity, String accountName) {
        this.activity = activity;
        this.accountName = accountName;
    }

    @Override
    public void onUsersSelected(List users) {
        activity.selectedMiningUsers.clear();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < users.size(); i++) {
            AccountInfo2 user = (AccountInfo2) users.get(i);
            if (user.isSelected()) {
                activity.selectedMiningUsers.add(user);
                if (names.length() > 0) {
                    names.append(",");
                }
                names.append(user.getName());
            }
        }
        if (activity.selectedMiningUsers.isEmpty()) {
            activity.selectedMiningUsers.add(new AccountInfo2(accountName));
            names.append(accountName);
        }
        activity.accountButton.setText(names.toString());
    }
}
