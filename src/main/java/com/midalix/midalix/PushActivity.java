/*
 * Shows the current account's monitor messages in a list, and when the launching intent carries
 * account extras it first reconciles that account with the credentials stored in SettingsPrefs.
 * onCreate and onNewIntent copy the extras into fields, then checkLoginState compares them with
 * the stored user name, API key and wallet address. A match loads messages with
 * fetchMonitorMessages, no stored credentials lead to signIn, and other cases hand the chosen
 * value to BindAndDispatchTask on the UI thread. Server replies arrive through callback objects
 * that receive this activity. A ScreenShotDetector's observers are registered in onResume,
 * unregistered in onPause, and its handler thread is stopped in onDestroy.
 */
package com.midalix.midalix;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.BindAndDispatchTask;
import unnamed.CallbackDispatcher;
import unnamed.CallbackHub;
import unnamed.CallbackHub2;
import unnamed.CallbackRouter;
import unnamed.ChainedCalcUtils;
import unnamed.DebugDialog;
import unnamed.DensityUtils;
import unnamed.LoadingDialog;
import unnamed.MapBuilder;
import unnamed.MessageAdapter;
import unnamed.ModeResponseCallback;
import unnamed.MonitorMessage;
import unnamed.MultiHolder;
import unnamed.ResourceUtils;
import unnamed.ScreenShotDetector;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.TokenRegistrationHandler;
import unnamed.UiRunnable;

/**
 * Receives its own button clicks through onClick: the finish icon leaves for the main screen and
 * the read-all button marks every listed message read.
 */
