package unnamed;

import android.text.TextUtils;

import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.utils.CXAESUtil;

import org.json.JSONObject;

/**
 * Callback group: kind picks the owner and what the answer does.
 * 9: "userbaseencode" after a password sign-in; the answer is the user's key, with which the
 * e-mail and password are stored encrypted before LoginController finishes the sign-in.
 */
public final class AlarmSettingsRepository implements JsonObjectCallBack {
    public final int kind;
    public Object userName;
    public Object activity;
    public Object extra;
    public Object extra2;

    public AlarmSettingsRepository(int kind, Object userName, Object activity, Object extra, Object extra2) {
        this.kind = kind;
        this.userName = userName;
        this.activity = activity;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public void onSuccess2(JSONObject response) {
        switch (kind) {
            case 9: {
                LoginController controller = (LoginController) activity;
                LoadingDialog loadingDialog = (LoadingDialog) controller.store;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                String key = response.optString("result");
                String email = (String) userName;
                String password = (String) extra;
                String emailEncode = "";
                String passwordEncode = "";
                // A failed encryption stores nothing for that field; the sign-in still goes on.
                try {
                    emailEncode = CXAESUtil.encryptToHex(key, email);
                    passwordEncode = TextUtils.isEmpty(password) ? "" : CXAESUtil.encryptToHex(key, password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                controller.handleLoginResponse((JSONObject) extra2, email, emailEncode, passwordEncode);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(int code, String message) {
        switch (kind) {
            case 9: {
                LoadingDialog loadingDialog = (LoadingDialog) ((LoginController) activity).store;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            default:
                return;
        }
    }
}
