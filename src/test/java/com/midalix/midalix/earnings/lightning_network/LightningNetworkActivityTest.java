/*
 * Each test opens LightningNetworkActivity under Robolectric through open() for alice's minerA btc
 * balance, waits for the stub's replies, and then checks one thing: the tax the screen shows, the
 * refusal of an empty invoice, or a full withdrawal. A withdrawal is checked by the outcome record
 * it adds to the stub's state. The passkey test writes the phone's passkey into alice's record in
 * the stub before the screen is opened and submitted.
 */
package com.midalix.midalix.earnings.lightning_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubcredentials.PasskeyProviderStandIn;
import unnamed.EarningsInfo;
import unnamed.SettingsPrefs;

/**
 * Lightning small withdrawal opened with the balance's EarningsInfo, as the features dialog opens it;
 * a withdrawal passes alice's passkey check with the passkey this phone holds (stubs/credentials).
 */
public class LightningNetworkActivityTest extends StubServerTest {
    /**
     * Signing in and choosing minerA come before the activity is built, so its first requests
     * already carry that user and account. awaitAnswers lets the stub's replies arrive before any
     * test reads the screen's fields.
     */
    private LightningNetworkActivity open() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        EarningsInfo info = new EarningsInfo();
        info.setCurrency_code("btc");
        info.setDisplay_code("BTC");
        info.setBalance(0.00074);
        // A precision of 8 is why the values read with eight decimals, for example 0.0000084 shown
        // as "0.00000840".
        info.setAmount_precision(8);
        info.setPayout_prompt("Received Amount = balance - tax");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightningNetworkActivity.class);
        intent.putExtra("overviewEntity", info);
        LightningNetworkActivity activity = Robolectric.buildActivity(LightningNetworkActivity.class, intent).setup().get();
        awaitAnswers();
        return activity;
    }

    @Test
    public void showsTheTaxTheStubComputes() {
        LightningNetworkActivity activity = open();
        // 1 % of the 0.00074 balance plus 0.000001 fixed
        assertEquals("0.00000840", activity.currentAmount);
    }

    @Test
    public void aMissingInvoiceIsRefused() {
        LightningNetworkActivity activity = open();
        activity.invoiceInput.setText("");
        activity.submitButton.setAlpha(1f);
        activity.submitButton.performClick();
        awaitAnswers();
        // AppUtil.showShortToast shows its text in a custom toast view
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertTrue(toast.getText().toString().contains("Lightning invoice"));
    }

    @Test
    public void passkeyCheckPassesAndTheWithdrawalIsMade() throws Exception {
        // holdPasskey gives the credential id in slot 0 and the public key in slot 1 for the
        // stub's relying-party id. Adding both to alice's passkeys array lets the server-side
        // check match the key this phone signs with.
        String[] passkey = PasskeyProviderStandIn.holdPasskey(stub.state().root.path("login").path("rp_id").asText(), "alice");
        stub.state().user("alice").withArray("passkeys").addObject().put("id", "pk2")
                .put("credential_id", passkey[0]).put("public_key", passkey[1]);
        LightningNetworkActivity activity = open();
        activity.invoiceInput.setText("lnbc10u1pstubinvoice");
        activity.submitButton.performClick();
        awaitAnswers();
        assertTrue(activity.resultDialog.isShowing());
        JsonNode outcome = stub.state().root.path("earnings").path("accounts").path("minerA").path("coins").path("btc").path("outcome");
        // The stub adds outcome records at the end of the array, so the newest is at index size -
        // 1.
        JsonNode made = outcome.get(outcome.size() - 1);
        assertEquals("lightning_network_small_withdraw", made.path("type").asText());
        assertEquals("lnbc10u1pstubinvoice", made.path("transaction_id").asText());
        // The recorded amount is the whole 0.00074 balance at eight places, not the balance less
        // tax.
        assertEquals("0.00074000", made.path("amount").asText());
    }
}
