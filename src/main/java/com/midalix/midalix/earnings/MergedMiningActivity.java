/*
 * Screen listing the extra currencies of an earnings overview. onCreate binds the views, reads the
 * intent extras, preselects the first currency and hands a shared record list, the currency code
 * and this view to an EarningsViewBinding before starting the load. Results come back through the
 * IEarningsView methods. showDetail fills the titles and tips. setRefreshing and
 * setSecondaryVisible only store flags, which showRecords and the features button read later.
 * showRecords fills the value panels when exactly one balance record is present and rebuilds one
 * pager page per entry. onClick dispatches on view id to show tips, dismiss them, open the
 * features dialog or close the screen.
 */
package com.midalix.midalix.earnings;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.settings.payout.CoinsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EarningsInfo;
import unnamed.CurrencyItem;
import unnamed.DensityUtils;
import unnamed.EarningsFeaturesDialog;
import unnamed.EarningsViewBinding;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.CallbackAdapter2;
import unnamed.HashrateFormatter;
import unnamed.MergedMiningListener;
import unnamed.RefreshController;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.SliderPageCallback;
import unnamed.SmallWithdrawProcessingView;
import unnamed.SmallWithdrawalsDialog;
import unnamed.SwitchedCallback;
import unnamed.UiTask;
import unnamed.ViewUtils;

/**
 * Shows earnings for the extra currencies of the "overview" EarningsInfo passed in the intent
 * extras, with "bonus_title" as the screen title. Data comes back through the IEarningsView
 * callbacks below once EarningsViewBinding loads it.
 */
