/*
 * Finishes a password login and starts related requests. When the response carries no session id,
 * handleLoginResponse forwards it to TwoFAActivity. Otherwise it saves the session and user flags
 * to SettingsPrefs, records the account in two SQLite tables through the CallbackHub (creating
 * each on first use), and then calls the LoginCallBack. The fetch and validate methods send
 * ApiClient requests whose handlers receive this controller. As a JsonObjectCallBack, onError and
 * onSuccess2 close a progress dialog, and onSuccess2 also saves wallet settings and opens
 * ReadOnlyMainActivity as a fresh task.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.midalix.midalix.R;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.midalix.midalix.login.normal.LoginCallBack;
import com.midalix.midalix.login.normal.LoginPasswordActivity;
import com.midalix.midalix.login.normal.QuickViewFragment;
import com.midalix.midalix.login.normal.TwoFAActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

// The fields are shared by several roles; what they hold depends on the constructor used.
public final class LoginController implements JsonObjectCallBack {
   public Object context;
   public Object method;
   public Object store;
   public Object database;
   public Object headers;

   /**
    * Needs context to hold a Context and database to hold a CallbackHub, as the FragmentActivity
    * constructor sets them. Missing response keys fall back to the defaults given to each opt
    * call.
    */
   public void handleLoginResponse(JSONObject jsonObject, String email, String emailEncode, String passwordEncode) {
      Context context = (Context)this.context;
      Object db = this.database;
      boolean isOpenGA = jsonObject.optBoolean("isOpenGA", false);
      String userName = jsonObject.optString("user_name", "");
      String sessionId = jsonObject.optString("session-id", "");
      // A missing or empty session id sends the login details on to TwoFAActivity; in this branch
      // nothing is saved and the callback is not called.
      if(TextUtils.isEmpty(sessionId)) {
         Intent intent = new Intent(context, TwoFAActivity.class);
         intent.putExtra("user_name", userName);
         intent.putExtra("user_email", email);
         intent.putExtra("authtoken", jsonObject.optString("authtoken", ""));
         intent.putExtra("email_encode", emailEncode);
         intent.putExtra("password_encode", passwordEncode);
         intent.putExtra("isOpenGA", isOpenGA);
         intent.putExtra("is_mobile_activated", jsonObject.optBoolean("is_mobile_activated", false));
         intent.putExtra("is_banned_mobile", jsonObject.optBoolean("is_banned_mobile", false));
         intent.putExtra("validate_type", jsonObject.optString("validate_type", ""));
         if(context instanceof LoginPasswordActivity) {
            intent.putExtra("passkey_bound", ((LoginPasswordActivity)context).passkeyBound);
         }

         // The activity is started for a result with request code 10101, so the answer returns to
         // the calling activity; a context that is not an Activity starts nothing.
         if(context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, 10101);
         }

      } else {
         // Preferences are written, and the callback at the end of this branch runs, even when the
         // user name is empty; only the database steps depend on it.
         SettingsPrefs.putString("session_id", sessionId);
         SettingsPrefs.putBoolean("is_open_ga", isOpenGA);
         boolean isVip = jsonObject.optBoolean("is_vip", false);
         String vipSkin = jsonObject.optString("vip_skin", "");
         boolean openedMaintainer = jsonObject.optBoolean("maintainer_enabled", false);
         SettingsPrefs.putString("email", email);
         SettingsPrefs.putString("login_email", emailEncode);
         SettingsPrefs.putString("login_password", passwordEncode);
         SettingsPrefs.putString("userName", userName);
         SettingsPrefs.putBoolean("is_vip", isVip);
         SettingsPrefs.putString("vip_skin", vipSkin);
         SettingsPrefs.putBoolean("is_opened_maintainer", openedMaintainer);
         // Unlike the other flags, this key has no explicit default; optBoolean then yields false.
         boolean isMaintainer = jsonObject.optBoolean("maintenance");
         SettingsPrefs.putBoolean("is_maintainer", isMaintainer);
         SettingsPrefs.putBoolean("enable_auto_switch", jsonObject.optBoolean("enable_auto_switch", false));
         if(!TextUtils.isEmpty(userName)) {
            ContentValues values = MapBuilder.contentValuesOf("login_email", email, "login_email_encode", emailEncode);
            values.put("login_password", passwordEncode);
            values.put("is_maintainer", isMaintainer?"1":"0");
            // Joins the saved cookies with "$_$" after each one, the last included: a=1 and b=2
            // become a=1$_$b=2$_$ in the set's iteration order, which a HashSet does not fix.
            HashSet cookies = (HashSet)SettingsPrefs.prefs.getStringSet("cookie", (Set)null);
            StringBuilder cookieBuilder = new StringBuilder();
            if(cookies != null && !cookies.isEmpty()) {
               Iterator iterator = cookies.iterator();

               while(iterator.hasNext()) {
                  Object cookie = iterator.next();
                  cookieBuilder.append(cookie);
                  cookieBuilder.append("$_$");
               }
            }

            String cookieString = cookieBuilder.toString();
            // A blank join, such as when no cookies are stored, is saved as an empty string.
            if(StringUtils2.isBlank(cookieString)) {
               cookieString = "";
            }

            values.put("login_cookie", cookieString);
            values.put("login_user_name", userName);
            values.put("time_stamp", Long.valueOf(System.currentTimeMillis()));
            if(TextUtils.isEmpty(sessionId)) {
               sessionId = "";
            }

            values.put("login_session_id", sessionId);
            // On first use the table is created with eleven TEXT or REAL columns, and the row is
            // inserted with the three currency and last-account columns blank.
            if(!((CallbackHub)db).tableExists("login_account")) {
               ColumnDefinition[] columns = new ColumnDefinition[11];
               ColumnDefinition emailColumn = new ColumnDefinition("login_email", "TEXT", "");
               ColumnDefinition emailEncodeColumn = new ColumnDefinition("login_email_encode", "TEXT", "");
               ColumnDefinition passwordColumn = new ColumnDefinition("login_password", "TEXT", "");
               ColumnDefinition userNameColumn = new ColumnDefinition("login_user_name", "TEXT", "");
               columns[0] = emailColumn;
               columns[1] = emailEncodeColumn;
               columns[2] = passwordColumn;
               columns[3] = userNameColumn;
               columns[4] = new ColumnDefinition("login_cookie", "TEXT", "");
               columns[5] = new ColumnDefinition("is_maintainer", "TEXT", "");
               columns[6] = new ColumnDefinition("commonly_used_currency", "TEXT", "");
               columns[7] = new ColumnDefinition("time_stamp", "REAL", "");
               columns[8] = new ColumnDefinition("login_session_id", "TEXT", "");
               columns[9] = new ColumnDefinition("login_last_account_name", "TEXT", "");
               columns[10] = new ColumnDefinition("login_last_currency_code", "TEXT", "");
               ((CallbackHub)db).createTable("login_account", columns);
               values.put("commonly_used_currency", "");
               values.put("login_last_account_name", "");
               values.put("login_last_currency_code", "");
               String accountTable = CallbackHub.quoteTableName("login_account");
               ((SQLiteDatabase)((CallbackHub)db).target).insert(accountTable, (String)null, values);
            } else {
               CallbackHub hub = (CallbackHub)db;
               String tableName = CallbackHub.quoteTableName("login_account");
               String[] conditions = new String[]{userName};
               // Looks for an existing row with this user name; the cursor is closed before any
               // write.
               Cursor accountCursor = ((SQLiteDatabase)((CallbackHub)db).target).query(tableName, (String[])null, "login_user_name=?", conditions, (String)null, (String)null, (String)null, (String)null);
               boolean accountFound = accountCursor.moveToNext();
               accountCursor.close();
               // An existing row is updated only in the columns held in values, so its commonly
               // used currency and its last account and currency are kept. A new row gets those
               // three columns blank.
               if(accountFound) {
                  tableName = CallbackHub.quoteTableName("login_account");
                  ((SQLiteDatabase)hub.target).update(tableName, values, "login_user_name=?", new String[]{userName});
               } else {
                  values.put("commonly_used_currency", "");
                  values.put("login_last_account_name", "");
                  values.put("login_last_currency_code", "");
                  tableName = CallbackHub.quoteTableName("login_account");
                  ((SQLiteDatabase)((CallbackHub)db).target).insert(tableName, (String)null, values);
               }
            }

            // Keeps one retention row per user name: it is created blank on first use, inserted
            // blank when missing, and left untouched when present.
            if(!((CallbackHub)db).tableExists("login_account_retention")) {
               ColumnDefinition[] retentionColumns = new ColumnDefinition[]{new ColumnDefinition("login_user_name", "TEXT", ""), new ColumnDefinition("login_last_account_name", "TEXT", ""), new ColumnDefinition("login_last_currency_code", "TEXT", "")};
               ((CallbackHub)db).createTable("login_account_retention", retentionColumns);
               values = new ContentValues();
               values.put("login_user_name", userName);
               values.put("login_last_account_name", "");
               values.put("login_last_currency_code", "");
               String retentionTable = CallbackHub.quoteTableName("login_account_retention");
               ((SQLiteDatabase)((CallbackHub)db).target).insert(retentionTable, (String)null, values);
            } else {
               String retentionTable = CallbackHub.quoteTableName("login_account_retention");
               String[] retentionArgs = new String[]{userName};
               Cursor retentionCursor = ((SQLiteDatabase)((CallbackHub)db).target).query(retentionTable, (String[])null, "login_user_name=?", retentionArgs, (String)null, (String)null, (String)null, (String)null);
               boolean retentionFound = retentionCursor.moveToNext();
               retentionCursor.close();
               if(!retentionFound) {
                  ContentValues retentionValues = MapBuilder.contentValuesOf("login_user_name", userName, "login_last_account_name", "");
                  retentionValues.put("login_last_currency_code", "");
                  String insertTable = CallbackHub.quoteTableName("login_account_retention");
                  ((SQLiteDatabase)((CallbackHub)db).target).insert(insertTable, (String)null, retentionValues);
               }
            }
         }

         ((LoginCallBack)this.method).onStatusChanged(jsonObject.optBoolean("is_add_mobile", false));
      }
   }


   /**
    * Requests userbaseencode for the user. The response goes to an AlarmSettingsRepository built
    * with code 9, this controller, the form key and the original response. No loading dialog is
    * shown here.
    */
   public void fetchUserBase(String userName, String formKey, JSONObject jsonObject) {
      HashMap params = MapBuilder.singleEntryMap("user_name", userName);
      ApiClient.request((Context)this.context, "userbaseencode", params, new AlarmSettingsRepository(9, userName, this, formKey, jsonObject));
   }

   /**
    * Neither constructor sets store, so the dialog appears only when a caller assigns one. The
    * reply goes to a PushMessageHandler with code 16.
    */
   public void fetchUserInfo(String userName) {
      LoadingDialog loadingDialog = (LoadingDialog)this.store;
      if(loadingDialog != null) {
         loadingDialog.show();
      }

      HashMap params = MapBuilder.singleEntryMap("user_name", userName);
      ApiClient.request((Context)this.context, "userbaseencode", params, new PushMessageHandler(this, 16));
   }

   /**
    * Sends the passkey credential id to validatesigninnew through submit rather than request; the
    * handler built with code 17 keeps the user name.
    */
   public void validatePasskey(String userName, String rawId) {
      LoadingDialog loadingDialog = (LoadingDialog)this.store;
      if(loadingDialog != null) {
         loadingDialog.show();
      }

      HashMap params = MapBuilder.twoEntryMap("validate_type", "passkey", "credential", rawId);
      ApiClient.submit((Context)this.context, "validatesigninnew", params, new JsonCallbackHandler(17, this, userName));
   }

   /**
    * Only closes the progress dialog; code and message are not used. headers must hold an
    * AppServiceFactory.
    */
   @Override
   public void onError(int code, String message) {
      ((AppServiceFactory)this.headers).dismissProgressDialog();
   }

   /**
    * Reads context, method, store and database as the wallet address, coin, unit and scale
    * strings. Neither constructor fills them that way, so the caller must assign them, and
    * headers, before this runs, or the casts fail.
    */
   @Override
   public void onSuccess2(JSONObject response) {
      AppServiceFactory factory = (AppServiceFactory)this.headers;
      factory.dismissProgressDialog();
      String address = (String)this.context;
      String coin = (String)this.method;
      String unit = (String)this.store;
      String scale = (String)this.database;
      // The returned description is what gets stored as account_description below.
      String description = ViewUtils.saveFreeLoginWallet(address, coin, unit, scale, "not update");
      // The response must contain a result object; a missing display_code becomes an empty name.
      String displayName = response.optJSONObject("result").optString("display_code", "");
      QuickViewFragment fragment = (QuickViewFragment)factory.registryHolder;
      SettingsPrefs.putString("current_coin_display_name", displayName);
      SettingsPrefs.putString("current_coin", coin);
      SettingsPrefs.putString("unit", unit);
      SettingsPrefs.putString("scale", scale);
      SettingsPrefs.putString("wallet_address", address);
      // The wallet address doubles as the account name, and the stored API key is cleared.
      SettingsPrefs.putString("account_name", address);
      SettingsPrefs.putString("account_description", description);
      SettingsPrefs.putString("api_key", "");
      Intent intent = new Intent(fragment.activity, ReadOnlyMainActivity.class);
      intent.putExtra("need_jump_to_tab_mine", true);
      // Clearing the task makes ReadOnlyMainActivity the root of a new task, so Back does not
      // return to the login screens.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      fragment.startActivityWithAnim(intent);
      ((AppCompatActivity)fragment.activity).overridePendingTransition(R.anim.right_in, R.anim.left_out);
   }

   /**
    * Sets the fields handleLoginResponse needs: the activity as context, the callback as method, a
    * ContextHolder in headers and the CallbackHub from getInstance as database. store stays null.
    */
   public LoginController(FragmentActivity context, LoginCallBack callBack) {
      this.context = context;
      this.method = callBack;
      this.headers = new ContextHolder(context);
      this.database = CallbackHub.getInstance();
   }

   /**
    * Leaves every field null and does not use its argument; the caller must fill the fields for
    * the role it uses.
    */
   public LoginController(int ignored) {
   }
}
