package com.midalix.midalix.readonly.alllinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/**
 * Opened from the main screen's drawer ("quick view"): a read-only link typed in signs in at the
 * stub ("apikeysignin") and opens the read-only main screen; a link the stub doesn't know stays.
 */
public class AddAPIKeyActivityTest extends ReadOnlyTestBase {
    @Test
    public void aTypedLinkOpensTheReadOnlyScreens() {
        AddAPIKeyActivity activity = Robolectric.buildActivity(AddAPIKeyActivity.class).setup().get();
        QuickViewFragment fragment = (QuickViewFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.midalix.midalix.R.id.quickViewFragment);
        awaitAnswers();

        // the harmless mistake: a link the stub doesn't know opens nothing
        fragment.addressInput.setText("https://www.apool.example/mining-user/no-such-link");
        fragment.submitAddress();
        awaitAnswers();
        assertEquals("", SettingsPrefs.getString("api_key"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        fragment.addressInput.setText("https://www.apool.example/mining-user/" + FAMILY_LINK);
        fragment.submitAddress();
        awaitAnswers();
        assertEquals(FAMILY_LINK, SettingsPrefs.getString("api_key"));
        assertEquals("minerA", SettingsPrefs.getString("account_name"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadOnlyMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
