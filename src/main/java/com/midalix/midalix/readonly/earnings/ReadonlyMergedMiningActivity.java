/*
 * Shows a read-only earnings screen for a merged-mining bonus: a horizontal coin list, a summary
 * board of totals and balance, and a swipeable pager of record pages with a title slider. onCreate
 * binds the views and reads an EarningsInfo "overview" from the intent extras. It selects the
 * first extra currency and builds an EarningsPresenter, which it asks to refresh. The presenter
 * reports back through the IEarningsView methods. setSecondaryVisible and setRefreshing only store
 * flags, showDetail fills titles and tips, and showRecords draws the first overview entry and
 * builds one fragment per record group. Those flags are read when showRecords runs, so values
 * stored before that call are the ones the fragments and the functions button see. Tip texts
 * appear in a ToastView, with backButton acting as the tap-to-dismiss overlay while a toast is up.
 */
package com.midalix.midalix.readonly.earnings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.earnings.earningsio.SliderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CallbackRouter;
import com.midalix.midalix.settings.payout.CoinsAdapter;
import unnamed.CurrencyItem;
import unnamed.DelegatingListener;
import unnamed.DensityUtils;
import unnamed.EarningsFeaturesDialog;
import unnamed.EarningsInfo;
import unnamed.EarningsPresenter;
import unnamed.HashrateFormatter;
import unnamed.RefreshController;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.SliderPageCallback;
import unnamed.StringUtils;
import unnamed.UiTask;
import unnamed.ViewUtils;

/**
 * Acts as the click listener for every tappable view here and as the view the presenter calls back
 * into.
 */
