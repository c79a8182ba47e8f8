package com.midalix.midalix.pool.pow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from a PoW list row with the coin's code: shows the coin's figures and lets a signed-in
 * user vote once for a lab coin; the vote count comes from the server.
 */
public class PoWDetailActivityTest extends StubServerTest {
    @Test
    public void showsTheCoinAndCountsOneVote() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoWDetailActivity.class);
        intent.putExtra("currency", "etc");
        PoWDetailActivity activity = Robolectric.buildActivity(PoWDetailActivity.class, intent).setup().get();
        awaitAnswers();

        assertEquals("ETC", activity.titleCurrencyNameText.getText().toString());
        assertEquals("Etchash", activity.algoText.getText().toString());
        assertEquals(20000000L, Long.parseLong(activity.currentHeightText.getText().toString()));

        activity.findViewById(R.id.powDetailActivityTitleVoteButton).performClick();
        awaitAnswers();
        assertTrue(activity.hasVoted);
        assertEquals(13, stub.state().root.path("pool").path("votes").path("etc").asInt());
        assertTrue(activity.titleVoteValueText.getText().toString().contains("13"));

        // the harmless mistake: a second tap sends nothing, the count stays
        activity.findViewById(R.id.powDetailActivityTitleVoteButton).performClick();
        awaitAnswers();
        assertEquals(13, stub.state().root.path("pool").path("votes").path("etc").asInt());
    }
}
