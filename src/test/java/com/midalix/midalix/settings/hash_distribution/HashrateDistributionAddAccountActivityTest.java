package com.midalix.midalix.settings.hash_distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;
import com.midalix.midalix.settings.hash_distribution.sent.HashrateDistributionAddAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CurrencyItem;

/**
 * A new hashrate transfer from minerA: the remaining hashrate is shown; without a buyer and an
 * amount the submit stays off.
 */
public class HashrateDistributionAddAccountActivityTest extends StubServerTest {
    @Test
    public void showsTheRemainingHashrate() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashrateDistributionAddAccountActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", ""));
        intent.putExtra("currency", new CurrencyItem("btc", "Bitcoin", "BTC", "", "hash", "T"));
        intent.putExtra("remaining_hash", "60");
        intent.putExtra("total_hash", "100");
        intent.putExtra("hash_unit", "TH/s");
        HashrateDistributionAddAccountActivity activity = Robolectric.buildActivity(HashrateDistributionAddAccountActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(60, activity.remainingHash);
        assertEquals(100, activity.totalHash);
        assertTrue(activity.remainingValueText.getText().toString().contains("60"));
        assertTrue(activity.submitButton.getAlpha() < 1f);
    }
}
