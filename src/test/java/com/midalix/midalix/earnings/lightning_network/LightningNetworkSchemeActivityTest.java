package com.midalix.midalix.earnings.lightning_network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.EarningsInfo;
import unnamed.SettingsPrefs;

/**
 * Route of a small withdrawal, opened as the earnings tab's features dialog does for a coin with
 * Lightning support: the mainnet route is open, the Lightning route needs a passkey.
 */
public class LightningNetworkSchemeActivityTest extends StubServerTest {
    @Test
    public void mainnetRouteIsChosenAndLightningWaitsForAPasskey() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putBoolean("passkey_bound", false);
        stub.state().user("alice").withArray("passkeys").removeAll(); // the screen asks getuservalidstatus
        EarningsInfo btc = new EarningsInfo();
        btc.setCurrency_code("btc");
        btc.setDisplay_code("BTC");
        btc.setBalance(0.00074);
        btc.setSupport_small_withdraw(true);
        btc.setSupport_lightning_manual_withdraw(true);
        btc.setLightning_network_tax("0.0000074");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightningNetworkSchemeActivity.class);
        intent.putExtra("overviewEntity", btc);
        LightningNetworkSchemeActivity activity = Robolectric.buildActivity(LightningNetworkSchemeActivity.class, intent)
                .setup().get();
        awaitAnswers();
        // loadincomeoutcomehistory: minerA's btc balance 0.00074 is above the 0.0001 minimum
        assertEquals(1.0f, activity.mainnetApplyButton.getAlpha(), 0f);
        // no passkey bound: the Lightning route stays dimmed with its tip
        assertEquals(0.4f, activity.lightningApplyButton.getAlpha(), 0f);
        assertEquals(View.VISIBLE, activity.lightningErrorTips.getVisibility());

        activity.mainnetApplyButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("smallWithdrawsTag", -1));
    }

    @Test
    public void mainnetTapWithoutACoinDoesNothing() {
        signIn("alice");
        LightningNetworkSchemeActivity activity = Robolectric.buildActivity(LightningNetworkSchemeActivity.class).setup().get();
        activity.mainnetApplyButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
