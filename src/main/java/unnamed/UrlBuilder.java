/*
 * Refreshes one home-screen app widget from a JSON reply and picks one of four widget update
 * routines by type. Types 0, 1 and 2 each name a routine, and any other value uses
 * HashRateOnlyWidgetWorker. On error the widget is updated with a null result; on success it gets
 * the reply's "result" object. Under extra conditions, the account name from the reply is then
 * written into this widget's row of the app_widget_info table held by the CallbackHub. Through the
 * constructor, scheme carries the currency, username the account, password the auth type and host
 * the read-only account name.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.midalix.midalix.appwidgets.DashBoardSmallWidget;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetWorker;
import com.midalix.midalix.appwidgets.HashRateInfoWidget;
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetWorker;
import com.midalix.midalix.http.JsonObjectCallBack;

import java.util.ArrayList;
import java.util.List;


import org.json.JSONObject;

/*
 * The URL-building side (type 4) stands in UrlBuilderLibrary. The widget constructor
 * reuses the same fields for widget refresh callbacks (types 0 to 3): pathSegments holds the
 * Context, queryNamesAndValues the AppWidgetManager, port the app widget id and fragment the
 * CallbackHub.
 */
public final class UrlBuilder implements JsonObjectCallBack
{
    /**
     * Picks the widget routine in both callbacks; every value other than 0, 1 and 2 falls to the
     * default branch.
     */
    public final int type;
    public String username;
    public String password;
    public int port;
    public final Object pathSegments;
    public Object queryNamesAndValues;
    public String scheme;
    public String host;
    public Object fragment;

    @Override
    public void onError(int i, String s)
    {
        // Each branch passes null where the success path passes the reply's result, keeping the
        // same widget id, currency and account arguments.
        switch (type)
        {
            case 0:
                DashBoardSmallWidget.updateWidget((Context) pathSegments, (AppWidgetManager) queryNamesAndValues, port, null, scheme, username);
                return;
            case 1:
                DashBoardSmallWidgetWorker.updateWidget((Context) pathSegments, (AppWidgetManager) queryNamesAndValues, port, null, scheme, username);
                return;
            case 2:
                HashRateInfoWidget.updateWidget((Context) pathSegments, (AppWidgetManager) queryNamesAndValues, port, null, scheme, username);
                return;
            default:
                HashRateOnlyWidgetWorker.updateWidget((Context) pathSegments, (AppWidgetManager) queryNamesAndValues, port, null, scheme, username);
                return;
        }
    }

