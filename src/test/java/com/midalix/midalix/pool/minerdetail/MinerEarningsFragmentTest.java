package com.midalix.midalix.pool.minerdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.MiningCoin;

/**
 * The miner detail's earnings page: the coins the miner mines with their daily profit at the
 * chosen electricity price.
 */
public class MinerEarningsFragmentTest extends StubServerTest {
    @Test
    public void listsTheCoinsWithTheirProfit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinerDetailActivity.class);
        intent.putExtra("miner_id", "m1");
        intent.putExtra("miner_name", "Antminer S19 Pro");
        MinerDetailActivity activity = Robolectric.buildActivity(MinerDetailActivity.class, intent).setup().get();
        awaitAnswers();
        activity.viewPager.measure(1080, 1920);
        activity.viewPager.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        MinerEarningsFragment earnings = activity.earningsFragment;
        assertEquals(1, earnings.supportCoins.size());
        MiningCoin btc = (MiningCoin) earnings.supportCoins.get(0);
        btc.setElectricity(0f);
        // 110 TH/s: 8.25e-5 BTC a day at 60000 USD
        assertTrue(btc.getDailyRevenue() > 0);
        assertEquals(8.25e-5, btc.getCoins_24h(), 1e-12);

        // the harmless mistake: an electricity price above the revenue makes the profit negative
        btc.setElectricity(100f);
        assertTrue(btc.getDailyProfits() < 0);
    }
}
