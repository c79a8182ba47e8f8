/*
 * Runs as a foreground service that keeps a persistent notification and periodically broadcasts an
 * update action to two widget providers. onCreate initializes ChainedCalcUtils and builds the
 * notification: through a channel on API 26 and up, and through NotificationCompat below that. It
 * then promotes itself with startForeground and schedules a Timer that calls sendUpdateBroadcasts.
 * onStartCommand also broadcasts immediately on every start and returns START_STICKY, so the
 * system recreates the service after killing it. onDestroy cancels the task and timer and removes
 * the notification.
 */
package com.midalix.midalix.appwidgets;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import unnamed.ChainedCalcUtils;
import unnamed.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

public class DashBoardSmallWidgetService extends Service {

    private TimerTask updateTask;

    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each broadcast is explicit. The component set on the intent limits delivery to that one
     * receiver class, so both DashBoardSmallWidget and HashRateInfoWidget get the same action.
     */
    private void sendUpdateBroadcasts() {
        Intent intent = new Intent("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        intent.setComponent(new ComponentName(LocalApplication.appContext, DashBoardSmallWidget.class));
        sendBroadcast(intent);
        intent =  new Intent("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        intent.setComponent(new ComponentName(LocalApplication.appContext, HashRateInfoWidget.class));
        sendBroadcast(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        ChainedCalcUtils.initialize();
        //通知
        Intent notificationIntent = new Intent(LocalApplication.appContext, StartUpActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(LocalApplication.appContext, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        // From API 26 a notification must name a channel. The channel id "AppWidget" created here
        // is the same id passed to Notification.Builder below, and that match is what links the
        // two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) LocalApplication.appContext.getSystemService(NOTIFICATION_SERVICE);
                String channelName = "AppWidget";
                String description = "AppWidget";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(channelName, description, importance);
                if (manager!=null){
                    manager.createNotificationChannel(channel);
                }

            Notification notification = new Notification.Builder(LocalApplication.appContext, "AppWidget")
                    .setContentTitle(ResourceUtils.getString(LocalApplication.appContext, R.string.service_name))
                    .setContentText(ResourceUtils.getString(LocalApplication.appContext, R.string.service_content))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.drawable.icon_widget_mine_ripple)
                    .setShowWhen(true)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setGroupSummary(false)
                    .setGroup("group")
                    .build();
            // Notification id 111 is used on both branches. Ongoing plus no auto-cancel keeps the
            // notification in place while the service runs.
            startForeground(111, notification);

        } else {
            // This single-argument builder takes no channel id, which is only acceptable on this
            // pre-API-26 branch.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(LocalApplication.appContext);
            builder.setContentTitle(ResourceUtils.getString(LocalApplication.appContext, R.string.service_name));
            builder.setContentText(ResourceUtils.getString(LocalApplication.appContext, R.string.service_content));
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setSmallIcon(R.drawable.icon_widget_mine_ripple);
            builder.setShowWhen(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(false);
            builder.setOngoing(true);
            builder.setContentIntent(pendingIntent);
            // Grouping is applied only from API 24 on this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setGroupSummary(false);
                builder.setGroup("group");
            }
            Notification notification = builder.build();
            startForeground(111, notification);
        }

        // The task runs on the Timer's own background thread. The first run comes after 1000 ms,
        // then every 5*1000*60 = 300000 ms, which is five minutes.
        timer = new Timer();
        updateTask = new TimerTask() {
            @Override
            public void run() {
                sendUpdateBroadcasts();
            }
        };

        timer.schedule(updateTask, 1000, 5*1000*60);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling both stops further broadcasts and ends the timer thread before the
        // notification is removed.
        updateTask.cancel();
        timer.cancel();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Every start command triggers an immediate refresh instead of waiting up to five minutes
        // for the timer.
        sendUpdateBroadcasts();
        return START_STICKY;
    }

}