    @Override
    public void onSuccess2(JSONObject object)
    {
        // The four cases differ only in which updateWidget they call, so any change to the table
        // write has to be made in all four.
        switch (type)
        {
            case 0:
            {
                int appWidgetId = port;
                CallbackHub callbackhub = (CallbackHub) fragment;
                // optJSONObject gives null when "result" is missing or not an object; that null
                // still reaches updateWidget, and the table step is then skipped.
                JSONObject result = object.optJSONObject("result");
                DashBoardSmallWidget.updateWidget((Context) pathSegments, (AppWidgetManager) queryNamesAndValues, port, result, scheme, username);
                // The account name is saved only when the auth type is exactly "apikey", the
                // stored read-only name is null or empty, the reply had a result and the table
                // exists; the widget has already been redrawn either way.
                if ("apikey".equals(password) && TextUtils.isEmpty(host) && result != null && callbackhub.tableExists("app_widget_info"))
                {
                    String[] selectionArgs = {String.valueOf(appWidgetId)};
                    // Query and update both select on app_widget_id with the id passed as a
                    // string, so id 42 gives the argument "42".
                    Cursor cursor = ((SQLiteDatabase) callbackhub.target)
                            .query(CallbackHub.quoteTableName("app_widget_info"), null, "app_widget_id=?", selectionArgs, null, null, null, null);
                    // A row is updated only if one already exists for this widget; no row is
                    // inserted otherwise.
                    if (cursor.moveToNext())
                    {
                        ContentValues values = new ContentValues();
                        // optString returns an empty string when "account" is missing, so an empty
                        // name can be stored.
                        values.put("readonly_account_name", result.optString("account"));
                        String[] updateArgs = {String.valueOf(appWidgetId)};
                        ((SQLiteDatabase) callbackhub.target).update(CallbackHub.quoteTableName("app_widget_info"), values, "app_widget_id=?", updateArgs);
                    }
                    // Closes the cursor whether or not a row was found.
                    cursor.close();
                }
                return;
            }
            case 1:
            {
                int appWidgetId = port;
                CallbackHub callbackhub = (CallbackHub) fragment;
                JSONObject result = object.optJSONObject("result");
                DashBoardSmallWidgetWorker.updateWidget((Context) pathSegments, (AppWidgetManager) queryNamesAndValues, port, result, scheme, username);
                if ("apikey".equals(password) && TextUtils.isEmpty(host) && result != null && callbackhub.tableExists("app_widget_info"))
                {
                    String[] selectionArgs = {String.valueOf(appWidgetId)};
                    Cursor cursor = ((SQLiteDatabase) callbackhub.target)
                            .query(CallbackHub.quoteTableName("app_widget_info"), null, "app_widget_id=?", selectionArgs, null, null, null, null);
                    if (cursor.moveToNext())
                    {
                        ContentValues values = new ContentValues();
                        values.put("readonly_account_name", result.optString("account"));
                        String[] updateArgs = {String.valueOf(appWidgetId)};
                        ((SQLiteDatabase) callbackhub.target).update(CallbackHub.quoteTableName("app_widget_info"), values, "app_widget_id=?", updateArgs);
                    }
                    cursor.close();
                }
                return;
            }
            case 2:
            {
                int appWidgetId = port;
                CallbackHub callbackhub = (CallbackHub) fragment;
                JSONObject result = object.optJSONObject("result");
                HashRateInfoWidget.updateWidget((Context) pathSegments, (AppWidgetManager) queryNamesAndValues, port, result, scheme, username);
                if ("apikey".equals(password) && TextUtils.isEmpty(host) && result != null && callbackhub.tableExists("app_widget_info"))
                {
                    String[] selectionArgs = {String.valueOf(appWidgetId)};
                    Cursor cursor = ((SQLiteDatabase) callbackhub.target)
                            .query(CallbackHub.quoteTableName("app_widget_info"), null, "app_widget_id=?", selectionArgs, null, null, null, null);
                    if (cursor.moveToNext())
                    {
                        ContentValues values = new ContentValues();
                        values.put("readonly_account_name", result.optString("account"));
                        String[] updateArgs = {String.valueOf(appWidgetId)};
                        ((SQLiteDatabase) callbackhub.target).update(CallbackHub.quoteTableName("app_widget_info"), values, "app_widget_id=?", updateArgs);
                    }
                    cursor.close();
                }
                return;
            }
            default:
            {
                int appWidgetId = port;
                CallbackHub callbackhub = (CallbackHub) fragment;
                JSONObject result = object.optJSONObject("result");
                HashRateOnlyWidgetWorker.updateWidget((Context) pathSegments, (AppWidgetManager) queryNamesAndValues, port, result, scheme, username);
                if ("apikey".equals(password) && TextUtils.isEmpty(host) && result != null && callbackhub.tableExists("app_widget_info"))
                {
                    String[] selectionArgs = {String.valueOf(appWidgetId)};
                    Cursor cursor = ((SQLiteDatabase) callbackhub.target)
                            .query(CallbackHub.quoteTableName("app_widget_info"), null, "app_widget_id=?", selectionArgs, null, null, null, null);
                    if (cursor.moveToNext())
                    {
                        ContentValues values = new ContentValues();
                        values.put("readonly_account_name", result.optString("account"));
                        String[] updateArgs = {String.valueOf(appWidgetId)};
                        ((SQLiteDatabase) callbackhub.target).update(CallbackHub.quoteTableName("app_widget_info"), values, "app_widget_id=?", updateArgs);
                    }
                    cursor.close();
                }
                return;
            }
        }
    }

    /**
     * Stores each argument in a reused field as the class comment describes; the table write later
     * reads callbackhub.target as an SQLiteDatabase.
     */
    public UrlBuilder(Object marker, Context context, AppWidgetManager appwidgetmanager, int appWidgetId, String currency,
            String account, String authType, String readonlyAccountName, CallbackHub callbackhub, int widgetType)
    {
        type = widgetType;
        pathSegments = context;
        queryNamesAndValues = appwidgetmanager;
        port = appWidgetId;
        scheme = currency;
        username = account;
        password = authType;
        host = readonlyAccountName;
        fragment = callbackhub;
    }
}
