/*
 * Signs in, points the settings at minerA's btc account with pagination on, and opens the group
 * order screen. It moves Room 1 from wherever the stub lists it to the end of the screen's list,
 * then presses save. It checks the order stored on the stub server and that the screen then
 * finishes.
 */
package com.midalix.midalix.miners.group;

import static org.junit.Assert.assertEquals;

import com.midalix.midalix.R;
import com.midalix.midalix.StubServerTest;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.GroupItem;
import unnamed.SettingsPrefs;

/** The group order screen, opened from the groups screen; saving keeps the new order on the pool. */
public class MinersGroupSortActivityTest extends StubServerTest {
    @Test
    public void savesTheDraggedOrder() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("current_coin", "btc");
        SettingsPrefs.putBoolean("miners_pagination_is_open", true);
        MinersGroupSortActivity activity = Robolectric.buildActivity(MinersGroupSortActivity.class).setup().get();
        awaitAnswers();
        assertEquals(2, activity.tagList.size());
        // The index is searched rather than assumed, since the loaded order decides where Room 1
        // sits; with two groups it ends at 0 or 1.
        int first = -1;
        for (int i = 0; i < activity.tagList.size(); i++) {
            if ("Room 1".equals(activity.tagList.get(i).getName())) {
                first = i;
            }
        }
        // drag Room 1 to the end, then save
        GroupItem room1 = activity.tagList.remove(first);
        activity.tagList.add(room1);
        activity.findViewById(R.id.minersGroupSortActivitySaveButton).performClick();
        awaitAnswers();
        // The pool's first stored tag is expected to hold sort 2 once Room 1 has been moved behind
        // the other group.
        assertEquals(2, stub.state().root.path("miners").path("accounts").path("minerA").path("btc")
                .path("tags").get(0).path("sort").asInt());
        // saved: the screen closes
        assertEquals(true, activity.isFinishing());
    }
}
