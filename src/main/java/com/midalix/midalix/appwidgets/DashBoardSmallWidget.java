/*
 * Renders a small home-screen dashboard showing an account's hash rates, earnings and worker
 * counts, either from a JSON object or with "-" placeholders when no data is given. onUpdate reads
 * each widget's saved row from the app_widget_info table, builds request parameters and passes
 * them to ApiClient.request with a UrlBuilder callback that carries this provider, the manager and
 * the widget id. The refresh button sends a broadcast with a custom action back to this provider,
 * and onReceive turns it into a one-time DashBoardSmallWidgetWorker job. onEnabled schedules a
 * unique 15-minute periodic job of that worker, and onDisabled cancels it by the same unique name.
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
 * The provider holds no fields; per-widget state lives in the app_widget_info table, and
 * scheduling lives in WorkManager under one unique work name.
 */
public class DashBoardSmallWidget extends AppWidgetProvider {

    /**
     * Builds one RemoteViews, attaches the launch and refresh click intents and pushes it to the
     * manager; currency and accountName are read only when data is null, otherwise the currency
     * comes from the JSON "currency" key.
     */
    public static void updateWidget(
        Context ctx, AppWidgetManager mgr, int appWidgetId, JSONObject data,
        String currency, String accountName) {

        RemoteViews views;
        if (data != null) {
            // The opt* getters return defaults instead of throwing, so a missing key shows as an
            // empty string or zero, and amount_precision falls back to 8.
            String account = data.optString("account", "");
            String description = data.optString("description", "");
            String accountType = data.optString("account_type", "");
            String resCurrency = data.optString("currency", "");
            String displayCode = data.optString("display_code", "");
            double hashrate15m = data.optDouble("hashrate_15m", 0.0);
            double hashrate24h = data.optDouble("hashrate_24h", 0.0);
            String unit = data.optString("unit", "");
            double todayPaid = data.optDouble("today_paid", 0.0);
            double valueToday = data.optDouble("value_today", 0.0);
            int amountPrecision = data.optInt("amount_precision", 8);
            int worker_length_online = data.optInt("worker_length_online", 0);
            int worker_length_offline = data.optInt("worker_length_offline", 0);
            int worker_length_dead = data.optInt("worker_length_dead", 0);
            String settleStatus = data.optString("settle_status", "");

            // Both branches inflate the same resolved layout, so every view id set below exists in
            // either case.
            views = new RemoteViews(ctx.getPackageName(),
                ChainedCalcUtils.resolveDarkResource(R.layout.dash_board_small_widget));

            // For anonymous accounts the name shown comes from wallet_description of the first
            // free_login_history row matching the wallet address and currency; a missing table, no
            // matching row or an empty description falls back to the raw account string.
            if ("anonymous".equals(accountType)) {
                String walletDescription = null;
                CallbackHub dbHelper = CallbackHub.getInstance();
                if (dbHelper.tableExists("free_login_history")) {
                    String sql = "wallet_address=? AND currency=?";
                    String[] args = new String[]{account, resCurrency};
                    Cursor c = ((SQLiteDatabase) dbHelper.target).query(CallbackHub.quoteTableName("free_login_history"), null, sql, args, null, null, null, null);
                    // On a fresh cursor moveToNext lands on the first row, so only the first match
                    // is read.
                    if (c.moveToNext()) {
                        walletDescription = c.getString(c.getColumnIndex("wallet_description"));
                    }
                    c.close();
                }
                if (!TextUtils.isEmpty(walletDescription)) {
                    views.setTextViewText(R.id.accountName, walletDescription);
                } else {
                    views.setTextViewText(R.id.accountName, account);
                }
            } else {
                views.setTextViewText(R.id.accountName, AccountItem.getDisplayName(ctx, account, description));
            }

            // A result of -1 means there is no bundled icon; Glide then loads the bitmap from a
            // URL into an AppWidgetTarget, which updates this widget id later, after
            // updateAppWidget has run, and nothing is loaded when isImageLoadable is false.
            int currencyIconResId = ImageLoader.getCurrencyIconRes(resCurrency);
            if (currencyIconResId == -1) {
                if (ImageLoader.isImageLoadable(ctx)) {
                    AppWidgetTarget target = new AppWidgetTarget(ctx, R.id.currencyIcon, views, appWidgetId);
                    Glide.with(ctx).asBitmap().load(ImageLoader.getCurrencyIconUrl(resCurrency)).into(target);
                }
            } else {
                views.setImageViewResource(R.id.currencyIcon, currencyIconResId);
            }

            views.setTextViewText(R.id.btnRefresh, ResourceUtils.getString(ctx, R.string.Refresh));

            views.setTextViewText(R.id.title15mHashRate, ResourceUtils.getString(ctx, R.string.Last_15m_HashRate));
            views.setTextViewText(R.id.title24hHashRate, ResourceUtils.getString(ctx, R.string.Last_24h_HashRate));
            views.setTextViewText(R.id.titleEarningsLastDay, ResourceUtils.getString(ctx, R.string.Earnings_Last_Day));
            views.setTextViewText(R.id.titleTodayEstimated, ResourceUtils.getString(ctx, R.string.Today_Estimated_Revenue));

            // Index 0 of the formatted array goes in the value cell, and index 1 comes first in
            // the unit cell, followed by the JSON unit and the currency symbol.
            String[] hashRate15mVector = HashrateFormatter.format(hashrate15m);
            views.setTextViewText(R.id.value15mHashRate, hashRate15mVector[0]);
            views.setTextViewText(R.id.value15mHashRateUnit, hashRate15mVector[1] + unit + ImageLoader.getCurrencySymbol(resCurrency));

            String[] hashRate24hVector = HashrateFormatter.format(hashrate24h);
            views.setTextViewText(R.id.value24hHashRate, hashRate24hVector[0]);
            views.setTextViewText(R.id.value24hHashRateUnit, hashRate24hVector[1] + unit + ImageLoader.getCurrencySymbol(resCurrency));

            // When settle_status is "1", the last-day earnings cell shows the calculating text
            // with an empty unit; any other value, including a missing key (empty string), shows
            // today_paid formatted with amount_precision.
            if ("1".equals(settleStatus)) {
                views.setTextViewText(R.id.valueEarningsLastDay, ResourceUtils.getString(ctx, R.string.Earnings_Calculating));
                views.setTextViewText(R.id.valueEarningsLastDayUnit, "");
            } else {
                views.setTextViewText(R.id.valueEarningsLastDay, HashrateFormatter.formatRevenue(todayPaid, amountPrecision));
                views.setTextViewText(R.id.valueEarningsLastDayUnit, ImageLoader.getDisplayCodeLabel(displayCode));
            }
            // The estimated revenue is shown regardless of settle_status, with the same precision
            // and display-code label.
            views.setTextViewText(R.id.valueTodayEstimated, HashrateFormatter.formatRevenue(valueToday, amountPrecision));
            views.setTextViewText(R.id.valueTodayEstimatedUnit, ImageLoader.getDisplayCodeLabel(displayCode));

            // The text is the label plus " : " plus the count, so the span starts at label length
            // + 3 and spans the count's digits; for example, "Online" with 12 gives "Online : 12",
            // start 9, length 2, coloring only "12".
            String labelOnline = ResourceUtils.getString(ctx, R.string.Online);
            String textOnline = labelOnline + " : " + worker_length_online;
            SpannableString spannableOnline = StringUtils2.createColoredSpan(textOnline, new int[]{labelOnline.length() + 3}, new int[]{String.valueOf(worker_length_online).length()}, R.color.common_green, true);
            views.setTextViewText(R.id.onlineCount, spannableOnline);
            String labelOffline = ResourceUtils.getString(ctx, R.string.Offline);
            String textOffline = labelOffline + " : " + worker_length_offline;
            SpannableString spannableOffline = StringUtils2.createColoredSpan(textOffline, new int[]{labelOffline.length() + 3}, new int[]{String.valueOf(worker_length_offline).length()}, R.color.common_red, true);
            views.setTextViewText(R.id.offlineCount, spannableOffline);
            String labelDead = ResourceUtils.getString(ctx, R.string.Inactive);
            String textDead = labelDead + " : " + worker_length_dead;
            SpannableString spannableDead = StringUtils2.createColoredSpan(textDead, new int[]{labelDead.length() + 3}, new int[]{String.valueOf(worker_length_dead).length()}, R.color.pool_text_color_light, true);
            views.setTextViewText(R.id.deadCount, spannableDead);
        } else {
            // With no data, the account name comes from the argument, all four value cells show
            // "-" with empty units, and the icon logic runs on the currency argument.
            views = new RemoteViews(ctx.getPackageName(),
                ChainedCalcUtils.resolveDarkResource(R.layout.dash_board_small_widget));

            views.setTextViewText(R.id.accountName, accountName);

            int currencyIconResId = ImageLoader.getCurrencyIconRes(currency);
            if (currencyIconResId == -1) {
                if (ImageLoader.isImageLoadable(ctx)) {
                    AppWidgetTarget target = new AppWidgetTarget(ctx, R.id.currencyIcon, views, appWidgetId);
                    Glide.with(ctx).asBitmap().load(ImageLoader.getCurrencyIconUrl(currency)).into(target);
                }
            } else {
                views.setImageViewResource(R.id.currencyIcon, currencyIconResId);
            }

            views.setTextViewText(R.id.btnRefresh, ResourceUtils.getString(ctx, R.string.Refresh));

            views.setTextViewText(R.id.title15mHashRate, ResourceUtils.getString(ctx, R.string.Last_15m_HashRate));
            views.setTextViewText(R.id.title24hHashRate, ResourceUtils.getString(ctx, R.string.Last_24h_HashRate));
            views.setTextViewText(R.id.titleEarningsLastDay, ResourceUtils.getString(ctx, R.string.Earnings_Last_Day));
            views.setTextViewText(R.id.titleTodayEstimated, ResourceUtils.getString(ctx, R.string.Today_Estimated_Revenue));

            views.setTextViewText(R.id.value15mHashRate, "-");
            views.setTextViewText(R.id.value15mHashRateUnit, "");

            views.setTextViewText(R.id.value24hHashRate, "-");
            views.setTextViewText(R.id.value24hHashRateUnit, "");

            views.setTextViewText(R.id.valueEarningsLastDay, "-");
            views.setTextViewText(R.id.valueEarningsLastDayUnit, "");

            views.setTextViewText(R.id.valueTodayEstimated, "-");
            views.setTextViewText(R.id.valueTodayEstimatedUnit, "");

            String labelOnline = ResourceUtils.getString(ctx, R.string.Online);
            String textOnline = labelOnline + " : " + "-";
            // The same offset arithmetic colors just the single "-" character, because
            // String.valueOf("-").length() is 1.
            SpannableString spannableOnline = StringUtils2.createColoredSpan(textOnline, new int[]{labelOnline.length() + 3}, new int[]{String.valueOf("-").length()}, R.color.common_green, true);
            views.setTextViewText(R.id.onlineCount, spannableOnline);
            String labelOffline = ResourceUtils.getString(ctx, R.string.Offline);
            String textOffline = labelOffline + " : " + "-";
            SpannableString spannableOffline = StringUtils2.createColoredSpan(textOffline, new int[]{labelOffline.length() + 3}, new int[]{String.valueOf("-").length()}, R.color.common_red, true);
            views.setTextViewText(R.id.offlineCount, spannableOffline);
            String labelDead = ResourceUtils.getString(ctx, R.string.Inactive);
            String textDead = labelDead + " : " + "-";
            SpannableString spannableDead = StringUtils2.createColoredSpan(textDead, new int[]{labelDead.length() + 3}, new int[]{String.valueOf("-").length()}, R.color.pool_text_color_light, true);
            views.setTextViewText(R.id.deadCount, spannableDead);
        }

        // launch app
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, new Intent(ctx, StartUpActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // A tap anywhere on rootLayout starts StartUpActivity through an immutable activity
        // PendingIntent with request code 0.
        views.setOnClickPendingIntent(R.id.rootLayout, pendingIntent);

        // refresh button
        Intent intentRefresh = new Intent(ctx, DashBoardSmallWidget.class);
        // This action string must match the one compared in onReceive; the explicit component
        // sends the broadcast only to this provider.
        intentRefresh.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        // FLAG_ONE_SHOT lets the PendingIntent be sent only once, and each updateWidget call binds
        // the button again.
        PendingIntent pendingRefresh = PendingIntent.getBroadcast(ctx, 0, intentRefresh, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.btnRefresh, pendingRefresh);

        // updateAppWidget replaces the widget's whole view set with this RemoteViews, which is why
        // both branches fill every text cell.
        mgr.updateAppWidget(appWidgetId, views);
    }

    @Override
    public final void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(ctx, appWidgetManager, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            // The language saved in settings is applied on each iteration, before any work is done
            // for that widget id.
            DensityUtils.applyLanguage(ctx, SettingsPrefs.getLanguageType());

            CallbackHub dbHelper = CallbackHub.getInstance();
            // Widgets whose id has no row in app_widget_info, or a missing table, get no request
            // and keep whatever they last showed.
            if (dbHelper.tableExists("app_widget_info")) {
                String sql = "app_widget_id=?";
                String[] args = new String[]{String.valueOf(appWidgetId)};
                Cursor c = ((SQLiteDatabase) dbHelper.target).query(CallbackHub.quoteTableName("app_widget_info"), null, sql, args, null, null, null, null);
                if (c.moveToNext()) {
                    String account = c.getString(c.getColumnIndex("account"));
                    String accountType = c.getString(c.getColumnIndex("account_type"));
                    String currency = c.getString(c.getColumnIndex("currency"));
                    String readonlyAccountName = c.getString(c.getColumnIndex("readonly_account_name"));

                    // The request always carries account, account_type and currency; for apikey
                    // accounts user_name is added as well, set to "" when the read-only name is
                    // null or empty, so the key is always present for that type.
                    HashMap<String, String> params = MapBuilder.of("account", account, "account_type", accountType);
                    params.put("currency", currency);

                    if ("apikey".equals(accountType)) {
                        if (TextUtils.isEmpty(readonlyAccountName)) {
                            params.put("user_name", "");
                        } else {
                            params.put("user_name", readonlyAccountName);
                        }
                    }

                    // Handling of the response belongs to the UrlBuilder, which receives this
                    // provider, the manager, the widget id, the row's values, the database helper
                    // and 0.
                    ApiClient.request(ctx, params, new UrlBuilder(this, ctx, appWidgetManager, appWidgetId, currency, account, accountType, readonlyAccountName, dbHelper, 0));
                }
                // The cursor is closed whether or not a row matched.
                c.close();
            }
        }
    }

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        // super.onReceive still routes the standard widget broadcasts to onUpdate, onEnabled and
        // onDisabled; each matching refresh broadcast then enqueues a new, non-unique one-time
        // worker request.
        super.onReceive(ctx, intent);
        if ("com.midalix.widget.UPDATE_DASHBOARD_SMALL".equals(intent.getAction())) {
            WorkManager.getInstance(ctx).enqueue(new OneTimeWorkRequest.Builder(DashBoardSmallWidgetWorker.class).build());
        }
    }

    @Override
    public final void onEnabled(Context ctx) {
        super.onEnabled(ctx);
        // onEnabled runs when the first instance is placed, and 15 minutes is WorkManager's
        // minimum periodic interval.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(DashBoardSmallWidgetWorker.class, 15, TimeUnit.MINUTES).build();
        // KEEP leaves an already scheduled job untouched, and this unique name must match the one
        // cancelled in onDisabled or the periodic job would outlive the widgets.
        WorkManager.getInstance(ctx).enqueueUniquePeriodicWork("DashboardSmallWidgetWorker", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    @Override
    public final void onDisabled(Context ctx) {
        super.onDisabled(ctx);
        // This runs when the last instance is removed and cancels the named work on WorkManager's
        // task executor.
        WorkManager.getInstance(ctx).cancelUniqueWork("DashboardSmallWidgetWorker");
    }

}
