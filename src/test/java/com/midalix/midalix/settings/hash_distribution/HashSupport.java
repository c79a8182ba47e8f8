/*
 * Shared opener for the hashrate transfer tests: it seeds the coin list, stores btc as the current
 * coin and starts the list screen with the named account as "mining_user".
 */
package com.midalix.midalix.settings.hash_distribution;

import android.content.Intent;

import com.midalix.midalix.settings.SettingsTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/** Opens the hashrate transfer screen of an account for btc, as the account picker does. */
public final class HashSupport {
    private HashSupport() {
    }

    /**
     * Callers in this document sign in first and call awaitAnswers() once it returns.
     */
    public static HashrateDistributionListActivity open(String account) {
        SettingsTestSupport.seedCoins();
        SettingsPrefs.putString("current_coin", "btc");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HashrateDistributionListActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account(account, ""));
        return Robolectric.buildActivity(HashrateDistributionListActivity.class, intent).setup().get();
    }
}
