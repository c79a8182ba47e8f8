/*
 * Goes from minerA's btc wallet row through its options popup to the address history screen. It
 * checks the one earlier address and that the current address sits below the back button. It also
 * checks that the activation time matches the stub's relative seed date, formatted in UTC.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;
import com.midalix.midalix.settings.payout.wallet_history.WalletHistoryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.WalletRecord;

/**
 * Address history of minerA's btc wallet, from the command popup of its wallet row (which offers
 * the pause, as btc payouts can be paused): the earlier address with its activation time.
 */
public class WalletHistoryActivityTest extends StubServerTest {
    @Test
    public void listsTheEarlierAddresses() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditWalletActivity.class);
        edit.putExtra("account_name", "minerA");
        edit.putExtra("currency", "btc");
        EditWalletActivity wallets = Robolectric.buildActivity(EditWalletActivity.class, edit).setup().get();
        awaitAnswers();
        ItemWalletDisplayView row = (ItemWalletDisplayView) wallets.walletsDisplayFragment.walletsContainer.getChildAt(0);
        // btc already has an address, so a click on the row shows its options popup instead of
        // starting a screen.
        row.walletLayout.performClick();
        assertTrue(row.walletOptionsPopup.isShowing());
        // The pause option is visible for btc.
        assertEquals(View.VISIBLE, row.walletOptionsPopup.seizeOption.getVisibility());
        row.walletOptionsPopup.walletHistoryView.performClick();
        // Choosing history dismisses the popup, and the history screen is started from the wallet
        // screen.
        assertFalse(row.walletOptionsPopup.isShowing());
        Intent intent = shadowOf(wallets).getNextStartedActivity();
        WalletHistoryActivity activity = Robolectric.buildActivity(WalletHistoryActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(1, activity.historyList.size());
        // the current address stands under the title bar, not over the back arrow
        int[] back = new int[2];
        int[] address = new int[2];
        activity.finishButton.getLocationInWindow(back);
        activity.addressValue.getLocationInWindow(address);
        // In window coordinates, the address's top must be at or below the back button's bottom
        // edge, that is, its top plus its height.
        assertTrue(address[1] >= back[1] + activity.finishButton.getHeight());
        WalletRecord record = (WalletRecord) activity.historyList.get(0);
        assertEquals("bc1qold00000000000000000000000000000000000", record.address);
        // the seed's "days_ago:60 06:40" (stubs/data/settings.json), written in UTC
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Rebuilds the seed date: the current time floored to a whole UTC day, minus 60 days, plus
        // 400 minutes (24,000,000 ms). For a now of 100.5 days after the epoch, the floor is day
        // 100, giving day 40 at 06:40.
        long activated = System.currentTimeMillis() / 86_400_000L * 86_400_000L - 60 * 86_400_000L + (6 * 60 + 40) * 60_000L;
        // The comparison is done on the yyyy-MM-dd HH:mm:ss text in UTC, so it does not depend on
        // the host's time zone.
        assertEquals(utc.format(new Date(activated)), record.activationTime);
    }
}
