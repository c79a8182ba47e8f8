/*
 * Builds minerA's btc distribution screen for the revenue tests, with the coins seeded first.
 */
package com.midalix.midalix.settings.revenuedistribution;

import android.content.Intent;

import com.midalix.midalix.settings.SettingsTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens minerA's btc revenue distribution screen the way the account picker does. */
final class RevenueSupport {
    private RevenueSupport() {
    }

    /**
     * Runs the lifecycle through setup(); callers still call awaitAnswers before reading what the
     * stub sends.
     */
    static RevenueDistributionListActivity open() {
        // Coins are seeded before the activity exists, so its first load can find btc.
        SettingsTestSupport.seedCoins();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevenueDistributionListActivity.class);
        intent.putExtra("mining_user", SettingsTestSupport.account("minerA", "Main rigs"));
        intent.putExtra("currency_code", "btc");
        return Robolectric.buildActivity(RevenueDistributionListActivity.class, intent).setup().get();
    }
}
