/*
 * Runs one of several deferred UI actions against a target screen object, picked by the integer
 * kind, with a payload whose type depends on that kind. Most kinds bind a whole screen's views,
 * listeners, dialogs and loaders in one pass. Those kinds first read a width from the payload
 * view, so the task has to run after that view has been laid out, or every width derived from it
 * comes out as 0. Kind 0 passes an account picked in the drawer on to each mine, miners and
 * earnings screen registered on the drawer adapter. Other kinds start an animation, place a tip,
 * open a dialog or launch login, and throwables from any branch propagate unwrapped.
 */
package unnamed;

import android.text.InputType;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.PushActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import com.midalix.midalix.appwidgets.DashBoardSmallWidget;
import com.midalix.midalix.appwidgets.DashBoardSmallWidgetWorker;
import com.midalix.midalix.appwidgets.HashRateInfoWidget;
import com.midalix.midalix.appwidgets.HashRateOnlyWidgetWorker;
import com.midalix.midalix.customview.F2PsdToggleButton;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextReSize;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.barchart.BarChartCopy;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.earnings.EarningsFragment;
import com.midalix.midalix.earnings.chart.linechart.CommonLineChart;
import com.midalix.midalix.guide.GuideActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.mine.AnnouncementView;
import com.midalix.midalix.mine.MineButtonsListener;
import com.midalix.midalix.mine.MineFragment;
import com.midalix.midalix.mine.MineScrollListener;
import com.midalix.midalix.mine.MiningAddressSwitchView;
import com.midalix.midalix.mine.PoolInfoItem;
import com.midalix.midalix.mine.ScrollParentLayout;
import com.midalix.midalix.mine.ScrollableLayout;
import com.midalix.midalix.mine.PoolInfoCoinsAdapter;
import com.midalix.midalix.mine.SwitchEarningsChartButtonsDialog;
import com.midalix.midalix.miners.MinersFragment;
import com.midalix.midalix.pool.PoolFragment;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;
import com.midalix.midalix.pool.holders.PullRefreshLayout;
import com.midalix.midalix.pool.miningfarms.FarmDetailActivity;
import com.midalix.midalix.pool.station_message.CommonDialogView;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import com.midalix.midalix.readonly.earnings.ReadOnlyEarningsFragment;
import com.midalix.midalix.readonly.mine.ReadOnlyMineFragment;
import com.midalix.midalix.register.BigWidthLayout;
import com.midalix.midalix.register.RegisterActivity;
import com.midalix.midalix.register.RegisterStatementDialog;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.midalix.midalix.settings.security.OpenTwoStepsActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;

import com.midalix.midalix.utils.ToastUtils;


/**
 * Every field except payload is final. Running the same instance again repeats all of its side
 * effects, including the network requests that some kinds send.
 */
public final class BindAndDispatchTask implements Runnable {
    /**
     * Selects the branch of run. The handled values are 0, 8, 11, 13, 15 and 19 through 27. Any
     * other value makes run return without reading target or payload.
     */
    public final int kind;
    /**
     * The input that run casts according to kind. It is an AccountItem for 0,
     * FrameLayout.LayoutParams for 8, a String for 11, 24 and 25, a UserSession for 19, a
     * GroupItem for 21, and a View for 13, 15, 20, 22, 23, 26 and 27. A payload of the wrong type
     * throws ClassCastException out of run. It is the only field that is not final.
     */
    public Object payload;
    /**
     * The screen being acted on, cast per kind to the drawer view, fragment or activity that the
     * branch needs. Kind 8 never reads it and only hands this task itself to its animator
     * listener.
     */
    public final Object target;

