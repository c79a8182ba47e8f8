/*
 * Provides the hashrate-only home-screen widget and keeps it refreshed. Placing the first instance
 * schedules a unique periodic HashRateOnlyWidgetWorker job every 15 minutes, and removing the last
 * one cancels it. A tap on the refresh button arrives as a broadcast that queues a one-time run of
 * the same worker. onUpdate reads each widget's stored account from app_widget_info and starts
 * ApiClient.fetchWidgetInfo with a UrlBuilder callback. The static updateWidget renders hashrates
 * and worker counts from a JSON payload, or placeholders when the payload is null.
 */
package com.midalix.midalix.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import unnamed.ResourceUtils;
import unnamed.ImageLoader;
import unnamed.ChainedCalcUtils;
import unnamed.CallbackHub;
import unnamed.ApiClient;
import unnamed.AccountItem;
import unnamed.UrlBuilder;
import unnamed.HashrateFormatter;
import unnamed.StringUtils2;
import unnamed.MapBuilder;

/**
 * An AppWidgetProvider is a BroadcastReceiver, so each callback below runs on the main thread
 * within the short time a broadcast is allowed; the scheduled work itself runs under WorkManager.
 */
public class HashRateInfoWidget extends AppWidgetProvider {

    /**
     * 15 minutes is the shortest repeat interval WorkManager accepts for periodic work.
     */
    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);

        // type 1 builds a periodic request
        PeriodicWorkRequest wr =
                new PeriodicWorkRequest.Builder(HashRateOnlyWidgetWorker.class, 15, TimeUnit.MINUTES)
                        .build();
        // KEEP leaves an already scheduled job of this name untouched, so a repeated onEnabled
        // does not reset its timing. onDisabled cancels by this same name, so the two strings must
        // stay identical.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("HashrateOnlyWidgetWorker",
                ExistingPeriodicWorkPolicy.KEEP, wr);
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);

        // Uses the same unique name as onEnabled. The cancel runs on WorkManager's task executor,
        // not on the broadcast thread.
        WorkManager.getInstance(context).cancelUniqueWork("HashrateOnlyWidgetWorker");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // super.onReceive routes the standard widget broadcasts to onUpdate, onEnabled, onDisabled
        // and the other callbacks, so it has to run for them to fire; the custom action is checked
        // afterwards.
        super.onReceive(context, intent);
        // This is the action attached to the refresh button in updateWidget, whose explicit intent
        // targets this class; any other action reaches only the superclass handling.
        if ("com.midalix.widget.UPDATE_DASHBOARD_SMALL".equals(intent.getAction())) {
            // type 0 builds a one-time request
            OneTimeWorkRequest wr =
                    new OneTimeWorkRequest.Builder(HashRateOnlyWidgetWorker.class)
                            .build();
            // Each tap enqueues a new, non-unique one-time request, so quick repeated taps can
            // queue several runs of the worker.
            WorkManager.getInstance(context).enqueue(wr);
        }
    }



    /**
     * Runs the account lookup for each id the system asks to update, querying the database on the
     * calling thread. A widget with no row, or a missing app_widget_info table, gets no fetch and
     * keeps its current view.
     */
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            // account_type # account # currency # (readonly_account_name)
            CallbackHub db = CallbackHub.getInstance();
            if (db.tableExists("app_widget_info")) {
                String[] projection = null;
                String selection = "app_widget_id=?";
                String[] selectionArgs = new String[]{String.valueOf(appWidgetId)};
                String sortOrder = null;

                // All columns are selected and the widget id is bound as a string argument; only
                // the first matching row is read below.
                Cursor cursor = ((SQLiteDatabase) db.target).query(
                        CallbackHub.quoteTableName("app_widget_info"),
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder,
                        null
                );

                if (cursor.moveToNext()) {
                    String account = cursor.getString(cursor.getColumnIndex("account"));
                    String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                    String currency = cursor.getString(cursor.getColumnIndex("currency"));
                    String readonlyAccountName = cursor.getString(cursor.getColumnIndex("readonly_account_name"));

                    HashMap input = MapBuilder.hashMapOf("account", account, "account_type", accountType);
                    input.put("currency", currency);

                    // Only apikey accounts get a user_name entry. A null or empty read-only name
                    // is sent as "" because TextUtils.isEmpty treats both the same.
                    if ("apikey".equals(accountType)) {
                        if (TextUtils.isEmpty(readonlyAccountName)) {
                            input.put("user_name", "");
                        } else {
                            input.put("user_name", readonlyAccountName);
                        }
                    }

                    // This provider is passed as the first argument, where
                    // DashBoardSmallWidgetWorker passes itself, and the trailing value is 2
                    // instead of 1.
                    UrlBuilder callback = new UrlBuilder(this, context, appWidgetManager, appWidgetId, currency,
                            account, accountType, readonlyAccountName, db, 2);
                    ApiClient.fetchWidgetInfo(context, input,
                            callback);
                }
                // The cursor is closed whether or not a row was found, before the next id is
                // queried.
                cursor.close();
            }
        }
    }

    /**
     * Renders one widget id and publishes it with updateAppWidget, which replaces the whole view,
     * so both branches set every text, icon and click target. Unlike the dashboard version there
     * are no earnings fields: only the name, icon, two hashrates and three worker counts.
     */
    public static void updateWidget(final Context context, AppWidgetManager appWidgetManager, int appWidgetId, JSONObject jsonObj, String lastCurrency, String lastAccount) {
        if (jsonObj != null) {
            String account = jsonObj.optString("account", "");
            String description = jsonObj.optString("description", "");
            String accountType = jsonObj.optString("account_type", "");
            String currency = jsonObj.optString("currency", "");

            // Missing or non-numeric values become 0.0 for hashrates, 0 for worker counts and ""
            // for strings, so a partial payload still renders.
            double hashrate15m = jsonObj.optDouble("hashrate_15m", 0.0d);
            double hashrate24h = jsonObj.optDouble("hashrate_24h", 0.0d);

            String unit = jsonObj.optString("unit", "");

            int workerOnline = jsonObj.optInt("worker_length_online", 0);
            int workerOffline = jsonObj.optInt("worker_length_offline", 0);
            int workerDead = jsonObj.optInt("worker_length_dead", 0);


            // The layout id returned by resolveDarkResource is the one inflated; the null branch
            // makes the same call.
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    ChainedCalcUtils.resolveDarkResource(R.layout.hash_rate_info_widget));

            // accountName
            if ("anonymous".equals(accountType)) {
                // For anonymous accounts, the name comes from the first free_login_history row
                // matching this address and currency. A missing table, no row or an empty
                // description leaves the raw account as the name.
                String freeLoginDescription = null;
                CallbackHub db = CallbackHub.getInstance();
                // free_login_history table
                if (db.tableExists("free_login_history")) {
                    String projection2[] = null;
                    String selection2 = "wallet_address=? AND currency=?";
                    String selectionArgs2[] = new String[]{account, currency};
                    String sortOrder2 = null;

                    Cursor cursor2 = ((SQLiteDatabase) db.target).query(
                            CallbackHub.quoteTableName("free_login_history"),
                            projection2,
                            selection2,
                            selectionArgs2,
                            null,
                            null,
                            sortOrder2,
                            null
                    );

                    // The break ends the loop after one row, so it behaves like a single
                    // moveToNext check.
                    while (cursor2.moveToNext()) {
                        freeLoginDescription = cursor2.getString(cursor2.getColumnIndex("wallet_description"));
                        break;
                    }

                    cursor2.close();
                }

                if (!TextUtils.isEmpty(freeLoginDescription)) {
                    remoteViews.setTextViewText(R.id.accountName, freeLoginDescription);
                } else {
                    remoteViews.setTextViewText(R.id.accountName, account);
                }
            } else {
                remoteViews.setTextViewText(R.id.accountName, AccountItem.displayName(context, account, description));
            }

            // logo
            // currency
            int currencyRes = ImageLoader.getCurrencyIconRes(currency);
            // -1 means no bundled icon. In that case Glide loads the remote image into the icon
            // view through AppWidgetTarget, but only if canLoadRemoteIcon allows it. The target
            // pushes the view again when the bitmap arrives, which may be after this method's own
            // update.
            if (currencyRes == -1) {
                if (ImageLoader.canLoadRemoteIcon(context)) {
                    AppWidgetTarget appWidgetTarget = new AppWidgetTarget(context, R.id.currencyIcon, remoteViews,
                            appWidgetId);
                    Glide.with(context).asBitmap().load(ImageLoader.getCurrencyIconUrl(currency)).into(appWidgetTarget);
                }
            } else {
                remoteViews.setImageViewResource(R.id.currencyIcon, currencyRes);
            }

            remoteViews.setTextViewText(R.id.btnRefresh, ResourceUtils.getString(context, R.string.Refresh));
            remoteViews.setTextViewText(R.id.title15mHashRate, ResourceUtils.getString(context, R.string.Last_15m_HashRate));
            remoteViews.setTextViewText(R.id.title24hHashRate, ResourceUtils.getString(context, R.string.Last_24h_HashRate));

            // 15M
            String []hashRate15m = HashrateFormatter.splitHashrate(hashrate15m);
            // The first part of the split is shown as the number. The second is joined ahead of
            // the payload unit and the currency's hashrate suffix to form the unit label.
            remoteViews.setTextViewText(R.id.value15mHashRate, hashRate15m[0]);
            remoteViews.setTextViewText(R.id.value15mHashRateUnit, hashRate15m[1] + unit + ImageLoader.getHashrateSuffix(currency));

            // 24H
            String []hashRate24h = HashrateFormatter.splitHashrate(hashrate24h);
            remoteViews.setTextViewText(R.id.value24hHashRate, hashRate24h[0]);
            remoteViews.setTextViewText(R.id.value24hHashRateUnit, hashRate24h[1] + unit + ImageLoader.getHashrateSuffix(currency));


            // workers
            String online = ResourceUtils.getString(context, R.string.Online);
            // The coloured span starts after the label and " : " and covers the count's digits.
            // With a label "Online" and 0 workers, the text is "Online : 0", so the span starts at
            // 9 and is 1 long.
            int onlineLen = (online + " : ").length();
            SpannableString workerOnlineInfo = StringUtils2.colorSpans(
                    online + " : " + workerOnline,
                    new int[]{onlineLen},
                    new int[]{String.valueOf(workerOnline).length()},
                    R.color.common_green,
                    true
            );
            remoteViews.setTextViewText(R.id.onlineCount, workerOnlineInfo);

            String offline = ResourceUtils.getString(context, R.string.Offline);
            int offlineLen = (offline + " : ").length();
            SpannableString workerOfflineInfo = StringUtils2.colorSpans(
                    offline + " : " + workerOffline,
                    new int[]{offlineLen},
                    new int[]{String.valueOf(workerOffline).length()},
                    R.color.common_red,
                    true
            );
            remoteViews.setTextViewText(R.id.offlineCount, workerOfflineInfo);

            String dead = ResourceUtils.getString(context, R.string.Inactive);
            int deadLen = (dead + " : ").length();
            SpannableString workerDeadInfo = StringUtils2.colorSpans(
                    dead + " : " + workerDead,
                    new int[]{deadLen},
                    new int[]{String.valueOf(workerDead).length()},
                    R.color.pool_text_color_light,
                    true
            );
            remoteViews.setTextViewText(R.id.deadCount, workerDeadInfo);


            // Tapping the root layout opens StartUpActivity through an immutable PendingIntent.
            Intent clickIntent = new Intent(context, StartUpActivity.class);
            PendingIntent pending = PendingIntent.getActivity(context, 0,
                    clickIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rootLayout, pending);

            // update
            Intent btnClickIntent = new Intent(context, HashRateInfoWidget.class);
            btnClickIntent.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
            // The refresh button sends an explicit broadcast back to this provider with the action
            // checked in onReceive. FLAG_ONE_SHOT makes the system cancel this PendingIntent after
            // its first send.
            PendingIntent btnClickPendingIntent = PendingIntent.getBroadcast(context, 0,
                    btnClickIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.btnRefresh, btnClickPendingIntent);

            // update
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            // Fallback when no payload is available: the last known account and currency are
            // shown, each hashrate reads "-" with an empty unit, and each worker count shows a
            // coloured "-".
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    ChainedCalcUtils.resolveDarkResource(R.layout.hash_rate_info_widget));

            // accountName
            remoteViews.setTextViewText(R.id.accountName, lastAccount);

            // logo
            // currency
            int currencyRes = ImageLoader.getCurrencyIconRes(lastCurrency);
            if (currencyRes == -1) {
                if (ImageLoader.canLoadRemoteIcon(context)) {
                    AppWidgetTarget appWidgetTarget = new AppWidgetTarget(context, R.id.currencyIcon, remoteViews,
                            appWidgetId);
                    Glide.with(context).asBitmap().load(ImageLoader.getCurrencyIconUrl(lastCurrency)).into(appWidgetTarget);
                }
            } else {
                remoteViews.setImageViewResource(R.id.currencyIcon, currencyRes);
            }

            remoteViews.setTextViewText(R.id.btnRefresh, ResourceUtils.getString(context, R.string.Refresh));
            remoteViews.setTextViewText(R.id.title15mHashRate, ResourceUtils.getString(context, R.string.Last_15m_HashRate));
            remoteViews.setTextViewText(R.id.title24hHashRate, ResourceUtils.getString(context, R.string.Last_24h_HashRate));

            // 15M
            remoteViews.setTextViewText(R.id.value15mHashRate, "-");
            remoteViews.setTextViewText(R.id.value15mHashRateUnit, "");

            // 24H
            remoteViews.setTextViewText(R.id.value24hHashRate, "-");
            remoteViews.setTextViewText(R.id.value24hHashRateUnit, "");

            // workers
            String online = ResourceUtils.getString(context, R.string.Online);
            int onlineLen = (online + " : ").length();
            // The span is 1 long to cover the "-" placeholder. Its start offset assumes the text
            // begins with the label followed by " : ".
            SpannableString workerOnlineInfo = StringUtils2.colorSpans(
                    MapBuilder.concat(online, " : -"),
                    new int[]{onlineLen},
                    new int[]{1},
                    R.color.common_green,
                    true
            );
            remoteViews.setTextViewText(R.id.onlineCount, workerOnlineInfo);

            String offline = ResourceUtils.getString(context, R.string.Offline);
            int offlineLen = (offline + " : ").length();
            SpannableString workerOfflineInfo = StringUtils2.colorSpans(
                    MapBuilder.concat(offline, " : -"),
                    new int[]{offlineLen},
                    new int[]{1},
                    R.color.common_red,
                    true
            );
            remoteViews.setTextViewText(R.id.offlineCount, workerOfflineInfo);


            String dead = ResourceUtils.getString(context, R.string.Inactive);
            int deadLen = (dead + " : ").length();
            SpannableString workerDeadInfo = StringUtils2.colorSpans(
                    MapBuilder.concat(dead, " : -"),
                    new int[]{deadLen},
                    new int[]{1},
                    R.color.pool_text_color_light,
                    true
            );
            remoteViews.setTextViewText(R.id.deadCount, workerDeadInfo);

            Intent clickIntent = new Intent(context, StartUpActivity.class);
            PendingIntent pending = PendingIntent.getActivity(context, 0,
                    clickIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rootLayout, pending);

            // update
            Intent btnClickIntent = new Intent(context, HashRateInfoWidget.class);
            btnClickIntent.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
            PendingIntent btnClickPendingIntent = PendingIntent.getBroadcast(context, 0,
                    btnClickIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            // Click targets are reattached in the fallback view, so the widget can still open the
            // app or request another refresh.
            remoteViews.setOnClickPendingIntent(R.id.btnRefresh, btnClickPendingIntent);

            // update
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
