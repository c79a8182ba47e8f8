/*
 * Opens the threshold history for minerA's btc wallet. It checks that the stub's two changes reach
 * both the activity's list and its adapter, with the coin in upper case.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.payout.payout_threshold_history.PayoutThresholdHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PayoutThresholdRecord;

/** Payout threshold log of minerA's btc wallet: the two changes of the stub, with the coin. */
public class PayoutThresholdHistoryActivityTest extends StubServerTest {
    @Test
    public void listsTheThresholdChanges() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayoutThresholdHistoryActivity.class);
        intent.putExtra("wallet", PayoutSupport.minerABtc());
        PayoutThresholdHistoryActivity activity = Robolectric.buildActivity(PayoutThresholdHistoryActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(2, activity.historyList.size());
        PayoutThresholdRecord first = (PayoutThresholdRecord) activity.historyList.get(0);
        // The record carries the display code BTC, not the lower-case currency of the wallet
        // extra.
        assertEquals("BTC", first.currency);
        // The adapter count equals the list size, so the adapter adds no header or footer rows.
        assertEquals(2, activity.adapter.getItemCount());
    }
}
