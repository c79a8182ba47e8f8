/*
 * Configures a dashboard home-screen widget for the widget id passed in the launching intent's
 * extras. onCreate binds three tabs: a login account list with a currency picker, a read-only
 * history list, and a free-login history list, each wired to its own adapter and listener. onClick
 * switches between these tabs and shows or hides the currency drop-downs behind a shared mask
 * view. Once an account is chosen, saveWidgetAccount stores the choice in the app_widget_info
 * table and updateWidgetViews pushes an initial layout to the widget, returns RESULT_OK and
 * broadcasts an update request to two widget providers.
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

import unnamed.CallbackHolder;
import unnamed.CallbackHub;
import unnamed.ChainedCalcUtils;
import unnamed.AccountItem;
import unnamed.ApiClient;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.CurrencyItem;
import unnamed.CurrencySelectCallback;
import unnamed.DashBoardCurrencyListener;
import unnamed.DashboardWidgetSearchWatcher;
import unnamed.DensityUtils;
import unnamed.EditorActionHandler;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.ViewUtils;
import unnamed.ContextualSerializerWrapper;
import unnamed.CurrencyFilter;

/**
 * The configuration screen for the {@link DashBoardSmallWidget DashBoardSmallWidget} AppWidget.
 */
public class DashBoardSmallWidgetConfigureActivity extends BaseActivity implements View.OnClickListener {

    public SkinCommonView transBackButton;

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries extras. Both
     * updateWidgetViews and saveWidgetAccount use it as the key for the widget being configured.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public SkinLinearLayout loginChangeCurrencyButton;
    public ImageView loginCurrencyIcon;
    public TTFTextView loginCurrencyName;

    public RecyclerView loginAccountListRecyclerView;

    public TTFEditText loginAccountSearchInput;

    /**
     * The account lists are final and each adapter is built over its items list at field
     * initialisation, so the lists cannot be replaced. Any change to what is shown must go through
     * the same list objects.
     */
    public final ArrayList loginAccounts = new ArrayList<>();
    public final ArrayList loginAccountItems = new ArrayList<>();
    public final WidgetConfigsAdapter loginAccountAdapter =
            new WidgetConfigsAdapter(this, loginAccountItems);

    public CurrencyDialog loginCurrencyPopup;

    /**
     * Starts as "btc" and is replaced in onCreate by the lower-cased code of the first remaining
     * currency, but only when the filtered list is not empty.
     */
    public String selectedCurrency = "btc";

    /**
     * Position in the sorted, filtered currency list that supplies the initial selection and
     * label.
     */
    public static final int DEFAULT_INDEX = 0;

    public SkinLinearLayout loginAccountSearchLayout;

    public TTFTextView loginSwitchButton;
    public TTFTextView readonlySwitchButton;
    public TTFTextView freeLoginSwitchButton;

    public SkinCommonView switchButtonBack;

    public AccountItem historyHelper;

    public SkinImageView addQuickViewButton;

    public RecyclerView readonlyHistoryListRecyclerView;

    public QuickViewHistoryAdapter readonlyHistoryAdapter;
    public RecyclerView freeLoginHistoryListRecyclerView;

    public QuickViewHistoryAdapter freeLoginHistoryAdapter;
    public final ArrayList readonlyHistoryItems = new ArrayList<>();

    public final ArrayList freeLoginHistoryItems = new ArrayList<>();

    public RecyclerView readonlyAccountListRecyclerView;

    public SkinLinearLayout readonlyAccountListLayout;
    public SkinImageView readonlyAccountListFinishButton;
    public TTFTextView readonlyAccountListTitle;
    public TTFEditText readonlyAccountSearchInput;

    public final ArrayList readonlyAccounts = new ArrayList<>();
    public final ArrayList readonlyAccountItems = new ArrayList<>();
    public final WidgetConfigsAdapter readonlyAccountAdapter =
            new WidgetConfigsAdapter(this, readonlyAccountItems);

    public SkinLinearLayout readonlyChangeCurrencyButton;
    public ImageView readonlyCurrencyIcon;
    public TTFTextView readonlyCurrencyName;
    public CurrencyDialog readonlyCurrencyPopup;

    public ArrayList readonlyCurrencyList;
    public CurrencyAdapter readonlyCurrencyPicker;
    public View statusBarFitView;

    public String currentSearch = "";

