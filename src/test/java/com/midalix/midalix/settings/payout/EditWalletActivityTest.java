package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Payout wallets of minerA (opened from the account picker): btc's wallet from
 * "loadwalletsetting"; picking ltc, which has no address yet, shows an empty wallet.
 */
public class EditWalletActivityTest extends StubServerTest {
    @Test
    public void showsTheWalletOfEachCoin() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditWalletActivity.class);
        intent.putExtra("account_name", "minerA");
        intent.putExtra("account_description", "Main rigs");
        intent.putExtra("currency", "btc");
        EditWalletActivity activity = Robolectric.buildActivity(EditWalletActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(2, activity.currencies.size());
        WalletsDisplayFragment wallets = activity.walletsDisplayFragment;
        assertEquals("bc1qminera0000000000000000000000000000000", wallets.walletInfo.getAddress());
        assertEquals("0.005", wallets.walletInfo.getPayout_threshold());
        assertTrue(wallets.walletsContainer.getChildCount() > 0);

        activity.onItemClicked(1);
        awaitAnswers();
        assertEquals("ltc", activity.selectedCurrency);
        assertEquals("", wallets.walletInfo.getAddress());
    }
}
