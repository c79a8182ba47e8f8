/*
 * Runs the app's main screen: a drawer-backed shell whose five bottom tab buttons switch between
 * fragments that are created on first use and kept in one container, plus overlays for a monitor
 * alert, a hashrate detail box and a toast. Every tab change goes through switchTab, which sends
 * signed-out users to a login or guide screen for three tabs, reloads a tab tapped while already
 * shown, restyles the tab bar and hides all fragments before showing the chosen one. Lifecycle
 * methods read SettingsPrefs flags to decide which presenters to reload and whether to reapply the
 * skin. A countdown timer is cancelled on pause and restarted on resume with the paused time taken
 * off.
 */
package com.midalix.midalix;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.barchart.BarChartCopy;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.pullview.RefreshBorder;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinHorizontalScrollView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRecyclerView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.guide.CurrencyGuideActivity;
import com.midalix.midalix.leftdrawer.DrawerRootLayout;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;
import com.midalix.midalix.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import unnamed.AccountItem;
import unnamed.AccountLoadCallback;
import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.AccountDrawerView;
import unnamed.ApplyInsetsListener;
import unnamed.BackInvokedCompat;
import unnamed.BackInvokedHandler;
import unnamed.BindAndDispatchTask;
import unnamed.CallbackAdapter2;
import unnamed.CallbackDispatcher2;
import unnamed.CallbackHub;
import unnamed.ChainedCalcUtils;
import com.midalix.midalix.miners.dialog.CommonTextDialog;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.HashrateFormatter;
import unnamed.HashratePoint;
import unnamed.JsonCallbackHandler;
import unnamed.MainToastListener;
import unnamed.MapBuilder;
import unnamed.ResourceCodecAdapter;
import unnamed.ResourceUtils;
import unnamed.ScreenCountDownTimer;
import unnamed.SdkVersionUtil;
import unnamed.SettingsPrefs;
import unnamed.UserSession;
import unnamed.ViewUtils;
import unnamed.WindowInsetsHelper;

/**
 * MainActivity — Main shell that hosts the left drawer and 5 bottom tab fragments
 *
 * BOTTOM TABS: Pool | Mine | Miners | Earnings | Settings
 *
 * MONITOR:
 * - Monitor alerts handled here
 *
 * ANDROID 15 EDGE-TO-EDGE:
 * - Bottom tabsLayout handles inset directly
 */
