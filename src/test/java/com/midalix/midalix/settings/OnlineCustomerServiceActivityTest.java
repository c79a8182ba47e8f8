package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Online chat: the chat page of the API host loads behind a pulsing cover; the widget opening
 * removes the cover, and the widget closing closes the screen.
 */
public class OnlineCustomerServiceActivityTest extends StubServerTest {
    @Test
    public void followsTheChatWidget() throws Exception {
        signIn("alice");
        OnlineCustomerServiceActivity activity = Robolectric.buildActivity(OnlineCustomerServiceActivity.class).setup().get();
        assertTrue(activity.supportUrl.startsWith(stub.baseUrl() + "customerservice?timestamp="));
        assertEquals(activity.supportUrl, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(200, SettingsTestSupport.pageStatus(activity.supportUrl));
        activity.onOpen();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.progressView.getVisibility() == View.GONE);
        activity.onClose();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
