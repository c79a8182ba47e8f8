/*
 * Builds MainActivity, taps the Settings tab and works on the SettingsFragment it holds. openTab
 * is the shared entry point and ends any switch animation so the checked flag can be read. The
 * first test signs alice in and counts her unread messages straight from the stub state to get the
 * expected badge visibility. It then toggles the switch and follows the payout settings entry. The
 * second test opens the tab without signing in.
 */
package com.midalix.midalix.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.customview.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The Settings tab of the main screen: alice's payout notification switch and unread monitor
 * messages come from the stub, the switch is changed on the server, and the account entries ask
 * which account first. Signed out, only the login rows show.
 */
public class SettingsFragmentTest extends StubServerTest {
    private SettingsFragment openTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        activity.findViewById(R.id.tabSettingsLayout).performClick();
        awaitAnswers();
        // the switch animates to the fetched state: let the animation finish
        finishAnimation(activity.settingsFragment.payoutNotificationSwitch);
        return activity.settingsFragment;
    }

    /**
     * Ends the animator only while it is running. It is called again after each toggle so that
     * checked is read once the animation is over.
     */
    static void finishAnimation(SwitchButton button) {
        if (button.animator.isStarted()) {
            button.animator.end();
        }
    }

    @Test
    public void showsAndSwitchesPayoutNotifications() {
        signIn("alice");
        SettingsFragment settings = openTab();
        assertTrue(settings.payoutNotificationSwitch.checked);

        // The expected badge is counted from the stub's monitor_messages, taking only minerA and
        // minerB entries that are not read. An entry without has_read counts as unread, because
        // asBoolean() then gives false. For example, two such entries give VISIBLE and none gives
        // GONE.
        int unread = 0;
        for (JsonNode m : stub.state().root.path("mine").path("monitor_messages")) {
            String account = m.path("user_name").asText();
            if (("minerA".equals(account) || "minerB".equals(account)) && !m.path("has_read").asBoolean()) {
                unread++;
            }
        }
        assertEquals(unread > 0 ? View.VISIBLE : View.GONE, settings.notificationListItem.notificationsCountView.getVisibility());

        settings.getView().findViewById(R.id.payoutNotificationFloatBtn).performClick();
        awaitAnswers();
        finishAnimation(settings.payoutNotificationSwitch);
        assertFalse(settings.payoutNotificationSwitch.checked);
        // asBoolean(true) makes a missing payout_notification field fail this check, so the field
        // must exist and be false.
        assertFalse(stub.state().user("alice").path("payout_notification").asBoolean(true));

        settings.getView().findViewById(R.id.btnPayoutSettings).performClick();
        Intent next = shadowOf(settings.requireActivity()).getNextStartedActivity();
        assertEquals(SelectAccountActivity.class.getName(), next.getComponent().getClassName());
        // The payout entry passes settings_type 100, while the alert picker uses 102.
        assertEquals(100, next.getIntExtra("settings_type", 0));
    }

    @Test
    public void signedOutShowsOnlyTheLoginRows() {
        // There is no signIn here, so the tab shows its signed-out layout.
        SettingsFragment settings = openTab();
        assertEquals(View.VISIBLE, settings.settingsItemToLogin.getVisibility());
        assertEquals(View.GONE, settings.accountSettingsButtonLayout.getVisibility());
        assertEquals(View.GONE, settings.payoutNotificationLayout.getVisibility());
    }
}
