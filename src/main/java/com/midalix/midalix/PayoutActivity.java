/*
 * Shows the payout notice built from a JSON extra. The extra gives the amount, currency, account
 * type ("anonymous", "apikey" or "user"), account value and display names. onCreate compares that
 * payout account with the credentials in SettingsPrefs and sets payoutState. That state decides
 * which buttons appear and whether leaving for the main screen jumps to the earnings tab. The
 * view-account button switches to the payout account by one of these routes: anonymous or API-key
 * sign-in requests, clearing the stored read-only credentials when that user is already signed in,
 * reusing a login stored in the login_account table (loaded in onCreate), or falling back to the
 * login screen.
 */
package com.midalix.midalix;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.window.OnBackInvokedDispatcher;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CallbackHub;
import unnamed.CallbackRouter;
import unnamed.DelegatingListener;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.LoadingDialog;
import unnamed.MapBuilder;
import unnamed.ModeResponseCallback;
import unnamed.ResourceUtils;
import unnamed.SdkVersionUtil;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.TokenRegistrationHandler;
import unnamed.UserSession;

public class PayoutActivity extends BaseActivity implements View.OnClickListener {

  public static final int ZERO_VALUE = 0;
  /**
   * Self reference set in onCreate and used for transitions in openMainActivity and the same-user
   * click branch, so those paths rely on onCreate having run.
   */
  public PayoutActivity activity;
  public TTFTextView paymentText;
  public TTFTextView viewPaymentAccountButton;
  public TTFTextView backButton;
  public LoadingDialog payoutHelper;
  /**
   * Stays 0 until onCreate decides: 1 means the payout account is the one in use, 2 means another
   * account or mode is in use, 3 means nothing is signed in.
   */
  public int payoutState;
  /**
   * CallbackHub singleton whose target is used as the SQLite database holding login_account.
   */
  public CallbackHub databaseHelper;
  /**
   * Filled only when onCreate finds a login_account row for a "user" payout that is not the
   * current user; the matching click branch reads it.
   */
  public UserSession loginCredentials;
  /**
   * This and the next four fields come from the JSON keys "a", "c", "at", "v" and "ul" in that
   * order.
   */
  public double amount;
  public String currencyCode;
  public String accountType;
  public String accountValue;
  public String loginUserName;

  @Override
  public final void dismissLoadingDialog() {
    // Both loading-dialog overrides hop to the UI thread, so network callbacks on other threads
    // can call them.
    this.runOnUiThread(() -> PayoutActivity.super.dismissLoadingDialog());
  }

  @Override
  public final void showLoadingDialog() {
    this.runOnUiThread(() -> PayoutActivity.super.showLoadingDialog());
  }

  public final void openMainActivity() {
    Intent intent = new Intent();
    String apiKey = SettingsPrefs.getString("api_key");
    String walletAddress = SettingsPrefs.getString("wallet_address");
    String userName = SettingsPrefs.getString("userName");
    // Read-only mode applies when an API key or a wallet address is stored; only when both are
    // empty does the regular MainActivity open.
    if (TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(walletAddress)) {
      intent.setClass(this, MainActivity.class);
    } else {
      intent.setClass(this, ReadOnlyMainActivity.class);
    }
    // The earnings tab is opened only in state 1 with a signed-in user who is not a maintainer; in
    // states 0, 2 and 3 the extra is always false.
    if (payoutState == 1) {
      if (!TextUtils.isEmpty(userName)) {
        if (SettingsPrefs.getBoolean("is_maintainer")) {
          intent.putExtra("need_jump_to_tab_earnings", false);
        } else {
          intent.putExtra("need_jump_to_tab_earnings", true);
        }
      } else {
        intent.putExtra("need_jump_to_tab_earnings", false);
      }
    } else {
      intent.putExtra("need_jump_to_tab_earnings", false);
    }
    this.startActivity(intent);
    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
  }

