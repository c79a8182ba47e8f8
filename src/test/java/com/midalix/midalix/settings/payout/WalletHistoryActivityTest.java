package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.payout.wallet_history.WalletHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.WalletRecord;

/** Address history of minerA's btc wallet: the earlier address with its activation time. */
public class WalletHistoryActivityTest extends StubServerTest {
    @Test
    public void listsTheEarlierAddresses() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WalletHistoryActivity.class);
        intent.putExtra("wallet", PayoutSupport.minerABtc());
        WalletHistoryActivity activity = Robolectric.buildActivity(WalletHistoryActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(1, activity.historyList.size());
        WalletRecord record = (WalletRecord) activity.historyList.get(0);
        assertEquals("bc1qold00000000000000000000000000000000000", record.address);
        assertEquals("2024-08-30 06:40:00", record.activationTime);
    }
}
