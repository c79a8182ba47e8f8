package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.http.UrlConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * About us: the app's version, and sixteen quick taps on the logo turn developer mode on and show the developer options,
 * which then open; a single tap does nothing. "Reset server address" points the API back at the
 * official host.
 */
public class AboutUsActivityTest extends StubServerTest {
    @Test
    public void logoTapsUnlockDeveloperOptions() throws Exception {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals("Version " + version, ((android.widget.TextView) activity.findViewById(R.id.versionText)).getText().toString());
        View logo = activity.findViewById(R.id.imageLogo);
        logo.performClick();
        assertEquals(View.GONE, activity.developerOptionsLayout.getVisibility());
        for (int i = 0; i < 15; i++) {
            logo.performClick();
        }
        assertTrue(SettingsPrefs.getBoolean("is_developer"));
        assertEquals(View.VISIBLE, activity.developerOptionsLayout.getVisibility());
        activity.developerOptionsLayout.performClick();
        assertEquals(DeveloperOptionsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.resetHostButton).performClick();
        assertEquals("https://www.hashfarm.example/", UrlConfig.baseUrl);
    }
}
