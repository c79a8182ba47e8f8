package com.midalix.midalix.miners.landscapelist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.GroupItem;
import unnamed.SettingsPrefs;

/**
 * The landscape worker list, opened from the miners tab with its coin, group, search key and
 * status filter.
 */
public class WorkerListLandscapeActivityTest extends StubServerTest {
    @Test
    public void listsTheOnlineWorkersOfTheAccount() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("current_coin", "btc");
        // paged from the pool, 50 a page
        SettingsPrefs.putBoolean("miners_pagination_is_open", true);
        SettingsPrefs.putInt(50, "miners_pagination_limit");
        GroupItem all = new GroupItem();
        all.setId(-99L);
        all.setName("All");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkerListLandscapeActivity.class);
        intent.putExtra("currency", "btc");
        intent.putExtra("group", all);
        intent.putExtra("search_key", "");
        intent.putExtra("status", 0);
        intent.putExtra("offset", 0);
        WorkerListLandscapeActivity activity = Robolectric.buildActivity(WorkerListLandscapeActivity.class, intent).setup().get();
        awaitAnswers();
        // rig-01, rig-02 and rig-04 are online
        assertEquals(3, activity.workerList.size());
        // a column is a part of the row (its title's width), so a row shows its figures side by side
        org.junit.Assert.assertTrue(activity.hashRate15mTitle.getWidth() < activity.recyclerView.getWidth() / 2);
    }
}
