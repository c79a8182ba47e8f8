package unnamed;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;

import org.json.JSONObject;

/**
 * Answers for the account picker (SelectAccountActivity). Type 1: "checkolddividend" for the
 * picked account; an old distribution of the current coin is offered for cancelling first,
 * otherwise the revenue distribution list opens. Type 0: "deleteolddividend" went through, so the
 * list opens.
 */
public final class SelectAccountCallback implements JsonObjectCallBack {
    public final int type;
    public final AccountInfo2 user;
    public final SelectAccountActivity activity;

    public SelectAccountCallback(final SelectAccountActivity activity, final AccountInfo2 user, final int type) {
        this.type = type;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public final void onError(final int code, final String message) {
        // A failed request only closes the loading dialog.
        activity.dismissLoadingDialog();
    }

    @Override
    public final void onSuccess2(final JSONObject jsonObject) {
        activity.dismissLoadingDialog();
        switch (type) {
            case 0:
                AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Succeed_Toast));
                break;
            default: {
                JSONObject result = jsonObject.optJSONObject("result");
                if (result != null && result.optBoolean("exist", result.optBoolean("old_dividend_exist", false))) {
                    // The "*" in the strings is the current coin's display name; the dialog keeps
                    // the account so its answer can act on it.
                    String coin = activity.currentCoinDisplayName;
                    activity.selectionDialog.showWithButtons(
                            ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Title).replace("*", coin),
                            ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Content).replace("*", coin),
                            ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Button_Cancel),
                            ResourceUtils.getString(activity, R.string.Cancel_Revenue_Distribution_Tips_Button_Sure));
                    activity.selectionDialog.setTag(user);
                    return;
                }
                break;
            }
        }
        Intent intent = new Intent(activity, RevenueDistributionListActivity.class);
        intent.putExtra("mining_user", user);
        intent.putExtra("currency_code", activity.currentCoin);
        activity.startActivity(intent);
    }
}
