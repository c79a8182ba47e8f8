/*
 * Builds one BlockRewardInfo, opens PoolBlockDetailActivity with it, and checks the title, total
 * reward, transfer fee and hash texts. An empty explorer field is expected to make a tap on the
 * hash start nothing.
 */
package com.midalix.midalix.earnings.pplns_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.BlockRewardInfo;

/** One pool block, opened with the "poolBlockEntity" extra a row of PoolBlockListActivity gives. */
public class PoolBlockDetailActivityTest extends StubServerTest {
    @Test
    public void showsTheBlocksRewardAndFee() {
        signIn("alice");
        // the seeded btc block 872010 (stubs/data/earnings.json), without an explorer address
        BlockRewardInfo block = new BlockRewardInfo("872010", "00000000000000000002aa", "3.125", "3.21", 1733270000L,
                1733280000L, "0.085", "", "btc", "BTC", 8);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PoolBlockDetailActivity.class);
        intent.putExtra("poolBlockEntity", block);
        PoolBlockDetailActivity activity = Robolectric.buildActivity(PoolBlockDetailActivity.class, intent).setup().get();
        // The title is "Block " followed by the height.
        assertEquals("Block 872010", activity.titleText.getText().toString());
        // Amounts are shown as the value, a space and the display code, for example "3.125"
        // becomes "3.125 BTC".
        assertEquals("3.125 BTC", activity.totalRewardText.getText().toString());
        assertEquals("0.085 BTC", activity.transferFeeText.getText().toString());
        assertEquals("00000000000000000002aa", activity.blockHashText.getText().toString());
        // no explorer address: tapping the hash opens nothing
        activity.blockHashText.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
