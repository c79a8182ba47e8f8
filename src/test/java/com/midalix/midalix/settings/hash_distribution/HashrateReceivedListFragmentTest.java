/*
 * Opens the transfer list for minerB, which in the stub data only receives btc transfers, so the
 * pager's first page is the received fragment; the cast fails if it is not.
 */
package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;

import org.junit.Test;

/**
 * What minerB received: minerA's two btc transfers, on the received page alone.
 */
public class HashrateReceivedListFragmentTest extends StubServerTest {
    @Test
    public void listsTheReceivedTransfers() {
        signIn("alice");
        HashrateDistributionListActivity activity = HashSupport.open("minerB");
        awaitAnswers();
        HashrateReceivedListFragment received = (HashrateReceivedListFragment) activity.pagerAdapter.fragments.get(0);
        assertEquals(2, received.allList.size());
    }
}
