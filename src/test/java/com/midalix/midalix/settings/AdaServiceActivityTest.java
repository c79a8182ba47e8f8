package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The full-screen chat assistant (the SDK's activity, a stand-in here) starts the app's chat bot. */
public class AdaServiceActivityTest extends StubServerTest {
    @Test
    public void startsTheChat() {
        AdaServiceActivity activity = Robolectric.buildActivity(AdaServiceActivity.class).setup().get();
        assertEquals("midalix", activity.embedView.getSettings().handle);
        assertEquals("en", activity.embedView.getSettings().language);
    }
}
