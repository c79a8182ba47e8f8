/*
 * Opens message n2 for the signed-in user. It checks that the title and content are shown and that
 * the stub server now lists n2 among her read notifications.
 */
package com.midalix.midalix.pool.station_message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.midalix.midalix.StubServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.StationMessage;

/**
 * Opened from the message list with the tapped message: shows it and tells the server it is read.
 */
public class StationMessageDetailActivityTest extends StubServerTest {
    @Test
    public void showsTheMessageAndMarksItRead() {
        signIn("alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StationMessageDetailActivity.class);
        // The id n2 passed here is the one looked for on the server below.
        intent.putExtra("station_message", new StationMessage("n2", 1700100000L, "New coin", "ETC mining is open.", false, 1));
        StationMessageDetailActivity activity = Robolectric.buildActivity(StationMessageDetailActivity.class, intent).setup().get();
        awaitAnswers();

        assertEquals("New coin", activity.titleText.getText().toString());
        assertTrue(activity.contentText.getText().toString().contains("ETC mining is open."));
        // The read ids are scanned for n2, so its position in the list does not matter.
        boolean read = false;
        // If the path is missing, the loop runs no times and read stays false.
        for (com.fasterxml.jackson.databind.JsonNode id : stub.state().user("alice").path("pool_read_notifications")) {
            read |= "n2".equals(id.asText());
        }
        assertTrue(read);
    }
}
