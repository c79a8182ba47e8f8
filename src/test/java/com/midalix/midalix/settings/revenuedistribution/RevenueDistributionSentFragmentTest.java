/*
 * Reads the sent page of minerA's btc distribution screen and checks that its single share goes to
 * minerB.
 */
package com.midalix.midalix.settings.revenuedistribution;

import static org.junit.Assert.assertEquals;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;

import unnamed.DividendData;

/** What minerA sends: 20 % of its btc revenue to minerB. */
public class RevenueDistributionSentFragmentTest extends StubServerTest {
    @Test
    public void listsTheSentShares() {
        signIn("alice");
        RevenueDistributionListActivity activity = RevenueSupport.open();
        awaitAnswers();
        // Page 0 of fragments is the sent page; the received test reads index 1.
        RevenueDistributionSentFragment sent = (RevenueDistributionSentFragment) activity.fragments.get(0);
        assertEquals(1, sent.distributionItems.size());
        DividendData share = sent.distributionItems.get(0);
        assertEquals("minerB", share.getName());
    }
}
