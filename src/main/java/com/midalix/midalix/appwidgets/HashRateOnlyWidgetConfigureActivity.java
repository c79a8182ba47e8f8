/*
 * Configuration screen for a hash-rate home-screen widget: it reads the widget id from the
 * launching intent, then lets the user pick an account from one of three tabs (logged-in mining
 * accounts, readonly history and free-login history). Each tab has its own RecyclerView, adapter
 * and item listener, and two currency popups choose the coin. onClick switches tabs and opens or
 * closes the popups. updateWidgetAndFinish draws a placeholder widget for the chosen account,
 * returns RESULT_OK and broadcasts refreshes to two widget providers. saveWidgetConfig stores the
 * widget id with the account, type and currency in the app_widget_info table.
 */
package com.midalix.midalix.appwidgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.StartUpActivity;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.EditorActionHandler;
import unnamed.SettingsPrefs;
import unnamed.PushMessageHandler;
import unnamed.ChainedCalcUtils;
import unnamed.ActivityCallbackListener;
import unnamed.CallbackHub;
import unnamed.HashRateWidgetListener;
import unnamed.ApiClient;
import unnamed.SearchTextWatcher;
import unnamed.StringUtils;
import unnamed.CurrencyItem;
import unnamed.AccountItem;
import unnamed.ContextualSerializerWrapper;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import unnamed.ViewUtils;
import unnamed.CallbackDispatcher2;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.CurrencyFilter;
import unnamed.DensityUtils;

/**
 * Every clickable view in the layout registers this activity as its listener, and onClick tells
 * them apart by view id.
 */
public class HashRateOnlyWidgetConfigureActivity extends BaseActivity implements View.OnClickListener {

    public CurrencyDialog loginCurrencyPopup;

    public SkinCommonView transBackButton;

    /**
     * Stays INVALID_APPWIDGET_ID when the launching intent carries no extras or no id; both
     * updateWidgetAndFinish and saveWidgetConfig then work with that invalid id.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Each adapter is built around its data list object, so the final data lists must be refreshed
     * by changing their contents and notifying the adapter, never by assigning a new list.
     */
    public final ArrayList loginAccountItems = new ArrayList();
    public final ArrayList loginAccountData = new ArrayList();
    public final WidgetConfigsAdapter loginAccountAdapter = new WidgetConfigsAdapter(this, loginAccountData);
    public TTFEditText loginAccountSearchInput;
    public SkinLinearLayout loginCurrencyButton;
    public ImageView loginCurrencyIcon;
    public TTFTextView loginCurrencyName;
    public SkinImageView addQuickViewButton;
    public SkinLinearLayout loginAccountSearchLayout;
    public RecyclerView loginAccountList;
    public RecyclerView readonlyHistoryList; 
    public RecyclerView freeLoginHistoryList; 
    public TTFTextView loginSwitchButton;
    public TTFTextView readonlySwitchButton;
    public TTFTextView freeLoginSwitchButton;
    public SkinCommonView switchIndicator;  

    /**
     * Default coin code, kept only when the filtered login currency list turns out empty;
     * otherwise onCreate overwrites it with the first remaining currency in lower case.
     */
    public String currencyCode = "btc";

    public final ArrayList readonlyHistoryItems = new ArrayList();
    public QuickViewHistoryAdapter readonlyHistoryAdapter;
    public final ArrayList freeLoginHistoryItems = new ArrayList();
    public QuickViewHistoryAdapter freeLoginHistoryAdapter;

    public final ArrayList readonlyAccountItems = new ArrayList();
    public final ArrayList readonlyAccountData = new ArrayList();
    public final WidgetConfigsAdapter readonlyAccountAdapter = new WidgetConfigsAdapter(this, readonlyAccountData);
    public SkinLinearLayout readonlyAccountListLayout;
    public SkinImageView readonlyAccountListFinishButton;
    public TTFTextView readonlyAccountListTitle;
    public SkinLinearLayout readonlyChangeCurrencyButton;
    public ImageView readonlyCurrencyIcon;
    public TTFTextView readonlyCurrencyName;
    public TTFEditText readonlyAccountSearchInput;
    public RecyclerView readonlyAccountListRecyclerView;

    public CurrencyDialog readonlyCurrencyPopup;
    public ArrayList readonlyCurrencyList;
    public CurrencyAdapter readonlyCurrencyPopupAdapter;

    public String searchKeyword = "";
    public AccountItem accountEntry;

