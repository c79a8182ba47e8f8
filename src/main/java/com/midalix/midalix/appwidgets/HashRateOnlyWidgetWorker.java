/*
 * Refreshes the hash-rate home-screen widgets. doWork walks every widget id registered for
 * HashRateInfoWidget, reads that widget's saved account settings from the app_widget_info table
 * and sends them to ApiClient.requestWidgetData together with a UrlBuilder that holds the worker,
 * the widget manager, the widget id and the saved values. updateWidget builds the widget's
 * RemoteViews either from a JSON data object or, when that object is null, as a placeholder
 * showing only the default account name and currency icon. Both branches wire the same two click
 * actions and finish by pushing the views through AppWidgetManager.updateAppWidget.
 */
package com.midalix.midalix.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import unnamed.ImageLoader;
import unnamed.ChainedCalcUtils;
import unnamed.CallbackHub;
import unnamed.ApiClient;
import unnamed.AccountItem;
import unnamed.UrlBuilder;
import unnamed.HashrateFormatter;
import unnamed.StringUtils2;

public class HashRateOnlyWidgetWorker extends Worker {
    /**
     * Context supplied by WorkManager; doWork uses it for the widget manager, the provider
     * component and the API request.
     */
    public final Context context;

    public HashRateOnlyWidgetWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.context = context;
    }

    /**
     * Widgets with no app_widget_info row get no request and keep their current views, and no
     * widget gets one when the table is absent. The method always returns success and never looks
     * at what requestWidgetData does, so WorkManager does not retry this work.
     */
    @Override
    public final ListenableWorker.Result doWork() {
        Context context = this.context;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        for (int appWidgetId : appWidgetManager.getAppWidgetIds(new ComponentName(context, HashRateInfoWidget.class))) {
            CallbackHub accountDatabase = CallbackHub.getInstance();
            if (accountDatabase.tableExists("app_widget_info")) {
                // Looks up this widget's settings by its id; only the first matching row is read.
                Cursor query = ((SQLiteDatabase) accountDatabase.target).query(CallbackHub.quoteTableName("app_widget_info"), null, "app_widget_id=?", new String[]{String.valueOf(appWidgetId)}, null, null, null, null);
                if (query.moveToNext()) {
                    String account = query.getString(query.getColumnIndex("account"));
                    String accountType = query.getString(query.getColumnIndex("account_type"));
                    String currency = query.getString(query.getColumnIndex("currency"));
                    String readonlyAccountName = query.getString(query.getColumnIndex("readonly_account_name"));
                    // The request map always carries account, account_type and currency; user_name
                    // is added only for apikey accounts.
                    HashMap params = StringUtils2.mapOf("account", account, "account_type", accountType);
                    params.put("currency", currency);
                    if ("apikey".equals(accountType)) {
                        // A null or empty read-only name is sent as an empty user_name, so apikey
                        // requests always have that key.
                        if (TextUtils.isEmpty(readonlyAccountName)) {
                            params.put("user_name", "");
                        } else {
                            params.put("user_name", readonlyAccountName);
                        }
                    }
                    Context requestContext = this.context;
                    // The UrlBuilder receives this worker, the widget manager and id, and the
                    // saved currency, account, account type and read-only name, alongside the same
                    // database instance used for the lookup.
                    ApiClient.requestWidgetData(requestContext, params, new UrlBuilder(this, requestContext, appWidgetManager, appWidgetId, currency, account, accountType, readonlyAccountName, accountDatabase, 3));
                }
                query.close();
            }
        }
        return ListenableWorker.Result.success();
    }

    /**
     * Renders one widget. With non-null data, every field is read with an optString, optDouble or
     * optInt default, so missing keys show as empty text or zero instead of throwing. With null
     * data, defaultAccountName and defaultCurrency drive a placeholder in which both hash rates
     * show "-" with empty units and each worker count shows "-".
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, JSONObject data, String defaultCurrency, String defaultAccountName) {
        String walletDescription;
        String storedDescription;
        if (data != null) {
            String account = data.optString("account", "");
            String description = data.optString("description", "");
            String accountType = data.optString("account_type", "");
            String currency = data.optString("currency", "");
            double hashRate15m = data.optDouble("hashrate_15m", 0.0d);
            double hashRate24h = data.optDouble("hashrate_24h", 0.0d);
            String unit = data.optString("unit", "");
            int onlineCount = data.optInt("worker_length_online", 0);
            int offlineCount = data.optInt("worker_length_offline", 0);
            int deadCount = data.optInt("worker_length_dead", 0);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), ChainedCalcUtils.resolveDarkResource(R.layout.hash_rate_info_widget));
            // Anonymous wallet accounts show the wallet_description saved in free_login_history
            // for the same address and currency. A missing table, no matching row or an empty
            // description falls back to the raw account string.
            if ("anonymous".equals(accountType)) {
                CallbackHub accountDatabase = CallbackHub.getInstance();
                if (accountDatabase.tableExists("free_login_history")) {
                    Cursor query = ((SQLiteDatabase) accountDatabase.target).query(CallbackHub.quoteTableName("free_login_history"), null, "wallet_address=? AND currency=?", new String[]{account, currency}, null, null, null, null);
                    if (query.moveToNext()) {
                        storedDescription = query.getString(query.getColumnIndex("wallet_description"));
                    } else {
                        storedDescription = null;
                    }
                    query.close();
                    walletDescription = storedDescription;
                } else {
                    walletDescription = null;
                }
                if (!TextUtils.isEmpty(walletDescription)) {
                    remoteViews.setTextViewText(R.id.accountName, walletDescription);
                } else {
                    remoteViews.setTextViewText(R.id.accountName, account);
                }
            } else {
                // Other account types get a display name from AccountItem.formatDisplayName, built
                // from account and description.
                remoteViews.setTextViewText(R.id.accountName, AccountItem.formatDisplayName(context, account, description));
            }
            // -1 means there is no bundled icon resource for this currency. When images can't be
            // loaded either, the currencyIcon view keeps whatever the layout sets.
            int iconRes = ImageLoader.getCurrencyIconRes(currency);
            if (iconRes == -1) {
                if (ImageLoader.canLoadImages(context)) {
                    // No bundled icon: load the remote one into the widget
                    AppWidgetTarget iconTarget = new AppWidgetTarget(context, R.id.currencyIcon, remoteViews, appWidgetId);
                    Glide.with(context).asBitmap().load(ImageLoader.getCurrencyIconUrl(currency)).into(iconTarget);
                }
            } else {
                remoteViews.setImageViewResource(R.id.currencyIcon, iconRes);
            }
            remoteViews.setTextViewText(R.id.btnRefresh, ResourceUtils.getString(context, R.string.Refresh));
            remoteViews.setTextViewText(R.id.title15mHashRate, ResourceUtils.getString(context, R.string.Last_15m_HashRate));
            remoteViews.setTextViewText(R.id.title24hHashRate, ResourceUtils.getString(context, R.string.Last_24h_HashRate));
            // Element 0 is the scaled number shown in the value view. Element 1 is the prefix
            // placed before the API unit and the currency's hash-rate suffix in the unit view.
            String[] formatted15m = HashrateFormatter.format(hashRate15m);
            remoteViews.setTextViewText(R.id.value15mHashRate, formatted15m[0]);
            remoteViews.setTextViewText(R.id.value15mHashRateUnit, formatted15m[1] + unit + ImageLoader.getHashRateSuffix(currency));
            String[] formatted24h = HashrateFormatter.format(hashRate24h);
            remoteViews.setTextViewText(R.id.value24hHashRate, formatted24h[0]);
            remoteViews.setTextViewText(R.id.value24hHashRateUnit, formatted24h[1] + unit + ImageLoader.getHashRateSuffix(currency));
            String onlineLabel = ResourceUtils.getString(context, R.string.Online);
            // The highlight range starts after the label plus the three characters of " : ", so it
            // covers only the count. For a six-character label and 12 online workers, the start is
            // 6 + 3 = 9 and the length is 2.
            remoteViews.setTextViewText(R.id.onlineCount, StringUtils2.highlight(onlineLabel + " : " + onlineCount, new int[]{onlineLabel.length() + 3}, new int[]{String.valueOf(onlineCount).length()}, R.color.common_green, true));
            String offlineLabel = ResourceUtils.getString(context, R.string.Offline);
            remoteViews.setTextViewText(R.id.offlineCount, StringUtils2.highlight(offlineLabel + " : " + offlineCount, new int[]{offlineLabel.length() + 3}, new int[]{String.valueOf(offlineCount).length()}, R.color.common_red, true));
            String inactiveLabel = ResourceUtils.getString(context, R.string.Inactive);
            remoteViews.setTextViewText(R.id.deadCount, StringUtils2.highlight(inactiveLabel + " : " + deadCount, new int[]{inactiveLabel.length() + 3}, new int[]{String.valueOf(deadCount).length()}, R.color.pool_text_color_light, true));
            // Tapping anywhere on the widget opens StartUpActivity.
            PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, StartUpActivity.class), PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rootLayout, activity);
            Intent intent = new Intent(context, HashRateInfoWidget.class);
            // The refresh button broadcasts this action back to HashRateInfoWidget.
            intent.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
            // FLAG_ONE_SHOT lets this broadcast be sent only once; each later updateWidget call
            // requests the pending intent again, so the button is re-armed on every render.
            remoteViews.setOnClickPendingIntent(R.id.btnRefresh, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE));
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            return;
        }
        // Null-data path: same layout and click wiring as above, but no database lookup and no
        // numbers.
        RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), ChainedCalcUtils.resolveDarkResource(R.layout.hash_rate_info_widget));
        remoteViews2.setTextViewText(R.id.accountName, defaultAccountName);
        int iconRes2 = ImageLoader.getCurrencyIconRes(defaultCurrency);
        if (iconRes2 == -1) {
            if (ImageLoader.canLoadImages(context)) {
                // No bundled icon: load the remote one into the widget
                AppWidgetTarget iconTarget2 = new AppWidgetTarget(context, R.id.currencyIcon, remoteViews2, appWidgetId);
                Glide.with(context).asBitmap().load(ImageLoader.getCurrencyIconUrl(defaultCurrency)).into(iconTarget2);
            }
        } else {
            remoteViews2.setImageViewResource(R.id.currencyIcon, iconRes2);
        }
        remoteViews2.setTextViewText(R.id.btnRefresh, ResourceUtils.getString(context, R.string.Refresh));
        remoteViews2.setTextViewText(R.id.title15mHashRate, ResourceUtils.getString(context, R.string.Last_15m_HashRate));
        remoteViews2.setTextViewText(R.id.title24hHashRate, ResourceUtils.getString(context, R.string.Last_24h_HashRate));
        remoteViews2.setTextViewText(R.id.value15mHashRate, "-");
        remoteViews2.setTextViewText(R.id.value15mHashRateUnit, "");
        remoteViews2.setTextViewText(R.id.value24hHashRate, "-");
        remoteViews2.setTextViewText(R.id.value24hHashRateUnit, "");
        String onlineLabel2 = ResourceUtils.getString(context, R.string.Online);
        // The highlight length is 1 because the count is the single "-" character, placed at the
        // label length plus 3.
        remoteViews2.setTextViewText(R.id.onlineCount, StringUtils2.highlight(StringUtils2.concat(onlineLabel2, " : -"), new int[]{onlineLabel2.length() + 3}, new int[]{1}, R.color.common_green, true));
        String offlineLabel2 = ResourceUtils.getString(context, R.string.Offline);
        remoteViews2.setTextViewText(R.id.offlineCount, StringUtils2.highlight(StringUtils2.concat(offlineLabel2, " : -"), new int[]{offlineLabel2.length() + 3}, new int[]{1}, R.color.common_red, true));
        String inactiveLabel2 = ResourceUtils.getString(context, R.string.Inactive);
        remoteViews2.setTextViewText(R.id.deadCount, StringUtils2.highlight(StringUtils2.concat(inactiveLabel2, " : -"), new int[]{inactiveLabel2.length() + 3}, new int[]{1}, R.color.pool_text_color_light, true));
        PendingIntent activity2 = PendingIntent.getActivity(context, 0, new Intent(context, StartUpActivity.class), PendingIntent.FLAG_IMMUTABLE);
        remoteViews2.setOnClickPendingIntent(R.id.rootLayout, activity2);
        Intent intent2 = new Intent(context, HashRateInfoWidget.class);
        intent2.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        remoteViews2.setOnClickPendingIntent(R.id.btnRefresh, PendingIntent.getBroadcast(context, 0, intent2, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews2);
    }
}
