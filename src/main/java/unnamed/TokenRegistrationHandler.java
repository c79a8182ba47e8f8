/*
 * Packs several unrelated roles into one class, and the final mode field, set by each constructor,
 * selects the behaviour. In the JSON callback role, onError and onSuccess2 act on a PayoutActivity
 * when mode is 5 and on a PushActivity otherwise, using the credentials and cookie set stored by
 * the eight-argument constructor. In the view-binding role, the nine-argument constructor puts a
 * root view and its child views into the same Object fields. In the alarm-settings role, setApiKey
 * and the two update methods build request maps from the public fields and send them through
 * ApiClient with the stored activity.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.work.impl.WorkDatabase;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PayoutActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.settings.alarmsettings.ReadOnlyAlarmSettingsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class TokenRegistrationHandler implements ViewBinding, JsonObjectCallBack {
    /**
     * Role selector: 5 makes the callbacks treat activityRef as a PayoutActivity, the alarm
     * constructor uses 7, and any value other than 5 makes the callbacks treat it as a
     * PushActivity.
     */
    public final int mode;
    /**
     * These are generic slots whose meaning depends on the constructor, so the names do not fit
     * every role: in the callback role accountType holds a HashSet of cookie strings, while in the
     * alarm role it holds a string such as "apikey".
     */
    public Object accountType;
    public Object activityRef;
    public Object callbacks;
    public Object context;
    public Object currencyCode;
    public Object sessionId;
    public Object userName;
    /** The root view, for the ViewBinding role (the nine-argument constructor). */
    public View root;

    /**
     * onSuccess2 later saves earningsUnit as the email preference, walletAddress as login_email,
     * accountName as login_password and accountDescription as session_id, stores coinInfoList as
     * the cookie set, and uses displayName to look up login_account rows. activity must be a
     * PayoutActivity when i is 5 and a PushActivity otherwise, or the casts in the callbacks fail.
     */
    public TokenRegistrationHandler(BaseActivity activity, String earningsUnit, String walletAddress, String accountName, String accountDescription, HashSet coinInfoList, String displayName, int i) {
        this.mode = i;
        this.callbacks = earningsUnit;
        this.context = walletAddress;
        this.currencyCode = accountName;
        this.sessionId = accountDescription;
        this.accountType = coinInfoList;
        this.userName = displayName;
        this.activityRef = activity;
    }

    /**
     * The seven child views are kept in the shared Object fields, so a caller must cast each one
     * back to TTFTextView, SkinImageView or View to use it.
     */
    public TokenRegistrationHandler(ViewGroup root, TTFTextView textView, View firstView, SkinImageView iconView, View secondView, View thirdView, View fourthView,
            View fifthView, int i) {
        this.mode = i;
        this.root = root;
        this.callbacks = textView;
        this.context = firstView;
        this.currencyCode = iconView;
        this.sessionId = secondView;
        this.accountType = thirdView;
        this.userName = fourthView;
        this.activityRef = fifthView;
    }

    /**
     * Returns null for any instance built without the nine-argument constructor, since only that
     * constructor assigns root.
     */
    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Only mode is set here; every Object field stays null until a caller assigns it directly.
     */
    public TokenRegistrationHandler(int i) {
        this.mode = i;
    }

    /**
     * callbacks holds the activity that each ApiClient.sendRequest call receives, and accountType
     * stays an empty string until setApiKey replaces it.
     */
    public TokenRegistrationHandler(ReadOnlyAlarmSettingsActivity activity) {
        this.mode = 7;
        this.accountType = "";
        this.callbacks = activity;
    }

    /**
     * Sends to "hashratenotificationaddr". The threshold is boxed as a Long, and the
     * AlarmSettingsCallback is given this handler plus the same threshold and unit.
     */
    public void updateHashrateAlarm(SoundLevels soundLevels, long hashrateThreshold, String unit) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("currency_code", (String) this.currencyCode);
        hashMap.put("address", (String) this.context);
        hashMap.put("hashrate_threshold", Long.valueOf(hashrateThreshold));
        hashMap.put("scale", unit);
        hashMap.put("setting_", soundLevels.source);
        hashMap.put("account_type", (String) this.accountType);
        // Only API-key accounts add user_name, and userName must then hold an AccountInfo2 or the
        // cast throws. With "anonymous" or the initial empty string, the key is left out.
        if ("apikey".equals(this.accountType)) {
            hashMap.put("user_name", ((AccountInfo2) this.userName).getName());
        }
        // The cast requires callbacks to be a ReadOnlyAlarmSettingsActivity, which the
        // one-argument alarm constructor provides.
        ApiClient.sendRequest((ReadOnlyAlarmSettingsActivity) this.callbacks, "hashratenotificationaddr", hashMap, new AlarmSettingsCallback(this, hashrateThreshold, unit, 1));
    }

    /**
     * Sends the full alert configuration to "umengupdateconfig". Flags are encoded as strings:
     * enabled true and muted false give alert "1" and quiet "0". The sound list goes as the result
     * of soundLevels.toJson().
     */
    public void updateAlarmConfig(SoundLevels soundLevels) {
        HashMap mHashMap = new HashMap<>();
        mHashMap.put("setting_", soundLevels.source);
        mHashMap.put("address", (String) this.context);
        mHashMap.put("alert", soundLevels.enabled ? "1" : "0");
        mHashMap.put("interval_hours", soundLevels.priority);
        mHashMap.put("quiet", soundLevels.muted ? "1" : "0");
        mHashMap.put("quiet_interval", soundLevels.title);
        mHashMap.put("currency_code", (String) this.currencyCode);
        mHashMap.put("sounds", soundLevels.toJson());
        mHashMap.put("account_type", (String) this.accountType);
        // Follows the same rule as updateHashrateAlarm: user_name is added only for "apikey"
        // accounts.
        if ("apikey".equals((String) this.accountType)) {
            mHashMap.put("user_name", ((AccountInfo2) this.userName).getName());
        }
        ApiClient.sendRequest((ReadOnlyAlarmSettingsActivity) this.callbacks, "umengupdateconfig", mHashMap, new UpdateCallback(this, 1));
    }

    /**
     * key always goes into currencyCode. The account type depends only on whether a non-empty
     * "api_key" preference is saved, not on key itself: a saved key gives "apikey", and a missing
     * or empty one gives "anonymous".
     */
    public void setApiKey(String key) {
        if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
            this.currencyCode = key;
            this.accountType = "apikey";
            return;
        }
        this.currencyCode = key;
        this.accountType = "anonymous";
    }

    @Override
    public void onError(int code, String error) {
        // code and error are ignored; the only effect is hiding the loading dialog on whichever
        // activity the mode selects.
        switch (this.mode) {
            case 5:
                ((PayoutActivity) this.activityRef).dismissLoadingDialog();
                break;
            default:
                ((PushActivity) this.activityRef).dismissLoadingDialog();
                break;
        }
    }

    @Override
    public void onSuccess2(JSONObject response) {
        int currentMode = this.mode;
        Object savedSessionId = this.sessionId;
        Object password = this.currencyCode;
        Object loginEmail = this.context;
        Object accountEmail = this.callbacks;
        Object loginUserName = this.userName;
        Object owner = this.activityRef;
        switch (currentMode) {
            case 5:
                PayoutActivity activity = (PayoutActivity) owner;
                String email = (String) loginUserName;
                activity.dismissLoadingDialog();
                // A missing code reads as -1, which matches none of the handled values and so
                // reaches handleErrorCode.
                int optInt = response.optInt("code", -1);
                if (optInt == 0) {
                    // Code 0 needs a result object, because the reads that follow call methods on
                    // it directly.
                    JSONObject result = response.optJSONObject("result");
                    SettingsPrefs.putString("userName", result.optString("user_name"));
                    SettingsPrefs.putString("email", (String) accountEmail);
                    SettingsPrefs.putString("login_email", (String) loginEmail);
                    SettingsPrefs.putString("login_password", (String) password);
                    SettingsPrefs.putBoolean("is_open_ga", result.optBoolean("isOpenGA", false));
                    SettingsPrefs.putBoolean("is_vip", result.optBoolean("is_vip", false));
                    SettingsPrefs.putString("vip_skin", result.optString("vip_skin", ""));
                    SettingsPrefs.putBoolean("is_opened_maintainer", result.optBoolean("maintainer_enabled", false));
                    SettingsPrefs.putBoolean("is_maintainer", result.optBoolean("maintenance", false));
                    SettingsPrefs.putBoolean("enable_auto_switch", result.optBoolean("enable_auto_switch", false));
                    // The session id and cookie set come from the constructor, not from the
                    // response. The cookie set is written through a raw SharedPreferences editor,
                    // and apply commits it asynchronously.
                    SettingsPrefs.putString("session_id", (String) savedSessionId);
                    SharedPreferences.Editor editor = SettingsPrefs.prefs.edit();
                    editor.putStringSet("cookie", (HashSet) this.accountType);
                    editor.apply();
                    // Blanks the previously selected account, API key, coin, wallet and unit, so
                    // the new login starts with no account selected.
                    SettingsPrefs.putString("account_name", "");
                    SettingsPrefs.putString("account_description", "");
                    SettingsPrefs.putString("api_key", "");
                    SettingsPrefs.putString("current_coin", "");
                    SettingsPrefs.putString("current_coin_display_name", "");
                    SettingsPrefs.putString("wallet_address", "");
                    SettingsPrefs.putString("unit", "");
                    SettingsPrefs.putString("scale", "");
                    Intent intent = new Intent(activity.activity, MainActivity.class);
                    // The extra is added only for a non-empty user name, and its value is the
                    // negation of the maintainer flag just saved: maintenance true gives false.
                    if (!TextUtils.isEmpty(email)) {
                        if (SettingsPrefs.getBoolean("is_maintainer")) {
                            intent.putExtra("need_jump_to_tab_earnings", false);
                        } else {
                            intent.putExtra("need_jump_to_tab_earnings", true);
                        }
                    }
                    // NEW_TASK together with CLEAR_TASK drops the existing back stack, so
                    // MainActivity becomes the only activity in the new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else if (optInt == 10003) {
                    // The row cleanup is skipped when the table is absent or the user name is
                    // empty, but the redirect to login still happens.
                    if (activity.databaseHelper.tableExists("login_account") && !TextUtils.isEmpty(email)) {
                        Cursor cursor = ((SQLiteDatabase) activity.databaseHelper.target).query(CallbackHub.quoteTableName("login_account"), null, "login_user_name=?", new String[]{email}, null, null, null, (String) null);
                        // moveToNext only confirms that at least one row matches; the update then
                        // blanks every row with that user name.
                        if (cursor.moveToNext()) {
                            ContentValues values = MapBuilder.create("login_cookie", "", "login_session_id", "");
                            ((SQLiteDatabase) activity.databaseHelper.target).update(CallbackHub.quoteTableName("login_account"), values, "login_user_name=?", new String[]{email});
                        }
                        cursor.close();
                    }
                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                    loginIntent.putExtra("email", (String) accountEmail);
                    loginIntent.putExtra("login_email", (String) loginEmail);
                    loginIntent.putExtra("login_password", (String) password);
                    activity.startActivity(loginIntent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                } else if (optInt == 1001) {
                    // Shows the server's message, or the text "1001" when the response has none.
                    AppUtil.showShortToast(activity, response.optString("message", "1001"));
                } else {
                    // Any other code, including the -1 fallback, is passed to
                    // AppUtil.handleErrorCode.
                    AppUtil.handleErrorCode(activity, optInt);
                }
                break;
            // Same flow for every mode other than 5, with a PushActivity instead. Differences:
            // success relaunches PushActivity itself in a cleared task, adds no tab extra and sets
            // no transition.
            default:
                PushActivity pushActivity = (PushActivity) owner;
                String pushUserName = (String) loginUserName;
                pushActivity.dismissLoadingDialog();
                int pushCode = response.optInt("code", -1);
                if (pushCode == 0) {
                    JSONObject pushResult = response.optJSONObject("result");
                    SettingsPrefs.putString("userName", pushResult.optString("user_name"));
                    SettingsPrefs.putString("email", (String) accountEmail);
                    SettingsPrefs.putString("login_email", (String) loginEmail);
                    SettingsPrefs.putString("login_password", (String) password);
                    SettingsPrefs.putBoolean("is_open_ga", pushResult.optBoolean("isOpenGA", false));
                    SettingsPrefs.putBoolean("is_vip", pushResult.optBoolean("is_vip", false));
                    SettingsPrefs.putString("vip_skin", pushResult.optString("vip_skin", ""));
                    SettingsPrefs.putBoolean("is_opened_maintainer", pushResult.optBoolean("maintainer_enabled", false));
                    SettingsPrefs.putBoolean("is_maintainer", pushResult.optBoolean("maintenance", false));
                    SettingsPrefs.putBoolean("enable_auto_switch", pushResult.optBoolean("enable_auto_switch", false));
                    SettingsPrefs.putString("session_id", (String) savedSessionId);
                    SharedPreferences.Editor cookieEditor = SettingsPrefs.prefs.edit();
                    cookieEditor.putStringSet("cookie", (HashSet) this.accountType);
                    cookieEditor.apply();
                    SettingsPrefs.putString("account_name", "");
                    SettingsPrefs.putString("account_description", "");
                    SettingsPrefs.putString("api_key", "");
                    SettingsPrefs.putString("current_coin", "");
                    SettingsPrefs.putString("current_coin_display_name", "");
                    SettingsPrefs.putString("wallet_address", "");
                    SettingsPrefs.putString("unit", "");
                    SettingsPrefs.putString("scale", "");
                    Intent pushIntent = new Intent(pushActivity, PushActivity.class);
                    pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // finish runs before startActivity here, while the payout branch only starts
                    // MainActivity; both use the new-task, clear-task flags.
                    pushActivity.finish();
                    pushActivity.startActivity(pushIntent);
                } else if (pushCode == 10003) {
                    // Same row cleanup as the payout branch, through the push activity's dbHelper.
                    if (pushActivity.dbHelper.tableExists("login_account") && !TextUtils.isEmpty(pushUserName)) {
                        Cursor pushCursor = ((SQLiteDatabase) pushActivity.dbHelper.target).query(CallbackHub.quoteTableName("login_account"), null, "login_user_name=?", new String[]{pushUserName}, null, null, null, (String) null);
                        if (pushCursor.moveToNext()) {
                            ContentValues pushValues = MapBuilder.create("login_cookie", "", "login_session_id", "");
                            ((SQLiteDatabase) pushActivity.dbHelper.target).update(CallbackHub.quoteTableName("login_account"), pushValues, "login_user_name=?", new String[]{pushUserName});
                        }
                        pushCursor.close();
                    }
                    Intent pushLoginIntent = new Intent(pushActivity, LoginActivity.class);
                    pushLoginIntent.putExtra("email", (String) accountEmail);
                    pushLoginIntent.putExtra("login_email", (String) loginEmail);
                    pushLoginIntent.putExtra("login_password", (String) password);
                    pushActivity.startActivity(pushLoginIntent);
                    pushActivity.finish();
                    pushActivity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
                } else if (pushCode == 1001) {
                    AppUtil.showShortToast(pushActivity, response.optString("message", "1001"));
                } else {
                    // Unhandled codes go to AppUtil.handleErrorCode, as in the payout branch.
                    AppUtil.handleErrorCode(pushActivity, pushCode);
                }
                break;
        }
    }
}
