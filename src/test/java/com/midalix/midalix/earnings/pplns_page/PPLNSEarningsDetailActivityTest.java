/*
 * open(blockUrl) builds the block 872001 reward with a chosen explorer address template and starts
 * the detail screen. The first test checks the shown hash and earnings. It also checks that
 * tapping the hash starts an activity whose extras carry the template with "{}" replaced by the
 * hash. The second test checks that an empty template makes the same tap start nothing.
 */
package com.midalix.midalix.earnings.pplns_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PplnsEarningsEntity;

/** One PPLNS block reward, opened with the extra a row of PPLNSEarningsActivity gives. */
public class PPLNSEarningsDetailActivityTest extends StubServerTest {
    /**
     * The explorer template is the only thing that varies between the tests; every other field is
     * fixed to the seeded reward.
     */
    static PPLNSEarningsDetailActivity open(String blockUrl) {
        // the seeded minerA btc reward of block 872001 (stubs/data/earnings.json)
        PplnsEarningsEntity reward = new PplnsEarningsEntity("872001", "007f645d62c54a3b109fc92744149e7c", "0.00030000",
                1733180000L, 1733184000L, "btc", "BTC", blockUrl, 8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPLNSEarningsDetailActivity.class);
        intent.putExtra("pplnsEarningsEntity", reward);
        return Robolectric.buildActivity(PPLNSEarningsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRewardAndOpensTheBlockInTheExplorer() {
        signIn("alice");
        PPLNSEarningsDetailActivity activity = open("explorer://btc/block/{}");
        TextView hash = activity.findViewById(R.id.pplnsEarningsDetailActivityBlockHash);
        assertEquals("007f645d62c54a3b109fc92744149e7c", hash.getText().toString());
        // Only "0.0003" is checked, so the test does not depend on how many trailing zeros of
        // "0.00030000" the screen keeps.
        assertEquals(true, ((TextView) activity.findViewById(R.id.pplnsEarningsDetailActivityYourEarnings))
                .getText().toString().contains("0.0003"));
        hash.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        boolean hasUrl = false;
        for (String key : started.getExtras().keySet()) {
            hasUrl |= "explorer://btc/block/007f645d62c54a3b109fc92744149e7c".equals(String.valueOf(started.getExtras().get(key)));
        }
        assertEquals(true, hasUrl);
    }

    @Test
    public void withoutABlockAddressTheHashOpensNothing() {
        signIn("alice");
        PPLNSEarningsDetailActivity activity = open("");
        activity.findViewById(R.id.pplnsEarningsDetailActivityBlockHash).performClick();
        // A null next intent means the tap started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
