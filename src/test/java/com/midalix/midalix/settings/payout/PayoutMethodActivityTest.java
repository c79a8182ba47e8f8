/*
 * Reaches the payout method screen the way the app does: it opens minerA's sha256d wallet and
 * clicks the payout method row. It then checks the starting state, picks BTC, saves, and reads the
 * stub's settings to see the choice stored. A second test starts the screen with no wallet extra
 * and expects it to finish.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Payout method of minerA's SHA-256 wallet, opened from its row in the wallet screen: paid in the
 * mined coin to start with; choosing BTC is saved on the server for minerA. Without a wallet the
 * screen closes.
 */
public class PayoutMethodActivityTest extends StubServerTest {
    @Test
    public void switchesToBtcPayouts() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditWalletActivity.class);
        edit.putExtra("account_name", "minerA");
        edit.putExtra("currency", "sha256d");
        EditWalletActivity wallets = Robolectric.buildActivity(EditWalletActivity.class, edit).setup().get();
        awaitAnswers();
        ItemWalletDisplayView row = (ItemWalletDisplayView) wallets.walletsDisplayFragment.walletsContainer.getChildAt(0);
        row.payoutMethodLayout.performClick();
        // The intent the row started is built into a new activity, so the screen gets exactly the
        // extras the row put in.
        Intent intent = shadowOf(wallets).getNextStartedActivity();
        PayoutMethodActivity activity = Robolectric.buildActivity(PayoutMethodActivity.class, intent).setup().get();
        // Before any choice, the mined coin's icon is shown and the BTC option's container has a
        // background.
        assertEquals(View.VISIBLE, activity.currentCoinIcon.getVisibility());
        org.junit.Assert.assertNotNull(((View) activity.btcCoinIcon.getParent()).getBackground());

        activity.findViewById(R.id.payoutMethodBTC).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        awaitAnswers();
        // The save is kept per account under settings.payment_coin, so minerA's entry reads btc.
        assertEquals("btc", stub.state().root.path("settings").path("payment_coin").path("minerA").asText());
    }

    @Test
    public void withoutAWalletTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayoutMethodActivity.class);
        // The only extra is an unrelated one, so the intent carries no wallet.
        intent.putExtra("other", "x");
        PayoutMethodActivity activity = Robolectric.buildActivity(PayoutMethodActivity.class, intent).setup().get();
        assertEquals(true, activity.isFinishing());
    }
}
