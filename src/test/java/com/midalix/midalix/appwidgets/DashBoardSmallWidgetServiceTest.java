package com.midalix.midalix.appwidgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The widgets' foreground refresh service (started by the earlier configure screens and their
 * refresh buttons): it holds an ongoing notification and asks both widget providers to refresh.
 * The broadcasts are only recorded here, not delivered (delivering them enqueues WorkManager work).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DashBoardSmallWidgetServiceTest {
    @Test
    public void startsInForegroundAndAsksBothWidgetsToRefresh() {
        DashBoardSmallWidgetService service = Robolectric.buildService(DashBoardSmallWidgetService.class).create().get();
        // start commands are handed over directly: the controller would idle the main looper and
        // deliver the broadcasts
        service.onStartCommand(new Intent(), 0, 1);
        // the harmless repeat: a second start command only refreshes again
        service.onStartCommand(null, 0, 2);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Widgets are updating", shadowOf(notification).getContentTitle().toString());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(4, sent.size());
        assertEquals("com.midalix.widget.UPDATE_DASHBOARD_SMALL", sent.get(0).getAction());
        assertEquals(DashBoardSmallWidget.class.getName(), sent.get(0).getComponent().getClassName());
        assertEquals(HashRateInfoWidget.class.getName(), sent.get(1).getComponent().getClassName());
        service.onDestroy();
    }
}
