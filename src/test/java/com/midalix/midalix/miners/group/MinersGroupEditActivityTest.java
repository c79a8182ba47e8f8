package com.midalix.midalix.miners.group;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;
import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.SettingsPrefs;

/** The groups screen the miners tab's group popup opens for the current account and coin. */
public class MinersGroupEditActivityTest extends StubServerTest {
    @Test
    public void listsTheGroupsAndAddsOne() {
        signIn("alice");
        SettingsPrefs.putString("account_name", "minerA");
        SettingsPrefs.putString("current_coin", "btc");
        // with pagination the groups come from the pool (workergettagsoverview)
        SettingsPrefs.putBoolean("miners_pagination_is_open", true);
        MinersGroupEditActivity activity = Robolectric.buildActivity(MinersGroupEditActivity.class).setup().get();
        awaitAnswers();
        // Room 1 and Room 2 from the stub
        assertEquals(2, activity.tagList.size());
        // the "Add new group" button has a size to tap
        org.junit.Assert.assertTrue(activity.addGroupButton.getHeight() > 0);

        // the harmless mistake: an empty name sends nothing
        activity.onConfirm("", activity.addGroupDialog);
        awaitAnswers();
        assertEquals(2, tags().size());

        activity.onConfirm("Room 3", activity.addGroupDialog);
        awaitAnswers();
        assertEquals(3, tags().size());
        assertEquals(3, activity.tagList.size());
        assertEquals("Room 3", tags().get(2).path("tag_name").asText());
    }

    private JsonNode tags() {
        return stub.state().root.path("miners").path("accounts").path("minerA").path("btc").path("tags");
    }
}
