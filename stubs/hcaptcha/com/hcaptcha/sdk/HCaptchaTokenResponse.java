// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), which no registry serves here.
// The token a passed challenge hands back.
package com.hcaptcha.sdk;

public class HCaptchaTokenResponse {
    private final String tokenResult;

    public HCaptchaTokenResponse(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }
}
