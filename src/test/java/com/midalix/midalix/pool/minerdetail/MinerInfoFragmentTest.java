/*
 * Checks that miner m1's second page shows its maker and power. It also checks that an unknown
 * miner id leaves the detail screen with no pages at all.
 */
package com.midalix.midalix.pool.minerdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The miner detail's info page, as the detail screen adds it after "minerinfo".
 */
public class MinerInfoFragmentTest extends StubServerTest {
    @Test
    public void showsTheMinersFigures() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinerDetailActivity.class);
        intent.putExtra("miner_id", "m1");
        intent.putExtra("miner_name", "Antminer S19 Pro");
        MinerDetailActivity activity = Robolectric.buildActivity(MinerDetailActivity.class, intent).setup().get();
        awaitAnswers();
        // Switching to page 1 with no animation, then laying out and idling, makes the pager
        // create the info fragment before it is read.
        activity.viewPager.setCurrentItem(1, false);
        activity.viewPager.measure(1080, 1920);
        activity.viewPager.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();

        // Index 1 of revenueList is the info page, after the earnings page at index 0.
        MinerInfoFragment info = (MinerInfoFragment) activity.revenueList.get(1);
        assertEquals("Bitmain", info.factoryText.getText().toString());
        // The same 3250 W that the earnings test uses for the power cost.
        assertEquals("3250W", info.powerText.getText().toString());

        // the harmless mistake: an unknown miner id loads no pages
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), MinerDetailActivity.class);
        unknown.putExtra("miner_id", "m9");
        MinerDetailActivity second = Robolectric.buildActivity(MinerDetailActivity.class, unknown).setup().get();
        awaitAnswers();
        // No page list is built for m9, so the pager has nothing to show.
        assertEquals(0, second.revenueList.size());
    }
}
