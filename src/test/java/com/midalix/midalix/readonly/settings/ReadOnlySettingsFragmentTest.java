package com.midalix.midalix.readonly.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The read-only settings tab: the payout-notice switch of the open link, kept at the stub. Opened as the program does: the read-only main screen, then its tab.
 */
public class ReadOnlySettingsFragmentTest extends ReadOnlyTestBase {
    @Test
    public void showsTheOpenLinksData() throws Exception {
        openLink(FAMILY_LINK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyMainActivity.class);
        intent.putExtra("need_jump_to_tab_mine", true);
        ReadOnlyMainActivity activity = Robolectric.buildActivity(ReadOnlyMainActivity.class, intent).setup().get();
        awaitAnswers();
        activity.findViewById(R.id.tabSettingsLayout).performClick();
        awaitAnswers();
        ReadOnlySettingsFragment fragment = activity.settingsFragment;

        // The payout-notice switch shows the link's setting at the stub (off at first) and a tap
        // turns it on there; a second tap turns it off again.
        assertFalse(fragment.payoutNotificationSwitch.checked);
        fragment.getView().findViewById(R.id.payoutNotificationFloatBtn).performClick();
        awaitAnswers();
        assertTrue(fragment.payoutNotificationSwitch.checked);
        assertTrue(stub.state().root.path("readonly").path("notifications")
                .path("apikey:" + FAMILY_LINK).path("payout_enabled").asBoolean());

        // the harmless mistake: tapping again only switches it back
        fragment.getView().findViewById(R.id.payoutNotificationFloatBtn).performClick();
        awaitAnswers();
        assertFalse(fragment.payoutNotificationSwitch.checked);
    }
}