public class ReadonlyMergedMiningActivity extends BaseActivity implements View.OnClickListener, IEarningsView {
    /**
     * Currency code of the coin selected at creation, taken from the first extra currency. It is
     * copied to the presenter and compared with "doge" to decide which board and toast to show.
     */
    public String currencyCode;
    public TTFTextView balanceTitle;
    public TTFTextView balanceUnit;
    public TTFTextNumber withdrawableValue;
    public ToastView toastView;
    public LinearLayout withdrawalsLayout;
    public View withdrawalsInsetLayout;
    public View backButton;
    public ViewPager2 earningsViewPager;
    public EarningsPresenter presenter;
    public SliderView earningsSlider;
    public RecyclerView currencyRecyclerView;
    /**
     * Raw list of CurrencyItem entries from the overview's extra currencies. onCreate returns
     * early when it is null or empty.
     */
    public List currencies;
    public EarningsInfo overview;
    public CurrencyItem selectedCurrency;
    /**
     * Handed to the presenter as its earnings list, so both share the same instance. showRecords
     * reads the summary only when it holds exactly one entry.
     */
    public ArrayList overviewList;
    public RefreshController ioPagerAdapter;
    public View emptyLayout;
    public View totalLayout;
    public TTFTextView earningsTotalTitle;
    public TTFTextNumber earningsTotalValue;
    public TTFTextView earningsTotalUnit;
    public TTFTextView payoutTotalTitle;
    public TTFTextNumber payoutTotalValue;
    public TTFTextView payoutTotalUnit;
    public TTFTextView balanceLabel;
    public SkinImageView balanceTipIcon;
    public TTFTextNumber balanceAmount;
    public TTFTextView balanceAmountUnit;
    public TTFTextView todayEstimatedTitle;
    public SkinImageView todayEstimatedTipIcon;
    public TTFTextNumber todayEstimatedValue;
    public TTFTextView todayEstimatedUnit;
    /**
     * Set in showDetail. An empty tip hides its icon, and tapping the title then shows nothing.
     */
    public String balanceTip;
    public String todayEstimatedTip;
    public View functionsButton;
    /**
     * Set through setSecondaryVisible. Both are passed to the features dialog and take part in the
     * functions button visibility check.
     */
    public boolean functionFlagA;
    public boolean functionFlagB;
    /**
     * Because this is fixed to true, the visibility check in showRecords always leaves the
     * functions button visible.
     */
    public final boolean alwaysShowFunctions = true;
    /**
     * Written by setRefreshing and copied into each record fragment at the moment showRecords
     * builds it.
     */
    public boolean pplnsEnabled;
    public EarningsFeaturesDialog featuresDialog;
    public View rootView;
    public static final int DEFAULT_ZERO = 0;
    public View valueTodayToastLayout;
    public TTFTextView valueTodayToastText;
    public TTFTextView balanceSettlingLabel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_only_merged_mining);
        this.rootView = findViewById(R.id.rootView);
        DensityUtils.fitStatusBar(findViewById(R.id.readonlyMergedMiningActivityStatusBarFit));
        findViewById(R.id.readonlyMergedMiningActivityFinishIcon).setOnClickListener(this);
        this.currencyRecyclerView = (RecyclerView) findViewById(R.id.readonlyMergedMiningActivityCurrencyRecyclerView);
        this.withdrawalsInsetLayout = findViewById(R.id.readonlyMergedMiningActivityWithdrawalsLayoutInsetsLayout);
        this.withdrawalsLayout = (LinearLayout) findViewById(R.id.readonlyMergedMiningActivityWithdrawalsLayout);
        findViewById(R.id.readonlyMergedMiningActivityBalanceTitleLayout).setOnClickListener(this);
        this.balanceTitle = (TTFTextView) findViewById(R.id.readonlyMergedMiningActivityBalanceTitle);
        this.balanceUnit = (TTFTextView) findViewById(R.id.readonlyMergedMiningActivityBalanceUnit);
        this.withdrawableValue = (TTFTextNumber) findViewById(R.id.readonlyMergedMiningActivityBalanceValue);
        this.toastView = (ToastView) findViewById(R.id.readonlyMergedMiningActivityToastView);
        this.backButton = findViewById(R.id.readonlyMergedMiningActivityTransBack);
        this.emptyLayout = findViewById(R.id.readonlyMergedMiningActivityEmptyLayout);
        this.earningsSlider = (SliderView) findViewById(R.id.readonlyMergedMiningActivityEarningsIOSliderView);
        this.earningsViewPager = (ViewPager2) findViewById(R.id.readonlyMergedMiningActivityEarningsIOViewPager);
        this.totalLayout = findViewById(R.id.readonlyMergedMiningActivityTotalLayout);
        this.earningsTotalTitle = (TTFTextView) findViewById(R.id.readonlyMergedMiningEarningsTotalTitle);
        this.earningsTotalValue = (TTFTextNumber) findViewById(R.id.readonlyMergedMiningEarningsTotalValue);
        this.earningsTotalUnit = (TTFTextView) findViewById(R.id.readonlyMergedMiningEarningsTotalUnit);
        this.payoutTotalTitle = (TTFTextView) findViewById(R.id.readonlyMergedMiningPayoutTotalTitle);
        this.payoutTotalValue = (TTFTextNumber) findViewById(R.id.readonlyMergedMiningPayoutTotalValue);
        this.payoutTotalUnit = (TTFTextView) findViewById(R.id.readonlyMergedMiningPayoutTotalUnit);
        findViewById(R.id.readonlyMergedMiningBalanceTitleLayout).setOnClickListener(this);
        this.balanceLabel = (TTFTextView) findViewById(R.id.readonlyMergedMiningBalanceTitle);
        this.balanceTipIcon = (SkinImageView) findViewById(R.id.readonlyMergedMiningBalanceTitleTipsIcon);
        this.balanceAmount = (TTFTextNumber) findViewById(R.id.readonlyMergedMiningBalanceValue);
        this.balanceAmountUnit = (TTFTextView) findViewById(R.id.readonlyMergedMiningBalanceUnit);
        findViewById(R.id.readonlyMergedMiningTodayEstimatedTitleLayout).setOnClickListener(this);
        this.todayEstimatedTitle = (TTFTextView) findViewById(R.id.readonlyMergedMiningTodayEstimatedTitle);
        this.todayEstimatedTipIcon = (SkinImageView) findViewById(R.id.readonlyMergedMiningTodayEstimatedTitleTipsIcon);
        this.todayEstimatedValue = (TTFTextNumber) findViewById(R.id.readonlyMergedMiningTodayEstimatedValue);
        this.todayEstimatedUnit = (TTFTextView) findViewById(R.id.readonlyMergedMiningTodayEstimatedUnit);
        this.functionsButton = findViewById(R.id.readonlyMergedMiningActivityFunctionsButton);
        this.functionsButton.setOnClickListener(this);
        this.valueTodayToastLayout = findViewById(R.id.readonlyMergedMiningValueTodayToastViewLayout);
        this.valueTodayToastLayout.setOnClickListener(this);
        this.valueTodayToastText = (TTFTextView) findViewById(R.id.readonlyMergedMiningValueTodayToastView);
        this.balanceSettlingLabel = (TTFTextView) findViewById(R.id.readonlyMergedMiningBalanceSettlingLabel);
        DensityUtils.setStatusBarLight(this, true);
        DensityUtils.setNavigationBarLight(this, true);
        DensityUtils.applyWindowInsets(this.withdrawalsInsetLayout);
        // Hides the overlay whenever the toast view reports through its listener, so the overlay
        // and the toast stay in step.
        this.toastView.setOnToastViewListener(() -> ViewUtils.hideView(this.backButton));
        this.backButton.setOnClickListener(this);
        // Without extras, only the features dialog is created below and the presenter stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ((TTFTextView) findViewById(R.id.readonlyMergedMiningActivityTitle)).setText(bundle.getString("bonus_title", ""));
            this.overview = (EarningsInfo) bundle.getSerializable("overview");
            // A missing overview or an empty currency list returns here, before the presenter and
            // the features dialog are set up.
            if (this.overview == null) {
                return;
            }
            this.currencies = this.overview.getExtra_currencies();
            this.overview.getSettle_status();
            if (this.currencies == null || this.currencies.size() == 0) {
                return;
            }
            StringUtils.setLinearLayoutManager(this.currencyRecyclerView, 0);
            ((CurrencyItem) this.currencies.get(0)).setChecked(true);
            final CoinsAdapter currenciesAdapter = new CoinsAdapter(this, this.currencies);
            currenciesAdapter.setOnItemClickedListener(new DelegatingListener(this, 17));
            this.currencyRecyclerView.setAdapter(currenciesAdapter);
            this.currencyCode = ((CurrencyItem) this.currencies.get(0)).getCurrency();
            this.selectedCurrency = (CurrencyItem) this.currencies.get(0);
            this.earningsSlider.setOnEarningsIOViewEventListener(title -> {
                // A tapped title shows its text as a toast, over the dimming back button.
                this.toastView.showText(title);
                ViewUtils.showView(this.backButton);
            });
            this.ioPagerAdapter = new RefreshController(this, DEFAULT_ZERO);
            this.earningsViewPager.setAdapter(this.ioPagerAdapter);
            // The slider holds the pager and the page callback drives the slider, which links
            // title taps and swipes in both directions.
            this.earningsSlider.viewPager = this.earningsViewPager;
            this.earningsViewPager.registerOnPageChangeCallback(new SliderPageCallback(this.earningsSlider, this.earningsViewPager));
            // The presenter's currency, loading dialog, view and list must all be set before
            // refreshEarnings. Its callbacks write into these fields and call the view methods
            // below.
            this.presenter = new EarningsPresenter(this, 2);
            this.presenter.currencyCode = this.currencyCode;
            this.presenter.loadingDialog = getLoadingDialog();
            this.presenter.view = this;
            this.overviewList = new ArrayList();
            this.presenter.earningsList = this.overviewList;
            this.presenter.refreshEarnings(true);
        }
        this.featuresDialog = new EarningsFeaturesDialog(this);
        this.featuresDialog.setOnFeaturesDialogListener(new CallbackRouter(this, 20));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Taps on tip titles only do something while their tip
        // icon is visible.
        int idfier = view.getId();
        if (idfier == R.id.readonlyMergedMiningActivityFinishIcon) {
            this.finish();
            return;
        }
        if (idfier == R.id.readonlyMergedMiningBalanceTitleLayout) {
            // The icon is visible only when showDetail found a non-empty balance_tip, so an empty
            // text is never toasted.
            if (this.balanceTipIcon.getVisibility() == View.VISIBLE) {
                this.toastView.showText(this.balanceTip);
                ViewUtils.showView(this.backButton);
                return;
            }
        }
        else if (idfier == R.id.readonlyMergedMiningTodayEstimatedTitleLayout) {
            if (this.todayEstimatedTipIcon.getVisibility() == View.VISIBLE) {
                this.toastView.showText(this.todayEstimatedTip);
                ViewUtils.showView(this.backButton);
                return;
            }
        }
        else {
            // The overlay is shown along with each toast, and tapping it closes the toast and
            // hides the overlay again.
            if (idfier == R.id.readonlyMergedMiningActivityTransBack) {
                this.toastView.dismiss();
                ViewUtils.hideView(this.backButton);
                return;
            }
            if (idfier == R.id.readonlyMergedMiningActivityFunctionsButton) {
                // Places the dialog 10dp below the button's bottom edge on screen. For example,
                // with the top at 300px, height 120px and density 3, the offset is 420 + 30 =
                // 450px.
                int[] location = new int[2];
                this.functionsButton.getLocationOnScreen(location);
                int buttonBottom = this.functionsButton.getHeight() + location[1];
                this.featuresDialog.showWithAnimation(DensityUtils.dp2px(this, 10.0f) + buttonBottom, null, false, false, false, false, false, this.functionFlagA, this.functionFlagB, this.alwaysShowFunctions);
                return;
            }
            if (idfier == R.id.readonlyMergedMiningValueTodayToastViewLayout) {
                // Stores the flag that showDetail checks, so after the first dismissal the doge
                // toast is not prepared again.
                SettingsPrefs.putBoolean("showed_doge_value_today_toast", true);
                this.valueTodayToastLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called with a new overview but leaves the screen unchanged.
     */
    public final void onOverviewChanged(EarningsInfo overviewInfo) {
    }

    @Override
    public final void setSecondaryVisible(boolean bonus, boolean fees) {
        // Only stored here. They take effect when the functions button is next evaluated in
        // showRecords or the dialog is opened.
        this.functionFlagA = bonus;
        this.functionFlagB = fees;
    }

    @Override
    public final void showDetail(JSONObject object) {
        // A null detail leaves all titles, tips and icons as they were.
        if(object != null) {
            this.earningsTotalTitle.setText(object.optString("value_title", ""));
            this.payoutTotalTitle.setText(object.optString("paid_title", ""));
            this.balanceLabel.setText(object.optString("balance_title", ""));
            this.todayEstimatedTitle.setText(object.optString("value_today_title", ""));
            this.balanceTip = object.optString("balance_tip", "");
            if(TextUtils.isEmpty(this.balanceTip)) {
                this.balanceTipIcon.setVisibility(View.GONE);
            }
            else {
                this.balanceTipIcon.setVisibility(View.VISIBLE);
            }

            this.todayEstimatedTip = object.optString("value_today_tip", "");
            if(TextUtils.isEmpty(this.todayEstimatedTip)) {
                this.todayEstimatedTipIcon.setVisibility(View.GONE);
            }
            else {
                this.todayEstimatedTipIcon.setVisibility(View.VISIBLE);
            }

            // Hidden on every call. Text is set and the delayed UiTask is posted only for doge,
            // while the pref flag is unset and the detail has non-empty value_today_toast text.
            this.valueTodayToastLayout.setVisibility(View.GONE);
            boolean toastShowed = SettingsPrefs.getBoolean("showed_doge_value_today_toast");
            if("doge".equals(this.currencyCode) && !toastShowed) {
                String toastText = object.optString("value_today_toast", "");
                if(!TextUtils.isEmpty(toastText)) {
                    this.valueTodayToastText.setText(toastText);
                    this.todayEstimatedValue.postDelayed(new UiTask(this, 20), 200L);
                }
            }
        }
    }

    /** A read-only account cannot withdraw, so there is nothing to offer here. */
    @Override
    public final void showSmallWithdraw(EarningsInfo info) {
    }

    /**
     * Empty-state handling is done in showRecords instead, which hides emptyLayout once records
     * arrive.
     */
    @Override
    public final void showEmpty() {
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showRecords(JSONArray results) {
        // Skips all work when the views were never bound.
        if(this.withdrawableValue != null) {
            this.dismissLoadingDialog();
            // Null results leave the screen unchanged apart from the dismissed loading dialog.
            if(results != null) {
                if(this.overviewList != null && this.overviewList.size() == 1) {
                    EarningsInfo balance = (EarningsInfo)this.overviewList.get(0);
                    // Doge shows the four-value totals board. Other coins show the withdrawals
                    // layout with the unpaid balance.
                    if("doge".equals(balance.getCurrency_code())) {
                        this.totalLayout.setVisibility(View.VISIBLE);
                        this.withdrawalsLayout.setVisibility(View.GONE);
                    }
                    else {
                        this.totalLayout.setVisibility(View.GONE);
                        this.withdrawalsLayout.setVisibility(View.VISIBLE);
                    }

                    // Number text size derived from half the root width, capped at 50px
                    int textSize = (int) ((int) (this.rootView.getWidth() / 2.0f - DensityUtils.dp2px(this, 31.0f)
                            - ResourceUtils.getDimension(this, R.dimen.mine_board_unit) * 4.0f) / 7.8);
                    // Example: a root width of 1080px, 31dp at density 3 (93px) and a unit
                    // dimension of 12px give 540 - 93 - 48 = 399. Then 399 / 7.8 = 51.15,
                    // truncated to 51 and capped at 50. Size 0 in setTextSize is TypedValue's
                    // pixel unit.
                    if(textSize > 50) {
                        textSize = 50;
                    }

                    // One precision, derived from the total value and the entry's amount
                    // precision, is shared by all the animated numbers so their decimals line up.
                    int precision = HashrateFormatter.getDecimalPlaces(balance.getValue(), balance.getAmount_precision());
                    this.earningsTotalValue.animateValue(precision, String.valueOf(balance.getValue()));
                    this.payoutTotalValue.animateValue(precision, String.valueOf(balance.getPaid()));
                    this.balanceAmount.animateValue(precision, String.valueOf(balance.getBalance()));
                    this.todayEstimatedValue.animateValue(precision, String.valueOf(balance.getValue_today()));
                    this.earningsTotalValue.setTextSize(0, ((float)textSize));
                    this.payoutTotalValue.setTextSize(0, ((float)textSize));
                    this.balanceAmount.setTextSize(0, ((float)textSize));
                    this.todayEstimatedValue.setTextSize(0, ((float)textSize));
                    this.earningsTotalUnit.setText(balance.getDisplay_code());
                    this.payoutTotalUnit.setText(balance.getDisplay_code());
                    this.balanceAmountUnit.setText(balance.getDisplay_code());
                    this.todayEstimatedUnit.setText(balance.getDisplay_code());
                    // Settle status "1" shows the settling label and makes the balance fully
                    // transparent. Using alpha instead of GONE keeps the balance space in the
                    // layout.
                    if("1".equals(balance.getSettle_status())) {
                        this.balanceSettlingLabel.setTextColorById(R.color.text_color_white);
                        this.balanceSettlingLabel.setVisibility(View.VISIBLE);
                        this.balanceAmount.setAlpha(0f);
                        this.balanceAmountUnit.setAlpha(0f);
                    }
                    else {
                        this.balanceSettlingLabel.setVisibility(View.GONE);
                        this.balanceAmount.setAlpha(1f);
                        this.balanceAmountUnit.setAlpha(1f);
                    }

                    // Fills the unpaid title's format string with the coin's display code.
                    this.balanceTitle.setText(String.format(ResourceUtils.getString(this, R.string.Unpaid_VCash), balance.getDisplay_code()));
                    this.withdrawableValue.animateValue(precision, String.valueOf(balance.getBalance()));
                    this.balanceUnit.setText(balance.getDisplay_code());
                }

                this.earningsSlider.setVisibility(View.VISIBLE);
                this.earningsViewPager.setVisibility(View.VISIBLE);
                this.emptyLayout.setVisibility(View.GONE);
                // Both arrays match the results length. A tip slot stays null when its item has no
                // prompt_text object.
                String[] titles = new String[results.length()];
                String[] titleTips = new String[results.length()];
                ArrayList fragments = new ArrayList();
                SettingsPrefs.getString("authority_api_key");
                int index = 0;
                // Builds one fragment per record group, in result order, so page index and title
                // index match.
                while(index < results.length()) {
                    JSONObject item = results.optJSONObject(index);
                    titles[index] = item.optString("title", "");
                    if(item.has("prompt_text")) {
                        titleTips[index] = item.optJSONObject("prompt_text").optString("title_tip", "");
                    }
                    // Each fragment gets the first overview entry, if there is one. pplnsEnabled
                    // is copied as it stands at build time.
                    fragments.add(EarningsIOFragment.newInstance(item.toString(), (String) this.presenter.currencyCode, this.pplnsEnabled, this.selectedCurrency.isShow_pplns_ratio(), this.overview.getCurrency_code(), this.overviewList.isEmpty() ? null : (EarningsInfo)this.overviewList.get(0)));
                    ++index;
                }

                // Titles go to the slider before fragments reach the adapter. Every refresh then
                // jumps back to the first page.
                this.earningsSlider.buildTitles(titles, titleTips);
                this.ioPagerAdapter.setFragments(fragments);
                this.earningsViewPager.setCurrentItem(0);
                // With alwaysShowFunctions fixed to true this branch is never taken, whatever the
                // two flags hold.
                if(!this.functionFlagA && !this.functionFlagB && !this.alwaysShowFunctions) {
                    this.functionsButton.setVisibility(View.GONE);
                    return;
                }

                this.functionsButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        // Stored into pplnsEnabled and read only when fragments are built, so a value that arrives
        // after showRecords affects only the next build.
        this.pplnsEnabled = refreshing;
    }

    @Override
    public final void setPrimaryVisible(boolean day, boolean week) {
    }
}
