/*
 * Turns incoming push messages into either a system notification or an in-app action. When the
 * message has a notification payload, its title, body and sound name become a notification. The
 * sound and channel for that notification come from parallel arrays in PushIntentFactory, and
 * tapping it opens the intent that PushIntentFactory builds from the data map. Without that
 * payload, the data field "fmsg_type" decides the action: "pop_up" asks for a site notification to
 * be loaded, and "change_address" makes a wallet-editing screen run a DispatchRunnable on its UI
 * thread. The screen to act on is taken from LocalApplication.activityStack.
 */
package com.midalix.midalix;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.midalix.midalix.earnings.lightning_network.LightningNetworkSchemeActivity;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.settings.payout.EditWalletActivity;
import com.midalix.midalix.settings.payout.ExtraCoinEditWalletActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.DispatchRunnable;
import unnamed.MapBuilder;
import unnamed.PoolDataManager;
import unnamed.PushIntentFactory;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.SwitchedCallback;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  public static final int DEFAULT_CODE = 0;

  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    // The notification content is built from the data bundle only when the bundle is flagged.
    // Once built, the same object is reused below.
    RemoteMessage.Notification notification = remoteMessage.getNotification();
    if (notification != null) {
      Map<String, String> params = remoteMessage.getData();
      Intent pushIntent = PushIntentFactory.buildIntent(params);
      Context context = LocalApplication.appContext;
      RemoteMessage.Notification definition = remoteMessage.getNotification();
      Notification buildNotification = null;
      if (!(context == null || definition == null)) {
        String title = definition.getTitle();
        String body = definition.getBody();
        // Each pending intent gets a fresh request code from the shared counter, so intents with
        // different extras are not merged into one; FLAG_ONE_SHOT lets a tap fire it once.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            context,
            PushIntentFactory.sequenceCounter.incrementAndGet(),
            pushIntent,
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT
        );
        long currentTimeMillis = System.currentTimeMillis();
        // Index 0 is kept when the sound name is missing or unknown; matching ignores case, so
        // "Radar" maps to 3. The same index picks both the sound resource and the channel id, so
        // those two arrays must stay in the same order.
        int soundIndex = 0;
        String kind = definition.getSound();
        if (kind != null) {
          switch (kind.toLowerCase(Locale.ENGLISH)) {
            default:
              break;
            case "radiation":
              soundIndex = 4;
              break;
            case "depositbalance":
              soundIndex = 5;
              break;
            case "note":
              soundIndex = 2;
              break;
            case "radar":
              soundIndex = 3;
              break;
            case "havepaid":
              soundIndex = 6;
              break;
            case "classic":
              soundIndex = 1;
              break;
          }
        }
        Uri parse = Uri.parse("android.resource://" + context.getPackageName() + "/" + PushIntentFactory.soundResIds[soundIndex]);
        // The channel id is chosen by the sound index, and on Android versions with channels the
        // channel decides the sound played.
        Notification.Builder builder =
            new Notification.Builder(context, PushIntentFactory.soundNames[soundIndex])
                .setContentTitle(title)
                .setContentText(body)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                .setShowWhen(true)
                .setWhen(currentTimeMillis)
                .setAutoCancel(true);
        builder.setTicker(title);
        builder.setContentIntent(pendingIntent);
        // The notification is then posted under another fresh counter value, so successive pushes
        // show separately instead of replacing each other.
        buildNotification = builder.build();
      }
      ((NotificationManager) LocalApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE))
          .notify(PushIntentFactory.sequenceCounter.incrementAndGet(), buildNotification);
      return;
    }
    Map<String, String> params = remoteMessage.getData();
    String type = params.get("fmsg_type");
    // "pop_up" is acted on only when at least one activity is recorded in the stack.
    if ("pop_up".equals(type)) {
      ArrayList<Activity> activities = LocalApplication.activityStack;
      if (activities != null && activities.size() > 0) {
        Activity activity = (Activity) StringUtils.getItemAt(1, activities);
        if (activity instanceof MainActivity) {
          MainActivity mainActivity = (MainActivity) activity;
          int tabIndex = mainActivity.currentTabIndex;
          // On any tab but the first, the site notification is requested directly, and only when a
          // user name is stored; SwitchedCallback gets this service and the activity to handle the
          // reply.
          if (tabIndex != 0) {
            if (TextUtils.isEmpty(SettingsPrefs.getString("userName"))) {
              return;
            }
            ApiClient.post(activity,
                "loadsitenotification",
                MapBuilder.of(
                    "request_type", "notification_popup"
                ),
                new SwitchedCallback(this, activity));
            return;
          }
          // On the first tab the pool fragment's loader fetches it instead; if the fragment or its
          // loader does not exist yet, the message is dropped.
          if (tabIndex == 0) {
            PoolFragment poolFragment = mainActivity.poolFragment;
            if (poolFragment != null) {
              PoolDataManager poolDataManager = poolFragment.homeLoader;
              if (poolDataManager != null) {
                poolDataManager.loadSiteNotification();
                return;
              } else {
                return;
              }
            }
            return;
          }
        }
        // Activities other than MainActivity use the same direct request, with the same user-name
        // requirement.
        if (TextUtils.isEmpty(SettingsPrefs.getString("userName"))) {
          return;
        }
        ApiClient.post(activity,
            "loadsitenotification",
            MapBuilder.of(
                "request_type", "notification_popup"
            ),
            new SwitchedCallback(this, activity));
      }
    } else if ("change_address".equals(type)) {
      ArrayList<Activity> activities = LocalApplication.activityStack;
      if (activities != null && activities.size() > 0) {
        Activity activity = (Activity) StringUtils.getItemAt(1, activities);
        // Only these three screens react, each with its own DispatchRunnable code; with any other
        // screen picked, the message is ignored.
        if (activity instanceof EditWalletActivity) {
          activity.runOnUiThread(new DispatchRunnable((EditWalletActivity) activity, 14));
          return;
        } else if (activity instanceof ExtraCoinEditWalletActivity) {
          activity.runOnUiThread(new DispatchRunnable((ExtraCoinEditWalletActivity) activity, 15));
          return;
        } else if (activity instanceof LightningNetworkSchemeActivity) {
          activity.runOnUiThread(new DispatchRunnable((LightningNetworkSchemeActivity) activity, 16));
          return;
        }
      }
    }
  }
}
