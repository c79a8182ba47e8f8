package com.midalix.midalix.settings.revenuedistribution;

import static org.junit.Assert.assertEquals;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;

/**
 * Revenue distribution of minerA: the sent and received pages for btc, the coin shown in the
 * header.
 */
public class RevenueDistributionListActivityTest extends StubServerTest {
    @Test
    public void showsBothPagesForTheCoin() {
        signIn("alice");
        RevenueDistributionListActivity activity = RevenueSupport.open();
        awaitAnswers();
        assertEquals("btc", activity.currencyCode);
        assertEquals(2, activity.fragments.size());
        assertEquals("BTC", activity.currencyName.getText().toString());
        // the tabs' indicator is a line, not a view that takes the pages' room
        org.junit.Assert.assertTrue(activity.titlesIndicator.getLayoutParams().height > 0);
    }
}
