package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.hash_distribution.received.HashrateReceivedListFragment;

import org.junit.Test;

/**
 * What minerB received: minerA's two btc transfers, on the received page alone; an account with no
 * transfers gets both pages and its received page is empty.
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

    @Test
    public void accountWithoutTransfersSeesTheEmptyPage() {
        signIn("alice");
        ((ArrayNode) stub.state().root.path("settings").path("transfers")).removeAll();
        HashrateDistributionListActivity activity = HashSupport.open("minerA");
        awaitAnswers();
        HashrateReceivedListFragment received = (HashrateReceivedListFragment) activity.pagerAdapter.fragments.get(1);
        assertEquals(0, received.allList.size());
    }
}
