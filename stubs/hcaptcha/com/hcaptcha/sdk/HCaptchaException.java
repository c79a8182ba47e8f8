// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), which no registry serves here.
// A failed challenge: status code and message.
package com.hcaptcha.sdk;

public class HCaptchaException extends Exception {
    private final int statusCode;

    public HCaptchaException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
