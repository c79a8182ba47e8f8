package com.midalix.midalix.login.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;

/**
 * The quick-view page of the sign-in screen: it lists the stub's coins (first BTC), refuses an
 * address that is no BTC address and keeps a valid one as the watched wallet; the address an
 * account mines to opens the read-only screen with that account's figures.
 */
public class QuickViewFragmentTest extends StubServerTest {
    @Test
    public void validAddressIsWatchedInvalidIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        awaitAnswers();
        activity.quickViewTitle.performClick();
        activity.viewPager.setCurrentItem(1, false);
        activity.viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.viewPager.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        awaitAnswers();
        QuickViewFragment fragment = (QuickViewFragment) activity.fragments.get(1);
        JsonNode firstCoin = stub.state().root.path("coins").get(0);
        assertEquals(stub.state().root.path("coins").size(), fragment.coinList.size());
        assertEquals(firstCoin.path("display_code").asText(), fragment.coinNameText.getText().toString());

        // the harmless mistake: not a bitcoin address
        fragment.addressInput.setText("hello-world");
        fragment.nextButton.performClick();
        awaitAnswers();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(ResourceUtils.getString(activity, R.string.Wallet_Address_Not_Match), toast.getText().toString());
        assertEquals("", SettingsPrefs.getString("wallet_address"));
        // only slashes: refused the same way
        fragment.addressInput.setText("//");
        fragment.nextButton.performClick();
        awaitAnswers();
        assertEquals("", SettingsPrefs.getString("wallet_address"));

        String address = "1BoatSLRHtKNngkdXEeobR76b53LETtpyT";
        fragment.addressInput.setText(address);
        fragment.nextButton.performClick();
        awaitAnswers();
        assertEquals(address, SettingsPrefs.getString("wallet_address"));
        assertEquals(firstCoin.path("currency").asText(), SettingsPrefs.getString("current_coin"));
        JsonNode watched = stub.state().root.path("login_runtime").path("push_addresses");
        assertTrue(watched.size() > 0);
        assertEquals(address, watched.get(watched.size() - 1).path("address").asText());
        // no account mines to it: the read-only screen says so with the app's own message
        Robolectric.buildActivity(ReadOnlyMainActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        awaitAnswers();
        toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(ResourceUtils.getString(activity, R.string.Error_Code_10001), toast.getText().toString());

        // the address minerA mines LTC to: the read-only screen charts minerA's LTC hashrate
        fragment.addressInput.setText("ltc1qmineraltcwallet0000000000000000000");
        ShadowLooper.idleMainLooper();
        fragment.nextButton.performClick();
        awaitAnswers();
        Intent opened = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened = i;
        }
        ReadOnlyMainActivity main = Robolectric.buildActivity(ReadOnlyMainActivity.class, opened).setup().get();
        awaitAnswers();
        JsonNode ltc = stub.state().root.path("mine").path("accounts").path("minerA").path("coins").path("ltc");
        assertEquals(ltc.path("history_24h").size(), main.mineFragment.chartXLabels.size());
    }
}
