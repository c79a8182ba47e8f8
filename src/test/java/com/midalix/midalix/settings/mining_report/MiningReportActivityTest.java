/*
 * Loads the report list for alice, checks the weekly btc entry, turns it off through the switch's
 * helper view, and follows "add weekly" to the intent it starts. Each server change is checked on
 * the stub's stored reports after awaitAnswers().
 */
package com.midalix.midalix.settings.mining_report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;
import com.midalix.midalix.settings.SettingsTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Mining reports: alice's weekly btc report is listed; its switch stops the report on the
 * server; "add weekly" offers the coins without a weekly report yet.
 */
public class MiningReportActivityTest extends StubServerTest {
    @Test
    public void listsSwitchesAndAddsReports() {
        signIn("alice");
        SettingsTestSupport.seedCoins();
        MiningReportActivity activity = Robolectric.buildActivity(MiningReportActivity.class).setup().get();
        awaitAnswers();
        // The weekly list holds one entry and the monthly list none.
        assertEquals(1, activity.weeklyListLayout.getChildCount());
        assertEquals(0, activity.monthlyListLayout.getChildCount());
        MiningReportItem item = (MiningReportItem) activity.weeklyListLayout.getChildAt(0);
        assertEquals("BTC", item.currencyName.getText().toString());
        assertEquals(true, item.switchButton.checked);

        item.findViewById(R.id.miningReportItemSwitchButtonHelp).performClick();
        awaitAnswers();
        // After the tap the stub stores report_notice as "0" for this report.
        assertEquals("0", stub.state().root.path("settings").path("mining_reports").get(0).path("report_notice").asText());

        // The add text is shown here although btc already has a weekly report.
        assertEquals(View.VISIBLE, activity.weeklyAddText.getVisibility());
        activity.weeklyAddText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddMiningReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("weekly", next.getStringExtra("report_type"));
        // btc, the coin whose weekly report is listed, is passed as "currency_exist".
        assertEquals("btc", next.getStringExtra("currency_exist"));
    }
}
