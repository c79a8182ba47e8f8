/*
 * Seeds alice in the stub state as a VIP with skin "2", signs her in and opens ChooseSkinActivity.
 * A click on the gold button is then checked in both the stub's user record and SettingsPrefs.
 */
package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * Skin choice of a VIP user: gold is stored on the server and in the preferences.
 */
public class ChooseSkinActivityTest extends StubServerTest {
    @Test
    public void vipUserChangesTheSkin() {
        stub.state().user("alice").put("is_vip", true).put("vip_skin", "2");
        signIn("alice");
        ChooseSkinActivity activity = Robolectric.buildActivity(ChooseSkinActivity.class).setup().get();
        // With vip_skin "2" seeded, the blue check is the one expected to be visible.
        assertEquals(View.VISIBLE, activity.blueCheckedIcon.getVisibility());

        activity.findViewById(R.id.btnGold).performClick();
        awaitAnswers();
        // Gold is stored as "1" in both places, and the server copy is read only after
        // awaitAnswers.
        assertEquals("1", stub.state().user("alice").path("vip_skin").asText());
        assertEquals("1", SettingsPrefs.getString("vip_skin"));
    }
}
