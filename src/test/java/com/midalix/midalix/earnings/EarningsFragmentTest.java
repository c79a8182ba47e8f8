package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AccountDrawerView;
import unnamed.CurrencyItem;
import unnamed.EarningsFeaturesDialog;
import unnamed.EarningsInfo;
import unnamed.SettingsPrefs;
import unnamed.SmallWithdrawalsDialog;

/**
 * The Earnings tab of the main screen, opened first after the sign-in (the Pool tab's start has
 * stored the coin list): minerA's btc overview, income/payout pages and features dialog, then minerB
 * picked in the drawer; minerB's small withdrawal.
 */
public class EarningsFragmentTest extends StubServerTest {
    /** The main screen on the Earnings tab of the account's btc (alice signed in), its answers delivered. */
    public static MainActivity openEarningsTab(String account, Runnable awaitAnswers) {
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putString("account_name", account);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        awaitAnswers.run();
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
        // the first figure, today's estimate, is laid out within the window with a height: the drag
        // strip above it keeps its own height and no longer pushes the tab off the window
        assertWithinWindow(activity, earnings.todayEstLayout.getChildAt(0).findViewById(R.id.numberText));
        // each title stands right above its own figures (the four titles stood apart from them)
        assertEquals(earnings.earningsTotalTitleView.getBottom(), earnings.totalLayout.getTop());

        // the features dialog: paid records, a merged coin, one account, and the coin's small withdrawals
        EarningsFeaturesDialog features = openFeatures(activity, this::awaitAnswers);
        for (int id : new int[]{R.id.btn_show_off, R.id.btn_merged_mining, R.id.btn_earnings_chart, R.id.btn_export_revenue_list}) {
            assertEquals(View.VISIBLE, features.findViewById(id).getVisibility());
        }
        View item = features.flowLayout.getChildAt(features.flowLayout.getChildCount() - 1);
        assertEquals("small_withdraw", item.getTag());
        assertTrue(item.getHeight() > 0);
        features.dismiss();

        // back from the Mine tab (whose start lists the accounts in the drawer), minerB picked in
        // the drawer opened from the Earnings tab: its earnings are loaded
        activity.findViewById(R.id.tabMineLayout).performClick();
        awaitAnswers();
        activity.findViewById(R.id.tabEarningsLayout).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        awaitAnswers();
        earnings.getView().findViewById(R.id.openAccountButton).performClick();
        awaitAnswers();
        AccountDrawerView drawer = activity.drawerRootLayout.getLeftDrawer();
        clickRow(drawer.miningList, "minerB");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        awaitAnswers();
        double income = 0;
        for (JsonNode i : stub.state().root.path("earnings").path("accounts").path("minerB").path("coins").path("btc").path("income")) {
            income += i.path("amount").asDouble();
        }
        assertEquals("minerB", earnings.accountNameView.getText().toString());
        assertEquals(income, ((EarningsInfo) earnings.earningsList.get(0)).getValue(), 1e-9);

        // the profit-switching coin without auto switching only opens its notice
        earnings.switchCurrency(new CurrencyItem("auto-equihash", "Auto", "AUTO", "", "", ""), 0);
        assertTrue(earnings.profitSwitchingDialog.isShowing());
        assertEquals("btc", SettingsPrefs.getString("current_coin"));
    }

    /** The stored coin is the profit-switching one and auto switching is off: the tab opens on its notice. */
    @Test
    public void opensOnTheNoticeOfAStoredProfitSwitchingCoin() {
        signIn("alice");
        ((ArrayNode) stub.state().root.path("coins")).addObject()
                .put("currency", "auto-equihash").put("name", "Auto").put("display_code", "AUTO");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        awaitAnswers();
        // the Miners tab's start lists the accounts in the drawer before the Earnings tab is made
        activity.findViewById(R.id.tabMinersLayout).performClick();
        awaitAnswers();
        SettingsPrefs.putString("current_coin", "auto-equihash");
        SettingsPrefs.putString("account_name", "minerA");
        activity.findViewById(R.id.tabEarningsLayout).performClick();
        awaitAnswers();
        assertTrue(activity.earningsFragment.profitSwitchingDialog.isShowing());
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

    /** The older features dialog, given the worker and shared sub-pool flags, shows the miners and shared sub-pool items. */
    @Test
    public void functionsDialogShowsTheItemsOfItsFlags() {
        signIn("alice");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        FunctionsDialog dialog = new FunctionsDialog(activity);
        dialog.showFeatures(0, null, false, false, true, false, false, false, true, false);
        ViewGroup grid = dialog.findViewById(R.id.feature_layout);
        assertEquals(2, grid.getChildCount());
        assertEquals(R.id.feature_six, grid.getChildAt(0).getId());
        assertEquals(R.id.feature_eight, grid.getChildAt(1).getId());
    }

    /** After a layout of the window at the screen's size, the view has a height and lies within the window. */
    public static void assertWithinWindow(Activity activity, View view) {
        View window = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        window.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, screen.widthPixels, screen.heightPixels);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue(rect.toShortString() + " has no height", rect.height() > 0);
        assertTrue(rect.toShortString() + " is not within the window " + screen.widthPixels + "x" + screen.heightPixels,
                new Rect(0, 0, screen.widthPixels, screen.heightPixels).contains(rect));
    }

    static void clickRow(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + list.getChildCount() + " " + list.getAdapter().getItemCount());
    }

    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
