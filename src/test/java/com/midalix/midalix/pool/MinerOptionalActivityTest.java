package com.midalix.midalix.pool;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.MinerCoinInfo;

/**
 * Opened from the pool tab's "my miners" button: the signed-in user's own miners; deleting one
 * removes it on the server and from the list.
 */
public class MinerOptionalActivityTest extends StubServerTest {
    @Test
    public void listsAndDeletesMyMiners() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MinerOptionalActivity.class);
        MinerOptionalActivity activity = Robolectric.buildActivity(MinerOptionalActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(1, activity.miners.size());
        MinerCoinInfo s19 = (MinerCoinInfo) activity.miners.get(0);
        assertEquals("Antminer S19 Pro", s19.getName());

        activity.deleteMiner(s19);
        awaitAnswers();
        assertEquals(0, stub.state().user("alice").path("pool_self_select").size());
        assertEquals(0, activity.miners.size());

        // the harmless mistake: deleting it again is refused and the list stays empty
        activity.deleteMiner(s19);
        awaitAnswers();
        assertEquals(0, activity.miners.size());
    }
}
