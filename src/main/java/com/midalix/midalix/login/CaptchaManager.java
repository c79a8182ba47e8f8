/*
 * Runs an invisible hCaptcha challenge in the given Activity and reports the resulting token, or a
 * failure, to a CaptchaResultListener. verify delegates to runCaptcha, which picks the widget
 * locale from the app language and a light or dark theme from the app's theme mode before starting
 * verification.
 */
package com.midalix.midalix.login;

import android.app.Activity;
import android.content.Context;

import unnamed.ChainedCalcUtils;
import com.midalix.midalix.utils.ToastUtils;
import unnamed.SettingsPrefs;
import com.hcaptcha.sdk.HCaptcha;
import com.hcaptcha.sdk.HCaptchaConfig;
import com.hcaptcha.sdk.HCaptchaException;
import com.hcaptcha.sdk.HCaptchaSize;
import com.hcaptcha.sdk.HCaptchaTheme;
import com.hcaptcha.sdk.HCaptchaTokenResponse;
import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

public class CaptchaManager {

    /**
     * Must be an Activity, because runCaptcha casts it for HCaptcha.getClient.
     */
    private final Context context;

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

    private void runCaptcha(String action, CaptchaResultListener listener) {
        // "zh-CN" and "zh-TW" pass through unchanged; any other language, for example "fr",
        // becomes "en".
        String lang = SettingsPrefs.getLanguage();
        if (!lang.equals("zh-CN")) {
            lang = SettingsPrefs.getLanguage();
            if (!lang.equals("zh-TW")) {
                lang = "en";
            } else {
                lang = "zh-TW";
            }
        } else {
            lang = "zh-CN";
        }
        HCaptchaConfig hCaptchaConfig = HCaptchaConfig.builder()
                .siteKey("YOUR_HCAPTCHA_SITE_KEY")
                .jsSrc("https://hcaptcha.com/1/api.js")
                .locale(lang)
                .size(HCaptchaSize.INVISIBLE)
                .theme(ChainedCalcUtils.getThemeMode() == 10002 ? HCaptchaTheme.DARK : HCaptchaTheme.LIGHT)
                .build();
        HCaptcha.getClient((Activity)context)
                .verifyWithHCaptcha(hCaptchaConfig)
                .addOnSuccessListener(new OnSuccessListener<HCaptchaTokenResponse>() {
                    @Override
                    public void onSuccess(HCaptchaTokenResponse captchaResponse) {
                        // The token is handed to the listener unchanged; a null listener means the
                        // result is dropped.
                        String userResponseToken = captchaResponse.getTokenResult();
                        if (listener != null) {
                            listener.onSuccess(userResponseToken);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(HCaptchaException hCaptchaException) {
                        // The listener is told of every failure before the code is checked, so it
                        // also hears about the codes that show no toast.
                        if (listener != null) {
                            listener.onFailure();
                        }

                        // Status codes 30, 15 and 16 are not shown to the user
                        if (hCaptchaException.getStatusCode() != 30
                                && hCaptchaException.getStatusCode() != 15
                                && hCaptchaException.getStatusCode() != 16) {
                            // Other codes produce a toast with the status code and the exception
                            // message.
                            ToastUtils.showToast(context, "Error code: " + hCaptchaException.getStatusCode()
                                    + ", message: " + hCaptchaException.getMessage());
                        }
                    }
                });
    }

    /**
     * onFailure has an empty default, so onSuccess is the only abstract method and a lambda can
     * implement the interface.
     */
    public interface CaptchaResultListener {
        default void onFailure() {}

        void onSuccess(String success);
    }

}
