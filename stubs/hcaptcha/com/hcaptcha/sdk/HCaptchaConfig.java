// Stand-in for the hCaptcha Android SDK (com.hcaptcha.sdk), which no registry serves here.
// The challenge settings and their builder; only the members the app calls.
package com.hcaptcha.sdk;

public class HCaptchaConfig {
    public final String siteKey;
    /**
     * HCaptcha here reads only siteKey; jsSrc, locale, size and theme are stored but never used,
     * whereas the SDK loads and shows its challenge with them.
     */
    public final String jsSrc;
    public final String locale;
    public final HCaptchaSize size;
    public final HCaptchaTheme theme;

    HCaptchaConfig(HCaptchaConfigBuilder b) {
        this.siteKey = b.siteKey;
        this.jsSrc = b.jsSrc;
        this.locale = b.locale;
        this.size = b.size;
        this.theme = b.theme;
    }

    public static HCaptchaConfigBuilder builder() {
        return new HCaptchaConfigBuilder();
    }

    public static class HCaptchaConfigBuilder {
        String siteKey;
        String jsSrc = "https://js.hcaptcha.com/1/api.js";
        String locale = "en";
        HCaptchaSize size = HCaptchaSize.INVISIBLE;
        HCaptchaTheme theme = HCaptchaTheme.LIGHT;

        public HCaptchaConfigBuilder siteKey(String siteKey) { this.siteKey = siteKey; return this; }
        public HCaptchaConfigBuilder jsSrc(String jsSrc) { this.jsSrc = jsSrc; return this; }
        public HCaptchaConfigBuilder locale(String locale) { this.locale = locale; return this; }
        public HCaptchaConfigBuilder size(HCaptchaSize size) { this.size = size; return this; }
        public HCaptchaConfigBuilder theme(HCaptchaTheme theme) { this.theme = theme; return this; }

        public HCaptchaConfig build() {
            return new HCaptchaConfig(this);
        }
    }
}
