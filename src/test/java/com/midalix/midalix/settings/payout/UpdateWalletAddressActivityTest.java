/*
 * Follows the add-address path for minerA's ltc wallet. The wallet row starts the update screen,
 * whose form refuses a malformed address and sends a well-formed one on to security verification.
 * The stub user is switched to authenticator-only first, so the verification screen must show the
 * authenticator code input. The stub's address stays empty because verification is never
 * completed.
 */
package com.midalix.midalix.settings.payout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;
import com.midalix.midalix.settings.security.SecurityVerifyCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding minerA's LTC address from its wallet row, for a user who verifies with the authenticator
 * only (no passkey: the host has no credential service): the row opens the add-address screen; a
 * malformed address is refused, a good one goes to the verification, which asks for the
 * authenticator code.
 */
public class UpdateWalletAddressActivityTest extends StubServerTest {
    @Test
    public void addsTheAddressThroughTheAuthenticatorCheck() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        ObjectNode alice = stub.state().user("alice");
        // The stub user is edited before any screen opens: authenticator on with a secret, SMS off
        // and an empty passkeys array. This leaves the authenticator as the only method.
        alice.put("isOpenGA", true).put("ga_secret", "JBFHX9CSUMMI2IFV").put("is_open_sms", false).putArray("passkeys");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditWalletActivity.class);
        edit.putExtra("account_name", "minerA");
        edit.putExtra("currency", "ltc");
        EditWalletActivity wallets = Robolectric.buildActivity(EditWalletActivity.class, edit).setup().get();
        awaitAnswers();
        ItemWalletDisplayView row = (ItemWalletDisplayView) wallets.walletsDisplayFragment.walletsContainer.getChildAt(0);
        // The ltc wallet has no address yet, so a click on the row starts the add-address screen.
        row.walletLayout.performClick();
        UpdateWalletAddressActivity activity = Robolectric.buildActivity(UpdateWalletAddressActivity.class,
                shadowOf(wallets).getNextStartedActivity()).setup().get();
        assertEquals(activity.getString(R.string.Add_Address),
                ((TextView) activity.findViewById(R.id.updateWalletAddressActivityTitleText)).getText().toString());
        // The form is the fragment in the update screen's container, and the test drives its
        // fields directly.
        WalletAddFragment form = (WalletAddFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.updateWalletAddressActivityFragmentContainer);
        form.walletAddress.setText("not-an-address");
        form.btnSure.performClick();
        awaitAnswers();
        // No started activity means the malformed address never reached verification.
        assertNull(shadowOf(activity).getNextStartedActivity());

        form.walletAddress.setText("ltc1qaliceltc000000000000000000000000000");
        form.btnSure.performClick();
        awaitAnswers();
        // Verification is started from the update screen, and its intent is built into a new
        // activity to see what it asks for.
        SecurityVerifyCodeActivity verify = Robolectric.buildActivity(SecurityVerifyCodeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        awaitAnswers();
        // The verify screen is told which action it guards, here the address change.
        assertEquals("changeaddress", verify.action);
        assertEquals(View.VISIBLE, verify.findViewById(R.id.securityVerifyCodeGACodeInputLayout).getVisibility());
        // The ltc address is still empty on the stub because no code was entered.
        assertEquals("", stub.state().root.path("settings").path("wallets").path("minerA").path("ltc").path("address").asText());
    }
}
