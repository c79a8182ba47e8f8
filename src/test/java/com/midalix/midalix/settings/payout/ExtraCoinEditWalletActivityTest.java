/*
 * Checks the extra-coin wallet screen in two cases. Given a parent wallet with one extra coin and
 * ltc chosen, it loads minerA's ltc wallet from the stub. Given no "wallet" extra, it finishes
 * during setup.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import unnamed.CurrencyItem;
import unnamed.WalletAccountInfo;

/**
 * Wallets of a coin's bonus coins: the wallet of the picked extra coin (ltc for minerA) loads from
 * the stub. Opened without its parent wallet, the screen closes.
 */
public class ExtraCoinEditWalletActivityTest extends StubServerTest {
    @Test
    public void showsTheExtraCoinWallet() {
        signIn("alice");
        // The parent is minerA's btc wallet from PayoutSupport, given a bonus title and a single
        // ltc extra coin. The screen's extra-coin list must hold exactly that one coin.
        WalletAccountInfo parent = PayoutSupport.minerABtc();
        parent.setBonus_title("Bonus coins");
        ArrayList<CurrencyItem> extra = new ArrayList<>();
        extra.add(new CurrencyItem("ltc", "Litecoin", "LTC", "", "hash", "G"));
        parent.setExtra_coins(extra);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtraCoinEditWalletActivity.class);
        intent.putExtra("wallet", parent);
        intent.putExtra("currency", "ltc");
        ExtraCoinEditWalletActivity activity = Robolectric.buildActivity(ExtraCoinEditWalletActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(1, activity.extraCoins.size());
        assertEquals("ltc", activity.walletsDisplayFragment.walletInfo.getCurrency());
        // The 0.1 threshold comes from the stub's ltc wallet for minerA, not from the parent,
        // whose threshold is 0.005.
        assertEquals("0.1", activity.walletsDisplayFragment.walletInfo.getPayout_threshold());
    }

    @Test
    public void withoutTheParentWalletTheScreenCloses() {
        // Only the currency is passed. The test does not sign in, because the missing parent
        // wallet makes the screen finish during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExtraCoinEditWalletActivity.class);
        intent.putExtra("currency", "ltc");
        ExtraCoinEditWalletActivity activity = Robolectric.buildActivity(ExtraCoinEditWalletActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
