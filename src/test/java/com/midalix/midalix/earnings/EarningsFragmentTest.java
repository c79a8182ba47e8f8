package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallbackHub;
import unnamed.CurrencyItem;
import unnamed.EarningsFeaturesDialog;
import unnamed.EarningsInfo;
import unnamed.SettingsPrefs;
import unnamed.SmallWithdrawalsDialog;

/** The Earnings tab of the main screen: minerA's btc overview, income/payout pages and features dialog; minerB's small withdrawal. */
public class EarningsFragmentTest extends StubServerTest {
    /** The main screen on the Earnings tab of the account's btc (alice signed in), its answers delivered. */
    public static MainActivity openEarningsTab(String account, Runnable awaitAnswers) {
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putString("current_coin_display_name", "BTC");
        SettingsPrefs.putString("account_name", account);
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
        awaitAnswers.run();
        return activity;
    }

    /** Taps the tab's functions button: the features dialog, laid out with the buttons the account has. */
    public static EarningsFeaturesDialog openFeatures(MainActivity activity, Runnable awaitAnswers) {
        activity.findViewById(R.id.functionsButton).performClick();
        awaitAnswers.run();
        assertTrue(activity.earningsFragment.featuresDialog.isShowing());
        return activity.earningsFragment.featuresDialog;
    }

    @Test
    public void showsTheOverviewAndHistoryPages() {
        signIn("alice");
        MainActivity activity = openEarningsTab("minerA", this::awaitAnswers);
        EarningsFragment earnings = activity.earningsFragment;
        // loadincomeoutcomehistory: income 0.00165, paid 0.00091, balance 0.00074
        assertEquals(1, earnings.earningsList.size());
        EarningsInfo btc = (EarningsInfo) earnings.earningsList.get(0);
        assertEquals("BTC", btc.getDisplay_code());
        assertEquals(0.00165, btc.getValue(), 1e-9);
        assertEquals(0.00074, btc.getBalance(), 1e-9);
        assertEquals(2, earnings.pagerAdapter.getItemCount());
        assertEquals("Total Earnings", earnings.earningsTotalTitleView.getText().toString());

        // the features dialog: paid records, a merged coin, one account, and the coin's small withdrawals
        EarningsFeaturesDialog features = openFeatures(activity, this::awaitAnswers);
        for (int id : new int[]{R.id.btn_show_off, R.id.btn_merged_mining, R.id.btn_earnings_chart, R.id.btn_export_revenue_list}) {
            assertEquals(View.VISIBLE, features.findViewById(id).getVisibility());
        }
        View item = features.flowLayout.getChildAt(features.flowLayout.getChildCount() - 1);
        assertEquals("small_withdraw", item.getTag());
        assertTrue(item.getHeight() > 0);
        features.dismiss();

        // the profit-switching coin without auto switching only opens its notice
        earnings.switchCurrency(new CurrencyItem("auto-equihash", "Auto", "AUTO", "", "", ""), 0);
        assertTrue(earnings.profitSwitchingDialog.isShowing());
        assertEquals("btc", SettingsPrefs.getString("current_coin"));
    }

    /** minerB's small withdrawal from the features dialog: the dialog's figures, then the withdrawal made. */
    @Test
    public void smallWithdrawalFromTheFeaturesDialog() {
        signIn("alice");
        MainActivity activity = openEarningsTab("minerB", this::awaitAnswers);
        EarningsFeaturesDialog features = openFeatures(activity, this::awaitAnswers);
        features.flowLayout.getChildAt(features.flowLayout.getChildCount() - 1).performClick();
        SmallWithdrawalsDialog dialog = activity.earningsFragment.smallWithdrawDialog;
        assertTrue(dialog.isShowing());
        // minerB's balance 0.00002, less the transfer fee 0.00001
        assertEquals("0.00002000", dialog.amountValue.getText().toString());
        assertEquals("0.00001000", dialog.taxValue.getText().toString());
        assertEquals("0.00001000 BTC", dialog.transferAmountValue.getText().toString());
        assertEquals("bc1qbackupaddress", dialog.walletAddressView.getText().toString());
        dialog.findViewById(R.id.btnSure).performClick();
        awaitAnswers();
        JsonNode out = stub.state().root.at("/earnings/accounts/minerB/coins/btc/outcome/0");
        assertEquals("processing", out.path("state").asText());
        assertEquals("0.00002000", out.path("amount").asText());
    }
}