    /**
     * Builds a fresh RemoteViews from the layout chosen by resolveDarkResource, so any earlier
     * content on the widget is replaced. For "anonymous" accounts the label is the platform,
     * falling back to the raw account when the platform is empty. For example, account "a1" with
     * platform "" shows "a1". Every other account type gets AccountItem.getDisplayName.
     */
    public final void updateWidgetViews(String account, String platform, String accountType) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(currentActivity);
        RemoteViews views = new RemoteViews(getPackageName(), ChainedCalcUtils
                    .resolveDarkResource(R.layout.dash_board_small_widget));

        // Calling equals on the literal keeps a null accountType on the non-anonymous branch
        // instead of throwing.
        if ("anonymous".equals(accountType)) {
            if (TextUtils.isEmpty(platform)) {
                views.setTextViewText(R.id.accountName, account);
            } else {
                views.setTextViewText(R.id.accountName, platform);
            }
        } else {
            views.setTextViewText(R.id.accountName, AccountItem.getDisplayName(currentActivity, account,
                    platform));
        }
        // The statistic and count fields all start as "-" placeholders; this method never writes
        // real values into them.
        views.setTextViewText(R.id.value15mHashRate, "-");
        views.setTextViewText(R.id.value15mHashRateUnit, "-");
        views.setTextViewText(R.id.value24hHashRate, "-");
        views.setTextViewText(R.id.value24hHashRateUnit, "-");
        views.setTextViewText(R.id.valueEarningsLastDay, "-");
        views.setTextViewText(R.id.valueEarningsLastDayUnit, "-");
        views.setTextViewText(R.id.valueTodayEstimated, "-");
        views.setTextViewText(R.id.valueTodayEstimatedUnit, "-");
        views.setTextViewText(R.id.onlineCount, "-");
        views.setTextViewText(R.id.offlineCount, "-");
        views.setTextViewText(R.id.deadCount, "-");

        // Open the app when the widget is tapped
        Intent intent = new Intent(this, StartUpActivity.class);
        // An immutable PendingIntent with request code 0 that opens StartUpActivity when the
        // widget root is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.rootLayout, pendingIntent);

        // The refresh button sends the UPDATE_DASHBOARD_SMALL action to DashBoardSmallWidget.
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        Intent miningIntent = new Intent(this, DashBoardSmallWidget.class);
        miningIntent.setAction("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        PendingIntent miningWidgetPendingIntent = PendingIntent.getBroadcast(this, 0, miningIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        views.setOnClickPendingIntent(R.id.btnRefresh, miningWidgetPendingIntent);

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);

        // An AppWidget configuration activity must return RESULT_OK with EXTRA_APPWIDGET_ID, or
        // the host treats the configuration as cancelled and does not keep the widget.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        setResult(RESULT_OK, resultValue);
        // finish() only schedules the activity to close, so the two broadcasts below still go out.
        finish();

