package com.midalix.midalix.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.earnings.EarningsFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/**
 * The Mine tab of the main screen: the chosen account's workers, the coin's announcements and the
 * monitor banner counting the offline workers of the newest unread alarm.
 */
public class MineFragmentTest extends StubServerTest {
    @Test
    public void showsTheAccountsWorkersAndAnnouncements() {
        MainActivity activity = openMineTab("btc");
        MineFragment mine = activity.mineFragment;
        // the tab shows the account already chosen in the app (minerA, not "All"): three of its
        // five btc workers online, two not
        assertEquals("minerA", SettingsPrefs.getString("account_name"));
        assertEquals("3", mine.acceptedNumber.getText().toString().trim());
        assertEquals("2", mine.rejectedNumber.getText().toString().trim());
        // the first figure, the account's hashrate, is laid out within the window with a height
        EarningsFragmentTest.assertWithinWindow(activity, mine.hashRate15mNumber);
        // the btc announcements and the general one
        assertEquals(3, mine.announcementView.announcements.size());
        // the newest unread alarm is minerB's, for its two offline workers
        assertEquals(View.VISIBLE, activity.monitorLayout.getVisibility());
        String summary = activity.monitorSummaryText.getText().toString();
        assertTrue(summary, summary.endsWith(" 2 workers are abnormal"));
        // a pick in the drawer (once the tab's own loads are over): the tab on screen follows to
        // minerB, the backup farm
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        awaitAnswers();
        // the hashrate chart draws minerA's 24 hourly btc points (the last 21, 20 intervals) on a
        // line layer shown again after its fade
        assertEquals(21, mine.hashRateChart.series.get(0).points.size());
        assertEquals(1f, mine.hashRateChart.lineChartView.container.getAlpha(), 0f);
        // the earnings chart and back again: the hashrate chart shows
        mine.chartSwitchButton.performClick();
        mine.chartPopupMenu.getContentView().findViewById(R.id.btn_option_1).performClick();
        awaitAnswers();
        // its first day: minerA's btc income 4 days ago paid 0.00045, 12.5 % above its PPS base of 0.0004
        assertEquals(12.5, (Double) mine.earningsLabelList.get(0), 1e-9);
        mine.chartPopupMenu.getContentView().findViewById(R.id.btn_option_0).performClick();
        assertEquals(View.VISIBLE, mine.hashRateChart.getVisibility());
        activity.findViewById(R.id.openAccountButton).performClick();
        RecyclerView list = activity.drawerRootLayout.getLeftDrawer().miningList;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1560);
        for (int i = 0; i < list.getChildCount(); i++) {
            if ("minerB".equals(((TextView) list.getChildAt(i).findViewById(R.id.accountName)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        for (int i = 0; i < 3; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
            awaitAnswers();
        }
        assertEquals("minerB", SettingsPrefs.getString("account_name"));
        assertEquals("minerB(Backup farm)", mine.accountSubtitleText.getText().toString());
        // the board's hashrate carries its unit (the views named hashRateUnit*)
        assertEquals("TH/s", mine.accountDisplayName.getText().toString());
        // both of its btc workers online
        assertEquals("2", mine.acceptedNumber.getText().toString().trim());
        assertEquals("0", mine.rejectedNumber.getText().toString().trim());
    }

    @Test
    public void saysTheLtcPaidTodayIsCalculating() {
        MainActivity activity = openMineTab("ltc");
        // minerA's LTC payout is still settling (settle_status "1"): its paid-today figure is hidden
        // and the label in its place says so
        assertEquals("Calculating earnings", ((TextView) activity.mineFragment.payoutCalculatingLayout
                .getChildAt(0).findViewById(R.id.calculatingText)).getText().toString());
    }

    @Test
    public void drawsTheChartOfAnAccountWithFewHours() {
        // minerA has mined btc for three hours only
        stub.state().root.with("mine").with("accounts").with("minerA").with("coins").with("btc")
                .putArray("history_24h").add(120).add(118).add(121);
        MainActivity activity = openMineTab("btc");
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1560);
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1560, android.graphics.Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, activity.mineFragment.hashRateChart.getVisibility());
    }

    /** Signs alice in with the coin picked and opens the Mine tab, once its loads are over. */
    private MainActivity openMineTab(String coin) {
        signIn("alice");
        SettingsPrefs.putString("current_coin", coin);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        activity.findViewById(R.id.tabMineLayout).performClick();
        awaitAnswers();
        // the tab loads its coin's data a moment after the coin list arrives
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // the tab loads its accounts 300 ms after it picks the coin
        for (int i = 0; i < 3; i++) {
            awaitAnswers();
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        }
        awaitAnswers();
        return activity;
    }
}
