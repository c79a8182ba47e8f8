package com.midalix.midalix.settings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * Language choice: the stored choice (none: follow the system) is ticked, and picking English
 * stores it and relaunches the main screen in a new task.
 */
public class LanguageChooseActivityTest extends StubServerTest {
    @Test
    public void pickingALanguageRelaunchesTheApp() {
        signIn("alice");
        LanguageChooseActivity activity = Robolectric.buildActivity(LanguageChooseActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iconAuto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iconEN).getVisibility());

        activity.findViewById(R.id.en).performClick();
        assertEquals(2, SettingsPrefs.getLanguageType());
        assertTrue(SettingsPrefs.getBoolean("need_to_post_lang_changed"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
