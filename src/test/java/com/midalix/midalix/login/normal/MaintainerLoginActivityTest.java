package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * Maintainer sign-in (opened from the sign-in page with the typed e-mail): the captcha stand-in's
 * token goes with it; carol's sign-in password is not her maintainer password, her maintainer
 * password (stubs/data/login.json) signs her in as a maintainer.
 */
public class MaintainerLoginActivityTest extends StubServerTest {
    @Test
    public void maintainerPasswordSignsInAsMaintainer() {
        Intent intent = new Intent(LocalApplication.appContext, MaintainerLoginActivity.class)
                .putExtra("email", "carol@example.com").putExtra("password", "");
        MaintainerLoginActivity activity = Robolectric.buildActivity(MaintainerLoginActivity.class, intent).setup().get();
        assertEquals("carol@example.com", activity.emailInput.getText().toString());

        // the harmless mistake: the sign-in password instead of the maintainer password
        activity.passwordInput.setText("Carol2024x");
        activity.nextButton.performClick();
        awaitAnswers();
        assertFalse(activity.isFinishing());
        assertEquals("", SettingsPrefs.getString("session_id"));

        activity.passwordInput.setText("Maint2024x");
        activity.nextButton.performClick();
        awaitAnswers();
        assertTrue(activity.isFinishing());
        assertEquals(10102, shadowOf(activity).getResultCode());
        assertTrue(SettingsPrefs.getBoolean("is_maintainer"));
        assertEquals("carol", SettingsPrefs.getString("userName"));
    }
}
