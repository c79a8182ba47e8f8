package com.midalix.midalix.pool.calendar;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opened from the pool tab's calendar button: every calendar event by date, the new-coin and fork
 * tabs filtering them, and the halvings tab.
 */
public class CalendarActivityTest extends StubServerTest {
    @Test
    public void listsAndFiltersTheEvents() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class);
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(3, activity.calendarItems.size());

        activity.findViewById(R.id.tabNewCurrency).performClick();
        awaitAnswers();
        assertEquals(1, activity.calendarItems.size());

        activity.findViewById(R.id.tabHalf).performClick();
        awaitAnswers();
        // ETC halves first (in 15 days), then BTC and LTC
        assertEquals(3, activity.minerList.size());

        // the harmless mistake: the fork tab with its one event
        activity.findViewById(R.id.tabFork).performClick();
        awaitAnswers();
        assertEquals(1, activity.calendarItems.size());
    }
}
