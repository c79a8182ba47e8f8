package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.WalletAccountInfo;

/**
 * Payout method of minerA: paid in the mined coin to start with; choosing BTC is saved on the
 * server. Without a wallet the screen closes.
 */
public class PayoutMethodActivityTest extends StubServerTest {
    @Test
    public void switchesToBtcPayouts() {
        signIn("alice");
        WalletAccountInfo wallet = PayoutSupport.minerABtc();
        wallet.setPayoutMethod("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayoutMethodActivity.class);
        intent.putExtra("wallet", wallet);
        PayoutMethodActivity activity = Robolectric.buildActivity(PayoutMethodActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.currentCoinIcon.getVisibility());

        activity.findViewById(R.id.payoutMethodBTC).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        awaitAnswers();
        assertEquals("btc", stub.state().root.path("settings").path("payment_coin").path("minerA").asText());
    }

    @Test
    public void withoutAWalletTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayoutMethodActivity.class);
        intent.putExtra("other", "x");
        PayoutMethodActivity activity = Robolectric.buildActivity(PayoutMethodActivity.class, intent).setup().get();
        assertEquals(true, activity.isFinishing());
    }
}
