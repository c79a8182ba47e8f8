package unnamed;

import android.content.Context;

import com.midalix.midalix.login.CaptchaManager;

/**
 * Runs the human check the server asked for before a guarded request. The kind comes from
 * "captchahandler" and is stored under "captcha": "hcaptcha" runs the hCaptcha challenge, any other
 * value needs none, and the listener gets an empty token at once.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public void execute(CaptchaManager.CaptchaResultListener listener) {
        if ("hcaptcha".equals(SettingsPrefs.getString("captcha"))) {
            new CaptchaManager(context).verify("login", listener);
        } else {
            listener.onSuccess("");
        }
    }
}
