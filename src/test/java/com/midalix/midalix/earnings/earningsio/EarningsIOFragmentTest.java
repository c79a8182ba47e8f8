package com.midalix.midalix.earnings.earningsio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.earnings.MergedMiningActivity;
import com.midalix.midalix.earnings.MergedMiningActivityTest;

import org.junit.Test;

import unnamed.SettingsPrefs;

/** The income page of an earnings pager: the cached records of the coin, filterable by their comment. */
public class EarningsIOFragmentTest extends StubServerTest {
    @Test
    public void listsTheIncomeRecordsAndFiltersThem() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        MergedMiningActivity activity = MergedMiningActivityTest.open("btc", "BTC");
        awaitAnswers();
        // the pager attaches its pages in the next layout frame
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        EarningsIOFragment income = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EarningsIOFragment && income == null) {
                income = (EarningsIOFragment) f;
            }
        }
        // the four seeded btc income days of minerA
        assertEquals(4, income.earningsList.size());
        // the PPLNS filter keeps the one PPLNS reward
        income.loadEarnings("income_records", "", "btc", "pplns");
        assertEquals(1, income.earningsList.size());
    }
}
