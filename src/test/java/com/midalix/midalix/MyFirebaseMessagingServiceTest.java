/*
 * Drives the messaging service directly with hand-built RemoteMessage bundles, then reads what it
 * posted from Robolectric's shadow NotificationManager and follows each notification's saved
 * content intent. The first test checks that a monitor push posts exactly one notification on the
 * Radar channel which opens PushActivity with the push's account extras, and that a later
 * data-only push adds nothing. The second starts AnnouncementActivity from a notice's intent and
 * checks the title and HTML it shows.
 */
package com.midalix.midalix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The push host hands messages to the messaging service: a notification message becomes a system
 * notification whose tap opens the screen the push names; a data message only refreshes an open
 * screen.
 */
public class MyFirebaseMessagingServiceTest extends StubServerTest {
    @Test
    public void postsTheNotificationThatOpensTheAlarmList() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        // "gcm.n.e" set to "1" makes RemoteMessage treat the bundle as a notification message, so
        // the gcm.n.* keys supply its title and body; without it the bundle is data-only.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Workers offline");
        push.putString("gcm.n.body", "rig-03 went offline");
        push.putString("gcm.n.sound2", "radar");
        // The plain keys form the data payload; "value" is expected to reach the content intent's
        // extras, as checked below.
        push.putString("fmsg_type", "monitor");
        push.putString("account_type", "user");
        push.putString("value", "alice");
        push.putString("currency_code", "btc");
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Workers offline", shadowOf(notification).getContentTitle().toString());
        // the "radar" sound posts to the Radar channel
        assertEquals("Radar", notification.getChannelId());
        // getSavedIntent reads the intent wrapped by the PendingIntent without sending it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("alice", opens.getStringExtra("value"));

        // the harmless mistake: an address-change data push with no wallet screen open does nothing
        Bundle data = new Bundle();
        // This bundle has no gcm.n.e key, so it is data-only, and the notification count must stay
        // at 1.
        data.putString("fmsg_type", "change_address");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aNoticeOpensTheAnnouncement() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Maintenance");
        push.putString("gcm.n.body", "BTC pool maintenance on Friday");
        push.putString("fmsg_type", "notice");
        push.putString("title", "BTC pool maintenance");
        push.putString("content", "<p>The BTC pool pauses payouts on Friday.</p>");
        service.onMessageReceived(new RemoteMessage(push));

        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // Building the activity from the saved intent hands it the notice's title and content
        // extras just as a tap would.
        AnnouncementActivity screen = Robolectric.buildActivity(AnnouncementActivity.class, opens).setup().get();
        assertEquals("BTC pool maintenance", screen.titleText.getText().toString());
        // The HTML must be loaded into the WebView as data, byte for byte as the push carried it.
        assertEquals("<p>The BTC pool pauses payouts on Friday.</p>", shadowOf(screen.webView).getLastLoadDataWithBaseURL().data);
    }
}