    public View statusBarFitView;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onClick(View view) {
        // Null views are ignored so the switch never dereferences a missing view.
        if (view != null) {
            switch (view.getId()) {
                case R.id.widgetConfigsActivityLoginChangeCurrencyButton:
                    // The popup drops down under the tapped button while transBackButton dims the
                    // screen behind it; tapping that dimmed overlay reaches the TransBack case,
                    // which closes it again.
                    loginCurrencyPopup.showAsDropDown(view);
                    ViewUtils.applyPopupDim(transBackButton);
                    break;
                case R.id.widgetConfigsActivityReadonlyChangeCurrencyButton:
                    readonlyCurrencyPopup.showAsDropDown(view);
                    ViewUtils.applyPopupDim(transBackButton);
                    break;
                case R.id.widgetConfigsActivityTransBack:
                    // Whichever popup is open, it is dismissed and the dim is cleared.
                    if (loginCurrencyPopup != null) {
                        loginCurrencyPopup.dismiss();
                    }
                    if (readonlyCurrencyPopup != null) {
                        readonlyCurrencyPopup.dismiss();
                    }
                    ViewUtils.clearPopupDim(transBackButton);
                    break;
                case R.id.widgetConfigsActivitySwitchLoginButton:
                    // Each tab branch runs only when its own list is hidden, so tapping the tab
                    // that is already active does nothing and doesn't restart the indicator
                    // animation.
                    if (loginAccountList.getVisibility() == View.GONE) {
                        // The indicator slides to x = 0, 80dp or 160dp for the first, second and
                        // third tab, each move taking 150 ms, so the tabs are laid out 80dp apart.
                        switchIndicator.animate().x(0).setDuration(150).start();

                        loginAccountList.setVisibility(View.VISIBLE);
                        loginCurrencyButton.setVisibility(View.VISIBLE);
                        readonlyHistoryList.setVisibility(View.GONE);
                        freeLoginHistoryList.setVisibility(View.GONE);
                        // The add-quick-view button is hidden on the login tab and shown on the
                        // two history tabs.
                        addQuickViewButton.setVisibility(View.GONE);

                        loginSwitchButton.setTextColorById(R.color.pool_text_color_select);
                        readonlySwitchButton.setTextColorById(R.color.pool_text_color_light);
                        freeLoginSwitchButton.setTextColorById(R.color.pool_text_color_light);

                        // Every tab switch also closes the readonly account list overlay, so it
                        // never stays open over another tab.
                        readonlyAccountListLayout.setVisibility(View.GONE);
                        loginAccountSearchLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.widgetConfigsActivitySwitchReadonlyButton:
                    if (readonlyHistoryList.getVisibility() == View.GONE) {
                        // dp2px converts 80dp to pixels for the screen density, because
                        // animate().x() takes pixels.
                        switchIndicator.animate().x(DensityUtils.dp2px(this, 80)).setDuration(150).start();

                        loginAccountList.setVisibility(View.GONE);
                        loginCurrencyButton.setVisibility(View.GONE);
                        readonlyHistoryList.setVisibility(View.VISIBLE);
                        freeLoginHistoryList.setVisibility(View.GONE);
                        addQuickViewButton.setVisibility(View.VISIBLE);

                        loginSwitchButton.setTextColorById(R.color.pool_text_color_light);
                        readonlySwitchButton.setTextColorById(R.color.pool_text_color_select);
                        freeLoginSwitchButton.setTextColorById(R.color.pool_text_color_light);

                        readonlyAccountListLayout.setVisibility(View.GONE);
                        loginAccountSearchLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.widgetConfigsActivitySwitchFreeLoginButton:
                    if (freeLoginHistoryList.getVisibility() == View.GONE) {
                        switchIndicator.animate().x(DensityUtils.dp2px(this, 160)).setDuration(150).start();

                        loginAccountList.setVisibility(View.GONE);
                        loginCurrencyButton.setVisibility(View.GONE);
                        readonlyHistoryList.setVisibility(View.GONE);
                        freeLoginHistoryList.setVisibility(View.VISIBLE);
                        addQuickViewButton.setVisibility(View.VISIBLE);

                        loginSwitchButton.setTextColorById(R.color.pool_text_color_light);
                        readonlySwitchButton.setTextColorById(R.color.pool_text_color_light);
                        freeLoginSwitchButton.setTextColorById(R.color.pool_text_color_select);

                        readonlyAccountListLayout.setVisibility(View.GONE);
                        loginAccountSearchLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.widgetConfigsActivityAddQuickViewButton:
                    // Opens the screen for adding a readonly API key; the current screen stays on
                    // the back stack.
                    startActivity(new Intent(this, AddAPIKeyActivity.class));
                    break;
                case R.id.widgetConfigsActivityReadonlyAccountListFinishButton:
                    // Only the overlay is hidden; the tab that was showing underneath stays as it
                    // was.
                    readonlyAccountListLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // All view lookups follow setContentView, because findViewById returns views only from the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_configs);
        statusBarFitView = findViewById(R.id.widgetConfigsActivityStatusBarFit);
        switchIndicator = findViewById(R.id.widgetConfigsActivitySwitchButtonBack);
        loginSwitchButton = findViewById(R.id.widgetConfigsActivitySwitchLoginButton);
        readonlySwitchButton = findViewById(R.id.widgetConfigsActivitySwitchReadonlyButton);
        freeLoginSwitchButton = findViewById(R.id.widgetConfigsActivitySwitchFreeLoginButton);
        loginCurrencyButton = findViewById(R.id.widgetConfigsActivityLoginChangeCurrencyButton);
        loginCurrencyIcon = findViewById(R.id.widgetConfigsActivityLoginCurrencyIcon);
        loginCurrencyName = findViewById(R.id.widgetConfigsActivityLoginCurrencyName);
        addQuickViewButton = findViewById(R.id.widgetConfigsActivityAddQuickViewButton);
        loginAccountSearchLayout = findViewById(R.id.widgetConfigsActivityLoginAccountSearchLayout);
        loginAccountSearchInput = findViewById(R.id.widgetConfigsActivityLoginAccountSearchInput);
        loginAccountList = findViewById(R.id.widgetConfigsActivityLoginAccountListRecyclerView);
        readonlyHistoryList = findViewById(R.id.widgetConfigsActivityReadonlyHistoryListRecyclerView); 
        freeLoginHistoryList = findViewById(R.id.widgetConfigsActivityFreeLoginHistoryListRecyclerView); 
        readonlyAccountListLayout = findViewById(R.id.widgetConfigsActivityReadonlyAccountListLayout);
        readonlyAccountListFinishButton = findViewById(R.id.widgetConfigsActivityReadonlyAccountListFinishButton);
        readonlyAccountListTitle = findViewById(R.id.widgetConfigsActivityReadonlyAccountListTitle);
        readonlyChangeCurrencyButton = findViewById(R.id.widgetConfigsActivityReadonlyChangeCurrencyButton);
        readonlyCurrencyIcon = findViewById(R.id.widgetConfigsActivityReadonlyCurrencyIcon);
        readonlyCurrencyName = findViewById(R.id.widgetConfigsActivityReadonlyCurrencyName);
        SkinLinearLayout readonlyAccountSearchLayout = findViewById(R.id.widgetConfigsActivityReadonlyAccountSearchLayout);
        readonlyAccountSearchInput = findViewById(R.id.widgetConfigsActivityReadonlyAccountSearchInput);
        readonlyAccountListRecyclerView = findViewById(R.id.widgetConfigsActivityReadonlyAccountListRecyclerview);
        transBackButton = findViewById(R.id.widgetConfigsActivityTransBack);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.adjustStatusBarPadding(statusBarFitView);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras appWidgetId keeps its invalid default rather than failing here.
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        loginCurrencyButton.setOnClickListener(this);
        transBackButton.setOnClickListener(this);

        loginCurrencyPopup = new CurrencyDialog(this);
        loginCurrencyPopup.setOutsideTouchable(true);
        CurrencyDialog loginDialog = loginCurrencyPopup;
        ArrayList loginCurrencies = loginDialog.currencyList;
        CurrencyAdapter loginAdapter = loginDialog.currencyAdapter;

        loginAdapter.setOnCurrencyItemClickedListener(new HashRateWidgetListener(this));
        // The login currency list is filtered in place and then stripped of the entries
        // CurrencyFilter(4) matches. The first remaining entry becomes the default coin, and
        // notifyDataSetChanged runs afterward so the popup shows the trimmed list.
        ViewUtils.filterCurrencies(loginCurrencies, null);
        loginCurrencies.removeIf(new CurrencyFilter(4));
        if (!loginCurrencies.isEmpty()) {
            // Lower-casing with Locale.ENGLISH keeps the code independent of the device locale;
            // under a Turkish locale, for example, "I" would lower-case to a dotless i.
            currencyCode = ((CurrencyItem) loginCurrencies.get(0)).getCurrency().toLowerCase(Locale.ENGLISH);
            loginCurrencyName.setText(((CurrencyItem) loginCurrencies.get(0)).getDisplay_code());
        }
        loginAdapter.notifyDataSetChanged();

        // Search text changes feed SearchTextWatcher with mode 0 for the login list, while the
        // readonly list below uses mode 1; both inputs share the same editor-action handler.
        StringUtils.setupVertical(loginAccountList, 1);
        loginAccountList.setAdapter(loginAccountAdapter);
        loginAccountAdapter.setOnWidgetConfigsItemEventListener(new PushMessageHandler(this, 3));
        loginAccountSearchInput.addTextChangedListener(new SearchTextWatcher(this, 0));
        loginAccountSearchInput.setOnEditorActionListener(new EditorActionHandler(this, 9));

        // Only load the mining user's accounts when someone is logged in
        if (!TextUtils.isEmpty(SettingsPrefs.getString("userName"))) {
            // The loading dialog is shown before the asynchronous "mininguser" request, whose
            // result goes to ActivityCallbackListener.
            showLoadingDialog();
            ApiClient.requestData(this, "mininguser", null, new ActivityCallbackListener(this));
        }

        readonlyHistoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ArrayList readonlyHistory = ViewUtils.getReadonlyHistory();
        // The history rows are copied into the field list the adapter is built on, so that list is
        // what later updates must change.
        readonlyHistoryItems.addAll(readonlyHistory);
        readonlyHistoryAdapter = new QuickViewHistoryAdapter(this, readonlyHistoryItems);
        // The readonly history listener also receives loginCurrencies, the already filtered login
        // currency list, not the readonly popup's list.
        readonlyHistoryAdapter.setOnItemEventListener(new ContextualSerializerWrapper(4, this, loginCurrencies));
        readonlyHistoryList.setAdapter(readonlyHistoryAdapter);

        readonlyAccountListFinishButton.setOnClickListener(this);
        StringUtils.setupVertical(readonlyAccountListRecyclerView, 1);
        readonlyAccountListRecyclerView.setAdapter(readonlyAccountAdapter);
        readonlyAccountAdapter.setOnWidgetConfigsItemEventListener(new CallbackDispatcher2(this, 5));
        readonlyAccountSearchInput.addTextChangedListener(new SearchTextWatcher(this, 1));
        readonlyAccountSearchInput.setOnEditorActionListener(new EditorActionHandler(this, 9));

        readonlyChangeCurrencyButton.setOnClickListener(this);

        readonlyCurrencyPopup = new CurrencyDialog(this);
        readonlyCurrencyPopup.setOutsideTouchable(true);
        CurrencyDialog readonlyDialog = readonlyCurrencyPopup;
        // Unlike the login popup, the readonly popup's currency list is kept as a field without
        // filtering, and its adapter is kept too, so both can be refilled and refreshed later.
        readonlyCurrencyList = readonlyDialog.currencyList;
        CurrencyAdapter readonlyAdapter = readonlyDialog.currencyAdapter;
        readonlyCurrencyPopupAdapter = readonlyAdapter;
        readonlyAdapter.setOnCurrencyItemClickedListener(new ActivityCallbackListener(this));

        freeLoginHistoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ArrayList freeLoginHistory = ViewUtils.getFreeLoginHistory();
        freeLoginHistoryItems.addAll(freeLoginHistory);
        freeLoginHistoryAdapter = new QuickViewHistoryAdapter(this, freeLoginHistoryItems);
        freeLoginHistoryAdapter.setOnItemEventListener(new HashRateWidgetListener(this));
        freeLoginHistoryList.setAdapter(freeLoginHistoryAdapter);

        loginSwitchButton.setOnClickListener(this);
        readonlySwitchButton.setOnClickListener(this);
        freeLoginSwitchButton.setOnClickListener(this);
    }

    /**
     * Builds the widget view, pushes it to this appWidgetId, reports success to the host, closes
     * the screen and asks both widget providers to refresh. Example: type "anonymous", account
     * "w1" with empty alias shows "w1", and alias "rig" shows "rig"; any other type shows the
     * result of AccountItem.formatAccountName.
     */
    public final void updateWidgetAndFinish(String account, String alias, String
            accountType) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // The layout id passes through ChainedCalcUtils.resolveDarkResource before the RemoteViews
        // is built.
        RemoteViews views = new RemoteViews(getPackageName(), ChainedCalcUtils.resolveDarkResource(R.layout.hash_rate_info_widget));

        if ("anonymous".equals(accountType)) {
            if (TextUtils.isEmpty(alias)) {
                views.setTextViewText(R.id.accountName, account);
            } else {
                views.setTextViewText(R.id.accountName, alias);
            }
        } else {
            views.setTextViewText(R.id.accountName,
                    AccountItem.formatAccountName(currentActivity, account,
                            alias));
        }

        // All rate and worker-count fields start as "-" because no data has been fetched at this
        // point; the provider fills them on refresh.
        views.setTextViewText(R.id.value15mHashRate, "-");
        views.setTextViewText(R.id.value15mHashRateUnit, "-");

        views.setTextViewText(R.id.value24hHashRate, "-");
        views.setTextViewText(R.id.value24hHashRateUnit, "-");


        views.setTextViewText(R.id.onlineCount, "-");
        views.setTextViewText(R.id.offlineCount, "-");
        views.setTextViewText(R.id.deadCount, "-");


        // Tapping anywhere on the widget root opens StartUpActivity through an immutable
        // PendingIntent.
        Intent openAppIntent = new Intent(this, StartUpActivity.class);
        PendingIntent openAppPendingIntent =
                PendingIntent.getActivity(this, 0, openAppIntent,
                        PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.rootLayout, openAppPendingIntent);

        // The refresh button broadcasts the UPDATE_DASHBOARD_SMALL action explicitly to
        // HashRateInfoWidget; FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        Intent refreshIntent = new Intent(this, HashRateInfoWidget.class);
        refreshIntent.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        PendingIntent refreshPendingIntent =
                PendingIntent.getBroadcast(this, 0, refreshIntent,
                        PendingIntent.FLAG_ONE_SHOT |
                                PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.btnRefresh, refreshPendingIntent);

        // The widget is drawn before the result is set, so the host has content the moment it
        // places the widget.
        appWidgetManager.updateAppWidget(appWidgetId, views);

        // The host adds the widget only if the configuration activity returns RESULT_OK with the
        // same EXTRA_APPWIDGET_ID; a canceled result makes it drop the widget.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId);
        setResult(RESULT_OK, resultValue);
        // finish() only schedules the activity to close, so the broadcasts below are still sent
        // from this call.
        finish();

        Intent updateMainWidgetIntent =
                new Intent("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        // The explicit component makes DashBoardSmallWidget the only receiver of this custom
        // action string.
        updateMainWidgetIntent.setComponent(
                new ComponentName(LocalApplication.appContext,
                        DashBoardSmallWidget.class));
        sendBroadcast(updateMainWidgetIntent);

        Intent updateLocalWidgetIntent =
                new Intent("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        // A second explicit broadcast with the same action targets HashRateInfoWidget, so both
        // providers refresh.
        updateLocalWidgetIntent.setComponent(
                new ComponentName(LocalApplication.appContext,
                        HashRateInfoWidget.class));
        sendBroadcast(updateLocalWidgetIntent);
    }

    /**
     * Persists one row linking this appWidgetId to the chosen account. The currencyCode parameter
     * shadows the field of the same name, so the stored value is the argument and not the
     * activity's current selection.
     */
    public final void saveWidgetConfig(String accountName, String accountType, String currencyCode,
                                  String anonymousAccountName) {
        CallbackHub dbHelper = CallbackHub.getInstance();
        // The table is created on first use with text columns only, which is why appWidgetId is
        // stored through String.valueOf.
        if (!dbHelper.tableExists("app_widget_info")) {
            dbHelper.createTextTable("app_widget_info", new String[]{"app_widget_id",
                    "account", "account_type", "currency", "readonly_account_name"});
        }

        ContentValues values = new ContentValues();
        values.put("app_widget_id", String.valueOf(appWidgetId));
        values.put("account", accountName);
        values.put("account_type", accountType);
        values.put("currency", currencyCode);
        values.put("readonly_account_name", anonymousAccountName);

        SQLiteDatabase db = (SQLiteDatabase) dbHelper.target;
        // The raw SQLiteDatabase is taken from dbHelper.target, and the table name is passed
        // through quoteTableName before the insert.
        db.insert(CallbackHub.quoteTableName("app_widget_info"), null, values);
    }
}
