/*
 * Carries one login's email and password through two steps. As the captcha listener, a successful
 * captcha saves its token, shows the loading dialog and posts to maintenancesignin, with a fresh
 * instance of this class as the JSON callback. As that callback, the response's result object goes
 * to LoginController.fetchUserBase, and an error dismisses the dialog.
 */
package unnamed;

import android.content.Context;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.CaptchaManager;

import java.util.HashMap;

import org.json.JSONObject;

public final class CaptchaLoginCallback implements CaptchaManager.CaptchaResultListener, JsonObjectCallBack {

    public final int mode;
    public final String email;
    public final String password;
    public final LoginController callback;

    public CaptchaLoginCallback(LoginController callback, String email, String password, int mode) {
        this.mode = mode;
        this.email = email;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onSuccess(String captchaToken) {
        //验证成功,保存 captchaToken,调用maintenancesignin接口进行登录
        SettingsPrefs.putString("auth_token", captchaToken);
        // The controller's store field is cast to the dialog; when it is null, showing is skipped.
        LoadingDialog dialog = (LoadingDialog) callback.store;
        if (dialog != null) {
            dialog.show();
        }
        HashMap map = MapBuilder.hashMapOf("email", email, "password", password);
        map.put("operating_system", "Android");
        // The token is read back from the preferences just written, not taken from the parameter.
        map.put("auth_token", SettingsPrefs.getString("auth_token"));
        map.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
        ApiClient.post((Context) callback.context, "maintenancesignin", map,
                new CaptchaLoginCallback(callback, email, password, 1));
    }

    @Override
    public void onError(int requestCode, String msg) {
        LoadingDialog dialog = (LoadingDialog) callback.store;
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    @Override
    public void onSuccess2(JSONObject jsonObject) {
        // optJSONObject yields null when result is missing or is not an object, and that null is
        // passed on as is.
        JSONObject userObj = jsonObject.optJSONObject("result");
        callback.fetchUserBase(email, password, userObj);
    }
}
