package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallbackHub;
import unnamed.CurrencyItem;
import unnamed.EarningsInfo;
import unnamed.SettingsPrefs;

/** The Earnings tab of the main screen for minerA's btc: overview and the income/payout pages. */
public class EarningsFragmentTest extends StubServerTest {
    @Test
    public void showsTheOverviewAndHistoryPages() {
        signIn("alice");
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putString("account_name", "minerA");
        // the coin list the start caches (table_coins), which the tab's coin header reads
        CallbackHub db = CallbackHub.getInstance();
        db.createTextTable("table_coins", new String[]{"coins", "coins_value"});
        ContentValues coins = new ContentValues();
        coins.put("coins", "coins");
        coins.put("coins_value", "[{\"currency\":\"btc\",\"name\":\"Bitcoin\",\"display_code\":\"BTC\",\"unit\":\"hash\",\"scale\":\"T\"}]");
        db.insertRow("table_coins", coins);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        activity.findViewById(R.id.tabEarningsLayout).performClick();
        awaitAnswers();
        EarningsFragment earnings = activity.earningsFragment;
        // loadincomeoutcomehistory: income 0.00165, paid 0.00091, balance 0.00074
        assertEquals(1, earnings.earningsList.size());
        EarningsInfo btc = (EarningsInfo) earnings.earningsList.get(0);
        assertEquals("BTC", btc.getDisplay_code());
        assertEquals(0.00165, btc.getValue(), 1e-9);
        assertEquals(0.00074, btc.getBalance(), 1e-9);
        assertEquals(2, earnings.pagerAdapter.getItemCount());
        assertEquals("Total Earnings", earnings.earningsTotalTitleView.getText().toString());

        // the profit-switching coin without auto switching only opens its notice
        earnings.switchCurrency(new CurrencyItem("auto-equihash", "Auto", "AUTO", "", "", ""), 0);
        assertTrue(earnings.profitSwitchingDialog.isShowing());
        assertEquals("btc", SettingsPrefs.getString("current_coin"));
    }
}
