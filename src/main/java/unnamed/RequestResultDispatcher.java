package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.security.CloseMaintainerActivity;

import org.json.JSONObject;

/**
 * Kind 14: answer to "removemaintenancepassword". On success the maintainer password counts as
 * removed, a toast confirms it and the screen closes; on failure only the loading dialog goes away.
 */
public final class RequestResultDispatcher implements JsonObjectCallBack {
    public final CloseMaintainerActivity activity;
    public final int kind;

    public RequestResultDispatcher(CloseMaintainerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        activity.dismissLoadingDialog();
        SettingsPrefs.putBoolean("is_opened_maintainer", false);
        AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Maintainer_Password_Closed));
        activity.finish();
    }
}