    /**
     * Takes the payload first and the target second, the reverse of the three-argument constructor
     * below. The boolean goes into no field.
     */
    public BindAndDispatchTask(Object obj, Object obj2, int i, boolean flag) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        // One try block around the whole switch lets every branch call code that throws checked
        // exceptions, such as the JSON parsing in kind 26. The catch passes the same Throwable on
        // through sneakyThrow, unwrapped.
        try {
            Object target = this.target;
            switch (kind) {
                case 0: {
                    // The account chosen in the drawer. The adapter can hold a mine listener, a
                    // miners fragment and an earnings fragment at the same time. Each one that is
                    // not null is updated in turn, so a single pick refreshes every screen
                    // registered on the adapter. The mine listener is the ChartEventHandler that
                    // kind 20 installs on this adapter.
                    AccountItem accountInfo = (AccountItem) payload;
                    AccountListAdapter adapter = ((AccountDrawerView) target).adapter;
                    ChartEventHandler listener = adapter.mineListener;
                    if (listener != null) {
                        MineFragment mineFragment = listener.fragment;
                        mineFragment.drawerLayout.closeDrawer();
                        // When isHidden() is true the mine fragment only closes its drawer and skips the
                        // account switch below.
                        if (!mineFragment.isHidden()) {
                            // tipsVisible is raised only when the chart switch button is visible
                            // and its tag equals "earnings". A hidden button, a null tag or any
                            // other tag leaves the field as it was, and the field is never cleared
                            // here.
                            if (mineFragment.chartSwitchButton.getVisibility() == View.VISIBLE && "earnings".equals(mineFragment.chartSwitchButton.getTag())) {
                                mineFragment.tipsVisible = true;
                            }
                            // The aggregate name "all", in any letter case, reloads only the
                            // account hashrate. It skips both the coin comparison and the worker
                            // chart reload that other accounts get.
                            if ("all".equalsIgnoreCase(accountInfo.name)) {
                                mineFragment.presenter.loadAccountHashrate();
                            } else {
                                String currency = accountInfo.currency;
                                // current_coin is read from preferences at the moment of the pick.
                                // An account with an empty currency is always treated as already
                                // on the current coin.
                                String currentCoin = SettingsPrefs.getString("current_coin");
                                // An empty currency, or one equal to the stored current coin,
                                // keeps the current coin and just reloads for the new account. Any
                                // other currency switches coin through onCurrencyClicked.
                                if (TextUtils.isEmpty(currency) || currency.equals(currentCoin)) {
                                    mineFragment.presenter.loadAccountHashrate();
                                    // The worker chart that is reloaded follows what is on screen:
                                    // the hashrate distribution when the bar chart is visible, the
                                    // online-worker chart otherwise.
                                    if (mineFragment.barChart.getVisibility() == View.VISIBLE) {
                                        mineFragment.presenter.loadWorkerHashrateDistribution(true);
                                    } else {
                                        mineFragment.presenter.loadWorkerOnlineChart(true);
                                    }
                                } else {
                                    // A linear search for the account's currency in currencyList,
                                    // stopping at the first match. When nothing matches, index is
                                    // reset to 0 and the first currency is used. For example, with
                                    // the list [BTC, LTC], "LTC" gives 1 and "ETH" gives 0. An
                                    // empty list makes get(0) throw IndexOutOfBoundsException,
                                    // which leaves run.
                                    int index = 0;
                                    while (true) {
                                        if (index >= mineFragment.currencyList.size()) {
                                            index = 0;
                                            break;
                                        } else if (currency.equals(((CurrencyItem) mineFragment.currencyList.get(index)).getCurrency())) {
                                            break;
                                        } else {
                                            index++;
                                        }
                                    }
                                    mineFragment.onCurrencyClicked((CurrencyItem) mineFragment.currencyList.get(index), index);
                                }
                            }
                        }
                    }
                    // The miners screen is handled whether or not the mine listener above was
                    // present. The same holds for the earnings screen after it.
                    MinersFragment minersFragment = adapter.minersFragment;
                    if (minersFragment != null) {
                        // pendingLoad is cleared and paging reset before loading, so the first
                        // page is requested afresh.
                        minersFragment.pendingLoad = false;
                        // Filters are reset only in paginated mode. This happens before the drawer
                        // closes and before the guarded reload below, so a paginated reload starts
                        // unfiltered.
                        if (SettingsPrefs.getBoolean("miners_pagination_is_open")) {
                            minersFragment.presenter.resetFilters();
                        }
                        minersFragment.drawerRootLayout.closeDrawer();
                        // Nothing is reloaded while the fragment is hidden or when the chosen account is
                        // already the one shown. This avoids a duplicate request for the same
                        // account.
                        if (!minersFragment.refreshEnabled && !minersFragment.accountNameTop.getText().toString().equals(accountInfo.name)) {
                            // The top name is set before any load. A later pick of the same
                            // account then fails the name check above and reloads nothing. The
                            // presenter's accountName is assigned before the load calls that
                            // follow.
                            minersFragment.accountNameTop.setText(accountInfo.name);
                            // The description text depends on the stored is_maintainer flag as
                            // well as the account's name and description, so maintainer and normal
                            // users can see different wording.
                            minersFragment.accountNameTopDescription.setText(AccountItem.describeWithRole(accountInfo.name, accountInfo.description, minersFragment.hostActivity, SettingsPrefs.getBoolean("is_maintainer")));
                            minersFragment.presenter.accountName = accountInfo.name;
                            String currency = accountInfo.currency;
                            String currentCoin = SettingsPrefs.getString("current_coin");
                            // On the same coin, paginated mode requests a page through
                            // loadWorkerPage and the other mode refreshes the whole worker list. A
                            // different coin goes through onCurrencyClicked, with the index found
                            // by the same first-match search as above, including its fallback to
                            // 0.
                            if (TextUtils.isEmpty(currency) || currency.equals(currentCoin)) {
                                if (SettingsPrefs.getBoolean("miners_pagination_is_open")) {
                                    minersFragment.presenter.loadWorkerPage(-2, 0, true);
                                } else {
                                    minersFragment.presenter.refreshWorkerList(true, true);
                                }
                            } else {
                                int index = 0;
                                while (true) {
                                    if (index >= minersFragment.currencyList.size()) {
                                        index = 0;
                                        break;
                                    } else if (currency.equals(((CurrencyItem) minersFragment.currencyList.get(index)).getCurrency())) {
                                        break;
                                    } else {
                                        index++;
                                    }
                                }
                                minersFragment.onCurrencyClicked((CurrencyItem) minersFragment.currencyList.get(index), index);
                            }
                        }
                    }
                    EarningsFragment earningsFragment = adapter.earningsFragment;
                    if (earningsFragment != null) {
                        earningsFragment.drawerLayout.closeDrawer();
                        // The earnings screen is left alone while isCoinSwitching is set, or when
                        // the name it shows already equals the picked name. Only the drawer is
                        // closed in those cases.
                        if (!earningsFragment.isCoinSwitching && !earningsFragment.accountNameView.getText().toString().equals(accountInfo.name)) {
                            earningsFragment.accountNameView.setText(accountInfo.name);
                            earningsFragment.accountDescriptionView.setText(AccountItem.describe(earningsFragment.hostActivity, accountInfo.name, accountInfo.description));
                            String currency = accountInfo.currency;
                            String currentCoin = SettingsPrefs.getString("current_coin");
                            // A same-coin pick reloads earnings directly. Any other coin goes
                            // through switchCurrency, with the index from the same search and 0 as
                            // the fallback, so an unknown coin switches the screen to the first
                            // listed currency.
                            if (TextUtils.isEmpty(currency) || currency.equals(currentCoin)) {
                                earningsFragment.earningsPresenter.loadEarningsData(true);
                            } else {
                                int index = 0;
                                while (true) {
                                    if (index >= earningsFragment.currencyList.size()) {
                                        index = 0;
                                        break;
                                    } else if (currency.equals(((CurrencyItem) earningsFragment.currencyList.get(index)).getCurrency())) {
                                        break;
                                    } else {
                                        index++;
                                    }
                                }
                                earningsFragment.switchCurrency((CurrencyItem) earningsFragment.currencyList.get(index), index);
                            }
                        }
                    }
                    return;
                }
                case 8: {
                    // The keyframes are 0, a fifth of the current width, then the full width,
                    // using integer division. A width of 500 gives 0, 100, 500 and a width of 4
                    // gives 0, 0, 4. A MATCH_PARENT width of -1 gives 0, 0, -1. The listener
                    // receives these same params with its own kind 2, and the animation runs for
                    // 1100 ms, accelerating and then decelerating.
                    int[] iArr = {0, 0, 0};
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.payload;
                    iArr[2] = layoutParams.width;
                    iArr[1] = iArr[2] / 5;
                    ValueAnimator ofInt = ValueAnimator.ofInt(iArr);
                    ofInt.setInterpolator(new AccelerateDecelerateInterpolator());
                    ofInt.addUpdateListener(new ValueAnimatorListener(this, layoutParams, 2));
                    ofInt.setDuration(1100);
                    ofInt.start();
                    return;
                }
                case 11: {
                    int[] iArr2 = new int[2];
                    // Tip placement: the window y of todayEstLayout minus the window y of the
                    // root, minus the status bar height, gives the layout's top inside the
                    // content. Adding its measured height gives its bottom edge. With the root at
                    // 0, the layout at 400, a 60 px status bar and a 100 px tall layout,
                    // showTipsBelow receives 440. The text shown is the payload string.
                    EarningsFragment earningsFragment2 = (EarningsFragment) target;
                    earningsFragment2.rootView.getLocationInWindow(iArr2);
                    int[] iArr3 = new int[2];
                    earningsFragment2.todayEstLayout.getLocationInWindow(iArr3);
                    Activity activity = earningsFragment2.hostActivity;
                    String tipText = (String) this.payload;
                    int tipOffset = (iArr3[1] - iArr2[1]) - DensityUtils.getStatusBarHeight(activity);
                    ToastUtils.showTipsBelow(earningsFragment2.todayEstLayout.getMeasuredHeight() + tipOffset, activity, tipText);
                    return;
                }
                case 13: {
                    FarmDetailActivity farmDetailActivity = (FarmDetailActivity) target;
                    // getLayout() is null until the text has been laid out, so this kind must run
                    // after layout or it throws NullPointerException. Text of two lines or fewer
                    // hides the payload view. Longer text is clamped to two lines and the payload
                    // view keeps its visibility.
                    if (farmDetailActivity.introductionText.getLayout().getLineCount() <= 2) {
                        ((View) this.payload).setVisibility(View.GONE);
                    } else {
                        farmDetailActivity.introductionText.setMaxLines(2);
                    }
                    return;
                }
                case 15: {
                    GuideActivity guideActivity = (GuideActivity) target;
                    // The payload view's width becomes the page width, which is later applied to
                    // the four feature layouts.
                    guideActivity.pageWidth = ((View) this.payload).getWidth();
                    // Each run sets the three tip flags back to true, and the mining farm
                    // disclaimer and today-toast flags back to false.
                    SettingsPrefs.putBoolean("should_show_long_click_tips", true);
                    SettingsPrefs.putBoolean("should_show_once_tips", true);
                    SettingsPrefs.putBoolean("should_show_finger_print_tips", true);
                    SettingsPrefs.putBoolean("agreed_mining_farm_disclaimer", false);
                    SettingsPrefs.putBoolean("showed_doge_value_today_toast", false);
                    guideActivity.openButton = (TTFTextView) guideActivity.findViewById(R.id.btnOpen);
                    guideActivity.skipButton = (TTFTextView) guideActivity.findViewById(R.id.jump);
                    guideActivity.viewPager = (ViewPager) guideActivity.findViewById(R.id.viewPager);
                    // With the four guide pages added below, an offscreen limit of 4 keeps every
                    // page attached once created.
                    guideActivity.viewPager.setOffscreenPageLimit(4);
                    guideActivity.guideFragments = new ArrayList();
                    // This condition reads as: preferences are loaded and no language index is
                    // stored (-1). Only in that case are the system locale's language and country
                    // saved, so a language choice already stored is left untouched.
                    if (!(SettingsPrefs.preferences == null || SettingsPrefs.getLanguageIndex() != -1)) {
                        Configuration configuration = guideActivity.getResources().getConfiguration();
                        SettingsPrefs.putString("language", configuration.locale.getLanguage());
                        SettingsPrefs.putString("country", configuration.locale.getCountry());
                    }
                    // The page images follow the stored tag: exactly "zh-CN", exactly "zh-TW", and
                    // otherwise the _en set. Each branch adds the same four pages in order 0 to 3,
                    // so the page count and the dot views below match in every language.
                    if (SettingsPrefs.getLanguageTag().equals("zh-CN")) {
                        guideActivity.addGuidePage(R.drawable.guide_0);
                        guideActivity.addGuidePage(R.drawable.guide_1);
                        guideActivity.addGuidePage(R.drawable.guide_2);
                        guideActivity.addGuidePage(R.drawable.guide_3);
                    } else if (SettingsPrefs.getLanguageTag().equals("zh-TW")) {
                        guideActivity.addGuidePage(R.drawable.guide_0_tw);
                        guideActivity.addGuidePage(R.drawable.guide_1_tw);
                        guideActivity.addGuidePage(R.drawable.guide_2_tw);
                        guideActivity.addGuidePage(R.drawable.guide_3_tw);
                    } else {
                        guideActivity.addGuidePage(R.drawable.guide_0_en);
                        guideActivity.addGuidePage(R.drawable.guide_1_en);
                        guideActivity.addGuidePage(R.drawable.guide_2_en);
                        guideActivity.addGuidePage(R.drawable.guide_3_en);
                    }
                    // The adapter is built from guideFragments only after all four pages have been
                    // added to it.
                    guideActivity.viewPager.setAdapter(new GuidePagerAdapter(guideActivity.getSupportFragmentManager(), guideActivity.guideFragments));
                    guideActivity.viewPager.setPageTransformer(false, new GuidePageTransformer());
                    guideActivity.viewPager.addOnPageChangeListener(new GuidePageChangeListener(guideActivity));
                    // Replace the pager's internal scroller and reset its field through reflection.
                    try {
                        Field declaredField = ViewPager.class.getDeclaredField("mScroller");
                        declaredField.setAccessible(true);
                        declaredField.set(guideActivity.viewPager, new FixedSpeedScroller(guideActivity.viewPager.getContext(), new LinearInterpolator()));
                        // mTouchSlop is the distance a touch must move before a drag starts, so 0
                        // lets any movement start a page drag. If either field is not found, or
                        // setting it fails, the catch only prints the error. The pager then keeps
                        // its own scroller and slop, and the binding that follows still runs.
                        Field declaredField2 = ViewPager.class.getDeclaredField("mTouchSlop");
                        declaredField2.setAccessible(true);
                        declaredField2.setInt(guideActivity.viewPager, 0);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    // Each of the four feature layouts is set to exactly one page width, taken
                    // from the payload view. With a payload width of 0 they would all collapse,
                    // which is why the width has to be measured before this runs.
                    View poolView = (LinearLayout) guideActivity.findViewById(R.id.poolLayout);
                    ViewGroup.LayoutParams poolParams = poolView.getLayoutParams();
                    poolParams.width = guideActivity.pageWidth;
                    poolView.setLayoutParams(poolParams);
                    View minerView = (LinearLayout) guideActivity.findViewById(R.id.minersLayout);
                    ViewGroup.LayoutParams minerParams = minerView.getLayoutParams();
                    minerParams.width = guideActivity.pageWidth;
                    minerView.setLayoutParams(minerParams);
                    View earningView = (LinearLayout) guideActivity.findViewById(R.id.earningsLayout);
                    ViewGroup.LayoutParams earningParams = earningView.getLayoutParams();
                    earningParams.width = guideActivity.pageWidth;
                    earningView.setLayoutParams(earningParams);
                    View alertView = (LinearLayout) guideActivity.findViewById(R.id.alertLayout);
                    ViewGroup.LayoutParams alertParams = alertView.getLayoutParams();
                    alertParams.width = guideActivity.pageWidth;
                    alertView.setLayoutParams(alertParams);
                    guideActivity.bigWidthLayout = (BigWidthLayout) guideActivity.findViewById(R.id.bigLayout);
                    guideActivity.dot1 = (ImageView) guideActivity.findViewById(R.id.dot1);
                    guideActivity.dot2 = (ImageView) guideActivity.findViewById(R.id.dot2);
                    guideActivity.dot3 = (ImageView) guideActivity.findViewById(R.id.dot3);
                    guideActivity.dot4 = (ImageView) guideActivity.findViewById(R.id.dot4);
                    guideActivity.dotSelected = (ImageView) guideActivity.findViewById(R.id.dotSelected);
                    // The activity itself is the click listener for both skip and open, so its
                    // onClick tells them apart.
                    guideActivity.skipButton.setOnClickListener(guideActivity);
                    guideActivity.openButton.setOnClickListener(guideActivity);
                    // When an api_key is stored, it and seven related keys are emptied together.
                    // No account name, description, coin, display name, wallet address, unit or
                    // scale is left behind from it.
                    if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
                        SettingsPrefs.putString("account_name", "");
                        SettingsPrefs.putString("account_description", "");
                        SettingsPrefs.putString("api_key", "");
                        SettingsPrefs.putString("current_coin", "");
                        SettingsPrefs.putString("current_coin_display_name", "");
                        SettingsPrefs.putString("wallet_address", "");
                        SettingsPrefs.putString("unit", "");
                        SettingsPrefs.putString("scale", "");
                    }
                    // Widget refresh work is queued only for widget types that have placed
                    // instances, and the id array is checked for both null and empty.
                    // ExistingWorkPolicy.KEEP leaves unfinished work of the same unique name in
                    // place, so running this again does not queue a second job.
                    AppWidgetManager instance = AppWidgetManager.getInstance(guideActivity);
                    int[] smallWidgetIds = instance.getAppWidgetIds(new ComponentName(guideActivity, DashBoardSmallWidget.class));
                    if (smallWidgetIds != null && smallWidgetIds.length > 0) {
                        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(DashBoardSmallWidgetWorker.class).build();
                        WorkManager.getInstance(guideActivity).enqueueUniqueWork("DashboardSmallWidgetWorker", ExistingWorkPolicy.KEEP, work);
                    }
                    int[] hashRateWidgetIds = instance.getAppWidgetIds(new ComponentName(guideActivity, HashRateInfoWidget.class));
                    if (hashRateWidgetIds != null && hashRateWidgetIds.length > 0) {
                        OneTimeWorkRequest work2 = new OneTimeWorkRequest.Builder(HashRateOnlyWidgetWorker.class).build();
                        WorkManager.getInstance(guideActivity).enqueueUniqueWork("HashrateOnlyWidgetWorker", ExistingWorkPolicy.KEEP, work2);
                    }
                    return;
                }
                case 19: {
                    MainActivity mainActivity = (MainActivity) target;
                    // Login receives the plain email plus the encoded email and password, taken
                    // directly from the session object. No intent flags are set and MainActivity
                    // is not finished here.
                    Intent intent = new Intent(mainActivity, LoginActivity.class);
                    UserSession loginAccount = (UserSession) this.payload;
                    intent.putExtra("email", loginAccount.getEmail());
                    intent.putExtra("login_email", loginAccount.getEmail_encode());
                    intent.putExtra("login_password", loginAccount.getPassword_encode());
                    mainActivity.startActivity(intent);
                    return;
                }
                case 20: {
                    MineFragment mineFragment2 = (MineFragment) target;
                    View view2 = (View) this.payload;
                    // The payload view's size is stored first, because screenWidth later decides
                    // the chart heights.
                    mineFragment2.screenWidth = view2.getWidth();
                    mineFragment2.screenHeight = view2.getHeight();
                    View rootView = mineFragment2.rootView;
                    // Pool mode is read from the same is_maintainer preference that kind 0 uses
                    // when describing accounts.
                    mineFragment2.isPoolMode = SettingsPrefs.getBoolean("is_maintainer");
                    mineFragment2.shouldShowOnceTips = SettingsPrefs.getBoolean("should_show_once_tips");
                    mineFragment2.announcementText = ResourceUtils.getString(mineFragment2.requireContext(), R.string.Announcement_Wallet_Empty);
                    // The host must be a MainActivity, or this cast throws. The drawer found here
                    // also supplies, through its left drawer, the account list and adapter that
                    // are connected near the end of this kind.
                    mineFragment2.drawerLayout = ((MainActivity) mineFragment2.hostActivity).drawerRootLayout;
                    DensityUtils.fitStatusBar(mineFragment2.rootView.findViewById(R.id.statusBarFit));
                    mineFragment2.topLayout = (RelativeLayout) mineFragment2.rootView.findViewById(R.id.topLayout);
                    mineFragment2.headerLayout = (SkinRelativeLayout) mineFragment2.rootView.findViewById(R.id.boardLayout);
                    mineFragment2.payoutCalculatingLayout = (LinearLayout) mineFragment2.rootView.findViewById(R.id.earningsLastDayValueLayout);
                    mineFragment2.payoutLayout = (LinearLayout) mineFragment2.rootView.findViewById(R.id.miningTodayValueLayout);
                    mineFragment2.todayValueText = (TTFTextView) mineFragment2.rootView.findViewById(R.id.miningTodayTitle);
                    mineFragment2.miningTodayArrow = (SkinImageView) mineFragment2.rootView.findViewById(R.id.miningTodayTipsIcon);
                    View findViewById = mineFragment2.rootView.findViewById(R.id.miningTodayTitleLayout);
                    mineFragment2.dividerView = findViewById;
                    // The fragment itself is the click listener for the title layouts, tabs,
                    // buttons and items found here, so its onClick must recognise each of these
                    // views.
                    findViewById.setOnClickListener(mineFragment2);
                    mineFragment2.todayPaidText = (TTFTextView) mineFragment2.rootView.findViewById(R.id.earningsLastDayTitle);
                    mineFragment2.earningsLastDayArrow = (SkinImageView) mineFragment2.rootView.findViewById(R.id.earningsLastDayTipsIcon);
                    View findViewById2 = mineFragment2.rootView.findViewById(R.id.earningsLastDayTitleLayout);
                    mineFragment2.earningsLastDayKey = findViewById2;
                    findViewById2.setOnClickListener(mineFragment2);
                    mineFragment2.allAccountsView = (TTFTextView) mineFragment2.rootView.findViewById(R.id.btnAllAccounts);
                    mineFragment2.allAccountsView.setOnClickListener(mineFragment2);
                    View findViewById3 = mineFragment2.rootView.findViewById(R.id.hashrateSwitchTips);
                    mineFragment2.hashrateSwitchTips = findViewById3;
                    findViewById3.setOnClickListener(mineFragment2);
                    mineFragment2.hashRate15mDetail = mineFragment2.rootView.findViewById(R.id.hashRate24hLayout);
                    View findViewById4 = mineFragment2.rootView.findViewById(R.id.hashRate15mLayout);
                    mineFragment2.hashRate15mAlt = findViewById4;
                    mineFragment2.hashRate15m1h = mineFragment2.rootView.findViewById(R.id.hashRate15mDetail);
                    findViewById4.setOnClickListener(mineFragment2);
                    mineFragment2.hashRate15mNumber = (TTFTextNumber) mineFragment2.rootView.findViewById(R.id.hashRate24h);
                    mineFragment2.accountDisplayName = (TTFTextView) mineFragment2.rootView.findViewById(R.id.hashRateUnit24h);
                    mineFragment2.totalHashRateNumber = (TTFTextNumber) mineFragment2.rootView.findViewById(R.id.hashRate15m);
                    mineFragment2.accountDescView = (TTFTextView) mineFragment2.rootView.findViewById(R.id.hashRateUnit15m);
                    mineFragment2.hashRateChart = (LineChart) mineFragment2.rootView.findViewById(R.id.lineChart);
                    mineFragment2.hashRateChartContainer = mineFragment2.rootView.findViewById(R.id.hashRateChartContainer);
                    mineFragment2.hashRateValueText = (TTFTextView) mineFragment2.rootView.findViewById(R.id.chartYAxisName);
                    TTFTextView tTFTextView = (TTFTextView) mineFragment2.rootView.findViewById(R.id.rejectedYAxisName);
                    mineFragment2.rejectedYAxisText = tTFTextView;
                    // The rejected-axis label starts hidden, both in this kind and in kind 26.
                    tTFTextView.setVisibility(View.GONE);
                    mineFragment2.accountNameText = (TTFTextView) mineFragment2.rootView.findViewById(R.id.accountNameTop);
                    mineFragment2.acceptedNumber = (TTFTextNumber) mineFragment2.rootView.findViewById(R.id.onLine);
                    mineFragment2.rejectedNumber = (TTFTextNumber) mineFragment2.rootView.findViewById(R.id.offLine);
                    mineFragment2.coinIcon = (ImageView) mineFragment2.rootView.findViewById(R.id.currencyIcon);
                    mineFragment2.coinNameText = (TTFTextView) mineFragment2.rootView.findViewById(R.id.currencyName);
                    mineFragment2.accountSubtitleText = (TTFTextView) mineFragment2.rootView.findViewById(R.id.accountNameTopDescription);
                    // One view is stored both as chartDurationSwitch and as lineChartContainer,
                    // and it starts GONE. Kind 26 starts the same layout id VISIBLE.
                    RelativeLayout relativeLayout = (RelativeLayout) mineFragment2.rootView.findViewById(R.id.onlineWorkerChartsLayout);
                    mineFragment2.chartDurationSwitch = relativeLayout;
                    relativeLayout.setVisibility(View.GONE);
                    mineFragment2.lineChartContainer = relativeLayout;
                    mineFragment2.barChartTitle = mineFragment2.rootView.findViewById(R.id.mineFragmentBarChartTitle);
                    mineFragment2.barChart = (BarChartCopy) mineFragment2.rootView.findViewById(R.id.mineFragmentBarChart);
                    com.midalix.midalix.customview.online_miners_line_chart.LineChart lineChart = (com.midalix.midalix.customview.online_miners_line_chart.LineChart) mineFragment2.rootView.findViewById(R.id.mineFragmentOnlineMinersChart);
                    mineFragment2.lineChart = lineChart;
                    TTFTextView tTFTextView2 = (TTFTextView) mineFragment2.rootView.findViewById(R.id.btnSwitchToBarChart);
                    mineFragment2.barChartTab = tTFTextView2;
                    tTFTextView2.setOnClickListener(mineFragment2);
                    TTFTextView tTFTextView3 = (TTFTextView) mineFragment2.rootView.findViewById(R.id.btnSwitchToLineChart);
                    mineFragment2.lineChartTab = tTFTextView3;
                    tTFTextView3.setOnClickListener(mineFragment2);
                    SwitchView switchView = (SwitchView) mineFragment2.rootView.findViewById(R.id.mineFragmentBarChartSwitchView);
                    mineFragment2.chartSwitchView = switchView;
                    switchView.setOnSwitchViewEventListener(new MineSwitchViewListener(mineFragment2));
                    mineFragment2.vipContentLayout = (RelativeLayout) mineFragment2.rootView.findViewById(R.id.vipContentLayout);
                    TTFTextView tTFTextView4 = (TTFTextView) mineFragment2.rootView.findViewById(R.id.vipAddressText);
                    mineFragment2.vipAddressText = tTFTextView4;
                    tTFTextView4.setOnClickListener(mineFragment2);
                    mineFragment2.rootView.findViewById(R.id.poolAllAddressLayout);
                    mineFragment2.poolAllAddressButton = (TTFTextView) mineFragment2.rootView.findViewById(R.id.poolAllAddressBtn);
                    mineFragment2.netHashRateItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemNetHashRate);
                    mineFragment2.difficultyItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemCurrentDifficulty);
                    mineFragment2.shardDifficultyItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemSliceDifficulty);
                    mineFragment2.dsDifficultyItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemDSDifficulty);
                    mineFragment2.nextDiffItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemNextDifficulty);
                    mineFragment2.nextDiffTimeItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemNextTime);
                    PoolInfoItem poolInfoItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemEarningsPerDay);
                    mineFragment2.dailyRevenueItem = poolInfoItem;
                    poolInfoItem.setOnClickListener(mineFragment2);
                    mineFragment2.coinPriceItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemCoinPrice);
                    mineFragment2.poolHashRateItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemPoolHashRate);
                    mineFragment2.minPayoutItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemThreshold);
                    mineFragment2.paymentTimeItem = (PoolInfoItem) mineFragment2.rootView.findViewById(R.id.itemPayoutTime);
                    mineFragment2.rootView.findViewById(R.id.openAccountButton).setOnClickListener(mineFragment2);
                    mineFragment2.rootView.findViewById(R.id.changeCoinButton).setOnClickListener(mineFragment2);
                    mineFragment2.chartButtonMin = (TTFTextView) mineFragment2.rootView.findViewById(R.id.chartButtonMin);
                    mineFragment2.chartButtonDay = (TTFTextView) mineFragment2.rootView.findViewById(R.id.chartButtonDay);
                    mineFragment2.chartButtonsBack = mineFragment2.rootView.findViewById(R.id.chartButtonsBack);
                    mineFragment2.chartButtonMin.setOnClickListener(mineFragment2);
                    mineFragment2.chartButtonDay.setOnClickListener(mineFragment2);
                    View findViewById5 = mineFragment2.rootView.findViewById(R.id.marqueeTextViewLayout);
                    mineFragment2.marqueeLayout = findViewById5;
                    findViewById5.setOnClickListener(mineFragment2);
                    mineFragment2.announcementView = (AnnouncementView) mineFragment2.rootView.findViewById(R.id.announcementView);
                    RelativeLayout relativeLayout2 = (RelativeLayout) mineFragment2.rootView.findViewById(R.id.networkHashrateLayout);
                    mineFragment2.networkHashrateLayout = relativeLayout2;
                    relativeLayout2.setOnClickListener(mineFragment2);
                    mineFragment2.networkHashrateArrow = (ImageView) mineFragment2.rootView.findViewById(R.id.iconNetworkHashrate);
                    NetworkHashrateDialog hashrateFormatterDialog = new NetworkHashrateDialog(mineFragment2.hostActivity);
                    mineFragment2.networkHashratePopup = hashrateFormatterDialog;
                    hashrateFormatterDialog.setOnDismissListener(new PopupDismissListener(mineFragment2, 2));
                    // coinDialog is a ListenerDispatcher built on the host activity, the same type
                    // that kind 23 uses for minersDialog.
                    mineFragment2.coinDialog = new ListenerDispatcher(mineFragment2.hostActivity);
                    mineFragment2.multiCoinLayout = (RelativeLayout) mineFragment2.rootView.findViewById(R.id.poolInfoCoinsLayout);
                    RecyclerView recyclerView2 = (RecyclerView) mineFragment2.rootView.findViewById(R.id.poolInfoCoinsRecyclerView);
                    mineFragment2.coinRecyclerView = recyclerView2;
                    // initListWithLayout prepares the coin RecyclerView and returns a list. The
                    // fragment keeps that same reference as coinList and hands it to
                    // PoolInfoCoinsAdapter.
                    ArrayList coinList = ViewUtils.initListWithLayout(recyclerView2, 0);
                    mineFragment2.coinList = coinList;
                    PoolInfoCoinsAdapter minerCurrencyAdapter = new PoolInfoCoinsAdapter(mineFragment2.hostActivity, coinList);
                    mineFragment2.coinAdapter = minerCurrencyAdapter;
                    // Coin taps go to a ChartEventHandler for this fragment. The drawer adapter's
                    // mineListener, set further down, is the same handler type.
                    minerCurrencyAdapter.setOnPoolInfoCoinsEventListener(new ChartEventHandler(mineFragment2));
                    mineFragment2.coinRecyclerView.setAdapter(mineFragment2.coinAdapter);
                    LinearLayout linearLayout = (LinearLayout) mineFragment2.rootView.findViewById(R.id.legendLayout);
                    mineFragment2.legendLayout = linearLayout;
                    // The legend starts empty, and any views left in it from the layout file are
                    // removed.
                    linearLayout.removeAllViews();
                    mineFragment2.chartSwitchButtonsLayout = mineFragment2.rootView.findViewById(R.id.chartButtonsLayout);
                    TTFTextView tTFTextView5 = (TTFTextView) mineFragment2.rootView.findViewById(R.id.btnSwitchEarningsChart);
                    mineFragment2.chartSwitchButton = tTFTextView5;
                    tTFTextView5.setOnClickListener(mineFragment2);
                    SwitchEarningsChartButtonsDialog hashrateChartPopup = new SwitchEarningsChartButtonsDialog(mineFragment2.hostActivity);
                    mineFragment2.chartPopupMenu = hashrateChartPopup;
                    hashrateChartPopup.setOnSwitchChartDialogListener(new ChartSwitchListener(mineFragment2));
                    mineFragment2.earningsChart = (CommonLineChart) mineFragment2.rootView.findViewById(R.id.earningsChart);
                    mineFragment2.earningsRawList = new ArrayList();
                    mineFragment2.earningsDataList = new ArrayList();
                    mineFragment2.earningsLabelList = new ArrayList();
                    // j is one dp in pixels, so the first six ChartConfig values are 5, 5, 20, 20,
                    // 7 and 7 dp. At 3 px per dp they come to 15, 15, 60, 60, 21 and 21.
                    int j = DensityUtils.dp2px(mineFragment2.hostActivity, 1.0f);
                    mineFragment2.chartStyle = new ChartConfig(j * 5, j * 5, j * 20, j * 20, j * 7, j * 7, (int) ResourceUtils.getDimension(mineFragment2.hostActivity, R.dimen.text_size_smaller), DensityUtils.dp2px(mineFragment2.hostActivity, 7.0f), R.color.earnings_increase_chart_line_color, R.color.earnings_increase_chart_fade_path_start_color, R.color.earnings_increase_chart_fade_path_end_color, true);
                    mineFragment2.chartToolTips = mineFragment2.rootView.findViewById(R.id.earningsChartToolTips);
                    mineFragment2.chartToolTipsDate = (TTFTextView) mineFragment2.rootView.findViewById(R.id.earningsChartToolTipsDate);
                    mineFragment2.chartToolTipsValue = (TTFTextView) mineFragment2.rootView.findViewById(R.id.earningsChartToolTipsValue);
                    mineFragment2.earningsChart.setOnCommonLineChartListener(new ChartDataListener(mineFragment2));
                    TTFTextView tTFTextView6 = (TTFTextView) mineFragment2.rootView.findViewById(R.id.btnHideNoneHashAccount);
                    mineFragment2.hideNoneHashCheckbox = tTFTextView6;
                    tTFTextView6.setOnClickListener(mineFragment2);
                    mineFragment2.miningAddressSwitch = (MiningAddressSwitchView) mineFragment2.rootView.findViewById(R.id.miningAddressSwitchView);
                    mineFragment2.vipApplyLayout = rootView.findViewById(R.id.vipApplyLayout);
                    mineFragment2.vipApplyButton = rootView.findViewById(R.id.vipApplyBtn);
                    mineFragment2.vipApplyButton.setOnClickListener(mineFragment2);
                    int width = mineFragment2.screenWidth;
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mineFragment2.hashRateChart.getLayoutParams();
                    // The chart height is 7/15 of the payload width, capped at 260 dp. A 1080 px
                    // width at 3 px per dp gives min(504, 780) = 504. The earnings chart height
                    // and the line config's tipHeight reuse this same number, so the two charts
                    // match.
                    layoutParams2.height = Math.min((width * 7) / 15, DensityUtils.dp2px(mineFragment2.hostActivity, 260.0f));
                    mineFragment2.hashRateChart.setLayoutParams(layoutParams2);
                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) mineFragment2.earningsChart.getLayoutParams();
                    layoutParams3.height = layoutParams2.height;
                    mineFragment2.earningsChart.setLayoutParams(layoutParams3);
                    ChartColors lineChartConfig = new ChartColors();
                    lineChartConfig.tipHeight = layoutParams2.height;
                    lineChartConfig.maxSamples = 60;
                    lineChartConfig.maxPoints = 20;
                    mineFragment2.hashRateChart.setLabelsTypeFace(LocalApplication.getTypeface());
                    mineFragment2.hashRateChart.setLineChartConfig(lineChartConfig);
                    // The scroll parent is given the scrolling content, thirteen numbered button
                    // slots, both charts, the board and the two switch views, and then the
                    // MineButtonsListener. Each slot takes a field assigned above, so those
                    // lookups have to come first.
                    ScrollParentLayout scrollParentLayout = (ScrollParentLayout) mineFragment2.rootView.findViewById(R.id.scrollParentLayout);
                    ScrollableLayout scrollableLayout = (ScrollableLayout) mineFragment2.rootView.findViewById(R.id.scrollableLayout);
                    mineFragment2.scrollableLayout = scrollableLayout;
                    scrollParentLayout.setScrollableLayout(scrollableLayout);
                    scrollParentLayout.setButton1((SkinLinearLayout) mineFragment2.rootView.findViewById(R.id.quickViewBtn));
                    scrollParentLayout.setButton2(mineFragment2.poolAllAddressButton);
                    scrollParentLayout.setButton3(mineFragment2.earningsLastDayKey);
                    scrollParentLayout.setButton4(mineFragment2.vipAddressText);
                    scrollParentLayout.setButton5(mineFragment2.hashRate15mAlt);
                    scrollParentLayout.setButton6(mineFragment2.hashrateSwitchTips);
                    scrollParentLayout.setButton7(mineFragment2.networkHashrateLayout);
                    scrollParentLayout.setButton8(mineFragment2.vipApplyButton);
                    scrollParentLayout.setButton9(mineFragment2.dividerView);
                    scrollParentLayout.setButton10(mineFragment2.allAccountsView);
                    scrollParentLayout.setButton11(mineFragment2.barChartTab);
                    scrollParentLayout.setButton12(mineFragment2.lineChartTab);
                    scrollParentLayout.setButton13(mineFragment2.dailyRevenueItem);
                    scrollParentLayout.setRecyclerViewButtons(mineFragment2.coinRecyclerView);
                    scrollParentLayout.setBarChart(mineFragment2.barChart);
                    scrollParentLayout.setLineChart(mineFragment2.lineChart);
                    scrollParentLayout.setBoardLayout(mineFragment2.headerLayout);
                    scrollParentLayout.setMiningAddressSwitchView(mineFragment2.miningAddressSwitch);
                    scrollParentLayout.setSwitchView(mineFragment2.chartSwitchView);
                    scrollParentLayout.setOnButtonsClickListener(new MineButtonsListener(mineFragment2));
                    // The board layout goes to both the scroll parent and the scrollable layout,
                    // and the scrollable layout also receives the chart layout.
                    mineFragment2.scrollableLayout.setBoardLayout(mineFragment2.headerLayout);
                    RelativeLayout relativeLayout4 = (RelativeLayout) mineFragment2.rootView.findViewById(R.id.chartLayout);
                    mineFragment2.chartLayout = relativeLayout4;
                    mineFragment2.scrollableLayout.setChartLayout(relativeLayout4);
                    ScrollableLayout scrollableLayout2 = (ScrollableLayout) mineFragment2.rootView.findViewById(R.id.scrollableLayoutPoolInfo);
                    mineFragment2.scrollableChildLayout = scrollableLayout2;
                    // The pool-info child starts with a maximum scroll of 0. The
                    // MineScrollListener set on it as its height listener is bound to this
                    // fragment.
                    scrollableLayout2.setMaxScrollY(0);
                    scrollParentLayout.setScrollableChildLayout(mineFragment2.scrollableChildLayout);
                    mineFragment2.scrollableChildLayout.setOnHeightListener(new MineScrollListener(mineFragment2));
                    mineFragment2.headerLayout.setOnHeightChangedListener(new HeightChangedListener(mineFragment2));
                    // The account list and its adapter come from the main drawer. Setting
                    // adapter.mineListener is what lets kind 0 reach this fragment when an account
                    // is picked.
                    mineFragment2.accountList = mineFragment2.drawerLayout.getLeftDrawer().getList();
                    AccountListAdapter adapter2 = mineFragment2.drawerLayout.getLeftDrawer().getAdapter();
                    mineFragment2.accountListAdapter = adapter2;
                    adapter2.mineListener = new ChartEventHandler(mineFragment2);
                    mineFragment2.drawerLayout.setMineTransBackListener(new SwitchedCallback(mineFragment2, 19));
                    mineFragment2.drawerLayout.setOnOpenDrawerListener(new MineDrawerOpenListener(mineFragment2));
                    // currencyList is the dialog's own list object. The index that kind 0 finds in
                    // mineFragment.currencyList is therefore an index into this dialog's list, and
                    // the fragment itself handles currency item clicks.
                    CurrencyDialog currencyDialog = new CurrencyDialog(mineFragment2.appContext);
                    mineFragment2.currencyDialog = currencyDialog;
                    mineFragment2.currencyList = currencyDialog.currencyList;
                    mineFragment2.currencyAdapter = currencyDialog.currencyAdapter;
                    mineFragment2.currencyAdapter.setOnCurrencyItemClickedListener(mineFragment2);
                    NoticeDialog noticeDialog = new NoticeDialog(mineFragment2.hostActivity);
                    mineFragment2.coinSwitchDialog = noticeDialog;
                    noticeDialog.setOnProfitSwitchingPoolNoticeEventListener(new ChartSwitchListener(mineFragment2));
                    // The presenter receives this fragment, the account list, the currency list
                    // and the bar chart before onViewsReady. onViewsReady runs last, once every
                    // field above has been assigned.
                    mineFragment2.presenter = new HomepageDataLoader(mineFragment2.hostActivity);
                    HomepageDataLoader hashrateFragment2 = mineFragment2.presenter;
                    hashrateFragment2.mineFragment = mineFragment2;
                    hashrateFragment2.accounts = mineFragment2.accountList;
                    hashrateFragment2.coinList = mineFragment2.currencyList;
                    mineFragment2.presenter.barChart = mineFragment2.barChart;
                    mineFragment2.onViewsReady();
                    return;
                }
                case 21: {
                    MinersFragment minersFragment2 = (MinersFragment) target;
                    // String.replace puts the group's current name in place of every '*' in the
                    // second template. The GroupItem is also passed as the last argument, with a
                    // plain text input type.
                    minersFragment2.addGroupDialog.showInput(ResourceUtils.getString(minersFragment2.getContext(), R.string.Update_Group_Name), ResourceUtils.getString(minersFragment2.getContext(), R.string.Update_Group_Name_To_X).replace("*", ((GroupItem) payload).getName()), ResourceUtils.getString(minersFragment2.getContext(), R.string.Update_Group_Name_Placeholder), InputType.TYPE_CLASS_TEXT, (GroupItem) this.payload);
                    return;
                }
                case 22: {
                    OpenTwoStepsActivity openTwoStepsActivity = (OpenTwoStepsActivity) target;
                    // slideOffset, the payload view's width, is used further down as the width of
                    // both step layouts.
                    openTwoStepsActivity.slideOffset = ((View) this.payload).getWidth();
                    openTwoStepsActivity.statusBarFit = openTwoStepsActivity.findViewById(R.id.openTwoStepsStatusBarFit);
                    openTwoStepsActivity.finishButton = openTwoStepsActivity.findViewById(R.id.openTwoStepsFinishButton);
                    openTwoStepsActivity.slidingLayout = (BigWidthLayout) openTwoStepsActivity.findViewById(R.id.openTwoStepsStepsLayout);
                    openTwoStepsActivity.step1Layout = (LinearLayout) openTwoStepsActivity.findViewById(R.id.openTwoStepsStep1Layout);
                    openTwoStepsActivity.step2Layout = (LinearLayout) openTwoStepsActivity.findViewById(R.id.openTwoStepsStep2Layout);
                    openTwoStepsActivity.secretText = (TTFTextReSize) openTwoStepsActivity.findViewById(R.id.openTwoStepsSecretTextView);
                    openTwoStepsActivity.qrCodeImage = (ImageView) openTwoStepsActivity.findViewById(R.id.openTwoStepsQRCodeImage);
                    openTwoStepsActivity.secretTextLayout = openTwoStepsActivity.findViewById(R.id.openTwoStepsSecretTextLayout);
                    openTwoStepsActivity.checkBoxImage = (ImageView) openTwoStepsActivity.findViewById(R.id.openTwoStepsCheckBox);
                    openTwoStepsActivity.checkBoxText = (TTFTextView) openTwoStepsActivity.findViewById(R.id.openTwoStepsCheckBoxTextView);
                    openTwoStepsActivity.checkBoxLayout = openTwoStepsActivity.findViewById(R.id.openTwoStepsCheckBoxLayout);
                    openTwoStepsActivity.resendEmailCodeButton = (TTFTextView) openTwoStepsActivity.findViewById(R.id.openTwoStepsBtnResendEmailCode);
                    openTwoStepsActivity.emailCodeInput = (TTFEditText) openTwoStepsActivity.findViewById(R.id.openTwoStepsEmailCodeInput);
                    openTwoStepsActivity.passwordInput = (TTFEditText) openTwoStepsActivity.findViewById(R.id.openTwoStepsLoginPasswordInput);
                    openTwoStepsActivity.openGaButton = (TTFTextView) openTwoStepsActivity.findViewById(R.id.openTwoStepsOpenGAButton);
                    openTwoStepsActivity.nextButton = (TTFTextView) openTwoStepsActivity.findViewById(R.id.openTwoStepsNextButton);
                    openTwoStepsActivity.gaCodeInput = (TTFEditText) openTwoStepsActivity.findViewById(R.id.openTwoStepsGoogleCodeInput);
                    // The paste button is not kept in a field, and only the activity's onClick
                    // handles it.
                    openTwoStepsActivity.findViewById(R.id.openTwoStepsGACodePasteButton).setOnClickListener(openTwoStepsActivity);
                    TTFTextView tTFTextView7 = (TTFTextView) openTwoStepsActivity.findViewById(R.id.openTwoStepsTitle);
                    // Only the exact tag "en-US" gets the 14.0 title size. Other tags keep the
                    // size from the layout.
                    if (SettingsPrefs.getLanguageTag().equals("en-US")) {
                        tTFTextView7.setTextSize(2, 14.0f);
                    }
                    BaseBundle extras = openTwoStepsActivity.getIntent().getExtras();
                    // With no extras, fromPage keeps its previous value. With extras but no "from"
                    // key, it becomes an empty string.
                    if (extras != null) {
                        openTwoStepsActivity.fromPage = extras.getString("from", "");
                    }
                    TTFTextView tTFTextView8 = (TTFTextView) openTwoStepsActivity.findViewById(R.id.openTwoStepsSkipButton);
                    // Only when the screen was opened from "first_login" is the skip button shown
                    // and wired and the finish button hidden. Otherwise skip is GONE. The finish
                    // listener below is set in both cases.
                    if ("first_login".equals(openTwoStepsActivity.fromPage)) {
                        tTFTextView8.setVisibility(View.VISIBLE);
                        tTFTextView8.setOnClickListener(openTwoStepsActivity);
                        openTwoStepsActivity.finishButton.setVisibility(View.GONE);
                    } else {
                        tTFTextView8.setVisibility(View.GONE);
                    }
                    DensityUtils.fitStatusBar(openTwoStepsActivity.statusBarFit);
                    openTwoStepsActivity.finishButton.setOnClickListener(openTwoStepsActivity);
                    openTwoStepsActivity.openGaButton.setOnClickListener(openTwoStepsActivity);
                    // The open and next buttons start unclickable. updateStepState is called once,
                    // after every watcher is attached.
                    openTwoStepsActivity.openGaButton.setClickable(false);
                    openTwoStepsActivity.nextButton.setOnClickListener(openTwoStepsActivity);
                    openTwoStepsActivity.nextButton.setClickable(false);
                    openTwoStepsActivity.resendEmailCodeButton.setOnClickListener(openTwoStepsActivity);
                    // NEXT moves focus to the next field, and DONE on the last input finishes entry.
                    openTwoStepsActivity.emailCodeInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    openTwoStepsActivity.emailCodeInput.addTextChangedListener(new ListenerTextWatcher(openTwoStepsActivity, 29));
                    ((F2PsdToggleButton) openTwoStepsActivity.findViewById(R.id.openTwoStepsPasswordToggleButton)).bindEditText(openTwoStepsActivity.passwordInput, R.color.pool_text_color_select);
                    // Password masking is applied after the toggle button is bound to the input.
                    openTwoStepsActivity.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                    openTwoStepsActivity.passwordInput.addTextChangedListener(new ListenerTextWatcher(openTwoStepsActivity, 29));
                    openTwoStepsActivity.passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    openTwoStepsActivity.gaCodeInput.addTextChangedListener(new ListenerTextWatcher(openTwoStepsActivity, 29));
                    openTwoStepsActivity.gaCodeInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // Only the last input has an editor action handler, EditorActionHandler kind
                    // 15. The two earlier inputs rely on their NEXT action alone.
                    openTwoStepsActivity.gaCodeInput.setOnEditorActionListener(new EditorActionHandler(openTwoStepsActivity, 15));
                    openTwoStepsActivity.secretTextLayout.setOnClickListener(openTwoStepsActivity);
                    openTwoStepsActivity.checkBoxLayout.setOnClickListener(openTwoStepsActivity);
                    View step1Layout = openTwoStepsActivity.step1Layout;
                    int step1Width = openTwoStepsActivity.slideOffset;
                    ViewGroup.LayoutParams step1Params = step1Layout.getLayoutParams();
                    step1Params.width = step1Width;
                    step1Layout.setLayoutParams(step1Params);
                    View step2Layout = openTwoStepsActivity.step2Layout;
                    int step2Width = openTwoStepsActivity.slideOffset;
                    ViewGroup.LayoutParams step2Params = step2Layout.getLayoutParams();
                    step2Params.width = step2Width;
                    step2Layout.setLayoutParams(step2Params);
                    // A '*' marks where the bold part ends. The text shown has every '*' removed,
                    // and bold covers the range from 0 to the first '*' in the original string.
                    // "Abc*def" shows "Abcdef" with "Abc" bold. A string with no '*' gives an end
                    // of -1, which makes setSpan throw.
                    String t2 = ResourceUtils.getString(openTwoStepsActivity, R.string.Open_GA_Tips_1);
                    String replace = t2.replace("*", "");
                    SpannableString spannableString = new SpannableString(replace);
                    spannableString.setSpan(new StyleSpan(1), 0, t2.indexOf("*"), 33);
                    openTwoStepsActivity.checkBoxText.setText(spannableString);
                    openTwoStepsActivity.updateStepState();
                    // The googleqr request is sent last, after all views are bound. Its result
                    // goes to OpenTwoStepsCallback kind 0.
                    ApiClient.request(openTwoStepsActivity, "googleqr", null, new OpenTwoStepsCallback(openTwoStepsActivity, 0));
                    return;
                }
                case 23: {
                    View rootView = (View) this.payload;
                    PoolFragment poolFragment = (PoolFragment) target;
                    // These three are color resource ids, not resolved color values.
                    poolFragment.lightTextColor = R.color.pool_text_color_light;
                    poolFragment.hardTextColor = R.color.pool_text_color_hard;
                    poolFragment.selectTextColor = R.color.pool_text_color_select;
                    // isWideScreen decides three things below: whether the column titles are
                    // combined, which column becomes the sort column, and which header layout is
                    // visible.
                    poolFragment.isWideScreen = DensityUtils.isWideScreen(poolFragment.hostActivity);
                    DensityUtils.fitStatusBar(poolFragment.statusBarFit = rootView.findViewById(R.id.statusBarFit));
                    poolFragment.minersDialog = new ListenerDispatcher(poolFragment.hostActivity);
                    SkinCommonView skinCommonView = (SkinCommonView) rootView.findViewById(R.id.newCoinsBadgeMain);
                    poolFragment.newCoinsBadgeMain = skinCommonView;
                    // The badges are INVISIBLE rather than GONE, so they keep their layout
                    // space until shown.
                    skinCommonView.setVisibility(View.INVISIBLE);
                    SkinCommonView skinCommonView2 = (SkinCommonView) rootView.findViewById(R.id.newCoinsBadgeLab);
                    poolFragment.newCoinsBadgeLab = skinCommonView2;
                    skinCommonView2.setVisibility(View.INVISIBLE);
                    if (!poolFragment.isWideScreen) {
                        TextView tTFTextView9 = (TTFTextView) rootView.findViewById(R.id.coinLabsColumn2Top);
                        TTFTextView tTFTextView10 = (TTFTextView) rootView.findViewById(R.id.coinLabsColumn2Bottom);
                        String t3 = ResourceUtils.getString(poolFragment.hostActivity, R.string.Coin_List_Pool_HashRate);
                        String t4 = ResourceUtils.getString(poolFragment.hostActivity, R.string.Coin_List_Daily_Revenue);
                        String t5 = ResourceUtils.getString(poolFragment.hostActivity, R.string.Coin_List_Net_HashRate);
                        String t6 = ResourceUtils.getString(poolFragment.hostActivity, R.string.Coin_List_Coin_Price);
                        // Narrow screens show two metrics per header cell, joined by '/': pool
                        // hashrate with daily revenue on top, and net hashrate with coin price
                        // below.
                        tTFTextView9.setText(t3 + "/" + t4);
                        MapBuilder.appendAndSetText(new StringBuilder().append(t5), "/", t6, tTFTextView10);
                    }
                    if (!poolFragment.isWideScreen) {
                        poolFragment.minerListTitleLeftLayout = (RelativeLayout) rootView.findViewById(R.id.minerListTitleLeftLayout);
                    }
                    TTFTextView tTFTextView11 = (TTFTextView) rootView.findViewById(R.id.minerListTitleBtnGPU);
                    poolFragment.gpuButton = tTFTextView11;
                    tTFTextView11.setOnClickListener(poolFragment);
                    TTFTextView tTFTextView12 = (TTFTextView) rootView.findViewById(R.id.minerListTitleBtnAll);
                    poolFragment.allButton = tTFTextView12;
                    tTFTextView12.setOnClickListener(poolFragment);
                    TTFTextView tTFTextView13 = (TTFTextView) rootView.findViewById(R.id.minerListTitleBtnMinerPro);
                    poolFragment.minerProButton = tTFTextView13;
                    tTFTextView13.setOnClickListener(poolFragment);
                    poolFragment.filterKeywordPre = (TTFTextView) rootView.findViewById(R.id.minerFilterKeywordPre);
                    poolFragment.titleHeadersLayout = rootView.findViewById(R.id.titleHeadersLayout);
                    View findViewById7 = rootView.findViewById(R.id.clickHelpView);
                    poolFragment.clickHelpView = findViewById7;
                    findViewById7.setOnClickListener(poolFragment);
                    View findViewById8 = rootView.findViewById(R.id.iconToTop);
                    poolFragment.toTopIcon = findViewById8;
                    findViewById8.setOnClickListener(poolFragment);
                    PullRefreshLayout pullRefreshLayout = (PullRefreshLayout) rootView.findViewById(R.id.pullRefreshLayout);
                    poolFragment.pullRefreshLayout = pullRefreshLayout;
                    pullRefreshLayout.setOnPullRefreshEventListener(poolFragment);
                    RecyclerView recyclerView3 = (RecyclerView) rootView.findViewById(R.id.recyclerView);
                    poolFragment.recyclerView = recyclerView3;
                    poolFragment.pullRefreshLayout.setRecyclerView(recyclerView3);
                    poolFragment.layoutManager = new LinearLayoutManager(poolFragment.hostActivity);
                    poolFragment.recyclerView.setLayoutManager(poolFragment.layoutManager);
                    poolFragment.miningCenterItems = new ArrayList<>();
                    poolFragment.farmItems = new ArrayList<>();
                    poolFragment.cachedItems = new ArrayList<>();
                    poolFragment.optionList = new ArrayList<>();
                    poolFragment.selectedOptionList = new ArrayList<>();
                    ArrayList<MinerListItem> listItems = new ArrayList<>();
                    poolFragment.listItems = listItems;
                    // The list starts with one MinerListItem(0) entry before the adapter is
                    // attached, so the adapter never starts with an empty list.
                    listItems.add(new MinerListItem(0));
                    CurrencyPopupHolder minersAdapter2 = new CurrencyPopupHolder(poolFragment.hostActivity, poolFragment.listItems, poolFragment.isWideScreen);
                    poolFragment.listAdapter = minersAdapter2;
                    minersAdapter2.setOnMultiItemEventListener(poolFragment);
                    poolFragment.recyclerView.setAdapter(poolFragment.listAdapter);
                    // Sample rows are inflated off screen and measured once, and their heights are
                    // stored on the adapter: the miner row's height plus 1 px, and the
                    // support-coins row's height plus 2 dp.
                    View inflate = LayoutInflater.from(poolFragment.hostActivity).inflate(R.layout.item_miner, null);
                    inflate.measure(-1, -2);
                    poolFragment.listAdapter.minerItemHeight = inflate.getMeasuredHeight() + 1;
                    View inflate2 = LayoutInflater.from(poolFragment.hostActivity).inflate(R.layout.item_miner_support_coins, null);
                    inflate2.measure(-1, -2);
                    CurrencyPopupHolder minersAdapter3 = poolFragment.listAdapter;
                    int measuredHeight = inflate2.getMeasuredHeight();
                    minersAdapter3.supportCoinsItemHeight = DensityUtils.dp2px(poolFragment.hostActivity, 2.0f) + measuredHeight;
                    poolFragment.coinListHeaderLayout = rootView.findViewById(R.id.coinListHeaderLayout);
                    poolFragment.coinSwitchHint = rootView.findViewById(R.id.coinSwitchHint);
                    poolFragment.mainCoinButton = (TTFTextView) rootView.findViewById(R.id.btnMainCoin);
                    poolFragment.labCoinButton = (TTFTextView) rootView.findViewById(R.id.btnCoinLabs);
                    poolFragment.coinsSwitchBack = rootView.findViewById(R.id.btnPoolCoinsSwitchBack);
                    poolFragment.mainCoinButton.setOnClickListener(poolFragment);
                    poolFragment.labCoinButton.setOnClickListener(poolFragment);
                    poolFragment.minerListHeaderLayout = rootView.findViewById(R.id.minerListHeaderLayout);
                    poolFragment.dailyRevenueLabel = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Miner_Daily_Revenue);
                    poolFragment.electricityCostLabel = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Miner_Daily_Electricity_Cost);
                    ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Current_Price);
                    poolFragment.dailyProfitLabel = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Miner_Daily_Profits);
                    poolFragment.hashRateLabel = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Hash_Rate);
                    poolFragment.powerLabel = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Miner_Power);
                    poolFragment.powerUnitLabel = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Unit_Power);
                    poolFragment.breakevenPriceLabel = ResourceUtils.getString(poolFragment.hostActivity, R.string.Pool_Breakeven_Price);
                    poolFragment.minerModelTitle = (TTFTextView) rootView.findViewById(R.id.minerModelTitle);
                    poolFragment.supportCurrencyTitle = (TTFTextView) rootView.findViewById(R.id.minerSupportCurrencyTitle);
                    TTFTextView sortColumn;
                    // Wide screens bind the four expanded columns and use the fourth as the sort
                    // column. Narrow screens bind the top and bottom of column 2 and use the
                    // bottom one. Either way the sort column is stored as column2Bottom.
                    if (poolFragment.isWideScreen) {
                        poolFragment.expandedColumn1 = (TTFTextView) rootView.findViewById(R.id.minerListExpanded1);
                        poolFragment.expandedColumn2 = (TTFTextView) rootView.findViewById(R.id.minerListExpanded2);
                        poolFragment.expandedColumn3 = (TTFTextView) rootView.findViewById(R.id.minerListExpanded3);
                        sortColumn = (TTFTextView) rootView.findViewById(R.id.minerListExpanded4);
                        poolFragment.column2Bottom = sortColumn;
                    } else {
                        poolFragment.column2Top = (TTFTextView) rootView.findViewById(R.id.minerListColumn2Top);
                        sortColumn = (TTFTextView) rootView.findViewById(R.id.minerListColumn2Bottom);
                        poolFragment.column2Bottom = sortColumn;
                    }
                    sortColumn.setOnClickListener(poolFragment);
                    // The expanded header and the narrow title layout are mutually exclusive:
                    // exactly one of them is VISIBLE.
                    rootView.findViewById(R.id.minerListExpandedLayout).setVisibility(poolFragment.isWideScreen ? View.VISIBLE : View.GONE);
                    rootView.findViewById(R.id.minerListTitleLeftLayout).setVisibility(poolFragment.isWideScreen ? View.GONE : View.VISIBLE);
                    (poolFragment.column3 = (TTFTextView) rootView.findViewById(R.id.minerListColumn3)).setOnClickListener(poolFragment);
                    (poolFragment.switchButton = (TTFTextView) rootView.findViewById(R.id.minerListSwitchBtn)).setOnClickListener(poolFragment);
                    (poolFragment.electricityButton = (TTFTextView) rootView.findViewById(R.id.btnElectricity)).setOnClickListener(poolFragment);
                    (poolFragment.filterInput = (TTFEditText) rootView.findViewById(R.id.minerListFilterInput)).setOnFocusChangeListener(new PoolSearchListener(poolFragment));
                    poolFragment.filterInput.addTextChangedListener(new EditTextWatcher(poolFragment, 2));
                    // popupOffsetY starts at 0 before the scroll listener is added.
                    poolFragment.popupOffsetY = 0;
                    poolFragment.recyclerView.addOnScrollListener(new PoolListScrollListener(poolFragment));
                    SkinImageView shareButton = (SkinImageView) rootView.findViewById(R.id.minerListShareBtn);
                    shareButton.setOnClickListener(poolFragment);
                    // Any tag that contains "zh" gets the cn share icon, and every other tag gets
                    // the en icon.
                    if (SettingsPrefs.getLanguageTag().contains("zh")) {
                        shareButton.setImageResource(R.drawable.icon_share_miner_list_cn);
                    } else {
                        shareButton.setImageResource(R.drawable.icon_share_miner_list_en);
                    }
                    View separateLine = rootView.findViewById(R.id.minerFilterLayoutSeparateLine);
                    // SeparatorLayoutListener receives the separator line and the share button,
                    // and it is registered on toTopIcon's global layout events.
                    poolFragment.toTopIcon.getViewTreeObserver().addOnGlobalLayoutListener(new SeparatorLayoutListener(poolFragment, separateLine, shareButton, 1));
                    poolFragment.electricityPopup = new ElectricityDialog(poolFragment.hostActivity);
                    String unitTemplate = ResourceUtils.getString(poolFragment.requireContext(), R.string.Pool_Filter_Electricity_Unit);
                    ElectricityDialog electricityDialog = poolFragment.electricityPopup;
                    // The button text is the price, formatted with the dialog's decimals, followed
                    // by the unit template with '*' replaced by the currency unit. The adapter is
                    // given the same price, so the button and the row figures start from one
                    // value.
                    String electricityText = HashrateFormatter.formatDecimal(electricityDialog.price, electricityDialog.getPriceDecimals()) + unitTemplate.replace("*", poolFragment.electricityPopup.getCurrencyUnit());
                    poolFragment.electricityButton.setText(electricityText);
                    CurrencyPopupHolder minersAdapter4 = poolFragment.listAdapter;
                    ElectricityDialog electricityDialog2 = poolFragment.electricityPopup;
                    minersAdapter4.electricityPrice = electricityDialog2.price;
                    electricityDialog2.setOnElectricityDialogEventListener(new PoolElectricityListener(poolFragment, unitTemplate));
                    poolFragment.gpuTipDialog = new HintDialog(poolFragment.hostActivity, ResourceUtils.getString(poolFragment.hostActivity, R.string.pool_gpu_tip));
                    (poolFragment.keywordDialog = new KeywordDialog(poolFragment.hostActivity)).setInputMethodMode(1);
                    poolFragment.keywordDialog.setSoftInputMode(16);
                    KeywordDialog keywordDialog = poolFragment.keywordDialog;
                    keywordDialog.setOnKeywordDialogEventListener(new DelegatingListener(poolFragment, 6));
                    poolFragment.keywordDialog.setOnDismissListener(new PoolDismissListener(poolFragment, 0));
                    (poolFragment.searchDialog = new MinerCurrencyPopup(poolFragment.hostActivity)).setInputMethodMode(1);
                    poolFragment.searchDialog.setSoftInputMode(16);
                    MinerCurrencyPopup searchDialog = poolFragment.searchDialog;
                    searchDialog.setOnEventListener(new PoolSearchListener(poolFragment));
                    poolFragment.searchDialog.setOnDismissListener(new PoolDismissListener(poolFragment, 1));
                    poolFragment.updateListHeader();
                    (poolFragment.homeLoader = new PoolDataManager(poolFragment.hostActivity)).progressDialog = poolFragment.getLoadingDialog();
                    poolFragment.homeLoader.poolView = poolFragment;
                    ArrayList banners = poolFragment.banners = new ArrayList<>();
                    PoolDataManager bannerLoader = poolFragment.homeLoader;
                    // bannerlist, headertiplist and miningcenterhome each fill their own fragment
                    // list, through CoinDataCallBack kinds 1, 2 and 0.
                    ApiClient.request(bannerLoader.context, "bannerlist", null, new CoinDataCallBack(bannerLoader, banners, 1));
                    ArrayList headerTips = poolFragment.headerTips = new ArrayList<>();
                    PoolDataManager tipsLoader = poolFragment.homeLoader;
                    ApiClient.request(tipsLoader.context, "headertiplist", null, new CoinDataCallBack(tipsLoader, headerTips, 2));
                    PoolDataManager centerLoader = poolFragment.homeLoader;
                    ArrayList miningCenterItems = poolFragment.miningCenterItems;
                    ApiClient.request(centerLoader.context, "miningcenterhome", null, new CoinDataCallBack(centerLoader, miningCenterItems, 0));
                    PoolDataManager farmLoader = poolFragment.homeLoader;
                    farmLoader.coinList = poolFragment.farmItems;
                    // Farm data is loaded through loadAllMiners, with farmItems set as the
                    // loader's coinList, rather than through a request made here.
                    farmLoader.loadAllMiners(null, false);
                    PoolDataManager adLoader = poolFragment.homeLoader;
                    // advertisement uses requestOnce, while every other call here uses request.
                    ApiClient.requestOnce(adLoader.context, "advertisement", null, new AdvertisementCallback(adLoader, 1));
                    ArrayList allCoins = poolFragment.allCoins = new ArrayList<>();
                    PoolDataManager coinsLoader = poolFragment.homeLoader;
                    coinsLoader.extraList = allCoins;
                    ApiClient.request(coinsLoader.context, "allcoins", null, new PoolDataCallback(coinsLoader, 1));
                    poolFragment.minerSearchResults = new ArrayList<>();
                    PoolDataManager searchLoader = poolFragment.homeLoader;
                    HashMap map = new HashMap<>();
                    map.put("miner_name", "");
                    // minerssearch is sent with an empty miner_name.
                    ApiClient.request(searchLoader.context, "minerssearch", map, new PoolDataCallback(searchLoader, 0));
                    PoolDataManager signInLoader = poolFragment.homeLoader;
                    Context loaderContext = signInLoader.context;
                    // When an api_key is stored, the loader signs in with it and the firebase
                    // token. Without one, only the supported currencies are requested.
                    if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
                        HashMap signInParams = new HashMap<>();
                        signInParams.put("apikey", SettingsPrefs.getString("api_key"));
                        signInParams.put("firebase_device_token", SettingsPrefs.getString("firebase_token"));
                        ApiClient.request(loaderContext, "apikeysignin", signInParams, new PoolDataCallback(signInLoader, 2));
                    } else {
                        ApiClient.request(loaderContext, "supportedcurrencies", null, new CurrenciesCallback(signInLoader, 2));
                    }
                    ApiClient.request(poolFragment.homeLoader.context, "getconfig", null, new ConfigCallback(9));
                    poolFragment.homeLoader.loadSiteNotification();
                    Activity activity = poolFragment.hostActivity;
                    // Notification permission is requested only on API 33 and above, and only when
                    // notifications are off and the permission check does not return 0.
                    if (Build.VERSION.SDK_INT >= 33
                            && !((NotificationManager) activity.getSystemService("notification")).areNotificationsEnabled()
                            && DateFormatter.checkPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                        if (DateFormatter.shouldShowRequestPermissionRationale(activity, "android.permission.POST_NOTIFICATIONS")) {
                            DateFormatter.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                        } else {
                            DateFormatter.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
                        }
                    }
                    // Station messages are loaded before the message dialog view and its
                    // background are bound a few lines down.
                    poolFragment.homeLoader.loadStationMessages(true);
                    poolFragment.stationMessageBg = (SkinCommonView) rootView.findViewById(R.id.poolFragmentStationMessageDialogTransBg);
                    (poolFragment.messageDialogView = (CommonDialogView) rootView.findViewById(R.id.poolFragmentStationMessageDialog))
                            .setOnCommonDialogViewEventListener(new PoolSearchListener(poolFragment));
                    rootView.findViewById(R.id.poolFragmentStationMessageTestButton).setOnClickListener(poolFragment);
                    return;
                }
                case 24: {
                    PushActivity pushActivity = (PushActivity) target;
                    // '*' becomes displayCode and then '#' becomes the payload string, with every
                    // occurrence of each replaced in that order. A '#' inside displayCode is
                    // therefore replaced as well.
                    pushActivity.commonTextDialog.showTitleAndContent(pushActivity.tipsTitle, pushActivity.switchAccountTips.replace("*", pushActivity.displayCode).replace("#", (String) payload));
                    return;
                }
                case 25: {
                    int[] iArr4 = new int[2];
                    ReadOnlyEarningsFragment readOnlyEarningsFragment = (ReadOnlyEarningsFragment) target;
                    readOnlyEarningsFragment.rootView.getLocationInWindow(iArr4);
                    int[] iArr5 = new int[2];
                    readOnlyEarningsFragment.todayEstLayout.getLocationInWindow(iArr5);
                    Activity activity2 = readOnlyEarningsFragment.hostActivity;
                    String tipText = (String) this.payload;
                    // The same placement as kind 11, here for the read-only earnings screen.
                    int tipOffset = (iArr5[1] - iArr4[1]) - DensityUtils.getStatusBarHeight(activity2);
                    ToastUtils.showTipsBelow(readOnlyEarningsFragment.todayEstLayout.getMeasuredHeight() + tipOffset, activity2, tipText);
                    return;
                }
                case 26: {
                    ReadOnlyMineFragment readOnlyMineFragment = (ReadOnlyMineFragment) target;
                    View view7 = (View) this.payload;
                    readOnlyMineFragment.screenWidth = view7.getWidth();
                    readOnlyMineFragment.screenHeight = view7.getHeight();
                    View rootView = readOnlyMineFragment.rootView;
                    // Wallet mode is on when a wallet_address is stored. Further down it decides
                    // between the fixed-coin wallet view and the account view with coin and
                    // account switching.
                    readOnlyMineFragment.shouldShowOnceTips = SettingsPrefs.getBoolean("should_show_once_tips");
                    readOnlyMineFragment.walletAddress = SettingsPrefs.getString("wallet_address");
                    readOnlyMineFragment.currentCoin = SettingsPrefs.getString("current_coin");
                    readOnlyMineFragment.currentCoinDisplayName = SettingsPrefs.getString("current_coin_display_name");
                    readOnlyMineFragment.isWalletMode = !TextUtils.isEmpty(readOnlyMineFragment.walletAddress);
                    DensityUtils.fitStatusBar(readOnlyMineFragment.rootView.findViewById(R.id.statusBarFit));
                    readOnlyMineFragment.rootView.findViewById(R.id.openAccountButton).setOnClickListener(readOnlyMineFragment);
                    View findViewById10 = readOnlyMineFragment.rootView.findViewById(R.id.hashrateSwitchTips);
                    readOnlyMineFragment.hashrateSwitchTips = findViewById10;
                    findViewById10.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.hashRateChart = (LineChart) readOnlyMineFragment.rootView.findViewById(R.id.lineChart);
                    readOnlyMineFragment.chartHeaderView = readOnlyMineFragment.rootView.findViewById(R.id.hashRateChartContainer);
                    readOnlyMineFragment.mainHashRateText = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.chartUnitText);
                    readOnlyMineFragment.earningsChart = (CommonLineChart) readOnlyMineFragment.rootView.findViewById(R.id.earningsChart);
                    readOnlyMineFragment.yAxisLabel = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.chartYAxisName);
                    TTFTextView tTFTextView17 = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.rejectedYAxisName);
                    readOnlyMineFragment.rejectedYAxisText = tTFTextView17;
                    tTFTextView17.setVisibility(View.GONE);
                    readOnlyMineFragment.mainAccountText = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.accountNameTop);
                    readOnlyMineFragment.headerLayout = (RelativeLayout) readOnlyMineFragment.rootView.findViewById(R.id.topLayout);
                    readOnlyMineFragment.accountSubtitleText = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.accountNameTopDescription);
                    readOnlyMineFragment.hashRate24hLayout = readOnlyMineFragment.rootView.findViewById(R.id.hashRate24hLayout);
                    View findViewById11 = readOnlyMineFragment.rootView.findViewById(R.id.hashRate15mLayout);
                    readOnlyMineFragment.hashRate15mLayout = findViewById11;
                    readOnlyMineFragment.hashRate15mView = readOnlyMineFragment.rootView.findViewById(R.id.hashRate15mDetail);
                    findViewById11.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.hashRate24hNumber = (TTFTextNumber) readOnlyMineFragment.rootView.findViewById(R.id.hashRate24h);
                    readOnlyMineFragment.hashRate24hUnit = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.hashRateUnit24h);
                    readOnlyMineFragment.hashRate15mNumber = (TTFTextNumber) readOnlyMineFragment.rootView.findViewById(R.id.hashRate15m);
                    readOnlyMineFragment.hashRate15mUnit = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.hashRateUnit15m);
                    readOnlyMineFragment.earningsLastDayValueLayout = (LinearLayout) readOnlyMineFragment.rootView.findViewById(R.id.earningsLastDayValueLayout);
                    readOnlyMineFragment.miningTodayValueLayout = (LinearLayout) readOnlyMineFragment.rootView.findViewById(R.id.miningTodayValueLayout);
                    readOnlyMineFragment.miningTodayTitle = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.miningTodayTitle);
                    readOnlyMineFragment.miningTodayTipsIcon = (SkinImageView) readOnlyMineFragment.rootView.findViewById(R.id.miningTodayTipsIcon);
                    View findViewById12 = readOnlyMineFragment.rootView.findViewById(R.id.miningTodayTitleLayout);
                    readOnlyMineFragment.miningTodayTitleLayout = findViewById12;
                    findViewById12.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.earningsLastDayTitle = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.earningsLastDayTitle);
                    readOnlyMineFragment.earningsTextView = readOnlyMineFragment.earningsLastDayTitle;
                    readOnlyMineFragment.earningsLastDayTipsIcon = (SkinImageView) readOnlyMineFragment.rootView.findViewById(R.id.earningsLastDayTipsIcon);
                    View findViewById13 = readOnlyMineFragment.rootView.findViewById(R.id.earningsLastDayTitleLayout);
                    readOnlyMineFragment.earningsLastDayTitleLayout = findViewById13;
                    findViewById13.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.onLineNumber = (TTFTextNumber) readOnlyMineFragment.rootView.findViewById(R.id.onLine);
                    readOnlyMineFragment.hashrateYesterdayNumber = (TTFTextNumber) readOnlyMineFragment.rootView.findViewById(R.id.offLine);
                    readOnlyMineFragment.coinIcon = (ImageView) readOnlyMineFragment.rootView.findViewById(R.id.currencyIcon);
                    readOnlyMineFragment.coinNameText = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.currencyName);
                    RelativeLayout relativeLayout5 = (RelativeLayout) readOnlyMineFragment.rootView.findViewById(R.id.onlineWorkerChartsLayout);
                    readOnlyMineFragment.onlineWorkerChartsLayout = relativeLayout5;
                    readOnlyMineFragment.chartContainer = relativeLayout5;
                    // Unlike kind 20, the online-worker chart layout starts VISIBLE here.
                    relativeLayout5.setVisibility(View.VISIBLE);
                    readOnlyMineFragment.barChartTitle = readOnlyMineFragment.rootView.findViewById(R.id.mineFragmentBarChartTitle);
                    readOnlyMineFragment.barChart = (BarChartCopy) readOnlyMineFragment.rootView.findViewById(R.id.mineFragmentBarChart);
                    readOnlyMineFragment.lineChart = (com.midalix.midalix.customview.online_miners_line_chart.LineChart) readOnlyMineFragment.rootView.findViewById(R.id.mineFragmentOnlineMinersChart);
                    TTFTextView tTFTextView18 = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.btnSwitchToBarChart);
                    readOnlyMineFragment.barChartTab = tTFTextView18;
                    tTFTextView18.setOnClickListener(readOnlyMineFragment);
                    TTFTextView tTFTextView19 = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.btnSwitchToLineChart);
                    readOnlyMineFragment.lineChartTab = tTFTextView19;
                    tTFTextView19.setOnClickListener(readOnlyMineFragment);
                    SwitchView switchView2 = (SwitchView) readOnlyMineFragment.rootView.findViewById(R.id.mineFragmentBarChartSwitchView);
                    readOnlyMineFragment.chartSwitchView = switchView2;
                    switchView2.setOnSwitchViewEventListener(new MineTimeSwitchListener(readOnlyMineFragment));
                    readOnlyMineFragment.vipContentLayout = (RelativeLayout) readOnlyMineFragment.rootView.findViewById(R.id.vipContentLayout);
                    TTFTextView tTFTextView20 = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.vipAddressText);
                    readOnlyMineFragment.vipAddressText = tTFTextView20;
                    tTFTextView20.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.rootView.findViewById(R.id.poolAllAddressLayout);
                    readOnlyMineFragment.poolAllAddressButton = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.poolAllAddressBtn);
                    readOnlyMineFragment.netHashRateItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemNetHashRate);
                    readOnlyMineFragment.difficultyItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemCurrentDifficulty);
                    readOnlyMineFragment.shardDifficultyItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemSliceDifficulty);
                    readOnlyMineFragment.dsDifficultyItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemDSDifficulty);
                    readOnlyMineFragment.nextDiffItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemNextDifficulty);
                    readOnlyMineFragment.nextDiffTimeItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemNextTime);
                    PoolInfoItem poolInfoItem2 = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemEarningsPerDay);
                    readOnlyMineFragment.dailyRevenueItem = poolInfoItem2;
                    poolInfoItem2.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.coinPriceItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemCoinPrice);
                    readOnlyMineFragment.poolHashRateItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemPoolHashRate);
                    readOnlyMineFragment.minPayoutItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemThreshold);
                    readOnlyMineFragment.paymentTimeItem = (PoolInfoItem) readOnlyMineFragment.rootView.findViewById(R.id.itemPayoutTime);
                    View findViewById14 = readOnlyMineFragment.rootView.findViewById(R.id.marqueeTextViewLayout);
                    readOnlyMineFragment.marqueeLayout = findViewById14;
                    findViewById14.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.announcementArrow = readOnlyMineFragment.rootView.findViewById(R.id.announcementArrow);
                    readOnlyMineFragment.announcementView = (AnnouncementView) readOnlyMineFragment.rootView.findViewById(R.id.announcementView);
                    readOnlyMineFragment.helpChangeView = readOnlyMineFragment.rootView.findViewById(R.id.helpChangeView);
                    readOnlyMineFragment.chartButtonMin = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.chartButtonMin);
                    readOnlyMineFragment.chartButtonDay = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.chartButtonDay);
                    readOnlyMineFragment.chartButtonsBack = readOnlyMineFragment.rootView.findViewById(R.id.chartButtonsBack);
                    readOnlyMineFragment.chartButtonMin.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.chartButtonDay.setOnClickListener(readOnlyMineFragment);
                    RelativeLayout relativeLayout6 = (RelativeLayout) readOnlyMineFragment.rootView.findViewById(R.id.networkHashrateLayout);
                    readOnlyMineFragment.networkHashrateLayout = relativeLayout6;
                    relativeLayout6.setOnClickListener(readOnlyMineFragment);
                    readOnlyMineFragment.networkHashrateArrow = (ImageView) readOnlyMineFragment.rootView.findViewById(R.id.iconNetworkHashrate);
                    NetworkHashrateDialog hashrateFormatterDialog2 = new NetworkHashrateDialog(readOnlyMineFragment.hostActivity);
                    readOnlyMineFragment.networkHashratePopup = hashrateFormatterDialog2;
                    hashrateFormatterDialog2.setOnDismissListener(() -> {
                        readOnlyMineFragment.networkHashrateArrow.setRotation(90f);
                        readOnlyMineFragment.networkHashrateLayout.setClickable(true);
                    });
                    readOnlyMineFragment.multiCoinLayout = (RelativeLayout) readOnlyMineFragment.rootView.findViewById(R.id.poolInfoCoinsLayout);
                    RecyclerView recyclerView4 = (RecyclerView) readOnlyMineFragment.rootView.findViewById(R.id.poolInfoCoinsRecyclerView);
                    readOnlyMineFragment.coinRecyclerView = recyclerView4;
                    ArrayList coinList2 = ViewUtils.initListWithLayout(recyclerView4, 0);
                    readOnlyMineFragment.coinList = coinList2;
                    PoolInfoCoinsAdapter minerCurrencyAdapter2 = new PoolInfoCoinsAdapter(readOnlyMineFragment.hostActivity, coinList2);
                    readOnlyMineFragment.coinAdapter = minerCurrencyAdapter2;
                    // The adapter's coin object is cast to VibrateEvent. A different type throws
                    // ClassCastException when a coin is tapped.
                    minerCurrencyAdapter2.setOnPoolInfoCoinsEventListener(coin -> readOnlyMineFragment.bindCoinDetail((VibrateEvent) coin));
                    readOnlyMineFragment.coinRecyclerView.setAdapter(readOnlyMineFragment.coinAdapter);
                    LinearLayout linearLayout2 = (LinearLayout) readOnlyMineFragment.rootView.findViewById(R.id.legendLayout);
                    readOnlyMineFragment.legendLayout = linearLayout2;
                    linearLayout2.removeAllViews();
                    readOnlyMineFragment.chartSwitchButtonsLayout = readOnlyMineFragment.rootView.findViewById(R.id.chartButtonsLayout);
                    TTFTextView tTFTextView21 = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.btnSwitchEarningsChart);
                    readOnlyMineFragment.chartSwitchButton = tTFTextView21;
                    tTFTextView21.setOnClickListener(readOnlyMineFragment);
                    SwitchEarningsChartButtonsDialog hashrateChartPopup2 = new SwitchEarningsChartButtonsDialog(readOnlyMineFragment.hostActivity);
                    readOnlyMineFragment.chartPopupMenu = hashrateChartPopup2;
                    hashrateChartPopup2.setOnSwitchChartDialogListener(new CallbackDispatcher(readOnlyMineFragment, 21));
                    readOnlyMineFragment.earningsChart = (CommonLineChart) readOnlyMineFragment.rootView.findViewById(R.id.earningsChart);
                    int dp = DensityUtils.dp2px(readOnlyMineFragment.hostActivity, 1.0f);
                    // The same chart style as kind 20: at 3 px per dp the first six values are 15,
                    // 15, 60, 60, 21 and 21.
                    readOnlyMineFragment.chartStyle = new ChartConfig(dp * 5, dp * 5, dp * 20, dp * 20, dp * 7, dp * 7, (int) ResourceUtils.getDimension(readOnlyMineFragment.hostActivity, R.dimen.text_size_smaller), DensityUtils.dp2px(readOnlyMineFragment.hostActivity, 7.0f), R.color.earnings_increase_chart_line_color, R.color.earnings_increase_chart_fade_path_start_color, R.color.earnings_increase_chart_fade_path_end_color, true);
                    readOnlyMineFragment.chartToolTips = readOnlyMineFragment.rootView.findViewById(R.id.earningsChartToolTips);
                    readOnlyMineFragment.chartToolTipsDate = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.earningsChartToolTipsDate);
                    readOnlyMineFragment.chartToolTipsValue = (TTFTextView) readOnlyMineFragment.rootView.findViewById(R.id.earningsChartToolTipsValue);
                    readOnlyMineFragment.earningsDates = new ArrayList();
                    readOnlyMineFragment.earningsValues = new ArrayList();
                    readOnlyMineFragment.miningAddressSwitch = (MiningAddressSwitchView) readOnlyMineFragment.rootView.findViewById(R.id.miningAddressSwitchView);
                    // The host must be a ReadOnlyMainActivity. backView gets a kind-1 listener
                    // here, which the block near the end of this kind replaces with a kind-0 one.
                    View backView = ((ReadOnlyMainActivity) readOnlyMineFragment.hostActivity).backView;
                    readOnlyMineFragment.backView = backView;
                    backView.setOnClickListener(new MineMenuClickListener(readOnlyMineFragment, 1));
                    int width = readOnlyMineFragment.screenWidth;
                    ViewGroup.LayoutParams layoutParams4 = readOnlyMineFragment.hashRateChart.getLayoutParams();
                    // The same height rule as kind 20: 7/15 of the payload width, capped at 260
                    // dp. It is shared by the earnings chart and tipHeight.
                    layoutParams4.height = Math.min((width * 7) / 15, DensityUtils.dp2px(readOnlyMineFragment.hostActivity, 260.0f));
                    readOnlyMineFragment.hashRateChart.setLayoutParams(layoutParams4);
                    RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) readOnlyMineFragment.earningsChart.getLayoutParams();
                    layoutParams5.height = layoutParams4.height;
                    readOnlyMineFragment.earningsChart.setLayoutParams(layoutParams5);
                    ChartColors lineChartConfig2 = new ChartColors();
                    lineChartConfig2.tipHeight = layoutParams4.height;
                    lineChartConfig2.maxSamples = 60;
                    lineChartConfig2.maxPoints = 20;
                    readOnlyMineFragment.hashRateChart.setLabelsTypeFace(LocalApplication.labelTypeface);
                    readOnlyMineFragment.hashRateChart.setLineChartConfig(lineChartConfig2);
                    ScrollParentLayout scrollParentLayout2 = (ScrollParentLayout) readOnlyMineFragment.rootView.findViewById(R.id.scrollParentLayout);
                    ScrollableLayout scrollableLayout3 = (ScrollableLayout) readOnlyMineFragment.rootView.findViewById(R.id.scrollableLayout);
                    readOnlyMineFragment.scrollableLayout = scrollableLayout3;
                    scrollParentLayout2.setScrollableLayout(scrollableLayout3);
                    // Slot 1 is the back button here. Slots 8 and 10, used in kind 20, are not set
                    // in this screen.
                    SkinLinearLayout skinLinearLayout = (SkinLinearLayout) readOnlyMineFragment.rootView.findViewById(R.id.backBtn);
                    scrollParentLayout2.setButton1(skinLinearLayout);
                    scrollParentLayout2.setButton2(readOnlyMineFragment.poolAllAddressButton);
                    scrollParentLayout2.setButton3(readOnlyMineFragment.earningsLastDayTitleLayout);
                    scrollParentLayout2.setButton4(readOnlyMineFragment.vipAddressText);
                    scrollParentLayout2.setButton5(readOnlyMineFragment.hashRate15mLayout);
                    scrollParentLayout2.setButton6(readOnlyMineFragment.hashrateSwitchTips);
                    scrollParentLayout2.setButton7(readOnlyMineFragment.networkHashrateLayout);
                    scrollParentLayout2.setButton9(readOnlyMineFragment.miningTodayTitleLayout);
                    scrollParentLayout2.setButton11(readOnlyMineFragment.barChartTab);
                    scrollParentLayout2.setButton12(readOnlyMineFragment.lineChartTab);
                    scrollParentLayout2.setButton13(readOnlyMineFragment.dailyRevenueItem);
                    scrollParentLayout2.setRecyclerViewButtons(readOnlyMineFragment.coinRecyclerView);
                    scrollParentLayout2.setBarChart(readOnlyMineFragment.barChart);
                    scrollParentLayout2.setLineChart(readOnlyMineFragment.lineChart);
                    scrollParentLayout2.setMiningAddressSwitchView(readOnlyMineFragment.miningAddressSwitch);
                    scrollParentLayout2.setSwitchView(readOnlyMineFragment.chartSwitchView);
                    scrollParentLayout2.setOnButtonsClickListener(new ReadOnlyMineButtonListener(readOnlyMineFragment));
                    SkinRelativeLayout skinRelativeLayout2 = (SkinRelativeLayout) readOnlyMineFragment.rootView.findViewById(R.id.boardLayout);
                    readOnlyMineFragment.boardLayout = skinRelativeLayout2;
                    readOnlyMineFragment.scrollableLayout.setBoardLayout(skinRelativeLayout2);
                    scrollParentLayout2.setBoardLayout(skinRelativeLayout2);
                    RelativeLayout relativeLayout8 = (RelativeLayout) readOnlyMineFragment.rootView.findViewById(R.id.chartLayout);
                    readOnlyMineFragment.chartLayout = relativeLayout8;
                    readOnlyMineFragment.scrollableLayout.setChartLayout(relativeLayout8);
                    ScrollableLayout scrollableLayout4 = (ScrollableLayout) readOnlyMineFragment.rootView.findViewById(R.id.scrollableLayoutPoolInfo);
                    readOnlyMineFragment.scrollableChildLayout = scrollableLayout4;
                    scrollableLayout4.setMaxScrollY(0);
                    scrollParentLayout2.setScrollableChildLayout(readOnlyMineFragment.scrollableChildLayout);
                    readOnlyMineFragment.changeAccountLayout = rootView.findViewById(R.id.readonlyChangeAccountButtonLayout);
                    readOnlyMineFragment.accountNameText = (TTFTextView) rootView.findViewById(R.id.readonlyChangeAccountButtonText);
                    readOnlyMineFragment.changeAccountDesc = (TTFTextView) rootView.findViewById(R.id.readonlyChangeAccountButtonTextDes);
                    SelectMiningUserDialog selectMiningUserDialog = new SelectMiningUserDialog(readOnlyMineFragment.hostActivity);
                    readOnlyMineFragment.selectUserDialog = selectMiningUserDialog;
                    // Picks in the mining user dialog go to DelegatingListener kind 10, bound to
                    // this fragment.
                    selectMiningUserDialog.setOnSelectMiningUserDialogListener(new DelegatingListener(readOnlyMineFragment, 10));
                    // Wallet mode shows the stored coin and address, and falls back to the address
                    // when the stored description is blank. It also hides the coin arrow and the
                    // account switcher, and asks the coins table whether this coin supports the
                    // online-worker chart.
                    if (readOnlyMineFragment.isWalletMode) {
                        String currentCoin = readOnlyMineFragment.currentCoin;
                        String coinDisplayName = readOnlyMineFragment.currentCoinDisplayName;
                        ImageLoader.loadInto(readOnlyMineFragment.appContext, ImageLoader.coinIconUrl(currentCoin), readOnlyMineFragment.coinIcon);
                        readOnlyMineFragment.coinNameText.setText(coinDisplayName);
                        readOnlyMineFragment.mainAccountText.setText(readOnlyMineFragment.walletAddress);
                        String description = SettingsPrefs.getString("account_description");
                        if (!StringUtils2.isBlank(description)) {
                            readOnlyMineFragment.accountSubtitleText.setText(description);
                        } else {
                            readOnlyMineFragment.accountSubtitleText.setText(readOnlyMineFragment.walletAddress);
                        }
                        rootView.findViewById(R.id.changeCoinArrow).setVisibility(View.GONE);
                        String coin = readOnlyMineFragment.currentCoin;
                        CallbackHub accountDatabase = CallbackHub.getInstance();
                        String[] selectionArgs = {"free_login_coins"};
                        // This reads the row whose coins column is "free_login_coins" and uses
                        // only its first match. The JSON array in coins_value is scanned for the
                        // current coin, compared case-insensitively.
                        // Without the coins table (no coin list stored yet) nothing is found.
                        Cursor cursor = !accountDatabase.tableExists("table_coins") ? null : ((SQLiteDatabase) accountDatabase.target)
                                .query(CallbackHub.quoteTableName("table_coins"), null, "coins=?", selectionArgs, null, null, null, null);
                        boolean supportsOnlineWorkerChart;
                        // The labeled block gives supportsOnlineWorkerChart a value on every path.
                        // A match breaks out with that entry's flag. A missing table, no row, bad
                        // JSON or no matching currency all reach the false assignment.
                        lookup: {
                            if (cursor != null && cursor.moveToNext()) {
                                String coinsValue = cursor.getString(cursor.getColumnIndex("coins_value"));
                                try {
                                    JSONArray array = new JSONArray(coinsValue);
                                    for (int k = 0; k < array.length(); k++) {
                                        // Currencies are compared ignoring case, so "btc" matches
                                        // "BTC". A missing support_online_worker_chart key counts
                                        // as false.
                                        JSONObject object = array.optJSONObject(k);
                                        if (coin.equalsIgnoreCase(object.optString("currency"))) {
                                            supportsOnlineWorkerChart = object.optBoolean("support_online_worker_chart", false);
                                            break lookup;
                                        }
                                    }
                                } catch (JSONException e4) {
                                    e4.printStackTrace();
                                }
                            }
                            supportsOnlineWorkerChart = false;
                        }
                        // The cursor is closed after the lookup, whether it matched or not.
                        if (cursor != null) {
                            cursor.close();
                        }
                        readOnlyMineFragment.setOnlineWorkerChartSupported(supportsOnlineWorkerChart);
                        readOnlyMineFragment.changeAccountLayout.setVisibility(View.GONE);
                    } else {
                        // Account mode gets a new currency dialog whose list is filled from the
                        // stored api_key. The adapter is then notified so the dialog shows the
                        // loaded currencies.
                        CurrencyDialog currencyDialog2 = new CurrencyDialog(readOnlyMineFragment.appContext);
                        readOnlyMineFragment.currencyDialog = currencyDialog2;
                        readOnlyMineFragment.currencyList = currencyDialog2.currencyList;
                        currencyDialog2.currencyAdapter.setOnCurrencyItemClickedListener(readOnlyMineFragment);
                        rootView.findViewById(R.id.changeCoinButton).setOnClickListener(readOnlyMineFragment);
                        readOnlyMineFragment.changeAccountLayout.setVisibility(View.VISIBLE);
                        readOnlyMineFragment.changeAccountLayout.setOnClickListener(readOnlyMineFragment);
                        // account_name is read once and used both as the button text and, together
                        // with the api_key, to look up the description.
                        String h6 = SettingsPrefs.getString("account_name");
                        readOnlyMineFragment.accountNameText.setText(h6);
                        ViewUtils.loadCurrencies(SettingsPrefs.getString("api_key"), readOnlyMineFragment.currencyList);
                        currencyDialog2.currencyAdapter.notifyDataSetChanged();
                        readOnlyMineFragment.changeAccountDesc.setText(AccountItem.describe(readOnlyMineFragment.hostActivity, h6, ViewUtils.getAccountDescription(SettingsPrefs.getString("api_key"), h6)));
                    }
                    // The controller starts with an empty accountName, mode "real_time" and page
                    // "1". Its anonymous flag mirrors wallet mode, and currencyCode is the stored
                    // coin.
                    ReadOnlyMineController hashrateLoader = new ReadOnlyMineController();
                    hashrateLoader.accountName = "";
                    hashrateLoader.mode = "real_time";
                    hashrateLoader.page = "1";
                    hashrateLoader.activity = readOnlyMineFragment.requireActivity();
                    hashrateLoader.dbHelper = CallbackHub.getInstance();
                    readOnlyMineFragment.presenter = hashrateLoader;
                    hashrateLoader.mineFragment = readOnlyMineFragment;
                    hashrateLoader.anonymous = readOnlyMineFragment.isWalletMode;
                    hashrateLoader.currencyCode = readOnlyMineFragment.currentCoin;
                    hashrateLoader.coins = readOnlyMineFragment.currencyList;
                    hashrateLoader.loadingDialog = readOnlyMineFragment.getLoadingDialog();
                    readOnlyMineFragment.presenter.barChart = readOnlyMineFragment.barChart;
                    View view9 = readOnlyMineFragment.backView;
                    if (view9 != null) {
                        // This replaces the listener set earlier, so clicks on backView go to
                        // MineMenuClickListener kind 0.
                        view9.setOnClickListener(new MineMenuClickListener(readOnlyMineFragment, 0));
                    }
                    // refreshData runs last, after the presenter and every view are in place.
                    readOnlyMineFragment.refreshData();
                    return;
                }
                case 27: {
                    RegisterActivity registerActivity = (RegisterActivity) target;
                    // stepOffset, the payload view's width, becomes the width of each of the three
                    // register steps below.
                    registerActivity.stepOffset = ((View) this.payload).getWidth();
                    registerActivity.progressBar = registerActivity.findViewById(R.id.registerActivityProgressBar);
                    TTFTextView tTFTextView23 = (TTFTextView) registerActivity.findViewById(R.id.registerActivityDisclaimerButton);
                    tTFTextView23.getPaint().setFlags(9);
                    tTFTextView23.setText(ResourceUtils.getString(registerActivity, R.string.Term_Of_Services));
                    tTFTextView23.setOnClickListener(registerActivity);
                    registerActivity.nextButtonImage = (ImageView) registerActivity.findViewById(R.id.registerActivityNextButton);
                    registerActivity.nextButtonImage.setOnClickListener(registerActivity);
                    // The next button starts unclickable, before any input has been typed.
                    registerActivity.nextButtonImage.setClickable(false);
                    registerActivity.findViewById(R.id.registerActivityFinishButton).setOnClickListener(registerActivity);
                    registerActivity.findViewById(R.id.registerActivityLoginButton).setOnClickListener(registerActivity);
                    registerActivity.pagerLayout = (BigWidthLayout) registerActivity.findViewById(R.id.registerActivityStepsLayout);
                    RelativeLayout relativeLayout9 = (RelativeLayout) registerActivity.findViewById(R.id.registerActivityUsernameAndEmailLayout);
                    RelativeLayout relativeLayout10 = (RelativeLayout) registerActivity.findViewById(R.id.registerActivityPasswordLayout);
                    LinearLayout linearLayout3 = (LinearLayout) registerActivity.findViewById(R.id.registerActivitySuccessfulLayout);
                    TTFTextView tTFTextView24 = (TTFTextView) registerActivity.findViewById(R.id.registerActivityActivationEmailSentTitle);
                    // Two spaces are appended and the icon span covers only the last character, so
                    // one space stays between the text and the icon. For a 4-character title the
                    // string has length 6 and the span covers 5 to 6. The icon drawable is chosen
                    // by comparing ChainedCalcUtils.themeMode with 10002.
                    String sentTitle = ResourceUtils.getString(registerActivity, R.string.Send_Email_Succeed) + "  ";
                    SpannableString spannableString2 = new SpannableString(sentTitle);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    int iconRes = ChainedCalcUtils.themeMode == 10002 ? R.drawable.theme_dark_icon_input : R.drawable.icon_input;
                    Bitmap bitmap = BitmapFactory.decodeResource(registerActivity.getResources(), iconRes, options);
                    spannableString2.setSpan(new IconImageSpan(registerActivity, bitmap), sentTitle.length() - 1, sentTitle.length(), 1);
                    tTFTextView24.setText(spannableString2);
                    registerActivity.findViewById(R.id.registerActivityEmailNotReceivedButton).setOnClickListener(registerActivity);
                    registerActivity.emailNotReceivedPanel = registerActivity.findViewById(R.id.registerActivityEmailNotReceivedHelpTipsLayout);
                    TTFTextView tTFTextView25 = (TTFTextView) registerActivity.findViewById(R.id.registerActivityEmailNotReceivedSupportTips);
                    String t9 = ResourceUtils.getString(registerActivity, R.string.Contact_Us_For_Support);
                    String t10 = ResourceUtils.getString(registerActivity, R.string.Contact_Us_For_Support_Word);
                    // The support word takes the place of '*', and the click and color spans cover
                    // it starting at the first '*'. With "Please * us" and "contact" the spans run
                    // from 7 to 14. Only the first '*' gets spans, even though every '*' is
                    // replaced. A template without '*' gives -1 and makes setSpan throw.
                    String replace2 = t9.replace("*", t10);
                    SpannableString spannableString3 = new SpannableString(replace2);
                    int indexOf = t9.indexOf("*");
                    spannableString3.setSpan(new LinkClickableSpan(registerActivity, 3), indexOf, t10.length() + indexOf, 33);
                    spannableString3.setSpan(new ForegroundColorSpan(ChainedCalcUtils.getColor(R.color.text_color_white)), indexOf, t10.length() + indexOf, 33);
                    tTFTextView25.setText(spannableString3);
                    int i13 = registerActivity.stepOffset;
                    ViewGroup.LayoutParams usernameParams = relativeLayout9.getLayoutParams();
                    usernameParams.width = i13;
                    relativeLayout9.setLayoutParams(usernameParams);
                    int i14 = registerActivity.stepOffset;
                    ViewGroup.LayoutParams passwordParams = relativeLayout10.getLayoutParams();
                    passwordParams.width = i14;
                    relativeLayout10.setLayoutParams(passwordParams);
                    int i15 = registerActivity.stepOffset;
                    ViewGroup.LayoutParams successParams = linearLayout3.getLayoutParams();
                    successParams.width = i15;
                    linearLayout3.setLayoutParams(successParams);
                    // The toast view is given the activity before any input listeners exist.
                    registerActivity.toastView = (ToastView) registerActivity.findViewById(R.id.registerActivityToastView);
                    registerActivity.toastView.setActivity(registerActivity);
                    registerActivity.toLoginText = (TTFTextView) registerActivity.findViewById(R.id.registerActivityToLoginText);
                    TTFEditText tTFEditText = (TTFEditText) registerActivity.findViewById(R.id.registerActivityUsernameInput);
                    registerActivity.usernameEdit = tTFEditText;
                    // Username and email share watcher kind 1, and both password fields use kind
                    // 0.
                    tTFEditText.addTextChangedListener(new RegisterTextWatcher(registerActivity, 1));
                    TTFEditText tTFEditText2 = (TTFEditText) registerActivity.findViewById(R.id.registerActivityEmailInput);
                    registerActivity.emailEdit = tTFEditText2;
                    tTFEditText2.addTextChangedListener(new RegisterTextWatcher(registerActivity, 1));
                    // The email field and the confirm field get EditorActionHandler2 kinds 0 and
                    // 1. The password field has only its NEXT action.
                    registerActivity.emailEdit.setOnEditorActionListener(new EditorActionHandler2(registerActivity, 0));
                    TTFEditText tTFEditText3 = (TTFEditText) registerActivity.findViewById(R.id.registerActivityPasswordInput);
                    registerActivity.passwordEdit = tTFEditText3;
                    tTFEditText3.setSingleLine(true);
                    registerActivity.passwordEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    registerActivity.passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
                    registerActivity.passwordEdit.addTextChangedListener(new RegisterTextWatcher(registerActivity, 0));
                    registerActivity.passwordEdit.setOnFocusChangeListener(new FocusChangeListener(registerActivity, 5));
                    ((F2PsdToggleButton) registerActivity.findViewById(R.id.registerActivityPasswordPlainSwitchButton)).bindEditText(registerActivity.passwordEdit, R.color.text_color_white);
                    TTFEditText tTFEditText4 = (TTFEditText) registerActivity.findViewById(R.id.registerActivityConfirmPasswordInput);
                    registerActivity.confirmPasswordEdit = tTFEditText4;
                    tTFEditText4.setSingleLine(true);
                    registerActivity.confirmPasswordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    registerActivity.confirmPasswordEdit.setTransformationMethod(new PasswordTransformationMethod());
                    registerActivity.confirmPasswordEdit.addTextChangedListener(new RegisterTextWatcher(registerActivity, 0));
                    ((F2PsdToggleButton) registerActivity.findViewById(R.id.registerActivityConfirmPasswordPlainSwitchButton)).bindEditText(registerActivity.confirmPasswordEdit, R.color.text_color_white);
                    registerActivity.confirmPasswordEdit.setOnEditorActionListener(new EditorActionHandler2(registerActivity, 1));
                    registerActivity.loadingDialog = new LoadingDialog(registerActivity);
                    registerActivity.registerTask = new ContextHolder(registerActivity);
                    registerActivity.errorText = (TTFTextView) registerActivity.findViewById(R.id.registerActivityErrorText);
                    RegisterStatementDialog statementDialog = new RegisterStatementDialog(registerActivity);
                    // The statement dialog is made not cancelable. It is passed with the
                    // isbannedcountry request as the callback's second argument, and its own
                    // listener is CallbackRouter kind 22.
                    statementDialog.setCancelable(false);
                    statementDialog.setOnRegisterStatementListener(new CallbackRouter(registerActivity, 22));
                    ApiClient.request(registerActivity, "isbannedcountry", null, new ActivityCallback(registerActivity, statementDialog, 1));
                    return;
                }
                // Any kind not handled above returns without touching target or payload.
                default:
                    // The other kinds (library tasks of the first version) are in LegacyBindTask.
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally. The throw keyword here only satisfies the
            // compiler's flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the kind first, then the target, then the payload.
     */
    public BindAndDispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    // Rethrows checked exceptions (e.g. JSONException) from run() without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original Throwable leaves unchanged,
        // whether it is checked or not.
        throw (T) thrown;
    }
}
