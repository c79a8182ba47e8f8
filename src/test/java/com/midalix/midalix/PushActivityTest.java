package com.midalix.midalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.MonitorMessage;

/**
 * The alarm message list, opened from a monitor push's notification (PushIntentFactory passes the
 * push's account as extras) or without extras: it lists the signed-in user's monitor messages and
 * marks them all read.
 */
public class PushActivityTest extends StubServerTest {
    @Test
    public void listsMonitorMessagesAndReadsThemAll() {
        // an observer link of minerA alone: its "read all" marks minerA's alarm read, not minerB's
        unnamed.SettingsPrefs.putString("api_key", "ro0002ltcaccountant");
        PushActivity observer = Robolectric.buildActivity(PushActivity.class).setup().get();
        awaitAnswers();
        observer.readAllButton.performClick();
        awaitAnswers();
        StringBuilder read = new StringBuilder();
        stub.state().root.path("mine").path("monitor_messages").forEach(m -> read.append(m.path("has_read").asBoolean() ? m.path("id") : ""));
        assertEquals("11", read.toString());
        unnamed.SettingsPrefs.putString("api_key", "");
        signIn("alice");
        PushActivity activity = Robolectric.buildActivity(PushActivity.class).setup().get();
        awaitAnswers();
        // minerA's and minerB's offline-worker alarms, newest first
        assertEquals(2, activity.messages.size());
        MonitorMessage first = (MonitorMessage) activity.messages.get(0);
        assertEquals("minerB", first.userName);
        assertEquals(2, first.workers.length);
        assertTrue(activity.readAllButton.isClickable());

        activity.readAllButton.performClick();
        awaitAnswers();
        assertTrue(((MonitorMessage) activity.messages.get(1)).hasRead);
        for (JsonNode m : stub.state().root.path("mine").path("monitor_messages")) {
            assertTrue(m.path("has_read").asBoolean());
        }

        // the harmless mistake: a push for another login asks before switching accounts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class)
                .putExtra("account_type", "user").putExtra("value", "bob").putExtra("currency_code", "btc")
                .putExtra("display_code", "BTC").putExtra("user_name", "bob");
        Robolectric.buildActivity(PushActivity.class, intent).setup();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.common_text_dialog_msg);
        assertEquals("This message belongs to the BTC account bob. Switch to it?", content.getText().toString());
    }
}
