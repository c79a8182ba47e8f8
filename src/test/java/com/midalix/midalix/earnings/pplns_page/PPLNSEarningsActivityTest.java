package com.midalix.midalix.earnings.pplns_page;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/** PPLNS rewards of the account around the record's day, opened as FragmentAmount's PPLNS button opens it. */
public class PPLNSEarningsActivityTest extends StubServerTest {
    @Test
    public void listsTheRewardsOfTheChosenPeriod() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPLNSEarningsActivity.class);
        intent.putExtra("currency_code", "btc");
        intent.putExtra("display_code", "BTC");
        // the day of the seeded PPLNS income (two days ago, 00:00 UTC)
        intent.putExtra("default_timestamp", System.currentTimeMillis() / 86_400_000L * 86_400L - 2 * 86_400L);
        PPLNSEarningsActivity activity = Robolectric.buildActivity(PPLNSEarningsActivity.class, intent).setup().get();
        awaitAnswers();
        // the seeded reward settled on that day (block 872001) is in the period
        assertEquals(1, activity.items.size());
        assertEquals(android.view.View.GONE, activity.emptyLayout.getVisibility());
    }

    @Test
    public void aStartBefore2001IsTakenInSeconds() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPLNSEarningsActivity.class);
        intent.putExtra("currency_code", "btc");
        intent.putExtra("display_code", "BTC");
        PPLNSEarningsActivity activity = Robolectric.buildActivity(PPLNSEarningsActivity.class, intent).setup().get();
        awaitAnswers();
        activity.dateTarget = 1;
        activity.applyPickedDate("2000", "01", "01");
        assertEquals(946_684_800L, activity.startTimestamp);
    }
}
