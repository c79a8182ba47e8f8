package unnamed;

import android.content.Context;

import com.midalix.midalix.login.CaptchaManager;

/**
 * Runs the human check the server asked for before a guarded request. The kind comes from
 * "captchahandler" and is stored under "captcha": "none" needs no check, and the listener gets an
 * empty token at once; any other value (or none fetched yet) runs the hCaptcha challenge.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public void execute(CaptchaManager.CaptchaResultListener listener) {
        if ("none".equals(SettingsPrefs.getString("captcha"))) {
            listener.onSuccess("");
        } else {
            new CaptchaManager(context).verify("login", listener);
        }
    }
}