public class MainActivity extends BaseActivity implements
        AccountDrawerView.OnLeftDrawerClickListener, View.OnClickListener {

    /**
     * Declared final without an initializer, so the static block below supplies its only value, 0,
     * the same index the Pool tab takes in currentTabIndex.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Time of the last back press in epoch milliseconds; starting at 0 makes the first press
     * always fall outside the 2000 ms exit window.
     */
    public long lastBackPressTime = 0;

    /**
     * Each tab fragment stays null until its tab is first chosen in switchTab, so every method
     * that reaches into a fragment checks for null first.
     */
    public PoolFragment poolFragment;
    public MineFragment mineFragment;
    public MinersFragment minersFragment;
    public EarningsFragment earningsFragment;
    public SettingsFragment settingsFragment;

    /**
     * Bar of the five tab buttons; on API 35 and above it receives its own window insets listener.
     */
    public LinearLayout tabsLayout;
    /**
     * Kept as a field, unlike the other tab layouts, because onResume hides it with GONE when the
     * is_maintainer pref is true.
     */
    public RelativeLayout tabEarningsLayout;
    public SkinCommonView tabsTransBg;
    public View transBg;
    public FrameLayout fragmentContainer;

    /**
     * Monitor alert overlay; btnReadMore and btnIgnore both hide it again.
     */
    public RelativeLayout monitorLayout;
    public TTFTextView monitorAccountNameText;
    public TTFTextView monitorWorkersText;
    public TTFTextView monitorTimeText;
    public TTFTextView monitorSummaryText;

    public CommonTextDialog commonTextDialog;
    /**
     * Account whose removal the user was asked to confirm, set in onAccountRemoved before the
     * confirm dialog is shown.
     */
    public UserSession pendingAccount;

    /**
     * Floating box filled by showHighlightDetail with up to 11 account rows for one chart point.
     */
    public View highlightDetailDialog;
    public LinearLayout miningUsersLayout;
    public TTFTextView highlightTimeText;
    public ToastView toastView;
    public SkinCommonView toastTransBg;

    /**
     * Replaced with a new instance on every resume and cancelled on every pause, so at most one
     * timer started by this activity runs at a time.
     */
    public ScreenCountDownTimer countDownTimer;
    /**
     * Ten minutes in milliseconds (10 * 60 * 1000 = 600000). restartRefreshTimer lowers it by the
     * time spent paused, and nothing in this class raises it back.
     */
    public long refreshIntervalMillis = 10 * 60 * 1000;
    /**
     * Id sent to the readmonitormessage request when the monitor alert is ignored.
     */
    public long messageId;
    /**
     * Epoch milliseconds at the last onPause, or 0 when no pause is pending; restartRefreshTimer
     * resets it to 0 once used.
     */
    public long refreshTimePaused = 0;
    /**
     * 0 Pool, 1 Mine, 2 Miners, 3 Earnings, 4 Settings, set by switchTab and read by onResume and
     * the reselect checks.
     */
    public int currentTabIndex = 0;
    /**
     * Last reselect time per tab, used to skip a reload when the same tab is tapped again within
     * 1000 ms.
     */
    public long mineLastRefreshTime = 0;
    public long earningsLastRefreshTime = 0;

    public DrawerRootLayout drawerRootLayout;

    public SkinImageView tabPoolImage, tabMineImage, tabMinersImage, tabEarningsImage, tabSettingsImage;
    public TTFTextView tabPoolText, tabMineText, tabMinersText, tabEarningsText, tabSettingsText;

    public CallbackHub dataHelper;

    /**
     * Collects every descendant of root depth-first in pre-order, leaving root itself out; each
     * child is followed at once by its own subtree. For a root holding A (with child B) and then
     * C, the result is [A, B, C]. A view that is not a ViewGroup yields an empty list.
     */
    public static ArrayList<View> flattenViewTree(View root) {
        ArrayList<View> flatList = new ArrayList<>();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                flatList.add(child);
                flatList.addAll(flattenViewTree(child));
            }
        }
        return flatList;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The timer is stopped rather than left running, and the pause time is recorded so that
        // restartRefreshTimer can take the absence off the remaining interval.
        if (countDownTimer != null) countDownTimer.cancel();
        refreshTimePaused = System.currentTimeMillis();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked on every resume, so a change to is_maintainer made on another screen shows up on
        // return.
        boolean isMaintainer = SettingsPrefs.getBoolean("is_maintainer");
        if (isMaintainer)
            tabEarningsLayout.setVisibility(View.GONE);
        else
            tabEarningsLayout.setVisibility(View.VISIBLE);

        // When the chosen account is "All", the account list is fetched again under a loading
        // dialog and should_refresh is left set here; for any other account the flag is cleared
        // first and the Mine fragment reloads directly.
        if (SettingsPrefs.getBoolean("should_refresh")) {
            if (mineFragment != null) {
                if (SettingsPrefs.getString("account_name").equalsIgnoreCase("All")) {
                    showLoadingDialog();
                    ApiClient.request(this, "mininguser", null, new CallbackDispatcher2(this, 17));
                } else {
                    SettingsPrefs.putBoolean("should_refresh", false);
                    mineFragment.onViewsReady();
                }
            }
        }

        // Miners is reloaded only while it is the shown tab. With pagination open the filters are
        // reset and a page is reloaded with arguments -2 and 0; otherwise the whole worker list is
        // refreshed. pendingLoad is cleared before either call.
        if (currentTabIndex == 2) {
            if (SettingsPrefs.getBoolean("miners_need_refresh")) {
                if (minersFragment != null) {
                    minersFragment.pendingLoad = false;
                    boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
                    if (paginationOpen) {
                        minersFragment.presenter.resetFilters();
                        minersFragment.presenter.loadWorkerPage(-2, 0, true);
                    } else {
                        minersFragment.presenter.refreshWorkerList(true, true);
                    }
                }
            }
        }

        // Earnings is reloaded only while it is the shown tab and its presenter already has a
        // non-empty currency code; without a code nothing loads.
        if (currentTabIndex == 3) {
            if (SettingsPrefs.getBoolean("earnings_need_refresh")) {
                if (earningsFragment != null) {
                    if (earningsFragment.earningsPresenter != null &&
                            !TextUtils.isEmpty((String) earningsFragment.earningsPresenter.currencyCode)) {
                        earningsFragment.earningsPresenter.loadEarningsData(true);
                    }
                }
            }
        }

        // Reapplies the current skin to every view under the window's decor view. The checks form
        // one else-if chain, so each view gets only the first branch it matches, and the order of
        // the branches decides which handler runs.
        if (SettingsPrefs.getBoolean("need_update_skin")) {
            ArrayList<View> allViews = flattenViewTree(getWindow().getDecorView());
            for (int i = 0; i < allViews.size(); ++i) {
                View view2 = allViews.get(i);
                if (view2 instanceof TTFTextView) {
                    TTFTextView textView = (TTFTextView) view2;
                    textView.updateSkin();
                } else if (view2 instanceof SkinImageView) {
                    SkinImageView skinImageView = (SkinImageView) view2;
                    skinImageView.updateSkin();
                } else if (view2 instanceof TTFTextNumber) {
                    TTFTextNumber textNumber = (TTFTextNumber) view2;
                    textNumber.updateSkin();
                } else if (view2 instanceof TTFEditText) {
                    TTFEditText editText = (TTFEditText) view2;
                    editText.applyAttributes();
                } else if (view2 instanceof SkinCommonView) {
                    SkinCommonView commonView = (SkinCommonView) view2;
                    commonView.applySkin();
                } else if (view2 instanceof SkinLinearLayout) {
                    SkinLinearLayout linearLayout = (SkinLinearLayout) view2;
                    linearLayout.applySkin();
                } else if (view2 instanceof SkinRelativeLayout) {
                    SkinRelativeLayout relativeLayout = (SkinRelativeLayout) view2;
                    relativeLayout.applySkin();
                } else if (view2 instanceof RefreshBorder) {
                    RefreshBorder refreshBorder = (RefreshBorder) view2;
                    refreshBorder.applyColors();
                } else if (view2 instanceof SwitchButton) {
                    SwitchButton switchButton = (SwitchButton) view2;
                    switchButton.updateColors();
                } else if (view2 instanceof LineChart) {
                    LineChart lineChart = (LineChart) view2;
                    lineChart.refreshConfig();
                } else if (view2 instanceof SkinHorizontalScrollView) {
                    SkinHorizontalScrollView skinHSV = (SkinHorizontalScrollView) view2;
                    // A resolved id of 0 means no themed resource, so the existing background is
                    // left as it is.
                    int bgId = ChainedCalcUtils.resolveThemeResource(skinHSV.backgroundResId);
                    if (bgId != 0) skinHSV.setBackgroundResource(bgId);
                } else if (view2 instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) view2;
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) adapter.notifyDataSetChanged();
                    if (view2 instanceof SkinRecyclerView) {
                        SkinRecyclerView skinRV = (SkinRecyclerView) view2;
                        int bgId = ChainedCalcUtils.resolveThemeResource(skinRV.backgroundResId);
                        if (bgId != 0) skinRV.setBackgroundResource(bgId);
                    }
                } else if (view2 instanceof BarChartCopy) {
                    BarChartCopy barChart = (BarChartCopy) view2;
                    barChart.refreshColors();
                } else if (view2 instanceof com.midalix.midalix.customview.online_miners_line_chart.LineChart) {
                    com.midalix.midalix.customview.online_miners_line_chart.LineChart lineChartCopy = (com.midalix.midalix.customview.online_miners_line_chart.LineChart) view2;
                    lineChartCopy.updateColors();
                }
            }

            // The tab bar icons are set again after the walk, giving the current tab its
            // highlighted drawable, which the walk above does not.
            switch (currentTabIndex) {
                case 0:
                    tabPoolImage.setImageResource(R.drawable.tab_pool_h);
                    break;
                case 1:
                    tabMineImage.setImageResource(R.drawable.tab_mine_h);
                    break;
                case 2:
                    tabMinersImage.setImageResource(R.drawable.tab_miners_h);
                    break;
                case 3:
                    tabEarningsImage.setImageResource(R.drawable.tab_earning_h);
                    break;
                case 4:
                    tabSettingsImage.setImageResource(R.drawable.tab_settings_h);
                    break;
                default:
                    break;
            }

            if (poolFragment != null) poolFragment.applySkinTheme();

            // Navigation bar style depends on the theme mode: for 10002 the bar is not light and
            // uses the dark theme back color, for any other mode it is light and gray.
            if (ChainedCalcUtils.themeMode == 10002) {
                DensityUtils.setNavigationBarLightMode(this, false);
                int colorWhiteThemeNavigationBar = ResourceUtils.getColor(this, R.color.theme_dark_common_back_white_color);
                getWindow().setNavigationBarColor(colorWhiteThemeNavigationBar);
            } else {
                DensityUtils.setNavigationBarLightMode(this, true);
                int nativeGray = ResourceUtils.getColor(this, R.color.common_back_gray_color);
                getWindow().setNavigationBarColor(nativeGray);
            }

            // Cleared last so the whole skin pass runs once per request and not on every later
            // resume.
            SettingsPrefs.putBoolean("need_update_skin", false);
        }

        // Runs on every resume, including the first, when refreshTimePaused is still 0 and the
        // full interval is used.
        restartRefreshTimer();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removing the saved fragment state keeps FragmentManager from recreating the tab
        // fragments; together with the clean-up in onCreate, tabs are always built anew.
        outState.remove("android:support:fragments");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Stripped before super.onCreate, since that call is where FragmentManager would restore
        // fragments from the bundle.
        if (savedInstanceState != null) savedInstanceState.remove("android:support:fragments");
        super.onCreate(savedInstanceState);
        // Theme mode is refreshed before the layout is inflated and before resolveThemeResource is
        // used below.
        ChainedCalcUtils.refreshThemeMode();

        setContentView(R.layout.activity_main);
        DensityUtils.setStatusBarLightMode(this, true);

        if (SdkVersionUtil.isAtLeastTiramisu()) {
            // From Android 13 (Tiramisu) on, back gestures are routed through the platform
            // dispatcher into the same onBackPressed double-press logic.
            BackInvokedCompat.registerCallback(getOnBackInvokedDispatcher(), BackInvokedCompat.createCallback(this::onBackPressed));
        }

        // clear non null fragments
        if (savedInstanceState != null) {
            // Any fragment that survives recreation is removed, because the fragment fields start
            // null and switchTab would otherwise add a second copy of each tab.
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment);
                    fragmentTransaction.commit();
                }
            }
        }

        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);

        drawerRootLayout = (DrawerRootLayout) findViewById(R.id.rootView);

        drawerRootLayout.setBackgroundResource(ChainedCalcUtils.resolveThemeResource(R.drawable.color_white_back));
        drawerRootLayout.getLeftDrawer().setOnLeftDrawerClickListener(this);
        // The drawer's adapter reports account picks to onMiningAccountSelected, while other
        // drawer actions come through the OnLeftDrawerClickListener methods of this class.
        drawerRootLayout.getLeftDrawer().getAdapter().listener = this::onMiningAccountSelected;
        drawerRootLayout.setActivity(this);

        tabsLayout = (LinearLayout) findViewById(R.id.tabsLayout);
        ViewTreeObserver vto = tabsLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 10));

        RelativeLayout tabPoolLayout = (RelativeLayout) findViewById(R.id.tabPoolLayout);
        tabPoolImage = (SkinImageView) findViewById(R.id.tabPoolImage);
        tabPoolText = (TTFTextView) findViewById(R.id.tabPoolText);

        RelativeLayout tabMineLayout = (RelativeLayout) findViewById(R.id.tabMineLayout);
        tabMineImage = (SkinImageView) findViewById(R.id.tabMineImage);
        tabMineText = (TTFTextView) findViewById(R.id.tabMineText);

        RelativeLayout tabMinersLayout = (RelativeLayout) findViewById(R.id.tabMinersLayout);
        tabMinersImage = (SkinImageView) findViewById(R.id.tabMinersImage);
        tabMinersText = (TTFTextView) findViewById(R.id.tabMinersText);

        tabEarningsLayout = (RelativeLayout) findViewById(R.id.tabEarningsLayout);
        tabEarningsImage = (SkinImageView) findViewById(R.id.tabEarningsImage);
        tabEarningsText = (TTFTextView) findViewById(R.id.tabEarningsText);

        RelativeLayout tabSettingsLayout = (RelativeLayout) findViewById(R.id.tabSettingsLayout);
        tabSettingsImage = (SkinImageView) findViewById(R.id.tabSettingsImage);
        tabSettingsText = (TTFTextView) findViewById(R.id.tabSettingsText);

        tabPoolLayout.setOnClickListener(this);
        tabMineLayout.setOnClickListener(this);
        tabMinersLayout.setOnClickListener(this);
        tabEarningsLayout.setOnClickListener(this);
        tabSettingsLayout.setOnClickListener(this);
        tabsTransBg = (SkinCommonView) findViewById(R.id.mainActivityTabsLayoutTransBg);

        transBg = findViewById(R.id.mainActivityTransBg);
        transBg.setOnClickListener(this);

        // Edge-to-edge is enforced from API 35, so only there does the tab bar handle window
        // insets itself.
        if (Build.VERSION.SDK_INT >= 35) {
            ApplyInsetsListener callback = new ApplyInsetsListener(10);
            ViewCompat.setOnApplyWindowInsetsListener(tabsLayout, callback);
        }

        String userName = SettingsPrefs.getString("userName");
        String currentAccount = SettingsPrefs.getString("account_name");
        String currentCcyCode = SettingsPrefs.getString("current_coin");
        // A signed-in user with no stored account name or coin first has the account list loaded
        // under a loading dialog with AccountLoadCallback; this path does not call
        // selectTabFromIntent, so no tab is selected here.
        if (!TextUtils.isEmpty(userName)) {
            if (TextUtils.isEmpty(currentAccount) || TextUtils.isEmpty(currentCcyCode)) {
                showLoadingDialog();
                ApiClient.request(this, "mininguser", null, new AccountLoadCallback(this, currentAccount, 0));
            } else {
                selectTabFromIntent();
            }
        } else {
            selectTabFromIntent();
        }

        // When no language type is stored (-1), the system locale's language and country are saved
        // as the defaults; this is skipped while SettingsPrefs.prefs is null.
        if (SettingsPrefs.prefs != null) {
            int languageType = SettingsPrefs.getLanguageType();
            if (languageType == -1) {
                Configuration config = getResources().getConfiguration();
                SettingsPrefs.putString("language", config.locale.getLanguage());
                SettingsPrefs.putString("country", config.locale.getCountry());
            }
        }

        // A pending language change is posted without a loading UI through requestSilent.
        if (SettingsPrefs.getBoolean("need_to_post_lang_changed")) {
            ApiClient.requestSilent(this, "changelanguage", null, new ResourceCodecAdapter(26));
        }

        monitorLayout = (RelativeLayout) findViewById(R.id.monitorLayout);

        monitorAccountNameText = (TTFTextView) findViewById(R.id.accountName);
        monitorTimeText = (TTFTextView) findViewById(R.id.time);
        monitorSummaryText = (TTFTextView) findViewById(R.id.summary);
        monitorWorkersText = (TTFTextView) findViewById(R.id.workers);

        View btnReadMore = findViewById(R.id.btnReadMore);
        btnReadMore.setOnClickListener(this);

        View btnIgnore = findViewById(R.id.btnIgnore);
        btnIgnore.setOnClickListener(this);

        commonTextDialog = new CommonTextDialog(this);
        // Confirms or cancels deleting the account held in pendingAccount, set by
        // onAccountRemoved.
        commonTextDialog.setOnCommonTextDialogListener(new CallbackAdapter2(this, 14));

        dataHelper = CallbackHub.getInstance();

        highlightDetailDialog = findViewById(R.id.highlightDetailDialog);
        miningUsersLayout = (LinearLayout) findViewById(R.id.miningUsersLayout);
        highlightTimeText = (TTFTextView) findViewById(R.id.timeText);

        toastView = (ToastView) findViewById(R.id.mainActivityToastView);
        toastView.setActivity(this);
        toastView.setOnToastViewListener(new MainToastListener(this));

        toastTransBg = (SkinCommonView) findViewById(R.id.mainActivityToastViewTransBg);
        toastTransBg.setOnClickListener(this);

        // Registers the device push token only when one is stored. An API key wins over a wallet
        // address, and the user name is used only when both are empty; for example, an API key
        // plus a wallet sends account_type apikey. With none of the three, data stays empty and no
        // request is sent.
        String firebaseToken = SettingsPrefs.getString("firebase_token");
        if (!TextUtils.isEmpty(firebaseToken)) {
            HashMap data = new HashMap();
            String apiKey = SettingsPrefs.getString("api_key");
            String wallet = SettingsPrefs.getString("wallet_address");
            String userName2 = SettingsPrefs.getString("userName");
            if (TextUtils.isEmpty(apiKey) && TextUtils.isEmpty(wallet)) {
                if (!TextUtils.isEmpty(userName2)) {
                    data.put("account_type", "real_name");
                    data.put("user_name", userName2);
                }
            } else {
                if (!TextUtils.isEmpty(apiKey)) {
                    data.put("account_type", "apikey");
                    data.put("apikey", apiKey);
                } else if (!TextUtils.isEmpty(wallet)) {
                    data.put("account_type", "anonymous");
                    data.put("address", wallet);
                }
            }
            if (data.size() > 0) {
                data.put("firebase_device_token", firebaseToken);
                ApiClient.requestSilent(this, "getfirebasesettings", data, new ResourceCodecAdapter(25));
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including selectTabFromIntent, see the new extras
        // instead of those from launch.
        setIntent(intent);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            boolean isJumpToTabEarnings = data.getBoolean("need_jump_to_tab_earnings", false);
            boolean isJumpToTabHome = data.getBoolean("need_jump_to_tab_home", false);
            // Jumping to Earnings marks pool, miners, earnings and settings for refresh before
            // switching; the home jump switches without setting any flags. When both extras are
            // true, Earnings wins.
            if (isJumpToTabEarnings) {
                SettingsPrefs.putBoolean("pool_need_refresh", true);
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                SettingsPrefs.putBoolean("earnings_need_refresh", true);
                SettingsPrefs.putBoolean("settings_need_refresh", true);
                switchTab(R.id.tabEarningsLayout);
            } else if (isJumpToTabHome) {
                switchTab(R.id.tabPoolLayout);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 answered with result code 1002 reloads the miners list, in the
        // same way as onResume does for the Miners tab.
        if (requestCode == 1001 && resultCode == 1002) {
            if (minersFragment != null) {
                minersFragment.pendingLoad = false;
                boolean paginationOpen = SettingsPrefs.getBoolean("miners_pagination_is_open");
                if (paginationOpen) {
                    minersFragment.presenter.resetFilters();
                    minersFragment.presenter.loadWorkerPage(-2, 0, true);
                } else {
                    minersFragment.presenter.refreshWorkerList(true, true);
                }
            }
        }
    }

    /**
     * The add, hide and show helpers each commit a single transaction with
     * commitAllowingStateLoss, so they also commit after state has been saved instead of throwing.
     */
    public final void addFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentContainer, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void hideFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Picks the first tab from launch extras: Mine takes priority over Earnings, and both mark all
     * four refresh flags first. No extras, or neither flag, opens Pool.
     */
    public final void selectTabFromIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            boolean isJumpToMine = bundle.getBoolean("need_jump_to_tab_mine", false);
            boolean isJumpToTabEarnings = bundle.getBoolean("need_jump_to_tab_earnings", false);
            if (isJumpToMine) {
                SettingsPrefs.putBoolean("pool_need_refresh", true);
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                SettingsPrefs.putBoolean("earnings_need_refresh", true);
                SettingsPrefs.putBoolean("settings_need_refresh", true);
                switchTab(R.id.tabMineLayout);
            } else if (isJumpToTabEarnings) {
                SettingsPrefs.putBoolean("pool_need_refresh", true);
                SettingsPrefs.putBoolean("miners_need_refresh", true);
                SettingsPrefs.putBoolean("earnings_need_refresh", true);
                SettingsPrefs.putBoolean("settings_need_refresh", true);
                switchTab(R.id.tabEarningsLayout);
            } else {
                switchTab(R.id.tabPoolLayout);
            }
        } else {
            switchTab(R.id.tabPoolLayout);
        }
    }

    /**
     * Worked example: with 600000 ms left and a 120000 ms pause, the timer restarts at 480000 ms.
     * When the remainder falls to 5000 ms or below, negatives included, it becomes 0. The reduced
     * value stays in the field for the next pause.
     */
    public final void restartRefreshTimer() {
        if (refreshTimePaused != 0L) {
            // subtract the time spent paused from the remaining interval
            refreshIntervalMillis -= System.currentTimeMillis() - refreshTimePaused;
            long remaining = refreshIntervalMillis;
            refreshTimePaused = 0L;
            if (remaining <= 5000L) {
                refreshIntervalMillis = 0L;
            }
        }
        // A new timer is built each time because the previous one was cancelled in onPause.
        countDownTimer = new ScreenCountDownTimer(this, refreshIntervalMillis, 3);
        countDownTimer.start();
    }

    public final void switchTab(int layoutId) {
        boolean isOutOfDate = SettingsPrefs.getBoolean("isOutOfDate");
        String userName = SettingsPrefs.getString("userName");

        // With no user name, or when isOutOfDate is set, the Mine, Miners and Earnings tabs open
        // the currency guide (empty account store) or the login screen and the tab stays
        // unchanged; Pool and Settings still switch.
        if (TextUtils.isEmpty(userName) || isOutOfDate) {
            if (layoutId == R.id.tabMineLayout || layoutId == R.id.tabMinersLayout || layoutId == R.id.tabEarningsLayout) {
                if (ViewUtils.isAccountStoreEmpty()) {
                    startActivity(new Intent(this, CurrencyGuideActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                return;
            }
        }

        // tapping the already selected tab reloads its data
        if (layoutId == R.id.tabMineLayout) {
            if (currentTabIndex == 1) {
                if (mineFragment != null) {
                    // Reloads only if more than 1000 ms passed since the last reselect, and the
                    // timestamp is updated even when skipped; taps less than a second apart
                    // therefore keep pushing the next allowed reload back.
                    if (System.currentTimeMillis() - mineLastRefreshTime > 1000) {
                        mineFragment.showLoadingDialog();
                        if (mineFragment.vipContentLayout != null) {
                            mineFragment.vipContentLayout.setVisibility(View.GONE);
                            mineFragment.vipApplyLayout.setVisibility(View.GONE);
                            mineFragment.vipApplyButton.setVisibility(View.GONE);

                            // An empty coin or account name, or the "All" account, reloads the
                            // currency list; otherwise the pool, hashrate and whichever chart is
                            // visible reload for the lower-cased coin code.
                            if (SettingsPrefs.getString("current_coin").length() == 0 || SettingsPrefs.getString("account_name").length() == 0
                                    || SettingsPrefs.getString("account_name").equalsIgnoreCase("All")) {
                                mineFragment.presenter.loadSupportedCurrencies();
                            } else {
                                // tipsVisible is set only when the chart switch is shown with the
                                // "earnings" tag.
                                if (mineFragment.chartSwitchButton.getVisibility() == View.VISIBLE &&
                                        "earnings".equals(mineFragment.chartSwitchButton.getTag())) {
                                    mineFragment.tipsVisible = true;
                                }

                                String ccyCode = SettingsPrefs.getString("current_coin");
                                mineFragment.presenter.currencyCode = ccyCode.toLowerCase(Locale.ENGLISH);
                                mineFragment.presenter.loadPoolAndHashrate();

                                if (mineFragment.barChart.getVisibility() == View.VISIBLE) {
                                    mineFragment.presenter.loadWorkerHashrateDistribution(false);
                                } else {
                                    mineFragment.presenter.loadWorkerOnlineChart(false);
                                }
                            }
                        }
                    }
                }
                mineLastRefreshTime = System.currentTimeMillis();
                return;
            }
        } else if (layoutId == R.id.tabEarningsLayout) {
            if (currentTabIndex == 3) {
                if (earningsFragment != null) {
                    if (System.currentTimeMillis() - earningsLastRefreshTime > 1000) {
                        if (earningsFragment.earningsPresenter != null &&
                                !TextUtils.isEmpty((String) earningsFragment.earningsPresenter.currencyCode)) {
                            earningsFragment.earningsPresenter.loadEarningsData(true);
                        }
                    }
                }
                earningsLastRefreshTime = System.currentTimeMillis();
                return;
            }
        }

        // Every tab is first reset to its normal icon and color, and every existing fragment is
        // hidden, so exactly one tab ends up highlighted and one fragment shown.
        int nColorId = R.color.pool_text_color_light;
        tabPoolImage.setImageResource(R.drawable.tab_pool_n);
        tabPoolText.setTextColorById(nColorId);

        tabMineImage.setImageResource(R.drawable.tab_mine_n);
        tabMineText.setTextColorById(nColorId);

        tabMinersImage.setImageResource(R.drawable.tab_miners_n);
        tabMinersText.setTextColorById(nColorId);

        tabEarningsImage.setImageResource(R.drawable.tab_earning_n);
        tabEarningsText.setTextColorById(nColorId);

        tabSettingsImage.setImageResource(R.drawable.tab_settings_n);
        tabSettingsText.setTextColorById(nColorId);

        if (mineFragment != null) hideFragment(mineFragment);
        if (minersFragment != null) hideFragment(minersFragment);
        if (earningsFragment != null) hideFragment(earningsFragment);
        if (settingsFragment != null) hideFragment(settingsFragment);
        if (poolFragment != null) hideFragment(poolFragment);

        int lightColorId = R.color.pool_text_color_select;
        // Pool and Settings use a light status bar and the other three tabs a dark one. A fragment
        // is added on its first visit and only shown afterwards, and the drawer receives the same
        // index that is stored in currentTabIndex.
        if (layoutId == R.id.tabPoolLayout) {
            DensityUtils.setStatusBarLightMode(this, true);
            tabPoolImage.setImageResource(R.drawable.tab_pool_h);
            tabPoolText.setTextColorById(lightColorId);
            if (poolFragment == null) {
                poolFragment = new PoolFragment();
                addFragment(poolFragment);
            } else {
                showFragment(poolFragment);
            }
            drawerRootLayout.setFragmentFlag(0);
            currentTabIndex = 0;
        } else if (layoutId == R.id.tabMineLayout) {
            DensityUtils.setStatusBarLightMode(this, false);
            tabMineImage.setImageResource(R.drawable.tab_mine_h);
            tabMineText.setTextColorById(lightColorId);
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                addFragment(mineFragment);
            } else {
                showFragment(mineFragment);
            }
            drawerRootLayout.setFragmentFlag(1);
            currentTabIndex = 1;
            // Switching into Mine counts as a refresh, so a second tap within 1000 ms does not
            // reload it.
            mineLastRefreshTime = System.currentTimeMillis();
        } else if (layoutId == R.id.tabMinersLayout) {
            DensityUtils.setStatusBarLightMode(this, false);
            tabMinersImage.setImageResource(R.drawable.tab_miners_h);
            tabMinersText.setTextColorById(lightColorId);
            if (minersFragment == null) {
                minersFragment = new MinersFragment();
                addFragment(minersFragment);
            } else {
                showFragment(minersFragment);
            }
            drawerRootLayout.setFragmentFlag(2);
            currentTabIndex = 2;
        } else if (layoutId == R.id.tabEarningsLayout) {
            DensityUtils.setStatusBarLightMode(this, false);
            tabEarningsImage.setImageResource(R.drawable.tab_earning_h);
            tabEarningsText.setTextColorById(lightColorId);
            if (earningsFragment == null) {
                earningsFragment = new EarningsFragment();
                addFragment(earningsFragment);
            } else {
                showFragment(earningsFragment);
            }
            drawerRootLayout.setFragmentFlag(3);
            currentTabIndex = 3;
        } else if (layoutId == R.id.tabSettingsLayout) {
            DensityUtils.setStatusBarLightMode(this, true);
            tabSettingsImage.setImageResource(R.drawable.tab_settings_h);
            tabSettingsText.setTextColorById(lightColorId);
            if (settingsFragment == null) {
                settingsFragment = new SettingsFragment();
                addFragment(settingsFragment);
            } else {
                showFragment(settingsFragment);
            }
            drawerRootLayout.setFragmentFlag(4);
            currentTabIndex = 4;
        }

        // Theme mode 10002 keeps the navigation bar style set elsewhere; any other mode forces it
        // light after each switch.
        if (ChainedCalcUtils.themeMode != 10002) {
            DensityUtils.setNavigationBarLightMode(this, true);
        }
    }

    /**
     * A mining account was picked in the drawer (already saved as "account_name"): the drawer
     * closes and the tab on screen shows that account; the other tabs pick it up when shown.
     */
    public final void onMiningAccountSelected(AccountItem account) {
        drawerRootLayout.closeDrawer();
        // The shown Mine, Miners or Earnings tab loads the picked account (BindAndDispatchTask kind 0).
        new BindAndDispatchTask(0, drawerRootLayout.getLeftDrawer(), account).run();
    }

    /**
     * Shows or hides the floating detail box for a touched chart point at (x, y). With isHourly
     * the hourly labels and history are used, otherwise the monthly ones. The point read from each
     * history list is at index (size - 1) % 4 + offset; for 25 points and an offset of 8 that is
     * 24 % 4 + 8 = 8.
     */
    public final void showHighlightDetail(boolean show, float x, float y, boolean isHourly, ArrayList list, int offset) {
        View detailView = this.highlightDetailDialog;
        if (show) {
            int index = 0;
            detailView.setVisibility(View.VISIBLE);
            // Worked example at density 3: margin 60 px, gap 48 px, box width 300 px, container
            // 1080 px. Touching at x = 700 gives 700 + 300 + 60 + 48 = 1108, which exceeds 1080,
            // so the box goes to 700 - 300 - 60 = 340.
            int margin = DensityUtils.dp2px(this, 20.0F);
            float rightEdge = x + highlightDetailDialog.getMeasuredWidth();
            float marginF = margin;
            // place the detail box left of the touch point when it would overflow the container
            float detailX = rightEdge + marginF + DensityUtils.dp2px(this, 16.0F) > fragmentContainer.getWidth()
                    ? x - highlightDetailDialog.getMeasuredWidth() - marginF : x + marginF;
            highlightDetailDialog.setX(detailX);
            highlightDetailDialog.setY(y);
            // Rows are rebuilt only when their count no longer matches the list, capped at 11: a
            // list of 15 with 11 rows reuses them, a list of 5 with 11 rows rebuilds 5. Otherwise
            // the existing rows are updated in place.
            if (list.size() >= 11 && miningUsersLayout.getChildCount() < 11
                    || list.size() < 11 && miningUsersLayout.getChildCount() != list.size()) {
                miningUsersLayout.removeAllViews();
                for (; index < list.size() && index < 11; index++) {
                    AccountItem item = (AccountItem) list.get(index);
                    String unit;
                    if (isHourly) {
                        unit = item.maxHashrateLabel;
                    } else {
                        unit = item.monthHashrateLabel;
                    }
                    if (TextUtils.isEmpty(unit)) {
                        unit = "";
                    }
                    // Unit labels have "hash" shortened to "H", and a missing label shows as empty
                    // text.
                    if (unit.contains("hash")) {
                        unit = unit.replace("hash", "H");
                    }
                    List points;
                    if (isHourly) {
                        points = item.hashrateHistory;
                    } else {
                        points = item.monthHashrateHistory;
                    }
                    HashratePoint point = (HashratePoint) points.get((points.size() - 1) % 4 + offset);
                    // Only the first account sets the time label: month, day and time for hourly
                    // data, month and day otherwise. The timestamp is in seconds, so it is
                    // multiplied by 1000.
                    if (index == 0) {
                        String timeText = isHourly ? DateFormatter.format(point.timestamp * 1000, "MM-dd HH:mm") : DateFormatter.format(point.timestamp * 1000, "MM-dd");
                        highlightTimeText.setText(timeText);
                    }
                    View itemView = LayoutInflater.from(this).inflate(R.layout.item_hashrate_detail, null);
                    TextView accountNameText = (TTFTextView) itemView.findViewById(R.id.accountName);
                    accountNameText.setText(AccountItem.formatName(this, item.name, item.description));
                    ((TTFTextView) itemView.findViewById(R.id.hashrateValueText)).setText(HashrateFormatter.formatValue(point.hashrate, 2));
                    ((TTFTextView) itemView.findViewById(R.id.hashrateUnitText)).setText(unit);
                    miningUsersLayout.addView(itemView);
                }
            } else {
                // In-place update: one pass per existing row, each filled from the list entry at
                // the same position.
                for (; index < miningUsersLayout.getChildCount(); index++) {
                    View itemView = miningUsersLayout.getChildAt(index);
                    AccountItem item = (AccountItem) list.get(index);
                    String unit;
                    if (isHourly) {
                        unit = item.maxHashrateLabel;
                    } else {
                        unit = item.monthHashrateLabel;
                    }
                    if (TextUtils.isEmpty(unit)) {
                        unit = "";
                    }
                    if (unit.contains("hash")) {
                        unit = unit.replace("hash", "H");
                    }
                    List points;
                    if (isHourly) {
                        points = item.hashrateHistory;
                    } else {
                        points = item.monthHashrateHistory;
                    }
                    HashratePoint point = (HashratePoint) points.get((points.size() - 1) % 4 + offset);
                    if (index == 0) {
                        String timeText = isHourly ? DateFormatter.format(point.timestamp * 1000, "MM-dd HH:mm") : DateFormatter.format(point.timestamp * 1000, "MM-dd");
                        highlightTimeText.setText(timeText);
                    }
                    TextView accountNameText = (TTFTextView) itemView.findViewById(R.id.accountName);
                    accountNameText.setText(AccountItem.formatName(this, item.name, item.description));
                    ((TTFTextView) itemView.findViewById(R.id.hashrateValueText)).setText(HashrateFormatter.formatValue(point.hashrate, 2));
                    ((TTFTextView) itemView.findViewById(R.id.hashrateUnitText)).setText(unit);
                }
            }
            return;
        }
        // Hiding only changes visibility; the rows stay for reuse on the next show.
        detailView.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // The first press shows a hint; a second one within 2000 ms ends the activity and the
        // process. Example: presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms show the
        // hint twice. The time is updated after each press.
        if (currentTime - lastBackPressTime > 2000L)
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Press_Back_Twice_Tips));
        else {
            super.onBackPressed();
            finish();
            System.exit(0);
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // All five tab layouts route to switchTab with their own id, which carries the login gate
        // and the reselect reload.
        if (viewId == R.id.tabPoolLayout) {
            switchTab(view.getId());
        } else if (viewId == R.id.tabMineLayout) {
            switchTab(view.getId());
        } else if (viewId == R.id.tabMinersLayout) {
            switchTab(view.getId());
        } else if (viewId == R.id.tabEarningsLayout) {
            switchTab(view.getId());
        } else if (viewId == R.id.tabSettingsLayout) {
            switchTab(view.getId());
        } else if (view.getId() == R.id.btnReadMore) {
            monitorLayout.setVisibility(View.GONE);
            drawerRootLayout.setFragmentFlag(1);
            Intent intent = new Intent(this, PushActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.btnIgnore) {
            monitorLayout.setVisibility(View.GONE);
            drawerRootLayout.setFragmentFlag(1);
            HashMap params = new HashMap();
            params.put("message_id", this.messageId);
            ApiClient.requestSimple(this, "readmonitormessage", params, new ResourceCodecAdapter(24));
        } else if (viewId == R.id.mainActivityToastViewTransBg) {
            toastView.dismiss();
            ViewUtils.hideView(toastTransBg);
        } else if (viewId == R.id.mainActivityTransBg) {
            ViewUtils.hideView(transBg);
        }
    }

    @Override
    public final void onAccountSelected(UserSession account) {
        drawerRootLayout.closeDrawer();

        HashSet<String> cookies = account.getCookieSet();
        // A drawer account with saved cookies logs in with them under a loading dialog. Without
        // cookies the loading dialog is dismissed and handling runs 400 ms later on the drawer's
        // message queue.
        if ((cookies != null) && (!cookies.isEmpty())) {
            showLoadingDialog();
            ApiClient.loginWithCookies(this, cookies, account.getSession_id(), new JsonCallbackHandler(18, this, account));
        } else {
            dismissLoadingDialog();
            drawerRootLayout.postDelayed(new BindAndDispatchTask(19, this, account), 400L);
        }

    }

    @Override
    public final void onAccountRemoved(UserSession account) {
        // The account is kept in pendingAccount before the dialog opens; the prompt's "*" is
        // replaced with the account email.
        pendingAccount = account;
        String title = ResourceUtils.getString(this, R.string.Tips);
        String text = ResourceUtils.getString(this, R.string.Delete_Login_Account_X).replace("*", account.getEmail());
        commonTextDialog.show(title, text);
    }

    @Override
    public final void onQuickView() {
        startActivity(new Intent(this, AddAPIKeyActivity.class));
    }

    @Override
    public final void onAddLoginAccount() {
        // The add_new_account login_mode extra tells LoginActivity to add an account rather than
        // start a normal login.
        Intent it = new Intent(this, LoginActivity.class);
        it.putExtra("login_mode", "add_new_account");
        startActivity(it);
    }
}
