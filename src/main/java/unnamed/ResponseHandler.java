package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.settings.security.device_manage.LoginDeviceListActivity;

import org.json.JSONObject;

/**
 * Kind 15: answer to trusting a device from the device list; the list is requested again so the
 * device no longer shows as new.
 */
public final class ResponseHandler implements JsonObjectCallBack {
    public final Object target;
    public final int kind;

    public ResponseHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onError(int code, String message) {
        ((LoginDeviceListActivity) target).dismissLoadingDialog();
    }

    @Override
    public void onSuccess2(JSONObject response) {
        LoginDeviceListActivity activity = (LoginDeviceListActivity) target;
        activity.dismissLoadingDialog();
        activity.showLoadingDialog();
        ApiClient.request(activity, "signindevicelist", null, new CallbackAdapter2(activity, 12));
    }
}
