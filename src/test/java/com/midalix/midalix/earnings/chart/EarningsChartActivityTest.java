package com.midalix.midalix.earnings.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.SettingsPrefs;

/** Payout chart of the current mining user (multisubuserpayouthistory) over a chosen period. */
public class EarningsChartActivityTest extends StubServerTest {
    @Test
    public void sumsThePayoutsOfThePeriod() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putString("current_coin_display_name", "BTC");
        EarningsChartActivity activity = Robolectric.buildActivity(EarningsChartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarningsChartActivity.class)).setup().get();
        awaitAnswers();
        // The search sends the shown dates, by default the last 7 days: the four seeded income days.
        String end = activity.endDateText.getText().toString();
        activity.findViewById(R.id.earningsChartActivitySearchButton).performClick();
        awaitAnswers();
        // 0.00045 + 0.00046 + 0.00030 + 0.00044
        assertTrue(activity.addUpValueText.getText().toString().contains("0.00165"));
        assertEquals(4, activity.chartDataList.size());

        // a day more than a year back is refused: the end date stays
        activity.dateSelectMode = 2;
        activity.selectDate("2001", "01", "01");
        assertEquals(end, activity.endDateText.getText().toString());
    }
}