        // These are explicit broadcasts: setComponent addresses the same update action to
        // DashBoardSmallWidget and then to HashRateInfoWidget.
        Intent miningIntent1 = new Intent("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        miningIntent1.setComponent(new ComponentName(LocalApplication.appContext,
                DashBoardSmallWidget.class));
        sendBroadcast(miningIntent1);

        Intent miningIntent2 = new Intent("com.midalix.widget.UPDATE_DASHBOARD_SMALL");
        miningIntent2.setComponent(new ComponentName(LocalApplication.appContext,
                HashRateInfoWidget.class));
        sendBroadcast(miningIntent2);
    }

    /**
     * Creates app_widget_info with five columns through createTextTable when the table does not
     * exist yet, then inserts one row for the current appWidgetId. Each call inserts a new row;
     * nothing here updates an existing row for the same id.
     */
    public final void saveWidgetAccount(String readonlyAccount, String readonlyAccountType, String currency,
            String readonlyAccountName) {
        CallbackHub helper = CallbackHub.getInstance();
        if (!helper.tableExists("app_widget_info")) {
            helper.createTextTable("app_widget_info",
                    new String[]{
                            "app_widget_id",
                            "account",
                            "account_type",
                            "currency",
                            "readonly_account_name"});
        }
        ContentValues cv = new ContentValues();
        // The widget id is stored as its decimal string form, for example 42 becomes "42".
        cv.put("app_widget_id", String.valueOf(appWidgetId));
        cv.put("account", readonlyAccount);
        cv.put("account_type", readonlyAccountType);
        cv.put("currency", currency);
        cv.put("readonly_account_name", readonlyAccountName);
        ((SQLiteDatabase) helper.target).insert(CallbackHub.quoteTableName("app_widget_info"), null,
                cv);
    }

    /**
     * A null view is ignored. Otherwise the view id picks the action: the two currency buttons
     * open their drop-down and the mask, the mask closes both drop-downs, the three switch buttons
     * change tabs, the add button starts AddAPIKeyActivity, and the finish button hides the
     * read-only account panel.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            int id = view.getId();
            if (id == R.id.widgetConfigsActivityLoginChangeCurrencyButton) {
                // The popups are created in onCreate before any click listener is attached, so
                // they exist by the time a click arrives here.
                loginCurrencyPopup.showAsDropDown(view);
                ViewUtils.showMask(transBackButton);
            } else if (id == R.id.widgetConfigsActivityReadonlyChangeCurrencyButton) {
                readonlyCurrencyPopup.showAsDropDown(view);
                ViewUtils.showMask(transBackButton);
            } else if (id == R.id.widgetConfigsActivityTransBack) {
                // Both popups are null-checked and dismissed because the mask does not record
                // which drop-down opened it.
                if (loginCurrencyPopup != null) {
                    loginCurrencyPopup.dismiss();
                }
                if (readonlyCurrencyPopup != null) {
                    readonlyCurrencyPopup.dismiss();
                }
                ViewUtils.hideMask(transBackButton);
            } else if (id == R.id.widgetConfigsActivitySwitchLoginButton) {
                // Acts only when the login list is hidden, so tapping the tab that is already
                // active does nothing. It slides the indicator to x = 0 over 150 ms, shows the
                // login list, search box and currency button, and hides both history lists, the
                // add button and the read-only account panel.
                if (loginAccountListRecyclerView.getVisibility() == View.GONE) {
                    switchButtonBack.animate().x(0f).setDuration(150).start();
                    loginAccountListRecyclerView.setVisibility(View.VISIBLE);
                    loginChangeCurrencyButton.setVisibility(View.VISIBLE);
                    readonlyHistoryListRecyclerView.setVisibility(View.GONE);
                    freeLoginHistoryListRecyclerView.setVisibility(View.GONE);
                    addQuickViewButton.setVisibility(View.GONE);
                    loginSwitchButton.setTextColorById(R.color.pool_text_color_select);
                    readonlySwitchButton.setTextColorById(R.color.pool_text_color_light);
                    freeLoginSwitchButton.setTextColorById(R.color.pool_text_color_light);
                    readonlyAccountListLayout.setVisibility(View.GONE);
                    loginAccountSearchLayout.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.widgetConfigsActivitySwitchReadonlyButton) {
                // Same pattern for the read-only tab: the indicator moves to 80 dp, converted to
                // pixels. Only the read-only history list and the add button stay visible.
                if (readonlyHistoryListRecyclerView.getVisibility() == View.GONE) {
                    switchButtonBack.animate().x(DensityUtils.dpToPx(this, 80.0F)).setDuration(150).start();
                    loginAccountListRecyclerView.setVisibility(View.GONE);
                    loginChangeCurrencyButton.setVisibility(View.GONE);
                    readonlyHistoryListRecyclerView.setVisibility(View.VISIBLE);
                    freeLoginHistoryListRecyclerView.setVisibility(View.GONE);
                    addQuickViewButton.setVisibility(View.VISIBLE);
                    loginSwitchButton.setTextColorById(R.color.pool_text_color_light);
                    readonlySwitchButton.setTextColorById(R.color.pool_text_color_select);
                    freeLoginSwitchButton.setTextColorById(R.color.pool_text_color_light);
                    readonlyAccountListLayout.setVisibility(View.GONE);
                    loginAccountSearchLayout.setVisibility(View.GONE);
                }
            } else if (id == R.id.widgetConfigsActivitySwitchFreeLoginButton) {
                // The free-login tab places the indicator at 160 dp, so the three tabs sit 80 dp
                // apart. The add button stays visible, as on the read-only tab.
                if (freeLoginHistoryListRecyclerView.getVisibility() == View.GONE) {
                    switchButtonBack.animate().x(DensityUtils.dpToPx(this, 160.0F)).setDuration(150).start();
                    loginAccountListRecyclerView.setVisibility(View.GONE);
                    loginChangeCurrencyButton.setVisibility(View.GONE);
                    readonlyHistoryListRecyclerView.setVisibility(View.GONE);
                    freeLoginHistoryListRecyclerView.setVisibility(View.VISIBLE);
                    addQuickViewButton.setVisibility(View.VISIBLE);
                    loginSwitchButton.setTextColorById(R.color.pool_text_color_light);
                    readonlySwitchButton.setTextColorById(R.color.pool_text_color_light);
                    freeLoginSwitchButton.setTextColorById(R.color.pool_text_color_select);
                    readonlyAccountListLayout.setVisibility(View.GONE);
                    loginAccountSearchLayout.setVisibility(View.GONE);
                }
            } else if (id == R.id.widgetConfigsActivityAddQuickViewButton) {
                startActivity(new Intent(this, AddAPIKeyActivity.class));
            } else if (id == R.id.widgetConfigsActivityReadonlyAccountListFinishButton) {
                readonlyAccountListLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Views are looked up first because every later step attaches listeners or adapters to them.
     * The widget id must be read before any account is chosen, because the save and update paths
     * use it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_configs);

        statusBarFitView = findViewById(R.id.widgetConfigsActivityStatusBarFit);
        switchButtonBack = findViewById(R.id.widgetConfigsActivitySwitchButtonBack);
        loginSwitchButton = findViewById(R.id.widgetConfigsActivitySwitchLoginButton);
        readonlySwitchButton = findViewById(R.id.widgetConfigsActivitySwitchReadonlyButton);
        freeLoginSwitchButton = findViewById(R.id.widgetConfigsActivitySwitchFreeLoginButton);

        loginChangeCurrencyButton =
                 findViewById(R.id.widgetConfigsActivityLoginChangeCurrencyButton);
        loginCurrencyIcon = findViewById(R.id.widgetConfigsActivityLoginCurrencyIcon);
        loginCurrencyName = findViewById(R.id.widgetConfigsActivityLoginCurrencyName);

        addQuickViewButton = findViewById(R.id.widgetConfigsActivityAddQuickViewButton);

        loginAccountSearchLayout =
                 findViewById(R.id.widgetConfigsActivityLoginAccountSearchLayout);
        loginAccountSearchInput = findViewById(R.id.widgetConfigsActivityLoginAccountSearchInput);
        loginAccountListRecyclerView =
                 findViewById(R.id.widgetConfigsActivityLoginAccountListRecyclerView);

        readonlyHistoryListRecyclerView =
                 findViewById(R.id.widgetConfigsActivityReadonlyHistoryListRecyclerView);

        freeLoginHistoryListRecyclerView =
                 findViewById(R.id.widgetConfigsActivityFreeLoginHistoryListRecyclerView);

        readonlyAccountListLayout =
                 findViewById(R.id.widgetConfigsActivityReadonlyAccountListLayout);
        readonlyAccountListFinishButton =
                 findViewById(R.id.widgetConfigsActivityReadonlyAccountListFinishButton);
        readonlyAccountListTitle = findViewById(R.id.widgetConfigsActivityReadonlyAccountListTitle);
        readonlyChangeCurrencyButton =
                 findViewById(R.id.widgetConfigsActivityReadonlyChangeCurrencyButton);
        readonlyCurrencyIcon = findViewById(R.id.widgetConfigsActivityReadonlyCurrencyIcon);
        readonlyCurrencyName = findViewById(R.id.widgetConfigsActivityReadonlyCurrencyName);

        // The read-only search layout is kept only as a local variable. No other code in this
        // class refers to it.
        SkinLinearLayout readonlyAccountSearchLayout =
                 findViewById(R.id.widgetConfigsActivityReadonlyAccountSearchLayout);
        readonlyAccountSearchInput =
                 findViewById(R.id.widgetConfigsActivityReadonlyAccountSearchInput);
        readonlyAccountListRecyclerView =
                 findViewById(R.id.widgetConfigsActivityReadonlyAccountListRecyclerview);

        transBackButton = findViewById(R.id.widgetConfigsActivityTransBack);

        DensityUtils.setStatusBarStyle(this, true);
        DensityUtils.fitStatusBar(statusBarFitView);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras, appWidgetId keeps its INVALID default.
        if (extras != null) {
            appWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        loginChangeCurrencyButton.setOnClickListener(this);

        transBackButton.setOnClickListener(this);
        loginCurrencyPopup = new CurrencyDialog(this);
        loginCurrencyPopup.setOutsideTouchable(true);

        ArrayList currencyList = loginCurrencyPopup.currencyItems;
        CurrencyAdapter currencyPicker = loginCurrencyPopup.currencyAdapter;

        currencyPicker.setOnCurrencyItemClickedListener(new DashBoardCurrencyListener(this));

        // The popup's list is sorted and then filtered in place with CurrencyFilter(2). The first
        // entry left afterwards drives both selectedCurrency and the button label.
        ViewUtils.sortCurrencies(currencyList, null);
        currencyList.removeIf(new CurrencyFilter(2));

        if (!currencyList.isEmpty()) {
            // Lower-casing with Locale.ENGLISH avoids locale-specific case rules such as the
            // Turkish dotted and dotless i. For example, "BTC" always becomes "btc".
            selectedCurrency = ((CurrencyItem) currencyList.get(DEFAULT_INDEX)).getCurrency()
                    .toLowerCase(Locale.ENGLISH);
            loginCurrencyName.setText(((CurrencyItem) currencyList.get(DEFAULT_INDEX)).getDisplay_code());
        }

        // Redraws the picker after the list from the same popup was sorted and filtered.
        currencyPicker.notifyDataSetChanged();

        StringUtils.setupRecyclerView(loginAccountListRecyclerView, 1);
        loginAccountListRecyclerView.setAdapter(loginAccountAdapter);
        // Login and read-only account lists are set up the same way through setupRecyclerView(…,
        // 1), but they use different item listeners: CallbackHolder with 21 here, and CallbackHub
        // with 23 for the read-only list.
        loginAccountAdapter.setOnWidgetConfigsItemEventListener(new CallbackHolder(this, 21));

        // The search watcher's second argument is 0 for the login list and 1 for the read-only
        // list. Both inputs share an EditorActionHandler built with 7.
        loginAccountSearchInput.addTextChangedListener(new DashboardWidgetSearchWatcher(this, 0));
        loginAccountSearchInput.setOnEditorActionListener(new EditorActionHandler(this, 7));

        // The "mininguser" request and its loading dialog start only when a non-empty "userName"
        // preference is stored. Otherwise the login account list gets no request here.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("userName"))) {
            showLoadingDialog();
            ApiClient.fetch(this, "mininguser", null, new CurrencySelectCallback(this));
        }

        readonlyHistoryListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Read-only history rows come from ViewUtils.getCurrencyItems. Their listener is also
        // given the sorted, filtered login currency list.
        ArrayList historyCurrencies = ViewUtils.getCurrencyItems();
        readonlyHistoryItems.addAll(historyCurrencies);
        readonlyHistoryAdapter = new QuickViewHistoryAdapter(this, readonlyHistoryItems);
        readonlyHistoryAdapter.setOnItemEventListener(
                new ContextualSerializerWrapper(17, this, currencyList));
        readonlyHistoryListRecyclerView.setAdapter(readonlyHistoryAdapter);

        readonlyAccountListFinishButton.setOnClickListener(this);

        StringUtils.setupRecyclerView(readonlyAccountListRecyclerView, 1);
        readonlyAccountListRecyclerView.setAdapter(readonlyAccountAdapter);
        readonlyAccountAdapter.setOnWidgetConfigsItemEventListener(new CallbackHub(this, 23));

        readonlyAccountSearchInput.addTextChangedListener(new DashboardWidgetSearchWatcher(this, 1));
        readonlyAccountSearchInput.setOnEditorActionListener(new EditorActionHandler(this, 7));

        readonlyChangeCurrencyButton.setOnClickListener(this);

        // A separate drop-down for the read-only tab. Unlike the login popup, its currency list is
        // not sorted or filtered here, and its selection goes to a CurrencySelectCallback.
        readonlyCurrencyPopup = new CurrencyDialog(this);
        readonlyCurrencyPopup.setOutsideTouchable(true);

        readonlyCurrencyList = readonlyCurrencyPopup.currencyItems;
        readonlyCurrencyPicker = readonlyCurrencyPopup.currencyAdapter;

        readonlyCurrencyPicker.setOnCurrencyItemClickedListener(
                new CurrencySelectCallback(this));

        // Free-login history rows come from ViewUtils.getReadonlyCurrencyItems and use the same
        // DashBoardCurrencyListener type as the login currency picker.
        freeLoginHistoryListRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ArrayList nothingCurrencies = ViewUtils.getReadonlyCurrencyItems();
        freeLoginHistoryItems.addAll(nothingCurrencies);
        freeLoginHistoryAdapter = new QuickViewHistoryAdapter(this, freeLoginHistoryItems);
        freeLoginHistoryAdapter.setOnItemEventListener(
                new DashBoardCurrencyListener(this));
        freeLoginHistoryListRecyclerView.setAdapter(freeLoginHistoryAdapter);

        // The tab buttons get their listener last, after every list and adapter that onClick shows
        // or hides has been set up.
        loginSwitchButton.setOnClickListener(this);
        readonlySwitchButton.setOnClickListener(this);
        freeLoginSwitchButton.setOnClickListener(this);
    }
}
