package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Help pages, as the support links open them: they load from the API host, which serves them;
 * back without page history closes the screen. A keyboard covering more than a quarter of the
 * screen shrinks the content to the visible frame; a smaller cover gives it the whole height back.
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

    @Test
    public void aPlainHttpPageOnTheApiHostGetsNoSessionCookie() {
        signIn("alice");
        String page = stub.baseUrl() + "zendesk/help";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupportActivity.class).putExtra("url", page);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class, intent).setup().get();
        assertEquals(page, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie(page));
    }

    @Test
    public void contentShrinksAboveTheKeyboard() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        View content = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        int height = content.getRootView().getHeight();
        // the keyboard leaves half of the screen visible, then four fifths
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height / 2);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(height / 2, content.getLayoutParams().height);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(height * 4 / 5);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(height, content.getLayoutParams().height);
    }
}
