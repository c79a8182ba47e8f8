package com.midalix.midalix.pool.minerdetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from a miner row with its id and name: the miner's coins on the earnings page, its info
 * on the second page, and adding it to the signed-in user's miners.
 */
public class MinerDetailActivityTest extends StubServerTest {
    @Test
    public void showsTheMinerAndAddsItToMyMiners() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinerDetailActivity.class);
        intent.putExtra("miner_id", "m2");
        intent.putExtra("miner_name", "Antminer L7");
        MinerDetailActivity activity = Robolectric.buildActivity(MinerDetailActivity.class, intent).setup().get();
        awaitAnswers();

        assertEquals("Antminer L7", activity.titleText.getText().toString());
        assertEquals(2, activity.revenueList.size());
        assertEquals(1, activity.miner.getSupportCoins().size());
        // 9.5 GH/s of 1e15 H/s with 6.25 x 576 LTC a day: 0.0342 LTC
        assertEquals(0.0342, activity.miner.getSupportCoins().get(0).getCoins_24h(), 1e-9);
        assertEquals(View.VISIBLE, activity.addSelfSelectButton.getVisibility());

        activity.addSelfSelectButton.performClick();
        awaitAnswers();
        assertEquals(2, stub.state().user("alice").path("pool_self_select").size());

        // the harmless mistake: adding the same miner again is refused and nothing changes
        activity.addSelfSelectButton.performClick();
        awaitAnswers();
        assertEquals(2, stub.state().user("alice").path("pool_self_select").size());
    }

    @Test
    public void addingAMinerThatDidNotLoadDoesNothing() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinerDetailActivity.class);
        intent.putExtra("miner_id", "m404");
        intent.putExtra("miner_name", "Gone");
        MinerDetailActivity activity = Robolectric.buildActivity(MinerDetailActivity.class, intent).setup().get();
        awaitAnswers();
        int before = stub.state().user("alice").path("pool_self_select").size();

        activity.addSelfSelectButton.performClick();
        awaitAnswers();
        assertEquals(before, stub.state().user("alice").path("pool_self_select").size());
    }
}
