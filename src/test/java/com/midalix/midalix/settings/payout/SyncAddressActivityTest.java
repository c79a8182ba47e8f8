/*
 * Opens the address sync screen for minerA's btc wallet and checks that minerB heads the list of
 * other accounts. It then confirms with nothing selected and expects no change on the stub.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountInfo2;

/**
 * Syncing minerA's btc address to alice's other accounts: minerB is offered. Confirming with no
 * account chosen changes nothing.
 */
public class SyncAddressActivityTest extends StubServerTest {
    @Test
    public void offersTheOtherAccounts() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyncAddressActivity.class);
        intent.putExtra("wallet", PayoutSupport.minerABtc());
        SyncAddressActivity activity = Robolectric.buildActivity(SyncAddressActivity.class, intent).setup().get();
        awaitAnswers();
        assertTrue(activity.accountList.size() >= 1);
        // Entries are cast to AccountInfo2, and minerB must come first.
        assertEquals("minerB", ((AccountInfo2) activity.accountList.get(0)).getName());

        // minerB's btc address is read from the stub before and after the confirm. Equal values
        // show that an empty selection changed no wallet.
        String before = stub.state().root.path("settings").path("wallets").path("minerB").path("btc").path("address").asText();
        activity.findViewById(R.id.btnSure).performClick();
        awaitAnswers();
        assertEquals(before, stub.state().root.path("settings").path("wallets").path("minerB").path("btc").path("address").asText());
    }
}
