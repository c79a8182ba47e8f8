package com.midalix.midalix.pool.miningfarms;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.MineDetails;

/**
 * Opened from the pool tab's farms button with its title: the conventional farms first, the
 * water-season ones on the second tab.
 */
public class FarmListActivityTest extends StubServerTest {
    @Test
    public void listsConventionalThenWaterSeasonFarms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FarmListActivity.class);
        intent.putExtra("farms_title", "Mining farms");
        FarmListActivity activity = Robolectric.buildActivity(FarmListActivity.class, intent).setup().get();
        awaitAnswers();

        assertEquals(3, activity.allFarms.size());
        assertEquals(2, activity.filteredFarms.size());
        assertEquals("Sichuan Hydro Farm", ((MineDetails) activity.filteredFarms.get(0)).getMine_title());
        assertEquals("Low water farms", activity.titleLowWaterFarms.getText().toString());

        activity.findViewById(R.id.titleLowWaterFarms).performClick();
        assertEquals(1, activity.filteredFarms.size());
        assertEquals("Yunnan Water Season Station", ((MineDetails) activity.filteredFarms.get(0)).getMine_title());

        // the harmless mistake: tapping the tab already shown keeps the same list
        activity.findViewById(R.id.titleLowWaterFarms).performClick();
        assertEquals(1, activity.filteredFarms.size());
    }
}