public class PushActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    /**
     * Raw list whose elements onClick casts to MonitorMessage; the same reference goes to
     * messageAdapter, and onClick calls refresh() after changing elements.
     */
    public ArrayList messages;
    public MessageAdapter messageAdapter;
    public View emptyView;
    public CallbackHub dbHelper;
    public LoadingDialog loadingHelper;
    /**
     * Starts non-clickable in onCreate and is made non-clickable again once read-all has been
     * sent.
     */
    public TTFTextView readAllButton;
    public View separateLine;
    /**
     * Holds a color resource ID, not a resolved color, and is passed to setTextColorById.
     */
    public int normalTextColor;
    public int selectedTextColor;
    /**
     * Re-read from prefs by fetchMonitorMessages and forced to "btc" there when an API key is
     * stored, so a later read-all sends the coin the last fetch used.
     */
    public String currentCoin;
    public ScreenShotDetector contentObserver;
    /**
     * Set only as a side effect of findUnitForCurrency: it is empty when the matching entry has no
     * scale and keeps its old value when nothing matches.
     */
    public String currencyScale;

    //account_type : anonymous/apikey/user
    //value : wallet_address/apikey_value/user_name
    public String accountType;
    public String accountValue;
    /**
     * Compared case-insensitively with the stored coin in checkLoginState and used as the lookup
     * key in findUnitForCurrency.
     */
    public String currencyCode;
    public String displayCode;
    public String userName;

    public TwoBtnTipsDialog commonTextDialog;
    /**
     * Set by checkLoginState and cleared by onNewIntent, so each set of extras is checked once.
     */
    public boolean intentHandled = false;
    public String tipsTitle = "";
    public String switchAccountTips = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChainedCalcUtils.refreshThemeMode();
        setContentView(R.layout.activity_push);
        normalTextColor = R.color.pool_text_color_light;
        selectedTextColor = R.color.pool_text_color_select;
        tipsTitle = ResourceUtils.getString(this, R.string.Tips);
        switchAccountTips = ResourceUtils.getString(this, R.string.Switch_To_Account_Tips);
        DensityUtils.adjustForStatusBar(findViewById(R.id.statusBarFit));
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.adjustForNavigationBar(findViewById(R.id.pushActivityBottomTips));
        dbHelper = CallbackHub.getInstance();
        loadingHelper = new LoadingDialog(this);
        commonTextDialog = new TwoBtnTipsDialog(this);
        // Touching outside the dialog does not dismiss it.
        commonTextDialog.setCanceledOnTouchOutside(false);
        commonTextDialog.setOnCommonTextDialogListener(new CallbackRouter(this, 6));
        findViewById(R.id.iconFinish).setOnClickListener(this);
        readAllButton = findViewById(R.id.btnReadAll);
        readAllButton.setOnClickListener(this);
        readAllButton.setClickable(false);
        currentCoin = SettingsPrefs.getString("current_coin");
        recyclerView = findViewById(R.id.recyclerView);
        messages = MapBuilder.createMessageList(recyclerView, 1);
        messageAdapter = new MessageAdapter(this, messages);
        recyclerView.setAdapter(messageAdapter);
        emptyView = findViewById(R.id.emptyView);
        separateLine = findViewById(R.id.separateLine);
        contentObserver = new ScreenShotDetector();
        contentObserver.init(this, getContentResolver());
        Bundle bundle = getIntent().getExtras();
        // With no extras at all, messages load at once for whatever account is stored.
        if (bundle == null) {
            fetchMonitorMessages();
        } else {
            // On a fresh instance accountType is null, so the extras are always copied here;
            // missing keys become empty strings.
            if (TextUtils.isEmpty(accountType)) {
                accountType = bundle.getString("account_type", "");
                accountValue = bundle.getString("value", "");
                currencyCode = bundle.getString("currency_code", "");
                displayCode = bundle.getString("display_code", "");
                userName = bundle.getString("user_name", "");
            }
            // A bundle whose account_type is missing or empty triggers neither a check nor a
            // fetch, so the list stays unloaded.
            if (!TextUtils.isEmpty(accountType) && !intentHandled) {
                checkLoginState();
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // Cleared so that the new extras are processed even if an earlier intent was already
        // handled; a bundle without account_type leaves the fields and the list unchanged.
        intentHandled = false;
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("account_type", ""))) {
            accountType = bundle.getString("account_type", "");
            accountValue = bundle.getString("value", "");
            currencyCode = bundle.getString("currency_code", "");
            displayCode = bundle.getString("display_code", "");
            userName = bundle.getString("user_name", "");
            checkLoginState();
        }
    }


    /**
     * Tries the cases in a fixed order: a user-type request naming a different user than the
     * stored one, then no stored credentials, then a stored API key, then a wallet, then a user
     * name. Example: stored wallet "w1" with coin "BTC" and extras anonymous/"w1"/"btc" match
     * case-insensitively, so messages load; the same extras with apikey as type go to the switch
     * task instead.
     */
    public final void checkLoginState() {
        // In debug mode the received extras are shown; the text is set after show() and only when
        // both views are non-null.
        if (SettingsPrefs.getBoolean("is_debug_mode")) {
            DebugDialog debugDialog = new DebugDialog(this);
            String params = "account_type : " + accountType + "\n" +
                    "value : " + accountValue + "\n" +
                    "currency_code : " + currencyCode + "\n" +
                    "user_name : " + userName;
            debugDialog.show();
            TextView paramsView = debugDialog.paramsView;
            if (paramsView != null && debugDialog.responseView != null) {
                paramsView.setText(params);
                debugDialog.responseView.setText("");
            }
        }
        // Set before branching so that onCreate does not run the check again for the same extras.
        intentHandled = true;
        String user = SettingsPrefs.getString("userName");
        String apiKey = SettingsPrefs.getString("api_key");
        String wallet = SettingsPrefs.getString("wallet_address");
        // Because this test runs first, a user-type request reaches signIn only when the stored
        // user name and accountValue are both empty.
        if (accountType.equals("user") && !user.equals(accountValue)) {
            dismissLoadingDialog();
            runOnUiThread(new BindAndDispatchTask(24, this, userName));
        } else if (TextUtils.isEmpty(user) && TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(wallet)) {
            signIn(accountType, accountValue, currencyCode);
        } else {
            // A stored API key takes precedence over a stored wallet or user name.
            if (!TextUtils.isEmpty(apiKey)) {
                if (accountType.equals("apikey") && apiKey.equals(accountValue)) {
                    fetchMonitorMessages();
                } else {
                    // The value passed on is the user name for apikey and user requests and the
                    // wallet (accountValue) for anonymous ones; any other type passes "".
                    String value = "";
                    if (accountType.equals("apikey")) {
                        value = userName;
                    } else if (accountType.equals("anonymous")) {
                        value = accountValue;
                    } else if (accountType.equals("user")) {
                        value = userName;
                    }
                    runOnUiThread(new BindAndDispatchTask(24, this, value));
                }
            } else if (!TextUtils.isEmpty(wallet)) {
                String coin = SettingsPrefs.getString("current_coin");
                // The wallet must match exactly and the coin case-insensitively; the same wallet
                // with another coin counts as a mismatch.
                if (accountType.equals("anonymous") && wallet.equals(accountValue) && coin.equalsIgnoreCase(currencyCode)) {
                    fetchMonitorMessages();
                } else {
                    String value = "";
                    if (accountType.equals("apikey")) {
                        value = userName;
                    } else if (accountType.equals("anonymous")) {
                        value = accountValue;
                    } else if (accountType.equals("user")) {
                        value = userName;
                    }
                    runOnUiThread(new BindAndDispatchTask(24, this, value));
                }
            } else if (!TextUtils.isEmpty(user)) {
                // Here the stored user name equals accountValue, because different names were
                // handled by the first test.
                if (accountType.equals("user")) {
                    if (TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(wallet)) {
                        fetchMonitorMessages();
                    } else {
                        runOnUiThread(new BindAndDispatchTask(24, this, user));
                    }
                } else {
                    // Only the apikey and anonymous types set a value here; any other type passes
                    // "".
                    String value = "";
                    if (accountType.equals("apikey")) {
                        value = userName;
                    } else if (accountType.equals("anonymous")) {
                        value = accountValue;
                    }
                    runOnUiThread(new BindAndDispatchTask(24, this, value));
                }
            }
        }
    }

    /**
     * Opens MainActivity when neither a wallet nor an API key is stored, otherwise
     * ReadOnlyMainActivity, and finishes this screen.
     */
    public final void navigateToMain() {
        runOnUiThread(new UiRunnable(this, 3));
        if (TextUtils.isEmpty(SettingsPrefs.getString("wallet_address")) && TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
            startActivity(new Intent(PushActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(PushActivity.this, ReadOnlyMainActivity.class));
        }
        finish();
        // Called after finish() so the slide animation applies to this exit.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Chooses the endpoint by stored credentials: with neither a wallet nor a key it posts null
     * params, otherwise it sends address, currency_code and account_type. Example: key "k" and no
     * wallet give address "k", currency_code "btc", account_type "apikey".
     */
    public final void fetchMonitorMessages() {
        currentCoin = SettingsPrefs.getString("current_coin");
        showLoadingDialog();
        String wallet = SettingsPrefs.getString("wallet_address");
        String apiKey = SettingsPrefs.getString("api_key");
        HashMap<String, Object> paramsMap = null;
        String url;
        if (TextUtils.isEmpty(wallet) && TextUtils.isEmpty(apiKey)) {
            url = "monitormessagelist";
        } else {
            String account_type = "";
            if (!TextUtils.isEmpty(apiKey)) {
                account_type = "apikey";
                // Overwrites the field as well, so later read-all requests also send "btc".
                currentCoin = "btc";
            } else {
                account_type = "anonymous";
            }
            paramsMap = new HashMap<>();
            // The wallet is sent as the address whenever one is stored, otherwise the API key.
            paramsMap.put("address", TextUtils.isEmpty(wallet) ? apiKey : wallet);
            paramsMap.put("currency_code", currentCoin);
            paramsMap.put("account_type", account_type);
            url = "umengmonitormessagelist";
        }
        ApiClient.post(this, url, paramsMap, new CallbackHub2(this, 4));
    }

    /**
     * Reads the raw JSON resource line by line, joins the lines with no separator, parses them as
     * an array and returns the unit for currencyCode. Read errors are printed and parsing
     * continues with the text read so far; a parse failure leaves the result at "hash".
     */
    public final String readFreeLoginCurrency() {
        InputStream ins = LocalApplication.appContext.getResources().openRawResource(R.raw.free_login_currency);
        BufferedReader reader = new BufferedReader(new InputStreamReader(ins));
        StringBuilder builder = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String unit = "hash";
        try {
            JSONArray jsonArray = new JSONArray(builder.toString());
            unit = findUnitForCurrency(jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unit;
    }

    // The last matching entry wins
    public final String findUnitForCurrency(JSONArray jsonArray) {
        String unit = "hash";
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject object = jsonArray.optJSONObject(i);
            // Lowercasing and then comparing ignoring case make the case of both sides irrelevant;
            // a non-object element yields null and the call throws, which readFreeLoginCurrency's
            // catch turns into "hash".
            String currency_code = object.optString("currency").toLowerCase(Locale.ENGLISH);
            if (currency_code.equalsIgnoreCase(currencyCode)) {
                unit = object.optString("unit", "hash");
                // Side effect: also stores the matching entry's scale in the field.
                currencyScale = object.optString("scale", "");
            }
        }
        return unit;
    }

    /**
     * Handles the three account types: anonymous and apikey post a sign-in with the Firebase
     * token, and user either resets to that user or restores a saved login from the local
     * database; any other type only shows the loading dialog.
     */
    public final void signIn(String account_type, final String value, final String currenyCode) {
        runOnUiThread(new UiRunnable(this, 2));
        showLoadingDialog();
        if (account_type.equals("anonymous")) {
            HashMap<String, Object> params = MapBuilder.of("address", value, "currency_code", currenyCode);
            params.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
            // MultiHolder also receives the address and currency code, so the reply handler has
            // them.
            ApiClient.post(this, "anonymoussignin", params, new MultiHolder(this, value, currenyCode, 4));
        } else if (account_type.equals("apikey")) {
            String url = "apikeysignin";
            final CallbackDispatcher dispatcher = new CallbackDispatcher(this, 6);
            HashMap<String, Object> params = MapBuilder.ofPair("apikey", value);
            params.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
            ApiClient.post(this, url, params, dispatcher);
        } else if (account_type.equals("user")) {
            String user = SettingsPrefs.getString("userName");
            // When the requested user is already stored, wallet, key and coin prefs are cleared
            // and this activity restarts with no extras, so onCreate fetches from the plain
            // monitormessagelist endpoint.
            if (user.equals(value)) {
                SettingsPrefs.putString("account_name", "");
                SettingsPrefs.putString("account_description", "");
                SettingsPrefs.putString("api_key", "");
                SettingsPrefs.putString("current_coin", "");
                SettingsPrefs.putString("current_coin_display_name", "");
                SettingsPrefs.putString("wallet_address", "");
                SettingsPrefs.putString("unit", "");
                SettingsPrefs.putString("scale", "");
                Intent intent = new Intent(this, PushActivity.class);
                // NEW_TASK with CLEAR_TASK removes the activities already in the task before the
                // new instance starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
            } else {
                dismissLoadingDialog();
                // An empty value stops here with the dialog dismissed and no navigation.
                if (!TextUtils.isEmpty(value)) {
                    if (dbHelper.tableExists("login_account")) {
                        // The user name is bound through the "?" placeholder, not inserted into
                        // the SQL text.
                        Cursor cursor = ((SQLiteDatabase) dbHelper.target).query(
                                CallbackHub.quoteTableName("login_account"), null, "login_user_name=?",
                                new String[]{value}, null, null, null, null);
                        // Only the first matching row is used; the cursor is closed and the method
                        // returns inside the loop.
                        while (cursor.moveToNext()) {
                            String login_normal_email = cursor.getString(cursor.getColumnIndex("login_email"));
                            String login_normal_email_encode = cursor.getString(cursor.getColumnIndex("login_email_encode"));
                            String login_normal_password = cursor.getString(cursor.getColumnIndex("login_password"));
                            String login_cookie = cursor.getString(cursor.getColumnIndex("login_cookie"));
                            String session_id = cursor.getString(cursor.getColumnIndex("login_session_id"));
                            // With no saved cookie the user is signed out without navigation and
                            // sent to LoginActivity with the saved email, encoded email and
                            // password.
                            if (StringUtils2.isBlank(login_cookie)) {
                                signOut(value, false);
                                Intent intent = new Intent(this, LoginActivity.class);
                                intent.putExtra("email", login_normal_email);
                                intent.putExtra("login_email", login_normal_email_encode);
                                intent.putExtra("login_password", login_normal_password);
                                startActivity(intent);
                            } else {
                                // Cookies are stored as one string joined by "$_$", escaped here
                                // because split takes a regex. Example: "a=1$_$b=2$_$a=1" gives
                                // the set {"a=1", "b=2"}; empty pieces are dropped and duplicates
                                // collapse.
                                String[] cookies = login_cookie.split("\\$_\\$");
                                HashSet<String> hashSet = new HashSet<>();
                                for (String cookie : cookies) {
                                    if (!TextUtils.isEmpty(cookie)) {
                                        hashSet.add(cookie);
                                    }
                                }
                                if (!hashSet.isEmpty()) {
                                    showLoadingDialog();
                                    // The reply handler receives the saved credentials, the
                                    // session ID, the cookie set and the user name with the
                                    // request.
                                    ApiClient.postWithCookies(this, hashSet, session_id,
                                            new TokenRegistrationHandler(this, login_normal_email, login_normal_email_encode,
                                                    login_normal_password, session_id, hashSet, value, 6));
                                } else {
                                    signOut(accountValue, false);
                                    dismissLoadingDialog();
                                    Intent intent = new Intent(this, LoginActivity.class);
                                    intent.putExtra("email", login_normal_email);
                                    intent.putExtra("login_email", login_normal_email_encode);
                                    intent.putExtra("login_password", login_normal_password);
                                    startActivity(intent);
                                }
                            }
                            cursor.close();
                            return;
                        }
                        // No saved row for this user name: sign out and go to the main screen.
                        cursor.close();
                        signOut(value, true);
                    } else {
                        signOut(value, true);
                    }
                }
            }
        }
    }

    /**
     * Posts the sign-out with postQuietly and does not wait for the reply; with needJump false the
     * caller does its own navigation.
     */
    public final void signOut(String user, boolean needJump) {
        HashMap<String, Object> params = MapBuilder.of("main_user_name", user, "is_signout", "0");
        ModeResponseCallback responseHandler = new ModeResponseCallback(16);
        ApiClient.postQuietly(this, "signout", params, responseHandler);
        if (needJump) {
            navigateToMain();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iconFinish:
                navigateToMain();
                break;
            // Uses the same endpoint choice as fetchMonitorMessages but sends the currentCoin
            // field, not a fresh pref value.
            case R.id.btnReadAll:
                String wallet = SettingsPrefs.getString("wallet_address");
                String apiKey = SettingsPrefs.getString("api_key");
                String url;
                HashMap<String, Object> paramsMap = null;
                if (TextUtils.isEmpty(wallet) && TextUtils.isEmpty(apiKey)) {
                    url = "readallmonitormessage";
                } else {
                    String account_type = TextUtils.isEmpty(apiKey) ? "anonymous" : "apikey";
                    paramsMap = new HashMap<>();
                    paramsMap.put("address", TextUtils.isEmpty(wallet) ? apiKey : wallet);
                    paramsMap.put("currency_code", currentCoin);
                    paramsMap.put("account_type", account_type);
                    url = "umengreadallmonitormessage";
                }
                ApiClient.post(this, url, paramsMap, new ModeResponseCallback(17));
                // Marks messages read locally without waiting for the server reply, then refreshes
                // the list and disables the button.
                for (int i = 0; i < messages.size(); i++) {
                    ((MonitorMessage) messages.get(i)).hasRead = true;
                }
                messageAdapter.refresh();
                readAllButton.setTextColorById(normalTextColor);
                readAllButton.setClickable(false);
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Observers are active only between onResume and onPause; onPause unregisters both.
        contentObserver.register();
    }

    @Override
    public final void onPause() {
        super.onPause();
        contentObserver.resolver.unregisterContentObserver(contentObserver.internalObserver);
        contentObserver.resolver.unregisterContentObserver(contentObserver.externalObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the detector's handler thread; the observers must not be registered after this.
        contentObserver.handlerThread.quit();
    }

    @Override
    public final void dismissLoadingDialog() {
        // Posted through runOnUiThread so reply callbacks can call it from any thread; on the UI
        // thread it runs at once.
        runOnUiThread(new UiRunnable(this, 1));
    }

    @Override
    public final void showLoadingDialog() {
        runOnUiThread(new UiRunnable(this, 0));
    }
}
