// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), which no registry serves here.
// Instead of showing the web challenge it "passes" at once on the main thread and hands back a
// signed token: "P1_" + base64url(siteKey|issuedAtMillis|nonce) + "." + hex HMAC-SHA256 of that
// payload under the stand-in key below. The stub server (LoginMethods) checks the signature, the
// site key and the age, so a made-up or stale token is refused.
// A config without a site key fails with status 31 (the SDK's "invalid data" code).
package com.hcaptcha.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.hcaptcha.sdk.tasks.OnFailureListener;
import com.hcaptcha.sdk.tasks.OnSuccessListener;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HCaptcha {
    /** Shared with the stub server, which checks the token's signature with it. */
    public static final String STAND_IN_KEY = "hcaptcha-stand-in-key";

    private final Activity activity;
    private final List<OnSuccessListener<HCaptchaTokenResponse>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();

    private HCaptcha(Activity activity) {
        this.activity = activity;
    }

    public static HCaptcha getClient(Activity activity) {
        return new HCaptcha(activity);
    }

    public HCaptcha verifyWithHCaptcha(HCaptchaConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                fail(new HCaptchaException(30, "Challenge closed"));
            } else if (config.siteKey == null || config.siteKey.isEmpty()) {
                fail(new HCaptchaException(31, "Invalid data: no site key"));
            } else {
                HCaptchaTokenResponse response = new HCaptchaTokenResponse(makeToken(config.siteKey));
                for (OnSuccessListener<HCaptchaTokenResponse> l : successListeners) {
                    l.onSuccess(response);
                }
            }
        });
        return this;
    }

    private void fail(HCaptchaException e) {
        for (OnFailureListener l : failureListeners) {
            l.onFailure(e);
        }
    }

    public HCaptcha addOnSuccessListener(OnSuccessListener<HCaptchaTokenResponse> listener) {
        successListeners.add(listener);
        return this;
    }

    public HCaptcha addOnFailureListener(OnFailureListener listener) {
        failureListeners.add(listener);
        return this;
    }

    static String makeToken(String siteKey) {
        byte[] nonce = new byte[8];
        new SecureRandom().nextBytes(nonce);
        StringBuilder n = new StringBuilder();
        for (byte b : nonce) n.append(String.format("%02x", b));
        String payload = siteKey + "|" + System.currentTimeMillis() + "|" + n;
        String encoded = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return "P1_" + encoded + "." + hmacHex(encoded);
    }

    static String hmacHex(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(STAND_IN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
