/*
 * Refreshes every placed instance of the small dashboard widget from a background WorkManager job.
 * doWork lists the widget ids and applies the saved language. For each id, callNetwork reads the
 * stored account, account type, currency and read-only name from the app_widget_info table and
 * hands them to ApiClient.fetchWidgetInfo with a UrlBuilder callback. The static updateWidget
 * builds the whole RemoteViews for one widget id and pushes it with updateAppWidget. It draws
 * either from a JSON payload of hashrates, earnings and worker counts or, when the payload is
 * null, from the last known account and currency with dash placeholders.
 */
package com.midalix.midalix.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.AppWidgetTarget;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.ImageLoader;
import unnamed.ChainedCalcUtils;
import unnamed.CallbackHub;
import unnamed.ApiClient;
import unnamed.AccountItem;
import unnamed.UrlBuilder;
import unnamed.HashrateFormatter;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import unnamed.MapBuilder;

/**
 * As a WorkManager Worker, doWork runs on a background thread from the worker executor, not on the
 * main thread.
 */
public class DashBoardSmallWidgetWorker extends Worker {
    /**
     * Context handed in by WorkManager; doWork passes it down to callNetwork and to each callback
     * it creates.
     */
    public final Context appContext;

    public DashBoardSmallWidgetWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        this.appContext = context;
    }

    /**
     * Handles every instance of DashBoardSmallWidget in turn. When none are placed, the id array
     * is empty, the loop is skipped and the job still reports success. The result never depends on
     * a fetch, since nothing returned by fetchWidgetInfo is checked here.
     */
    @Override
    public final ListenableWorker.Result doWork() {
        Context context = this.appContext;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, DashBoardSmallWidget.class);
        int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);

        for (final int widgetId : widgetIds) {
            // apply the saved app language before the widget texts are built
            DensityUtils.applyLanguage(context, SettingsPrefs.getLanguageType());
            callNetwork(context, appWidgetManager, widgetId);
        }
        return ListenableWorker.Result.success();
    }

    /**
     * Looks up the account bound to one widget id and starts the remote fetch for it. Nothing
     * happens when the app_widget_info table is absent or holds no row for the id, so such a
     * widget keeps whatever it last showed.
     */
    private void callNetwork(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        // account_type # account # currency # (readonly_account_name)
        CallbackHub db = CallbackHub.getInstance();
        if (db.tableExists("app_widget_info")) {
            String[] projection = null;
            String selection = "app_widget_id=?";
            String[] selectionArgs = new String[]{String.valueOf(widgetId)};
            String sortOrder = null;

            // The null projection selects all columns, so the four getColumnIndex lookups below
            // can find account, account_type, currency and readonly_account_name. The id is bound
            // as a selection argument, e.g. widget 42 is matched as the string "42".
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

            // Only the first matching row is used; any further rows for the same id are ignored.
            if (cursor.moveToNext()) {
                String account = cursor.getString(cursor.getColumnIndex("account"));
                String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                String currency = cursor.getString(cursor.getColumnIndex("currency"));
                String readonlyAccountName = cursor.getString(cursor.getColumnIndex("readonly_account_name"));

                // The request map always carries account, account_type and currency; user_name is
                // added only for apikey accounts.
                HashMap input = MapBuilder.hashMapOf("account", account, "account_type", accountType);
                input.put("currency", currency);

                if ("apikey".equals(accountType)) {
                    // TextUtils.isEmpty is true for both null and "", so an apikey row with no
                    // read-only name sends user_name as an empty string rather than null.
                    if (TextUtils.isEmpty(readonlyAccountName)) {
                        input.put("user_name", "");
                    } else {
                        input.put("user_name", readonlyAccountName);
                    }
                }

                // The callback gets the widget id, the queried account details and the database
                // helper. The trailing value is 1 here, while HashRateInfoWidget passes 2 for its
                // own widget.
                UrlBuilder callback = new UrlBuilder(this, context, appWidgetManager, widgetId, currency,
                        account, accountType, readonlyAccountName, db, 1);
                ApiClient.fetchWidgetInfo(context, input,
                        callback);
            }
            // Closed whether or not a row was found, so the cursor is released before the next
            // widget id is handled.
            cursor.close();
        }
    }

    /**
     * Builds the complete widget view for one id and publishes it. A non-null jsonObj gives live
     * values. A null one yields a fallback showing lastAccount, the icon for lastCurrency and "-"
     * in every value field. updateAppWidget replaces the whole view, so both branches set every
     * text, icon and click target again; any field left out would show the layout default.
     */
    public static void updateWidget(final Context context, AppWidgetManager appWidgetManager, int appWidgetId, JSONObject jsonObj, String lastCurrency, String lastAccount) {
        if (jsonObj != null) {
            String account = jsonObj.optString("account", "");
            String description = jsonObj.optString("description", "");
            String accountType = jsonObj.optString("account_type", "");
            String currency = jsonObj.optString("currency", "");
            String displayCode = jsonObj.optString("display_code", "");

            // Missing or non-numeric fields fall back instead of throwing: hashrates and amounts
            // become 0.0, worker counts 0, strings "" and amount_precision 8.
            double hashrate15m = jsonObj.optDouble("hashrate_15m", 0.0d);
            double hashrate24h = jsonObj.optDouble("hashrate_24h", 0.0d);

            String unit = jsonObj.optString("unit", "");

            // The amount shown under the last-day earnings title is read from today_paid; the
            // estimate comes from value_today.
            double yesterdayReward = jsonObj.optDouble("today_paid", 0.0d);
            double todayEstimated = jsonObj.optDouble("value_today", 0.0d);

            int amountPrecision = jsonObj.optInt("amount_precision", 8);

            int workerOnline = jsonObj.optInt("worker_length_online", 0);
            int workerOffline = jsonObj.optInt("worker_length_offline", 0);
            int workerDead = jsonObj.optInt("worker_length_dead", 0);

            // settle_status is only compared with "1" below; any other value, including a missing
            // field, shows the paid amount.
            String alpha = jsonObj.optString("settle_status", "");

            // The id returned by resolveDarkResource, not R.layout.dash_board_small_widget itself,
            // is the layout that gets inflated; the null branch makes the same call.
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    ChainedCalcUtils.resolveDarkResource(R.layout.dash_board_small_widget));

            // accountName
            if ("anonymous".equals(accountType)) {
                // For anonymous accounts, a wallet description stored in free_login_history for
                // this address and currency replaces the raw account as the name. The account
                // string is shown instead when the table is absent, no row matches or the
                // description is empty.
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

                    // The break ends the loop after the first row, so this reads only the first
                    // match, just like a single moveToNext check.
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
                // Every other account type gets its name from AccountItem.displayName, given the
                // account and the payload's description.
                remoteViews.setTextViewText(R.id.accountName, AccountItem.displayName(context, account, description));
            }

            // logo
            // currency
            int currencyRes = ImageLoader.getCurrencyIconRes(currency);
            // -1 marks a currency with no bundled icon resource. A remote image is then fetched
            // only when canLoadRemoteIcon allows it; otherwise the icon view keeps the layout
            // default.
            if (currencyRes == -1) {
                if (ImageLoader.canLoadRemoteIcon(context)) {
                    // Glide loads the bitmap asynchronously. Once it arrives, AppWidgetTarget sets
                    // it on these RemoteViews and pushes them for appWidgetId, which can be after
                    // the updateAppWidget call at the end of this method.
                    AppWidgetTarget appWidgetTarget = new AppWidgetTarget(context, R.id.currencyIcon, remoteViews,
                            appWidgetId);
                    Glide.with(context).asBitmap().load(ImageLoader.getCurrencyIconUrl(currency)).into(appWidgetTarget);
                }
            } else {
                remoteViews.setImageViewResource(R.id.currencyIcon, currencyRes);
            }

            // Titles are read through ResourceUtils on every build, so they use whatever locale is
            // in effect at that moment.
            remoteViews.setTextViewText(R.id.btnRefresh, ResourceUtils.getString(context, R.string.Refresh));
            remoteViews.setTextViewText(R.id.title15mHashRate, ResourceUtils.getString(context, R.string.Last_15m_HashRate));
            remoteViews.setTextViewText(R.id.title24hHashRate, ResourceUtils.getString(context, R.string.Last_24h_HashRate));
            remoteViews.setTextViewText(R.id.titleEarningsLastDay, ResourceUtils.getString(context, R.string.Earnings_Last_Day));
            remoteViews.setTextViewText(R.id.titleTodayEstimated, ResourceUtils.getString(context, R.string.Today_Estimated_Revenue));

            // 15M
            String []hashRate15m = HashrateFormatter.splitHashrate(hashrate15m);
            // Index 0 of the split goes in the value view. Index 1 is joined ahead of the payload
            // unit and the currency's hashrate suffix to form the unit label.
            remoteViews.setTextViewText(R.id.value15mHashRate, hashRate15m[0]);
            remoteViews.setTextViewText(R.id.value15mHashRateUnit, hashRate15m[1] + unit + ImageLoader.getHashrateSuffix(currency));

            // 24H
            String []hashRate24h = HashrateFormatter.splitHashrate(hashrate24h);
            remoteViews.setTextViewText(R.id.value24hHashRate, hashRate24h[0]);
            remoteViews.setTextViewText(R.id.value24hHashRateUnit, hashRate24h[1] + unit + ImageLoader.getHashrateSuffix(currency));

            // Yesterday Reward
            if ("1".equals(alpha)) {
                // While settlement is flagged with "1", the amount is replaced by the calculating
                // text and the unit view is left blank.
                remoteViews.setTextViewText(R.id.valueEarningsLastDay,
                        ResourceUtils.getString(context, R.string.Earnings_Calculating));
                remoteViews.setTextViewText(R.id.valueEarningsLastDayUnit, "");
            } else {
                // Otherwise formatAmount uses amountPrecision (8 when the payload omits it), and
                // the unit comes from display_code.
                remoteViews.setTextViewText(R.id.valueEarningsLastDay,
                        HashrateFormatter.formatAmount(yesterdayReward, amountPrecision));
                remoteViews.setTextViewText(R.id.valueEarningsLastDayUnit, ImageLoader.getDisplayUnit(displayCode));
            }

            // Today Estimated
            remoteViews.setTextViewText(R.id.valueTodayEstimated,
                    HashrateFormatter.formatAmount(todayEstimated, amountPrecision));
            remoteViews.setTextViewText(R.id.valueTodayEstimatedUnit, ImageLoader.getDisplayUnit(displayCode));



            // workers
            String online = ResourceUtils.getString(context, R.string.Online);
            // Only the number is coloured: the span starts right after the label and " : " and
            // covers the count's digits. With a label "Online" and 12 online workers, the text is
            // "Online : 12", so the span starts at 9 and is 2 long.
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


            Intent clickIntent = new Intent(context, StartUpActivity.class);
            // Tapping anywhere on the root layout opens StartUpActivity through an immutable
            // PendingIntent with request code 0.
            PendingIntent pending = PendingIntent.getActivity(context, 0,
                    clickIntent, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rootLayout, pending);

            // update
            Intent btnClickIntent = new Intent(context, DashBoardSmallWidget.class);
            // The refresh tap is an explicit broadcast to DashBoardSmallWidget carrying this
            // action, so that class has to check the same string to react to it.
            btnClickIntent.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
            // With FLAG_ONE_SHOT, the system cancels this PendingIntent after its first send, so
            // each one obtained here delivers a single refresh tap.
            PendingIntent btnClickPendingIntent = PendingIntent.getBroadcast(context, 0,
                    btnClickIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.btnRefresh, btnClickPendingIntent);

            // update
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        } else {
            // Fallback when no payload is available: the view is built from the last known account
            // and currency, and each value shows "-" with an empty unit.
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    ChainedCalcUtils.resolveDarkResource(R.layout.dash_board_small_widget));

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
            remoteViews.setTextViewText(R.id.titleEarningsLastDay, ResourceUtils.getString(context, R.string.Earnings_Last_Day));
            remoteViews.setTextViewText(R.id.titleTodayEstimated, ResourceUtils.getString(context, R.string.Today_Estimated_Revenue));

            // 15M
            remoteViews.setTextViewText(R.id.value15mHashRate, "-");
            remoteViews.setTextViewText(R.id.value15mHashRateUnit, "");

            // 24H
            remoteViews.setTextViewText(R.id.value24hHashRate, "-");
            remoteViews.setTextViewText(R.id.value24hHashRateUnit, "");

            // Yesterday Reward
            remoteViews.setTextViewText(R.id.valueEarningsLastDay, "-");
            remoteViews.setTextViewText(R.id.valueEarningsLastDayUnit, "");

            // Today Estimated
            remoteViews.setTextViewText(R.id.valueTodayEstimated, "-");
            remoteViews.setTextViewText(R.id.valueTodayEstimatedUnit, "");

            // workers
            String online = ResourceUtils.getString(context, R.string.Online);
            int onlineLen = (online + " : ").length();
            // The span covers the single "-" character. Its start is computed as if the text
            // begins with the label plus " : ", matching the live branch.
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
            Intent btnClickIntent = new Intent(context, DashBoardSmallWidget.class);
            btnClickIntent.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
            // Click targets are attached here too, so the fallback view still opens the app and
            // can request another refresh.
            PendingIntent btnClickPendingIntent = PendingIntent.getBroadcast(context, 0,
                    btnClickIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.btnRefresh, btnClickPendingIntent);

            // update
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