public class MergedMiningActivity extends BaseActivity
        implements View.OnClickListener, IEarningsView {

    // parameters
    public List<CurrencyItem> mExtraCurrencies;
    /**
     * The same list object is assigned to mBinding.earningsList in onCreate. showRecords reads its
     * size and first element, and onClick passes it to the features dialog.
     */
    public ArrayList<EarningsInfo> mBalanceRecords;
    /**
     * Currency code of the first extra currency, set in onCreate. showDetail compares it with
     * "doge" to decide whether the one-time toast may appear.
     */
    public String mCurrencyCode;

    /**
     * Read from the "overview" extra. It supplies the currency list, and its currency code is
     * passed to every page fragment.
     */
    public EarningsInfo mExtraOverview;

    // subviews of layout
    public View mRootView;
    public RecyclerView mCurrencyListView;
    public ToastView mToast;
    public TTFTextView mSettlingLabel;
    public SliderView mSliderView;
    public ViewPager2 mViewPager;
    public RefreshController mPagerAdapter;

    // Total layout.
    public View mTotalLayout;
    public TTFTextView mEarningTotalTitle;
    public TTFTextNumber mEarningTotalValue;
    public TTFTextView mEarningTotalUnit;

    public TTFTextView mPayoutTotalTitle;
    public TTFTextNumber mPayoutTotalValue;
    public TTFTextView mPayoutTotalUnit;

    // Bottom Balance layout.
    public View mBottomBalanceLayout;
    public View mBottomBalanceInsetsHelpView;
    public TTFTextView mBottomBalanceTitle;
    public TTFTextNumber mBottomBalanceValue;
    public TTFTextView mBottomBalanceUnit;

    public TTFTextView mToolBalanceTitle;
    public SkinImageView mIconToolBalanceTitle;
    public TTFTextNumber mToolBalanceValue;
    public TTFTextView mToolBalanceUnit;

    public TTFTextView mTodayEstimatedTitle;
    public SkinImageView mIconTodayEstimatedTitle;
    public TTFTextNumber mTodayEstimatedValue;
    public TTFTextView mTodayEstimatedUnit;

    public View mEmptyLayout;

    public View mBackButton;

    // Functions.
    public final boolean DISABLE_FUNCTIONS = true;
    public View mFunctionsButton;
    public EarningsFeaturesDialog mFeaturesDialog;
    /**
     * Stored by setSecondaryVisible. onClick and showRecords read it later, so a new value takes
     * effect only at those points.
     */
    public boolean mCanSmallWithdraw;
    public boolean mCanWithdraw;

    /**
     * Set through setRefreshing and copied into each page at build time. Pages built earlier keep
     * the old value.
     */
    public boolean mIsPPLNSShown;

    public ForceDialog mTipView;

    /**
     * Filled by showDetail. When it is empty, the tips icon is hidden and tapping the title does
     * nothing.
     */
    public String mToolBalanceTip;
    public String mTodayEstimatedTip;

    public View mTodayEstimatedToast;
    public TTFTextView mTodayEstimatedToastText;

    public SmallWithdrawalsDialog mSmallWithdrawDialog;
    public SmallWithdrawProcessingView mSmallWithdrawHelper;

    public EarningsViewBinding mBinding;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Each branch returns after handling its id, so a click triggers at most one action.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mergedMiningActivityFinishIcon) {
            finish();
            return;
        }
        if (v.getId() == R.id.mergedMiningBalanceTitleLayout) {
            // The icon is visible only when showDetail found a non-empty tip. The back button is
            // shown alongside the toast, and clicking it runs the dismiss branch below, which
            // hides both again.
            if (mIconToolBalanceTitle.getVisibility() == View.VISIBLE) {
                mToast.showText(mToolBalanceTip);
                ViewUtils.showView(mBackButton);
            }
            return;
        }

        if (v.getId() == R.id.mergedMiningTodayEstimatedTitleLayout) {
            if (mIconTodayEstimatedTitle.getVisibility() == View.VISIBLE) {
                mToast.showText(mTodayEstimatedTip);
                ViewUtils.showView(mBackButton);
            }
            return;
        }

        if (v.getId() == R.id.mergedMiningActivityTransBack) {
            mToast.dismiss();
            ViewUtils.hideView(mBackButton);
            return;
        }
        if (v.getId() == R.id.mergedMiningActivityFunctionsButton) {
            // The dialog is created at the end of onCreate, after the early returns. When the
            // overview or its currency list is missing, it stays null and this click is ignored.
            if (mFeaturesDialog == null) return;
            final var location = new int[2];
            mFunctionsButton.getLocationOnScreen(location);

            // Places the dialog 10dp below the button's bottom edge on screen. For example, with
            // the button top at 200px, a height of 120px and 10dp = 30px, the dialog sits at 350.
            mFeaturesDialog.showWithAnimation(location[1] + mFunctionsButton.getHeight() + DensityUtils.dp2px(MergedMiningActivity.this, 10),
                    mBalanceRecords,
                    false,
                    false,
                    false,
                    false,
                    false,
                    mCanSmallWithdraw,
                    mCanWithdraw,
                    DISABLE_FUNCTIONS);
            return;
        }

        if (v.getId() == R.id.mergedMiningValueTodayToastViewLayout) {
            // Persists the flag so that later showDetail calls skip the today-estimate toast.
            SettingsPrefs.putBoolean("showed_doge_value_today_toast", true);
            mTodayEstimatedToast.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_merged_mining);

        // The status bar is made translucent with light-mode icons. The fit view below then takes
        // the status bar height so the content does not slide under it.
        DensityUtils.setStatusBarTranslucent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        mRootView = findViewById(R.id.rootView);

        DensityUtils.fitStatusBarHeight(findViewById(R.id.mergedMiningActivityStatusBarFit));

        findViewById(R.id.mergedMiningActivityFinishIcon).setOnClickListener(this);

        mCurrencyListView = (RecyclerView) findViewById(R.id.mergedMiningActivityCurrencyRecyclerView);
        mToast = (ToastView) findViewById(R.id.mergedMiningActivityToastView);
        mBackButton = findViewById(R.id.mergedMiningActivityTransBack);
        mSliderView = (SliderView) findViewById(R.id.mergedMiningActivityEarningsIOSliderView);
        mViewPager = (ViewPager2) findViewById(R.id.mergedMiningActivityEarningsIOViewPager);
        mEmptyLayout = findViewById(R.id.mergedMiningActivityEmptyLayout);

        mSettlingLabel = (TTFTextView) findViewById(R.id.mergedMiningBalanceSettlingLabel);

        mTotalLayout = findViewById(R.id.mergedMiningActivityTotalLayout);
        mEarningTotalTitle = (TTFTextView) findViewById(R.id.mergedMiningEarningsTotalTitle);
        mEarningTotalValue = (TTFTextNumber) findViewById(R.id.mergedMiningEarningsTotalValue);
        mEarningTotalUnit = (TTFTextView) findViewById(R.id.mergedMiningEarningsTotalUnit);

        mPayoutTotalTitle = (TTFTextView) findViewById(R.id.mergedMiningPayoutTotalTitle);
        mPayoutTotalValue = (TTFTextNumber) findViewById(R.id.mergedMiningPayoutTotalValue);
        mPayoutTotalUnit = (TTFTextView) findViewById(R.id.mergedMiningPayoutTotalUnit);

        findViewById(R.id.mergedMiningBalanceTitleLayout).setOnClickListener(this);
        mToolBalanceTitle = (TTFTextView) findViewById(R.id.mergedMiningBalanceTitle);
        mIconToolBalanceTitle = (SkinImageView) findViewById(R.id.mergedMiningBalanceTitleTipsIcon);
        mToolBalanceValue = (TTFTextNumber) findViewById(R.id.mergedMiningBalanceValue);
        mToolBalanceUnit = (TTFTextView) findViewById(R.id.mergedMiningBalanceUnit);

        findViewById(R.id.mergedMiningTodayEstimatedTitleLayout).setOnClickListener(this);
        mTodayEstimatedTitle = (TTFTextView) findViewById(R.id.mergedMiningTodayEstimatedTitle);
        mIconTodayEstimatedTitle = (SkinImageView) findViewById(R.id.mergedMiningTodayEstimatedTitleTipsIcon);
        mTodayEstimatedValue = (TTFTextNumber) findViewById(R.id.mergedMiningTodayEstimatedValue);
        mTodayEstimatedUnit = (TTFTextView) findViewById(R.id.mergedMiningTodayEstimatedUnit);

        mFunctionsButton = findViewById(R.id.mergedMiningActivityFunctionsButton);
        mFunctionsButton.setOnClickListener(this);

        mBottomBalanceInsetsHelpView = findViewById(R.id.mergedMiningBottomBalanceLayoutInsetsHelp);
        mBottomBalanceLayout = findViewById(R.id.mergedMiningBottomBalanceLayout);
        mBottomBalanceTitle = (TTFTextView) findViewById(R.id.mergedMiningBottomBalanceTitle);
        mBottomBalanceValue = (TTFTextNumber) findViewById(R.id.mergedMiningBottomBalanceValue);
        mBottomBalanceUnit = (TTFTextView) findViewById(R.id.mergedMiningBottomBalanceUnit);

        mTodayEstimatedToast = findViewById(R.id.mergedMiningValueTodayToastViewLayout);
        mTodayEstimatedToast.setOnClickListener(this);

        mTodayEstimatedToastText = (TTFTextView) findViewById(R.id.mergedMiningValueTodayToastView);

        // Gives the bottom helper view the navigation bar inset, so the bottom balance layout
        // stays above the system bar.
        DensityUtils.fitNavigationBarInsets(mBottomBalanceInsetsHelpView);

        mToast.setOnToastViewListener(new MergedMiningListener(this));
        mBackButton.setOnClickListener(this);

        mTipView = new ForceDialog(this);

        // handle parameters.
        final var info = getIntent().getExtras();
        // Without extras, none of the currency, pager or binding setup runs. Only the features
        // dialog is created.
        if (info != null) {
            String title = info.getString("bonus_title", "");
            ((TTFTextView) findViewById(R.id.mergedMiningActivityTitle)).setText(title);

            mExtraOverview = (EarningsInfo) info.getSerializable("overview");
            // Returning here, or at the empty-list check below, also skips creating
            // mFeaturesDialog and mBinding, so showRecords must not be reached in those cases.
            if (mExtraOverview == null) return;

            mExtraCurrencies = mExtraOverview.getExtra_currencies();
            mExtraOverview.getSettle_status();

            if (mExtraCurrencies == null || mExtraCurrencies.size() == 0) {
                return;
            }

            StringUtils.setLinearLayoutManager(mCurrencyListView, 0);
            // The first currency is marked checked in the list and also becomes mCurrencyCode and
            // mSelectedItem, so the list, the binding and the pages all start on the same item.
            mExtraCurrencies.get(0).setChecked(true);
            CoinsAdapter mUnitAdapter = new CoinsAdapter(this, mExtraCurrencies);
            mUnitAdapter.setOnItemClickedListener(new MergedMiningListener(this));
            mCurrencyListView.setAdapter(mUnitAdapter);

            mCurrencyCode = mExtraCurrencies.get(0).getCurrency();
            mSelectedItem = mExtraCurrencies.get(0);

            mSliderView.setOnEarningsIOViewEventListener(new MergedMiningListener(this));

            mPagerAdapter = new RefreshController(this, 0);
            mViewPager.setAdapter(mPagerAdapter);
            // The slider holds a reference to the pager, and the page callback keeps the slider in
            // step when pages are swiped.
            mSliderView.viewPager = mViewPager;
            mViewPager.registerOnPageChangeCallback(new SliderPageCallback(mSliderView, mViewPager));

            mBinding = new EarningsViewBinding(this);
            // Small withdraw
            mSmallWithdrawDialog = new SmallWithdrawalsDialog(this);
            mSmallWithdrawDialog.setOnSmallWithdrawalsEventListener(new SwitchedCallback(this,18));

            mSmallWithdrawHelper = new SmallWithdrawProcessingView(this);

            // All binding fields, including the shared record list, are assigned before
            // loadEarningsData, so they are in place when the load begins.
            mBinding.currencyCode = mCurrencyCode;
            mBinding.loadingDialog = getLoadingDialog();
            mBinding.earningsView = this;

            mBalanceRecords = new ArrayList<>();
            mBinding.earningsList = mBalanceRecords;
            mBinding.loadEarningsData(true);
        }

        mFeaturesDialog = new EarningsFeaturesDialog(this);
        mFeaturesDialog.setOnFeaturesDialogListener(new CallbackAdapter2(this,16));
    }

    /**
     * Called with the list of entries to show as pages. The loading dialog is dismissed first,
     * even when dataList is null and nothing else happens.
     */
    @Override
    public void showRecords(JSONArray dataList) {
        dismissLoadingDialog();

        if (dataList == null) return;

        boolean supportSmallWithdraw;
        // The value panels are filled only when exactly one balance record exists. With zero or
        // several records, the panels keep their old values and small withdraw counts as
        // unsupported.
        if (mBalanceRecords != null && mBalanceRecords.size() == 1) {
            final var record = mBalanceRecords.get(0);
            // A doge record shows the top totals layout. Any other currency shows the bottom
            // balance layout instead.
            if ("doge".equals(record.getCurrency_code())) {
                mTotalLayout.setVisibility(View.VISIBLE);
                mBottomBalanceLayout.setVisibility(View.GONE);
            } else {
                mTotalLayout.setVisibility(View.GONE);
                mBottomBalanceLayout.setVisibility(View.VISIBLE);
            }

            // Text size is taken from half the root width, minus 31dp and four unit widths,
            // divided by 7.8 and capped at 50px. For example, a 1080px width with 31dp = 93px and
            // a 30px unit gives (540 - 93 - 120) / 7.8 = 41px.
            final int unitBaseTextSize = (int) ((int) (mRootView.getWidth() / 2f - DensityUtils.dp2px(this, 31f) - ResourceUtils.getDimension(this, R.dimen.mine_board_unit) * 4f) / 7.8);
            final int displaySize = unitBaseTextSize > 50 ? 50 : unitBaseTextSize;

            // A single precision, taken from the total value and the record's amount precision, is
            // used for every animated number on this screen.
            final var precision = HashrateFormatter.getDecimalPlaces(record.getValue(), record.getAmount_precision());
            mEarningTotalValue.animateValue(precision, String.valueOf(record.getValue()));
            mPayoutTotalValue.animateValue(precision, String.valueOf(record.getPaid()));

            mToolBalanceValue.animateValue(precision, String.valueOf(record.getBalance()));
            mTodayEstimatedValue.animateValue(precision, String.valueOf(record.getValue_today()));
            mEarningTotalValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySize);
            mPayoutTotalValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySize);
            mToolBalanceValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySize);
            mTodayEstimatedValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, displaySize);

            mEarningTotalUnit.setText(record.getDisplay_code());
            mPayoutTotalUnit.setText(record.getDisplay_code());
            mToolBalanceUnit.setText(record.getDisplay_code());
            mTodayEstimatedUnit.setText(record.getDisplay_code());

            // While settle status is "1", the settling label replaces the balance. Alpha 0 hides
            // the number and unit but keeps their layout space.
            if ("1".equals(record.getSettle_status())) {
                mSettlingLabel.setTextColorById(R.color.text_color_white);
                mSettlingLabel.setVisibility(View.VISIBLE);

                mToolBalanceValue.setAlpha(0f);
                mToolBalanceUnit.setAlpha(0f);
            } else {
                mSettlingLabel.setVisibility(View.GONE);

                mToolBalanceValue.setAlpha(1f);
                mToolBalanceUnit.setAlpha(1f);
            }

            // bottom balance layout.
            mBottomBalanceTitle.setText(String.format(ResourceUtils.getString(this, R.string.Unpaid_VCash), record.getDisplay_code()));
            mBottomBalanceValue.animateValue(precision, String.valueOf(record.getBalance()));
            mBottomBalanceUnit.setText(record.getDisplay_code());
            supportSmallWithdraw = record.isSupport_small_withdraw();
        } else {
            supportSmallWithdraw = false;
        }

        // The pager is shown and the empty layout hidden whenever dataList is non-null, even when
        // it has no entries.
        mSliderView.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);

        // Both arrays have one slot per entry. tipList slots stay null for entries without a
        // "prompt_text" object.
        final String[] titleList = new String[dataList.length()];
        final String[] tipList = new String[dataList.length()];

        final ArrayList fragmentList = new ArrayList<>();
        for (int i = 0; i < dataList.length(); i++) {
            final JSONObject record = dataList.optJSONObject(i);

            titleList[i] = record.optString("title", "");
            if (record.has("prompt_text"))
                tipList[i] = record.optJSONObject("prompt_text").optString("title_tip", "");

            // Each page gets its entry as a JSON string, plus the current PPLNS flag, the selected
            // item's ratio setting and the first balance record, if there is one.
            final var fragment = EarningsIOFragment.newInstance(
                    record.toString(),
                    (String) mBinding.currencyCode,
                    mIsPPLNSShown,
                    mSelectedItem.isShow_pplns_ratio(),
                    mExtraOverview.getCurrency_code(),
                    mBalanceRecords.isEmpty() ? null : mBalanceRecords.get(0));
            fragmentList.add(fragment);
        }
        // Titles and fragments are rebuilt together, so slider tabs and pages line up by index.
        // Each call returns the pager to the first page.
        mSliderView.buildTitles(titleList, tipList);
        mPagerAdapter.setFragments(fragmentList);
        mViewPager.setCurrentItem(0);

        // With DISABLE_FUNCTIONS true, this condition is never met, so the button is always
        // visible.
        if (!supportSmallWithdraw && !mCanSmallWithdraw && !mCanWithdraw && !DISABLE_FUNCTIONS) {
            mFunctionsButton.setVisibility(View.GONE);
        } else {
            mFunctionsButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set to the first extra currency in onCreate. Its ratio flag is copied into each page that
     * showRecords builds.
     */
    public CurrencyItem mSelectedItem;

    /**
     * Stores the flag as mIsPPLNSShown. It affects only pages built by a later showRecords call.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        mIsPPLNSShown = refreshing;
    }

    @Override
    public void setPrimaryVisible(boolean enabled, boolean visible) {
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Sets the four panel titles from the detail JSON, using "" for any missing key. It also
     * stores the two tips with their icons and may schedule the one-time doge toast.
     */
    @Override
    public void showDetail(JSONObject detailData) {
        if (detailData == null) return;

        // 第一排数据的标题
        final String valueTitle = detailData.optString("value_title", "");
        mEarningTotalTitle.setText(valueTitle); // Earnings total.
        final String paidTitle = detailData.optString("paid_title", "");
        mPayoutTotalTitle.setText(paidTitle);// Payout total.
        final String balanceTitle = detailData.optString("balance_title", "");
        mToolBalanceTitle.setText(balanceTitle);
        final String valueTodayTitle = detailData.optString("value_today_title", "");
        mTodayEstimatedTitle.setText(valueTodayTitle);

        mToolBalanceTip = detailData.optString("balance_tip", "");
        if (TextUtils.isEmpty(mToolBalanceTip)) {
            mIconToolBalanceTitle.setVisibility(View.GONE);
        } else {
            mIconToolBalanceTitle.setVisibility(View.VISIBLE);
        }

        mTodayEstimatedTip = detailData.optString("value_today_tip", "");
        if (TextUtils.isEmpty(mTodayEstimatedTip)) {
            mIconTodayEstimatedTitle.setVisibility(View.GONE);
        } else {
            mIconTodayEstimatedTitle.setVisibility(View.VISIBLE);
        }

        // The toast is hidden on every call. The branch below runs only for doge while the
        // preference set by tapping the toast is still false, and only when a toast text is
        // present.
        mTodayEstimatedToast.setVisibility(View.GONE);
        final boolean showed = SettingsPrefs.getBoolean("showed_doge_value_today_toast");
        if ("doge".equals(mCurrencyCode) && !showed) {
            final String toastMsg = detailData.optString("value_today_toast", "");
            if (!TextUtils.isEmpty(toastMsg)) {
                mTodayEstimatedToastText.setText(toastMsg);
                // The task is posted to the value view and runs on the UI thread after 200 ms.
                mTodayEstimatedValue.postDelayed(new UiTask(this, 5), 200);
            }
        }
    }

    /**
     * Only records the flags. The functions button and features dialog read them at the next
     * showRecords call or click.
     */
    @Override
    public void setSecondaryVisible(boolean canSmall, boolean showWithdraw) {
        mCanSmallWithdraw = canSmall;
        mCanWithdraw = showWithdraw;
    }

    // small withdraw
    @Override
    public void showSmallWithdraw(EarningsInfo info) {
        if (info.isSmall_withdraw_processing()) {
            if (!TextUtils.isEmpty(info.getSmall_withdraw_date()) && !TextUtils.isEmpty(info.getSmall_withdraw_address()))
                mSmallWithdrawHelper.show(info);
        } else {
            if (!TextUtils.isEmpty(info.getBalance_error_tip())) {
                mTipView.show(info.getBalance_error_tip());
                return;
            }
            if (!info.isCan_small_withdraw()) {
                if (!TextUtils.isEmpty(info.getSmall_withdraw_error_info())) {
                    mTipView.show(info.getSmall_withdraw_error_info());
                } else {
                    mTipView.show("");
                }
            }
        }
    }
}
