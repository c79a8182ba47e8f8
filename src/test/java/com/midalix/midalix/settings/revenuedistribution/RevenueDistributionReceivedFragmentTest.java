package com.midalix.midalix.settings.revenuedistribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;

/** What minerA receives: 5 % of minerB's btc revenue. */
public class RevenueDistributionReceivedFragmentTest extends StubServerTest {
    @Test
    public void listsTheReceivedShares() {
        signIn("alice");
        RevenueDistributionListActivity activity = RevenueSupport.open();
        awaitAnswers();
        RevenueDistributionReceivedFragment received = (RevenueDistributionReceivedFragment) activity.fragments.get(1);
        assertEquals(1, received.dataList.size());
        assertEquals("minerB", received.dataList.get(0).distributor);
        // the list's titles stand on one row, inside the title row the code measures
        assertSame(received.titleLayout, received.distributionTitle.getParent());
        assertEquals(received.miningAccountTitle.getTop(), received.distributionTitle.getTop());
    }
}
