package com.midalix.midalix.login;

import android.app.Activity;
import android.content.Context;

import com.midalix.midalix.utils.ColorUtils;
import com.midalix.midalix.utils.ToastUtil;
import com.midalix.midalix.utils.PreferenceUtil;
import com.hcaptcha.sdk.HCaptcha;
import com.hcaptcha.sdk.HCaptchaConfig;
import com.hcaptcha.sdk.HCaptchaException;
import com.hcaptcha.sdk.HCaptchaSize;
import com.hcaptcha.sdk.HCaptchaTheme;
import com.hcaptcha.sdk.HCaptchaTokenResponse;
import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

/**
 * Runs an invisible hCaptcha challenge and passes the token or a failure to a listener.
 */
public class CaptchaManager {

    private final Context context;

    /**
     * The context must be an Activity, because runCaptcha casts it to one.
     */
    public CaptchaManager(Context context) {
        this.context = context;
    }

    public void reset() {

    }

    public void release() {

    }

    public void verify(String action, CaptchaResultListener listener) {
        runCaptcha(action, listener);
    }

    /**
     * The preferred language is used only if it is "zh-CN" or "zh-TW"; anything else falls back to
     * "en". The dark theme is chosen only when the theme mode equals 10002.
     */
    private void runCaptcha(String action, CaptchaResultListener listener) {
        String lang = PreferenceUtil.getLanguage();
        if (!lang.equals("zh-CN")) {
            lang = PreferenceUtil.getLanguage();
            if (!lang.equals("zh-TW")) {
                lang = "en";
            } else {
                lang = "zh-TW";
            }
        } else {
            lang = "zh-CN";
        }
        HCaptchaConfig hCaptchaConfig = HCaptchaConfig.builder()
                .t("YOUR_HCAPTCHA_SITE_KEY")
                .a("https://hcaptcha.com/1/api.js")
                .m(lang)
                .u(HCaptchaSize.INVISIBLE)
                .v(ColorUtils.getThemeMode() == 10002 ? HCaptchaTheme.DARK : HCaptchaTheme.LIGHT)
                .c();
        HCaptcha.q((Activity)context)
                .u(hCaptchaConfig)
                .c(new OnSuccessListener<HCaptchaTokenResponse>() {
                    @Override
                    public void d(HCaptchaTokenResponse captchaResponse) {
                        String userResponseToken = captchaResponse.a();
                        // A null listener is allowed; the token is then dropped.
                        if (listener != null) {
                            listener.onSuccess(userResponseToken);
                        }
                    }
                })
                .b(new OnFailureListener() {
                    @Override
                    public void D(HCaptchaException hCaptchaException) {
                        // The listener hears about every failure, including the codes that show no
                        // toast.
                        if (listener != null) {
                            listener.onFailure();
                        }

                        // Status codes 30, 15 and 16 are not shown to the user
                        if (hCaptchaException.getStatusCode() != 30
                                && hCaptchaException.getStatusCode() != 15
                                && hCaptchaException.getStatusCode() != 16) {
                            ToastUtil.showToast(context, "Error code: " + hCaptchaException.getStatusCode()
                                    + ", message: " + hCaptchaException.getMessage());
                        }
                    }
                });
    }

    public interface CaptchaResultListener {
        void onFailure();

        void onSuccess(String success);
    }

}
