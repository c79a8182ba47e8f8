/*
 * Opens the update screen for minerA's btc wallet and checks the address form. Its title uses the
 * display code, and updateSureButtonState makes "sure" clickable only once the address field has
 * text.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The address form, titled with the coin: "sure" stays off while the address is empty and turns on once one is typed.
 */
public class WalletAddFragmentTest extends StubServerTest {
    @Test
    public void sureFollowsTheAddress() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateWalletAddressActivity.class);
        intent.putExtra("wallet", PayoutSupport.minerABtc());
        UpdateWalletAddressActivity activity = Robolectric.buildActivity(UpdateWalletAddressActivity.class, intent).setup().get();
        awaitAnswers();
        WalletAddFragment form = (WalletAddFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.updateWalletAddressActivityFragmentContainer);
        assertEquals("BTC address", form.walletAddressTitle.getText().toString());
        form.walletAddress.setText("");
        // The state is recomputed after each setText, so the check does not rely on a text watcher
        // having run.
        form.updateSureButtonState();
        assertFalse(form.btnSure.isClickable());
        form.walletAddress.setText("bc1qnew000000000000000000000000000000000000");
        form.updateSureButtonState();
        assertTrue(form.btnSure.isClickable());
        // Once enabled, the button is fully opaque; the float alpha is compared within 0.001.
        assertEquals(1.0f, form.btnSure.getAlpha(), 0.001f);
    }
}
