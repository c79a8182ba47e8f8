package unnamed;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.SelectAccountActivity;
import com.midalix.midalix.settings.revenuedistribution.RevenueDistributionListActivity;

import org.json.JSONObject;

/**
 * Handles the server reply for the chosen account. Type 0 follows a cancelled distribution. Any
 * other type first checks whether an older distribution exists before opening the list.
 */
public final class SelectAccountCallback implements JsonObjectCallBack {
    public final int type;
    public final WalletItem user;
    public final SelectAccountActivity activity;

    public SelectAccountCallback(final SelectAccountActivity activity, final WalletItem user, final int type) {
        this.type = type;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public final void onError(final int code, final String message) {
        // Both branches only close the loading dialog, so a failed request shows no message.
        switch (this.type) {
            default: {
                this.activity.dismissLoadingDialog();
                break;
            }
            case 0: {
                this.activity.dismissLoadingDialog();
            }
        }
    }

    @Override
    public final void onSuccess2(final JSONObject jsonObject) {
        switch (this.type) {
            default: {
                this.activity.dismissLoadingDialog();
                // An older distribution still exists: ask the user before going on
                if (jsonObject.optJSONObject("result").optBoolean("old_dividend_exist", false)) {
                    // The "*" in the title and content strings is replaced by the current coin's
                    // display name.
                    this.activity.selectionDialog.show(ResourceUtils.getString(this.activity, R.string.Cancel_Revenue_Distribution_Tips_Title).replace("*", this.activity.currentCoinDisplayName), ResourceUtils.getString(this.activity, R.string.Cancel_Revenue_Distribution_Tips_Content).replace("*", this.activity.currentCoinDisplayName), ResourceUtils.getString(this.activity, R.string.Cancel_Revenue_Distribution_Tips_Button_Cancel), ResourceUtils.getString(this.activity, R.string.Cancel_Revenue_Distribution_Tips_Button_Sure));
                    // The account is kept on the dialog so its answer can act on it. Returning
                    // here skips opening the list for now.
                    this.activity.selectionDialog.pendingUser = this.user;
                    return;
                }
                break;
            }
            case 0: {
                this.activity.dismissLoadingDialog();
                AppUtil.showShortToast(this.activity, ResourceUtils.getString(this.activity, R.string.Cancel_Revenue_Distribution_Succeed_Toast));
                break;
            }
        }
        // Reached for type 0, and for other types when no older distribution exists.
        final Intent intent = new Intent();
        intent.putExtra("mining_user", this.user);
        intent.putExtra("currency_code", this.activity.currentCoin);
        intent.setClass(this.activity, RevenueDistributionListActivity.class);
        this.activity.startActivity(intent);
    }
}
