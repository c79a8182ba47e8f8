/*
 * Handles the server reply for one mining-report action on behalf of a MiningReportActivity and a
 * MiningReportItem. Kind 0 flips the item's report notice flag, then updates its switch and shows
 * a toast. Any other kind shows the delete-success message and requests "getminingreport" again.
 * Every path first dismisses the activity's loading dialog.
 */
package unnamed;

import android.content.Context;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.mining_report.MiningReportActivity;
import com.midalix.midalix.settings.mining_report.MiningReportItem;

import org.json.JSONObject;
import com.midalix.midalix.utils.ToastUtils;

public final class MiningReportCallback implements JsonObjectCallBack {
    public final int kind;
    public final MiningReportActivity activity;
    public final MiningReportItem item;

    public MiningReportCallback(MiningReportItem item, MiningReportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onError(int i, String str) {
        // Both kinds ignore the error code and message and only dismiss the dialog, so the item's
        // setting and switch keep their previous state.
        switch (this.kind) {
            case 0:
                this.activity.dismissLoadingDialog();
                return;
            default:
                this.activity.dismissLoadingDialog();
                return;
        }
    }

    @Override
    public final void onSuccess2(JSONObject jSONObject) {
        int i = this.kind;
        MiningReportItem miningReportItem = this.item;
        MiningReportActivity miningReportActivity = this.activity;
        switch (i) {
            case 0:
                miningReportActivity.dismissLoadingDialog();
                String str = "1";
                // The new value is derived locally rather than read from the response: "0" becomes
                // "1", and any other value, including "1" or null, becomes "0".
                String newNotice = "0".equals(miningReportItem.setting.getReport_notice()) ? str : "0";
                miningReportItem.setting.setReport_notice(newNotice);
                miningReportItem.switchButton.setChecked(str.equals(newNotice));
                // Any report type other than "weekly" gets the monthly messages.
                if ("weekly".equals(miningReportItem.setting.getReport_type())) {
                    if ("0".equals(newNotice)) {
                        Context context = miningReportItem.context;
                        ToastUtils.showShortToast(context, ResourceUtils.getString(context, R.string.Weekly_Report_Disabled));
                        return;
                    }
                    Context context2 = miningReportItem.context;
                    ToastUtils.showShortToast(context2, ResourceUtils.getString(context2, R.string.Weekly_Report_Enabled));
                } else if ("0".equals(newNotice)) {
                    Context context3 = miningReportItem.context;
                    ToastUtils.showShortToast(context3, ResourceUtils.getString(context3, R.string.Monthly_Report_Disabled));
                } else {
                    Context context4 = miningReportItem.context;
                    ToastUtils.showShortToast(context4, ResourceUtils.getString(context4, R.string.Monthly_Report_Enabled));
                }
                return;
            default:
                miningReportActivity.dismissLoadingDialog();
                Context context5 = miningReportItem.context;
                ToastUtils.showShortToast(context5, ResourceUtils.getString(context5, R.string.Delete_Successfully));
                // The dialog is shown again right after being dismissed so that it covers the
                // reload started on the next line, whose reply goes to SwitchedCallback with kind
                // 24.
                miningReportActivity.showLoadingDialog();
                ApiClient.request(miningReportActivity, "getminingreport", null, new SwitchedCallback(miningReportActivity, 24));
                return;
        }
    }
}
