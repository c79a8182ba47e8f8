package com.midalix.midalix.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Help pages: they load from the API host (the stub server); back without page history closes
 * the screen.
 */
public class SupportActivityTest extends StubServerTest {
    @Test
    public void loadsTheHelpPagesFromTheApiHost() {
        signIn("alice");
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(stub.baseUrl() + "zendesk/help?timestamp="));
        activity.findViewById(R.id.iconBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
