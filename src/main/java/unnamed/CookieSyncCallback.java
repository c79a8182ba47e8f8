/*
 * Restores saved cookies into the WebView cookie store for the activity's start URL, then loads
 * that URL with an Accept-Language header. It runs as a ValueCallback whose argument is cast to
 * Boolean but otherwise not read. Cookie strings come from the "cookie" string set in
 * SettingsPrefs.prefs, and the language comes from SettingsPrefs.getLanguageTag().
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import com.midalix.midalix.settings.ZendeskAICustomerServiceActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class CookieSyncCallback implements ValueCallback {
    public final ZendeskAICustomerServiceActivity activity;
    public final CookieManager cookieManager;

    public CookieSyncCallback(ZendeskAICustomerServiceActivity activity, CookieManager cookieManager) {
        this.activity = activity;
        this.cookieManager = cookieManager;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        Iterator it;
        Boolean booleanValue = (Boolean) value;
        String[] strArr = ZendeskAICustomerServiceActivity.TRUSTED_DOMAINS;
        ZendeskAICustomerServiceActivity zendeskAICustomerServiceActivity = this.activity;
        // With no WebView there is nothing to load into, so neither cookies nor the page are
        // touched.
        if (zendeskAICustomerServiceActivity.webView == null) {
            return;
        }
        try {
            Set<String> stringSet = SettingsPrefs.prefs.getStringSet("cookie", null);
            // A missing set only skips the cookie step; the page still loads below.
            if (stringSet != null) {
                it = stringSet.iterator();
                while (it.hasNext()) {
                    String cookie = (String) it.next();
                    if (!TextUtils.isEmpty(cookie)) {
                        this.cookieManager.setCookie(zendeskAICustomerServiceActivity.startUrl, cookie);
                    }
                }
                // Flushing writes the cookies to the store before the load, so the first request
                // can carry them.
                this.cookieManager.flush();
            }
        } catch (Exception e) {
            Log.e("ZendeskAICustomerService", "Failed to set cookie", e);
        }
        HashMap hashMap = new HashMap();
        hashMap.put("Accept-Language", SettingsPrefs.getLanguageTag());
        zendeskAICustomerServiceActivity.webView.loadUrl(zendeskAICustomerServiceActivity.startUrl, hashMap);
    }
}
