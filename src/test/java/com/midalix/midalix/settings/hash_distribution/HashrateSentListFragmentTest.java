package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateSentListFragment;

import org.junit.Test;

/** What minerA sent: its two btc transfers to minerB, and the contact transfers need. */
public class HashrateSentListFragmentTest extends StubServerTest {
    @Test
    public void listsTheSentTransfers() {
        signIn("alice");
        HashrateDistributionListActivity activity = HashSupport.open("minerA");
        awaitAnswers();
        HashrateSentListFragment sent = (HashrateSentListFragment) activity.pagerAdapter.fragments.get(0);
        assertEquals(2, sent.mAllSortData.size());
        assertFalse(sent.mRemainedUnit.getText().toString().isEmpty());
    }
}
