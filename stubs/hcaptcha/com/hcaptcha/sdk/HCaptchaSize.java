// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), which no registry serves here.
// Only the members the app calls.
package com.hcaptcha.sdk;

public enum HCaptchaSize {
    INVISIBLE, NORMAL, COMPACT
}
