package com.midalix.midalix.readonly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import unnamed.AccountEntry;

/**
 * The launcher opens the read-only main screen when a link is open; it starts on Mine, switches
 * tabs, and "sign out" leaves read-only mode for the normal main screen.
 */
public class ReadOnlyMainActivityTest extends ReadOnlyTestBase {
    @Test
    public void opensOnMineSwitchesTabsAndSignsOut() throws Exception {
        openLink(FAMILY_LINK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadOnlyMainActivity.class);
        intent.putExtra("need_jump_to_tab_mine", true);
        ReadOnlyMainActivity activity = Robolectric.buildActivity(ReadOnlyMainActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(1, activity.currentTabIndex);
        assertNotNull(activity.mineFragment);

        // The drawer (the Mine tab's account button, shown with its tappable height) shows the link's figures: minerA's online BTC workers.
        org.junit.Assert.assertTrue(activity.findViewById(R.id.openAccountButton).getMinimumHeight() > 0);
        activity.findViewById(R.id.openAccountButton).performClick();
        awaitAnswers();
        AccountEntry entry = (AccountEntry) activity.drawerRootLayout.contentView.history.get(0);
        long online = 0;
        for (JsonNode w : stub.state().root.path("miners").path("accounts").path("minerA").path("btc").path("workers")) {
            online += w.path("status").asInt() == 0 ? 1 : 0;
        }
        assertEquals(online, entry.onlineCount);

        activity.findViewById(R.id.tabSettingsLayout).performClick();
        assertEquals(4, activity.currentTabIndex);
        assertNotNull(activity.settingsFragment);

        // Signing out forgets the link and opens the normal main screen.
        activity.onLogOut();
        assertEquals("", unnamed.SettingsPrefs.getString("api_key"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
