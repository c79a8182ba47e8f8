package com.midalix.midalix.pool.station_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import unnamed.StationMessage;

/**
 * Opened from the pool tab's message button: lists the user's station messages with their read
 * state, and opening one marks it read in the list and on the server.
 */
public class StationMessageListActivityTest extends StubServerTest {
    @Test
    public void listsMessagesAndMarksTheOpenedOneRead() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationMessageListActivity.class);
        StationMessageListActivity activity = Robolectric.buildActivity(StationMessageListActivity.class, intent).setup().get();
        awaitAnswers();

        // pool.json holds two messages; alice has read n1 only
        assertEquals(2, activity.items.size());
        assertEquals("Maintenance", activity.items.get(0).getTitle());
        assertTrue(activity.items.get(0).isHasRead());
        StationMessage second = activity.items.get(1);
        assertEquals(false, second.isHasRead());

        activity.adapter.notifyDataSetChanged();
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitAnswers();
        assertTrue(second.isHasRead());
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(StationMessageDetailActivity.class.getName(), opened.getComponent().getClassName());
        // the opened detail screen tells the server
        Robolectric.buildActivity(StationMessageDetailActivity.class, opened).setup();
        awaitAnswers();
        assertEquals(2, stub.state().user("alice").path("pool_read_notifications").size());
    }

    @Test
    public void readAllMarksEveryMessageRead() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationMessageListActivity.class);
        StationMessageListActivity activity = Robolectric.buildActivity(StationMessageListActivity.class, intent).setup().get();
        awaitAnswers();

        // alice has read n1 only; read all marks n2 too, in the list and on the server
        activity.readAllButton.performClick();
        awaitAnswers();
        assertTrue(activity.items.get(1).isHasRead());
        assertEquals(2, stub.state().user("alice").path("pool_read_notifications").size());
    }

    @Test
    public void signedOutUserGetsNoMessages() {
        // the harmless mistake: nobody signed in, the server refuses and the list stays empty
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationMessageListActivity.class);
        StationMessageListActivity activity = Robolectric.buildActivity(StationMessageListActivity.class, intent).setup().get();
        awaitAnswers();
        assertEquals(0, activity.items.size());
    }
}
