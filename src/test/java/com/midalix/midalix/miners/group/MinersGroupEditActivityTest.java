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
        MinersGroupEditActivity activity = Robolectric.buildActivity(MinersGroupEditActivity.class).setup().get();
        awaitAnswers();
        // Room 1 and Room 2 from the stub
        int before = activity.tagList.size();
        assertEquals(true, before >= 2);

        // the harmless mistake: an empty name sends nothing
        activity.onAddGroupConfirm("", null);
        awaitAnswers();
        assertEquals(2, tags().size());

        activity.onAddGroupConfirm("Room 3", null);
        awaitAnswers();
        assertEquals(3, tags().size());
        assertEquals("Room 3", tags().get(2).path("tag_name").asText());
    }

    private JsonNode tags() {
        return stub.state().root.path("miners").path("accounts").path("minerA").path("btc").path("tags");
    }
}
