package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;

/** Hashrate transfers of minerA: btc (the coin with transfers), a sent and a received page. */
public class HashrateDistributionListActivityTest extends StubServerTest {
    @Test
    public void showsBothPagesForBtc() {
        signIn("alice");
        HashrateDistributionListActivity activity = HashSupport.open("minerA");
        awaitAnswers();
        assertEquals("btc", activity.currentCoin.getCurrency());
        assertEquals("BTC", activity.currencyName.getText().toString());
        assertEquals(2, activity.pagerAdapter.fragments.size());
    }
}
