package com.midalix.midalix.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/** The Mine tab of the main screen: the "All" account's workers and the coin's announcements. */
public class MineFragmentTest extends StubServerTest {
    @Test
    public void showsTheAccountsWorkersAndAnnouncements() {
        signIn("alice");
        SettingsPrefs.putString("current_coin", "btc");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        activity.findViewById(R.id.tabMineLayout).performClick();
        awaitAnswers();
        MineFragment mine = activity.mineFragment;
        // "All": five of seven btc workers online (minerA 3, minerB 2), two not
        assertEquals("All", SettingsPrefs.getString("account_name"));
        assertEquals("5", mine.acceptedNumber.getText().toString().trim());
        assertEquals("2", mine.rejectedNumber.getText().toString().trim());
        // the btc announcements and the general one
        assertEquals(3, mine.announcementView.announcements.size());
    }
}
