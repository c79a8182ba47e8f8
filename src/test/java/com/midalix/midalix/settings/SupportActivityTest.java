package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Help pages, as the support links open them: they load from the API host, which serves them;
 * back without page history closes the screen.
 */
public class SupportActivityTest extends StubServerTest {
    @Test
    public void loadsTheHelpPagesFromTheApiHost() throws Exception {
        signIn("alice");
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        String page = shadowOf(webView).getLastLoadedUrl();
        assertTrue(page.startsWith(stub.baseUrl() + "zendesk/help?timestamp="));
        assertEquals(200, SettingsTestSupport.pageStatus(page));
        activity.findViewById(R.id.iconBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
