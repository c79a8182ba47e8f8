/*
 * Builds AuthenticationActivity through Robolectric against the stub server as alice and reads its
 * public view fields directly to check both verification cards. Sign-in must come before the
 * activity is built, and awaitAnswers runs before any assertion because the status texts are only
 * checked after it. The two error layouts are expected in opposite states, so each card's error
 * row is checked once shown and once hidden.
 */
package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Identity verification: alice's personal verification is under review and her business one
 * failed, with the reason shown under it.
 */
public class AuthenticationActivityTest extends StubServerTest {
    @Test
    public void showsBothVerifications() {
        signIn("alice");
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        awaitAnswers();
        assertEquals(View.VISIBLE, activity.scrollView.getVisibility());
        assertEquals("Under review", activity.kycStatusText.getText().toString());
        assertEquals(View.GONE, activity.kycErrorLayout.getVisibility());
        assertEquals("Not passed", activity.kybStatusText.getText().toString());
        assertEquals(View.VISIBLE, activity.kybErrorLayout.getVisibility());
        assertEquals("The company registration document is unreadable", activity.kybErrorDetailText.getText().toString());
    }
}
