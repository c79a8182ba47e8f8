/*
 * Handles the reply to a JSON request made for an AccountListFragment, and kind, fixed at
 * construction, chooses the variant. Any error only closes the fragment's loading dialog. On
 * success both variants close the dialog, store should_refresh as true in SettingsPrefs and then
 * call refreshAndHide. Kind 0 first shows the Modified_Successfully string as a short toast.
 */
package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.accountlist.AccountListFragment;

import org.json.JSONObject;

public final class AccountListCallback implements JsonObjectCallBack {
    public final AccountListFragment target;
    public final int kind;

    public AccountListCallback(AccountListFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public void onError(int errorCode, String msg) {
        switch (this.kind) {
            case 0: {
                this.target.dismissLoadingDialog();
                return;
            }
            default: {
                this.target.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onSuccess2(JSONObject body) {
        switch (this.kind) {
            case 0: {
                // Only kind 0 tells the user; any kind value other than 0 takes the silent default
                // branch.
                AppUtil.showShortToast(this.target.hostActivity, ResourceUtils.getString(this.target.requireContext(), R.string.Modified_Successfully));
                this.target.dismissLoadingDialog();
                SettingsPrefs.putBoolean("should_refresh", true);
                this.target.refreshAndHide();
                return;
            }
            default: {
                this.target.dismissLoadingDialog();
                SettingsPrefs.putBoolean("should_refresh", true);
                this.target.refreshAndHide();
            }
        }
    }
}
