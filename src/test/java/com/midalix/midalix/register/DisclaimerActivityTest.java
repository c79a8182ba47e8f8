/*
 * Checks that the terms screen loads the English terms asset by default and the -tw asset once the
 * saved language is zh-HK, and that its back arrow finishes it; page reads the WebView's last
 * loaded URL through its Robolectric shadow.
 */
package com.midalix.midalix.register;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * The terms page loads the document of the app language from the assets (English unless the app
 * is set to Chinese) and closes with the back arrow.
 */
public class DisclaimerActivityTest extends StubServerTest {
    private static String page(DisclaimerActivity activity) {
        WebView web = activity.findViewById(R.id.web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void termsOfTheLanguageAreShown() throws Exception {
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        String url = page(activity);
        // A prefix match, so anything appended after the file name still passes.
        assertTrue(url, url.startsWith("file:///android_asset/disclaimers/TermServices-us.html"));
        // Opens the same asset directly to prove it exists and holds the English title.
        try (InputStream in = LocalApplication.appContext.getAssets().open("disclaimers/TermServices-us.html")) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("Terms of Service"));
        }
        activity.findViewById(R.id.back_arrow_layout).performClick();
        assertTrue(activity.isFinishing());

        // Saved language zh with country HK selects the -tw document, not the English one.
        SettingsPrefs.putString("language", "zh");
        SettingsPrefs.putString("country", "HK");
        DisclaimerActivity chinese = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();
        assertTrue(page(chinese), page(chinese).startsWith("file:///android_asset/disclaimers/TermServices-tw.html"));
    }
}
