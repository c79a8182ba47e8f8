package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.security.MaintainerActivity;

import org.json.JSONObject;

/**
 * Kind 15: answer to "changemaintenancepassword". On success the maintainer password counts as
 * set, a toast confirms it and the screen closes; on failure only the loading dialog goes away.
 */
public final class ResponseCallbackAdapter implements JsonObjectCallBack {
    public final MaintainerActivity activity;
    public final int kind;

    public ResponseCallbackAdapter(MaintainerActivity activity, int kind) {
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
        SettingsPrefs.putBoolean("is_opened_maintainer", true);
        AppUtil.showShortToast(activity, ResourceUtils.getString(activity, R.string.Modified_Successfully));
        activity.finish();
    }
}