  public final void signOut(String userName, boolean goToMainActivity) {
    // The server sign-out always sends is_signout "0", and its reply goes to ModeResponseCallback
    // with mode 4.
    ApiClient.send(
        this,
        "signout",
        MapBuilder.of(
            "main_user_name", userName,
            "is_signout", "0"
        ),
        new ModeResponseCallback(4));
    // When asked, this leaves for the main or read-only main screen by the same stored-credential
    // rule as openMainActivity and finishes this screen.
    if (goToMainActivity) {
      if (TextUtils.isEmpty(SettingsPrefs.getString("wallet_address")) && TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
        this.startActivity(new Intent(this, MainActivity.class));
      } else {
        this.startActivity(new Intent(this, ReadOnlyMainActivity.class));
      }
      this.finish();
      this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
  }

  @Override
  public final void onBackPressed() {
    this.openMainActivity();
  }

  @Override
  public void onClick(View v) {
    int resID = v.getId();
    if (resID == R.id.iconFinish) {
      this.openMainActivity();
    } else if (resID == R.id.btnViewPaymentAccount) {
      // Anonymous payouts sign in with address, currency and device token; DelegatingListener with
      // code 2 handles the reply.
      if (accountType.equals("anonymous")) {
        this.showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("address", accountValue);
        params.put("currency_code", currencyCode);
        String firebaseToken = SettingsPrefs.getString("firebase_token");
        params.put("firebase_device_token", firebaseToken);
        ApiClient.post(this, "anonymoussignin", params, new DelegatingListener(this, 2));
      } else if (accountType.equals("apikey")) {
        this.showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("apikey", accountValue);
        String firebaseToken = SettingsPrefs.getString("firebase_token");
        params.put("firebase_device_token", firebaseToken);
        ApiClient.post(this, "apikeysignin", params, new CallbackRouter(this, 2));
      } else if (accountType.equals("user")) {
        String userName = SettingsPrefs.getString("userName");
        // The payout already belongs to the signed-in user. Clearing the stored read-only account
        // fields leaves read-only mode, and MainActivity restarts in a fresh task with no back
        // stack.
        if (userName.equals(accountValue)) {
          SettingsPrefs.putString("account_name", "");
          SettingsPrefs.putString("account_description", "");
          SettingsPrefs.putString("api_key", "");
          SettingsPrefs.putString("current_coin", "");
          SettingsPrefs.putString("current_coin_display_name", "");
          SettingsPrefs.putString("wallet_address", "");
          SettingsPrefs.putString("unit", "");
          SettingsPrefs.putString("scale", "");
          Intent intent = new Intent(activity, MainActivity.class);
          if (!TextUtils.isEmpty(userName)) {
            if (SettingsPrefs.getBoolean("is_maintainer")) {
              intent.putExtra("need_jump_to_tab_earnings", false);
            } else {
              intent.putExtra("need_jump_to_tab_earnings", true);
            }
          }
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          this.startActivity(intent);
          activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
          String email = loginCredentials.getEmail();
          String emailEncode = loginCredentials.getEmail_encode();
          String passwordEncode = loginCredentials.getPassword_encode();
          String sessionId = loginCredentials.getSession_id();
          HashSet<String> cookie = loginCredentials.getCookieSet();
          String mainUserName = accountValue;
          // With stored cookies, the saved session is re-registered through
          // TokenRegistrationHandler, which receives all saved credentials and the payout user
          // name.
          if (cookie != null && !cookie.isEmpty()) {
            this.showLoadingDialog();
            ApiClient.postWithCookies(this, cookie, sessionId, new TokenRegistrationHandler(this, email, emailEncode, passwordEncode, sessionId, cookie, mainUserName, 5));
          } else {
            // Without cookies, the payout user is signed out on the server while staying here. The
            // login screen then opens prefilled with the saved email and encoded credentials.
            this.signOut(accountValue, false);
            this.dismissLoadingDialog();
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("email", email);
            intent.putExtra("login_email", emailEncode);
            intent.putExtra("login_password", passwordEncode);
            this.startActivity(intent);
            this.finish();
            this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
          }
        }
      }
    } else if (resID == R.id.btnBack) {
      this.openMainActivity();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_payout);
    // From Android 13 on, back gestures go through OnBackInvokedDispatcher; the callback does what
    // onBackPressed does on older versions.
    if (SdkVersionUtil.isAtLeastTiramisu()) {
      this.getOnBackInvokedDispatcher().registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, this::openMainActivity);
    }
    activity = this;
    DensityUtils.fitStatusBar(this.findViewById(R.id.statusBarFit));
    View iconFinish = this.findViewById(R.id.iconFinish);
    iconFinish.setOnClickListener(this);
    paymentText = (TTFTextView) this.findViewById(R.id.paymentText);
    viewPaymentAccountButton = (TTFTextView) this.findViewById(R.id.btnViewPaymentAccount);
    viewPaymentAccountButton.setOnClickListener(this);
    backButton = (TTFTextView) this.findViewById(R.id.btnBack);
    backButton.setOnClickListener(this);
    payoutHelper = new LoadingDialog(this);
    databaseHelper = CallbackHub.getInstance();
    Bundle params = this.getIntent().getExtras();
    if (params != null) {
      // The payout JSON is read from the extra stored under a null key. When it is absent, the
      // empty default makes the JSONObject constructor throw, so no text is shown and payoutState
      // stays 0.
      String payoutDataJson = params.getString(null, "");
      try {
        JSONObject payoutDataObject = new JSONObject(payoutDataJson);
        amount = payoutDataObject.optDouble("a", 0.0);
        currencyCode = payoutDataObject.optString("c", "");
        accountType = payoutDataObject.optString("at", "");
        accountValue = payoutDataObject.optString("v", "");
        loginUserName = payoutDataObject.optString("ul", "");
        String displayCode = payoutDataObject.optString("dc", "");
        String accountName;
        // The notice names the login user name when one is given, otherwise the raw account value.
        if (TextUtils.isEmpty(loginUserName)) {
          accountName = accountValue;
        } else {
          accountName = loginUserName;
        }

        // Only the part before the first hyphen is shown, so "btc-lightning" becomes "BTC".
        if (displayCode.contains("-")) {
          String[] s = displayCode.split("-");
          displayCode = s[0].toUpperCase(Locale.ENGLISH);
        }
        String displayAmount = HashrateFormatter.format(amount, 8);
        String notificationText = ResourceUtils.getString(this, R.string.Payout_Notification_Text);
        // The resource text uses "*" for the account name, "#" for the currency code and "$" for
        // the amount. For example, "* received $ #" with "miner1", "BTC" and "0.5" becomes "miner1
        // received 0.5 BTC".
        notificationText = notificationText.replace("*", accountName).replace("#", displayCode.toUpperCase(Locale.ENGLISH)).replace("$", displayAmount);
        paymentText.setText(notificationText);
        String userName = SettingsPrefs.getString("userName");
        String apiKey = SettingsPrefs.getString("api_key");
        String walletAddress = SettingsPrefs.getString("wallet_address");
        // Every case except a "user" payout for someone other than the signed-in user is decided
        // from SettingsPrefs alone. State 1 needs the payout to match the active credential of the
        // same kind.
        if (!(accountType.equals("user") && !userName.equals(accountValue))) {
          if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(walletAddress)) {
            payoutState = 3;
          } else if (!TextUtils.isEmpty(apiKey)) {
            if (accountType.equals("apikey") && apiKey.equals(accountValue)) {
              payoutState = 1;
            } else {
              payoutState = 2;
            }
          } else if (!TextUtils.isEmpty(walletAddress)) {
            String currentCoin = SettingsPrefs.getString("current_coin");
            // An anonymous payout matches only with the same address and the same coin, with the
            // coin compared ignoring case.
            if (accountType.equals("anonymous") && walletAddress.equals(accountValue) && currentCoin.equalsIgnoreCase(currencyCode)) {
              payoutState = 1;
            } else {
              payoutState = 2;
            }
          } else if (!TextUtils.isEmpty(userName)) {
            if (accountType.equals("user")) {
              if (TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(walletAddress)) {
                payoutState = 1;
              } else {
                payoutState = 2;
              }
            } else {
              payoutState = 2;
            }
          }
        } else {
          // For another user's payout, that user's saved login is looked up in login_account. With
          // no value, no table or no row, that user is signed out and this screen closes to the
          // main screen.
          if (!(TextUtils.isEmpty(accountValue) || !databaseHelper.tableExists("login_account"))) {
            SQLiteDatabase recordsDatabase = (SQLiteDatabase) databaseHelper.target;
            Cursor cursor = recordsDatabase.query(CallbackHub.quoteTableName("login_account"), null, "login_user_name=?", new String[]{accountValue}, null, null, null, null);
            if (cursor.moveToNext()) {
              // A saved login exists, so the state depends only on whether anything is signed in
              // now.
              if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(walletAddress)) {
                payoutState = 3;
              } else {
                payoutState = 2;
              }
              loginCredentials = new UserSession();
              String loginEmail = cursor.getString(cursor.getColumnIndex("login_email"));
              String loginEmailEncode = cursor.getString(cursor.getColumnIndex("login_email_encode"));
              String loginPassword = cursor.getString(cursor.getColumnIndex("login_password"));
              String cookieJsonArrayStr = cursor.getString(cursor.getColumnIndex("login_cookie"));
              if (!StringUtils2.isEmpty(cookieJsonArrayStr)) {
                HashSet<String> cookieSet = new HashSet<>();
                // Stored cookies are joined with "$_$"
                String[] cookieArray = cookieJsonArrayStr.split("\\$_\\$");
                // Empty pieces are dropped, so "a$_$$_$b" gives {"a", "b"}; the split pattern
                // escapes "$" because it is a regex anchor.
                for (String aCookieArray : cookieArray) {
                  if (!TextUtils.isEmpty(aCookieArray)) {
                    cookieSet.add(aCookieArray);
                  }
                }
                loginCredentials.setCookieSet(cookieSet);
              }
              String sessionId = cursor.getString(cursor.getColumnIndex("login_session_id"));
              loginCredentials.setSession_id(sessionId);
              loginCredentials.setEmail(loginEmail);
              loginCredentials.setPassword_encode(loginPassword);
              loginCredentials.setEmail_encode(loginEmailEncode);
            } else {
              signOut(accountValue, true);
            }
            cursor.close();
          } else {
            signOut(accountValue, true);
          }
        }
        // State 1 hides the switch button and state 3 leaves it as the only button. In state 0 the
        // layout's own visibilities stay.
        if (payoutState == 1) {
          viewPaymentAccountButton.setVisibility(View.GONE);
          backButton.setVisibility(View.VISIBLE);
        } else if (payoutState == 2) {
          viewPaymentAccountButton.setVisibility(View.VISIBLE);
          backButton.setVisibility(View.VISIBLE);
        } else if (payoutState == 3) {
          viewPaymentAccountButton.setVisibility(View.VISIBLE);
          backButton.setVisibility(View.GONE);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
