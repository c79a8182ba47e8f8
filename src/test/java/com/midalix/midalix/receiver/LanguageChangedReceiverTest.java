package com.midalix.midalix.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.SettingsPrefs;

/**
 * The system's locale-change broadcast: the app notes that its saved language no longer matches,
 * unless an in-app language was chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "en-rUS")
public class LanguageChangedReceiverTest {
    @Test
    public void flagsAChangedSystemLanguage() {
        SettingsPrefs.prefs.edit().clear().putString("language", "fr").putString("country", "FR").commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsPrefs.prefs.getBoolean("isLanguageChanged", false));

        // the harmless mistake: with an in-app language chosen the system change is ignored
        SettingsPrefs.prefs.edit().putInt("LanguageType", 2).commit();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SettingsPrefs.prefs.getBoolean("isLanguageChanged", true));
    }
}
