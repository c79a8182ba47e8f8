/*
 * Follows the language row of General settings into the chooser, picks simplified Chinese, and
 * then plays the relaunch. The main screen is built from the intent the chooser started, and its
 * configuration shows the new locale. A fresh General screen, built after the choice, shows it
 * under its own name. SettingsPrefs carries the choice between these screens.
 */
package com.midalix.midalix.settings.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.GeneralSettingsActivity;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * Language choice from the General settings row: the stored choice (none: follow the system) is
 * ticked; picking simplified Chinese relaunches the main screen in a new task in that language,
 * and the General row then names it in Chinese.
 */
public class LanguageChooseActivityTest extends StubServerTest {
    @Test
    public void pickingALanguageRelaunchesTheAppInIt() {
        signIn("alice");
        GeneralSettingsActivity general = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        general.findViewById(R.id.changeLanguage).performClick();
        LanguageChooseActivity activity = Robolectric.buildActivity(LanguageChooseActivity.class,
                shadowOf(general).getNextStartedActivity()).setup().get();
        // With no stored choice the "follow the system" row is the one ticked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iconAuto).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iconCN).getVisibility());

        activity.findViewById(R.id.cn).performClick();
        // Picking Chinese stores language type 0 and flags the change as still to be posted.
        assertEquals(0, SettingsPrefs.getLanguageType());
        assertTrue(SettingsPrefs.getBoolean("need_to_post_lang_changed"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops the old screens, so nothing in the old language stays on
        // the back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        awaitAnswers();
        assertEquals(Locale.SIMPLIFIED_CHINESE, main.getResources().getConfiguration().getLocales().get(0));
        assertEquals("zh-CN", SettingsPrefs.getLanguageTag());

        // A new General screen reads the stored choice, so it names the language in Chinese.
        general = Robolectric.buildActivity(GeneralSettingsActivity.class).setup().get();
        assertEquals("简体中文", general.changeLanguageItem.settingsItemValue.getText().toString());
    }
}
