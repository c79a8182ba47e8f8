package com.midalix.midalix.readonly.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.midalix.midalix.readonly.ReadOnlyTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Opened from the read-only Earnings tab's functions: the hashrate the link's account sends
 * (sells), one record per transfer at the stub (stubs/data/settings.json: minerA sends to minerB).
 */
public class ReadonlyHashrateSentHistoryActivityTest extends ReadOnlyTestBase {
    @Test
    public void listsTheSentTransfers() throws Exception {
        openLink(FAMILY_LINK);
        ReadonlyHashrateSentHistoryActivity activity = Robolectric.buildActivity(ReadonlyHashrateSentHistoryActivity.class).setup().get();
        awaitAnswers();
        assertEquals(2, activity.items.size());
        // the chart switch names its sides (the sent chart, the transferable one)
        assertEquals(activity.getString(com.midalix.midalix.R.string.Hashrate_Distribution_Hashrate_Sent), activity.chartSwitchView.leftButton.getText().toString());

        // the harmless mistake: an end date before the start is refused, the old end stays
        long end = activity.endTimestamp;
        activity.dateTarget = 2;
        activity.applyPickedDate("2020", "01", "01");
        assertEquals(end, activity.endTimestamp);

        // the transferable chart (right of the switch) is labelled with the span its answer covers: the next 30 days
        activity.chartSwitchView.rightButton.performClick();
        awaitAnswers();
        assertEquals("30 days", activity.rentableChartDurationLabel.getText().toString());
        // its axis tops in TH/s (minerA mines 125 TH/s), not in H/s
        assertTrue("axis tops at " + activity.rentableLineChart.maxValue, activity.rentableLineChart.maxValue < 1000);
    }
}
