/*
 * Opens the merged mining screen for one extra coin and checks the balance records and history
 * pages it builds, first from the stub answer and then from the cached answer. open() builds the
 * overview and intent as the earnings tab's features dialog does and returns the set-up activity.
 * Callers sign in, set account_name and then awaitAnswers. The cached-answer test rewrites the
 * SQLite table reached through CallbackHub and reloads from it. The last test uses a bare overview
 * without signing in.
 */
package com.midalix.midalix.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import com.midalix.midalix.StubServerTest;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.CallbackHub;
import unnamed.CurrencyItem;
import unnamed.EarningsInfo;
import unnamed.SettingsPrefs;

/** Merged mining of an extra coin, opened as the features dialog of the earnings tab does ("overview", "bonus_title"). */
public class MergedMiningActivityTest extends StubServerTest {
    /**
     * The base coin is fixed to btc/BTC, and extraDisplay fills both display-name fields of the
     * single extra coin. setup() has run the activity's create, start and resume steps, but the
     * stub answers are still pending when this returns.
     */
    public static MergedMiningActivity open(String extraCoin, String extraDisplay) {
        EarningsInfo overview = new EarningsInfo();
        overview.setCurrency_code("btc");
        overview.setDisplay_code("BTC");
        ArrayList<CurrencyItem> extras = new ArrayList<>();
        extras.add(new CurrencyItem(extraCoin, extraDisplay, extraDisplay, "", "", ""));
        overview.setExtra_currencies(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergedMiningActivity.class);
        intent.putExtra("overview", overview);
        intent.putExtra("bonus_title", "Bonus");
        return Robolectric.buildActivity(MergedMiningActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheExtraCoinsEarningsAndHistoryPages() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        MergedMiningActivity activity = open("bfc", "BFC");
        awaitAnswers();
        // loadincomeoutcomehistory of minerA's bfc: one overview, income and payout pages
        assertEquals(1, activity.mBalanceRecords.size());
        // The balance value is a double, so it is compared against 12.5 with a small tolerance.
        assertEquals(12.5, activity.mBalanceRecords.get(0).getValue(), 1e-9);
        assertEquals("BFC", activity.mBottomBalanceUnit.getText().toString());
        assertEquals(View.VISIBLE, activity.mBottomBalanceLayout.getVisibility());
        // Two pages, one for income and one for payouts, as the comment above says.
        assertEquals(2, activity.mPagerAdapter.getItemCount());
    }

    @Test
    public void showsTheHistoryPagesOfACachedAnswerWithoutOverview() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        MergedMiningActivity activity = open("bfc", "BFC");
        // The first load has to finish so that the answer the update below rewrites is already
        // cached.
        awaitAnswers();
        ((SQLiteDatabase) CallbackHub.getInstance().target).execSQL(
                "UPDATE " + CallbackHub.quoteTableName("table_earnings_minerA_bfc") + " SET over_view = '[]'");
        // With over_view set to an empty JSON array, a reload from the cache yields no balance
        // records but keeps both history pages.
        activity.mBinding.showCachedEarnings();
        // Work that the reload posts to the main looper runs only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(0, activity.mBalanceRecords.size());
        assertEquals(2, activity.mPagerAdapter.getItemCount());
    }

    @Test
    public void functionsButtonOfAnOverviewWithoutExtraCoinsDoesNothing() {
        // There is no sign-in and no extra currencies here; the click must leave the activity
        // open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MergedMiningActivity.class);
        intent.putExtra("overview", new EarningsInfo());
        MergedMiningActivity activity = Robolectric.buildActivity(MergedMiningActivity.class, intent).setup().get();
        activity.mFunctionsButton.performClick();
        assertEquals(false, activity.isFinishing());
    }
}
