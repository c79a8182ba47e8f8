/*
 * Shows a mining account's earnings for the selected coin: four overview rows (today's estimate,
 * total, paid, balance), record pages under a slider, and dialogs for withdrawals, coin choice and
 * tips. onCreateView wires the views to the shared drawer and builds the EarningsViewBinding with
 * this fragment as its earningsView. It ends by calling hideLoading, which picks the stored coin
 * and runs switchCurrency. switchCurrency saves the coin and the selected account to SettingsPrefs
 * and asks the binding to load earnings. The IEarningsView methods then render earningsList and
 * the JSON they are given. Coin choices also arrive from the currency dialog adapter and from
 * CurrenciesActivity through onActivityResult.
 */
package com.midalix.midalix.earnings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.leftdrawer.DrawerRootLayout;
import com.midalix.midalix.leftdrawer.EarningTransBackListener;
import com.midalix.midalix.leftdrawer.EarningsAccountChangedListener;
import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.EarningsFeaturesDialog;
import unnamed.ImageLoader;
import unnamed.CallbackHub;
import unnamed.CallbackHolder;
import unnamed.SliderPageCallback;
import unnamed.ApiClient;
import unnamed.SmallWithdrawalsDialog;
import com.midalix.midalix.dialog.ForceDialog;
import unnamed.CurrencyItem;
import unnamed.SmallWithdrawProcessingView;
import unnamed.BindAndDispatchTask;
import unnamed.AccountItem;
import unnamed.NoticeDialog;
import unnamed.ViewUtils;
import unnamed.AccountListAdapter;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.EarningsViewBinding;
import unnamed.MultiDispatcher;
import unnamed.CallbackDispatcher3;
import unnamed.HashrateFormatter;
import unnamed.EarningsFragmentListener;
import unnamed.EarningsRefreshTask;
import unnamed.EarningsInfo;
import unnamed.RefreshController;
import unnamed.DensityUtils;
import unnamed.EarningsTodayEstTipsDialog;

/**
 * earningsFragment
 */
public class EarningsFragment extends BaseFragment
    implements View.OnClickListener, EarningsAccountChangedListener, CurrencyAdapter.OnCurrencyItemClickedListener,
        EarningTransBackListener, IEarningsView
{
    /**
     * Set in onAttach, so it is null until the fragment is attached; onCreateView relies on it for
     * the dialogs and the binding.
     */
    public Context context;
    
    /**
     * Inflated layout returned from onCreateView; every view lookup below goes through it.
     */
    public View fragmentView;
    
    /**
     * Reference frame for the tooltip position in showTodayEstTooltip: window offsets are measured
     * relative to this view.
     */
    public View rootView;
    
    /**
     * earnings viewPager
     */
    public ViewPager2 viewPager;
    
    /**
     * sliderView
     */
    public SliderView sliderView;
    
    /**
     * Pager adapter that showRecords fills with one EarningsIOFragment per record page.
     */
    public RefreshController pagerAdapter;
    
    /**
     * coin header
     */
    public ImageView currencyIconView;
    
    /**
     * Its text doubles as the "current coin" marker: switchCurrency returns early when the text
     * already equals the chosen coin's display code.
     */
    public TTFTextView currencyNameView;
    
    /**
     * Multi-Account Switching
     */
    
    public DrawerRootLayout drawerLayout;
    
    /**
     * The drawer's own account list, shared with the binding; switchCurrency and
     * findSelectedAccountIndex index into it.
     */
    public List accountList;
    
    /**
     * Drawer adapter, given a back reference to this fragment in onCreateView.
     */
    public AccountListAdapter drawerAdapter;
    
    /**
     * Account chosen by the last successful switchCurrency; its name and description are also
     * written to SettingsPrefs.
     */
    public AccountItem selectedAccount;
    
    /**
     * Header texts filled from selectedAccount in switchCurrency.
     */
    public TTFTextView accountNameView, accountDescriptionView;
    
    /**
     * parent layout
     */
    public LinearLayout todayEstLayout, totalLayout, paidLayout, balanceLayout;
    
    /**
     * title view
     */
    public TTFTextView earningsTotalTitleView, paidTitleView, balanceTitleView, valueTodayTitleView;
    
    /**
     * earnings functions dialog
     */
    public EarningsFeaturesDialog featuresDialog;
    
    /**
     * Opens featuresDialog on click; the dialog is shown only while earningsList has entries.
     */
    public View functionsButton;
    
    /**
     * overview
     */
    public LinearLayout overviewLayout;
    
    /**
     * earnings today est tips
     */
    public EarningsTodayEstTipsDialog todayEstTooltip;
    
    /**
     * emptyView
     */
    public View emptyLayout;
    
    /**
     * Coin picker dialog; its adapter reports taps to onCurrencyClicked, and onTransBack and
     * switchCurrency dismiss it.
     */
    public CurrencyDialog currencyDialog;
    
    /**
     * The dialog's own list object, not a copy, so the coins added in onCreateView are what the
     * dialog's adapter shows.
     */
    public ArrayList currencyList;
    
    /**
     * Adapter of currencyDialog; hideLoading calls notifyDataSetChanged on it before reading
     * currencyList.
     */
    public CurrencyAdapter currencyAdapter;
    
    /**
     * Its layout params go to the transfer listener, and showRecords moves it up by 40dp.
     */
    public View transferHelpView;
    
    /**
     * Shown by switchCurrency for the "auto-equihash" coin while the "enable_auto_switch" setting
     * is off.
     */
    public NoticeDialog profitSwitchingDialog;
    
    /**
     * smallWithdraw
     */
    public SmallWithdrawalsDialog smallWithdrawDialog;
    
    /**
     * withdraw processing dialog
     */
    public SmallWithdrawProcessingView smallWithdrawProcessingView;
    
    /**
     * smallWithdraw error message
     */
    public ForceDialog smallWithdrawErrorToast;
    
    /**
     * Visible only when showDetail received a non-empty tip; onClick shows a tip only while its
     * icon is visible.
     */
    public SkinImageView balanceTipsIcon, valueTodayTipsIcon;
    
    /**
     * Tip texts from showDetail, shown as toasts by onClick.
     */
    public String balanceTip, valueTodayTip;
    
    /**
     * earningsPresenter
     */
    public EarningsViewBinding earningsPresenter;
    
    /**
     * earnings data
     */
    public ArrayList earningsList;
    
    /**
     * hasPaidRecords data
     */
    public boolean hasPaidRecords;
    
    /**
     * hasExtraCoins data
     */
    public boolean hasExtraCurrencies;
    
    /**
     * is single account
     */
    public boolean isSingleAccount;
    
    /**
     * is coin switching
     */
    public boolean isCoinSwitching;
    
    /**
     * withdraw options passed to the features dialog
     */
    public boolean fullWithdrawEnabled, smallWithdrawEnabled;
    
    /**
     * Set through setRefreshing and passed to every EarningsIOFragment that showRecords creates.
     */
    public boolean isVerified;
    
    /**
     * Keeps the attach context for later use by onCreateView, the binding and updateCoinHeader.
     */
    @Override
    public void onAttach(Context context)
    {
        // The base attach runs first, then the context is stored.
        super.onAttach(context);
        this.context = context;
    }
    
    /**
     * Builds the whole screen and its helpers, and ends with the first coin selection. Order
     * matters: the binding must have its currency code, accountList and earningsView before
     * hideLoading runs, and the currency list must be filled first, because hideLoading does
     * nothing when that list is empty.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        /*
         * view
         */
        fragmentView = inflater.inflate(R.layout.earnings_fragment, container, false);
        // Root container that showTodayEstTooltip measures against.
        rootView = fragmentView.findViewById(R.id.rootView);
        
        /*
         * drawer
         */
        drawerLayout = ((MainActivity) hostActivity).drawerRootLayout;
        // Lets the drawer call onTransBack, which closes the currency dialog.
        drawerLayout.setEarningTransBackListener(this);
        
        /*
         * drawer accounts
         */
        drawerAdapter = drawerLayout.getLeftDrawer().getAdapter();
        // The drawer's adapter gets a reference to this fragment.
        drawerAdapter.earningsFragment = this;
        // The fragment uses the drawer's list object, not a copy, so accounts the drawer holds are
        // the ones searched here.
        accountList = drawerLayout.getLeftDrawer().getList();
        
        // A listener already set on the drawer is kept; one is installed only when none exists.
        if (drawerLayout.getOnOpenDrawerListener() == null)
        {
            drawerLayout.setOnOpenDrawerListener(new EarningsFragmentListener(this));
        }
        
        // The transfer view's listener receives the help view's layout params so it can move that
        // view.
        TransferView transferView = fragmentView.findViewById(R.id.transferView);
        
        overviewLayout = fragmentView.findViewById(R.id.overViewLayout);
        
        transferHelpView = fragmentView.findViewById(R.id.transferHelpView);
        
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) transferHelpView.getLayoutParams();
        
        // The same params object is handed over, so changes the listener makes to it apply to
        // transferHelpView.
        transferView.setOnTransferListener(new EarningsTransferListener(this, params));
        
        // Shown by showRecords instead of the slider and pager when there are no earnings or no
        // pages.
        emptyLayout = fragmentView.findViewById(R.id.earningsFragmentEmptyLayout);
        
        /*
         * titles
         */
        earningsTotalTitleView = fragmentView.findViewById(R.id.earningsTotalTitle);
        
        // Title texts for these views come from showDetail.
        paidTitleView = fragmentView.findViewById(R.id.paidTitle);
        
        balanceTitleView = fragmentView.findViewById(R.id.balanceTitle);
        
        valueTodayTitleView = fragmentView.findViewById(R.id.valueTodayTitle);
        
        balanceTipsIcon = fragmentView.findViewById(R.id.balanceTitleTipsIcon);
        
        valueTodayTipsIcon = fragmentView.findViewById(R.id.valueTodayTipsIcon);
        
        // Tapping the balance title shows balanceTip, but only when its tips icon is visible.
        fragmentView.findViewById(R.id.balanceTitleLayout).setOnClickListener(this);
        
        // Same rule for today's value tip and valueTodayTipsIcon.
        fragmentView.findViewById(R.id.valueTodayTitleLayout).setOnClickListener(this);
        
        /*
         * parent layout
         */
        todayEstLayout = fragmentView.findViewById(R.id.earningsTodayEstParentLayout);
        // Tapping the today-estimate row opens the tooltip through showTodayEstTooltip.
        todayEstLayout.setOnClickListener(this);
        
        // Each of these rows gets one inflated item per earnings entry in showRecords.
        totalLayout = fragmentView.findViewById(R.id.earningsTotalParentLayout);
        
        paidLayout = fragmentView.findViewById(R.id.paidParentLayout);
        
        balanceLayout = fragmentView.findViewById(R.id.balanceParentLayout);
        
        functionsButton = fragmentView.findViewById(R.id.functionsButton);
        // Opens featuresDialog from onClick.
        functionsButton.setOnClickListener(this);
        // Shown from the start; showRecords sets it visible again.
        functionsButton.setVisibility(View.VISIBLE);
        
        // Pads a spacer view to the status bar height so the header sits below it.
        DensityUtils.fitStatusBar(fragmentView.findViewById(R.id.statusBarFit));
        
        /*
         * currency header
         */
        currencyIconView = fragmentView.findViewById(R.id.currencyIcon);
        
        // Filled by updateCoinHeader.
        currencyNameView = fragmentView.findViewById(R.id.currencyName);
        
        RelativeLayout openAccountButton = fragmentView.findViewById(R.id.openAccountButton);
        // Opens the account drawer with the adapter collapsed first.
        openAccountButton.setOnClickListener(this);
        
        RelativeLayout changeCoinButton = fragmentView.findViewById(R.id.changeCoinButton);
        // Opens CurrenciesActivity with request code 1000, handled in onActivityResult.
        changeCoinButton.setOnClickListener(this);
        
        /*
         * currency switcher
         */
        currencyDialog = new CurrencyDialog(context);
        // The adapter belongs to the dialog; this fragment only takes its reference and listens to
        // its taps.
        currencyAdapter = currencyDialog.adapter;
        // Taps in the coin list go to onCurrencyClicked, which calls switchCurrency.
        currencyAdapter.setOnCurrencyItemClickedListener(this);
        
        // Same list object as the dialog's, filled below.
        currencyList = currencyDialog.currencyList;
        
        /*
         * account name
         */
        accountNameView = fragmentView.findViewById(R.id.accountNameTop);
        
        accountDescriptionView = fragmentView.findViewById(R.id.accountNameTopDescription);
        
        /*
         * Presenter
         */
        earningsPresenter = new EarningsViewBinding(context);
        
        // Starts with the coin stored by the last run; hideLoading may replace it with the matched
        // list entry.
        earningsPresenter.currencyCode = SettingsPrefs.getString("current_coin");
        
        // The binding uses the fragment's loading dialog, which is opened below and closed in
        // showRecords.
        earningsPresenter.loadingDialog = getLoadingDialog();
        
        // Shares the drawer's account list with the binding.
        earningsPresenter.accountList = accountList;
        
        // Must be set before hideLoading is called through it.
        earningsPresenter.earningsView = this;
        
        // Both fields point to one list object, so entries put in through the binding's field are
        // the ones showRecords and the dialogs read.
        earningsPresenter.earningsList = earningsList = new ArrayList<>();
        
        // Stays open until showRecords calls dismissLoadingDialog.
        showLoadingDialog();
        
        /*
         * currency list, followed by the "others" entry
         */
        Context presenterContext = (Context) earningsPresenter.context;
        // Fills the dialog's list with coins; the "coin_others" entry is then appended, so it is
        // always last.
        ViewUtils.loadCoinsInto(currencyList, null);
        currencyList.add(new CurrencyItem("coin_others", "",
            ResourceUtils.getString(presenterContext, R.string.Coin_Others), "", "", ""));
        
        /*
         * profit switching dialog
         */
        profitSwitchingDialog = new NoticeDialog(hostActivity);
        // The dialog's events go to a MultiDispatcher bound to this fragment with code 21.
        profitSwitchingDialog.setOnProfitSwitchingPoolNoticeEventListener(new MultiDispatcher(this, 21));
        // After the dialog exists: a stored profit-switching coin opens it from switchCurrency.
        ((IEarningsView) earningsPresenter.earningsView).hideLoading();
        
        /*
         * smallWithdraw dialog
         */
        smallWithdrawDialog = new SmallWithdrawalsDialog(hostActivity);
        // Small-withdraw events go to a CallbackHolder bound to this fragment with code 24.
        smallWithdrawDialog.setOnSmallWithdrawalsEventListener(new CallbackHolder(this, 24));
        
        /*
         * smallWithdraw process toast
         */
        smallWithdrawProcessingView = new SmallWithdrawProcessingView(hostActivity);
        
        /*
         * smallWithdraw error toast
         */
        smallWithdrawErrorToast = new ForceDialog(hostActivity);
        
        /*
         * earnings function dialog
         */
        featuresDialog = new EarningsFeaturesDialog(hostActivity);
        // Features dialog events go to a CallbackHub bound to this fragment with code 26.
        featuresDialog.setOnFeaturesDialogListener(new CallbackHub(this, 26));
        
        /*
         * earnings today est tips dialog
         */
        todayEstTooltip = new EarningsTodayEstTipsDialog(hostActivity);
        
        /*
         * slider view
         */
        sliderView = fragmentView.findViewById(R.id.earningsSliderView);
        // Slider events go to an EarningsFragmentListener bound to this fragment.
        sliderView.setOnEarningsIOViewEventListener(new EarningsFragmentListener(this));
        
        /*
         * viewPager
         */
        viewPager = fragmentView.findViewById(R.id.earningsViewPager);
        // ViewPager2's first child is its internal RecyclerView; removing its item animator stops
        // change animations when the fragment list is replaced.
        View child = viewPager.getChildAt(0);
        if (child instanceof RecyclerView)
        {
            ((RecyclerView) child).setItemAnimator(null);
        }
        
        // The cast requires the attach context to be a FragmentActivity.
        pagerAdapter = new RefreshController((FragmentActivity) context, 0);
        // Starts empty; pages are supplied later by showRecords.
        viewPager.setAdapter(pagerAdapter);
        
        // The slider gets the pager reference, and page changes are reported to it so its titles
        // follow swipes.
        sliderView.viewPager = viewPager;
        viewPager.registerOnPageChangeCallback(new SliderPageCallback(sliderView, viewPager));
        
        return fragmentView;
        
    }
    
    /**
     * Shows the today-estimate tooltip only for a single earnings entry with display_today_est set
     * and a positive value_today; otherwise it does nothing. The tooltip is placed from the row's
     * window position relative to rootView.
     */
    public final void showTodayEstTooltip()
    {
        if (earningsList.size() == 1 && ((EarningsInfo) earningsList.get(0)).isDisplay_today_est() &&
            ((EarningsInfo) earningsList.get(0)).getValue_today() > 0)
        {
            EarningsInfo earningsInfo = (EarningsInfo) earningsList.get(0);
            
            int[] locationBase = new int[2];
            rootView.getLocationInWindow(locationBase);
            
            int[] location = new int[2];
            todayEstLayout.getLocationInWindow(location);
            
            EarningsTodayEstTipsDialog tooltip = todayEstTooltip;
            
            // Vertical offset is the row's top relative to rootView minus the status bar. Example:
            // row at y=300, root at y=0, status bar 72px gives 228.
            int paddingTop = location[1] - locationBase[1] - DensityUtils.getStatusBarHeight(hostActivity);
            
            // Moves the anchor to the row's bottom edge, 2dp up. Continuing: height 120px and 2dp
            // = 6px gives 228 + 114 = 342.
            paddingTop += todayEstLayout.getMeasuredHeight() - DensityUtils.dpToPx(context, 2.0F);
            
            // Right offset is the gap between the row's right edge and rootView's right edge.
            // Example: root width 1080, row x=540, row width 500 gives 40.
            int paddingRight = rootView.getWidth() - (location[0] - locationBase[0]) -
                               todayEstLayout.getMeasuredWidth();
            
            // Adds 7dp; at 3px per dp, 40 + 21 = 61.
            paddingRight += DensityUtils.dpToPx(hostActivity, 7.0F);
            
            tooltip.showAtPosition(paddingTop, paddingRight, earningsInfo);
        }
    }
    
    /**
     * The Fragment API passes true when the fragment is hidden, so isCoinSwitching stays true
     * while the screen is hidden.
     */
    @Override
    public final void onHiddenChanged(boolean isSwitching)
    {
        isCoinSwitching = isSwitching;
        if (!isSwitching)
        {
            // Showing the fragment again re-reads the coin stored in SettingsPrefs, which may have
            // changed while it was hidden.
            earningsPresenter.currencyCode = SettingsPrefs.getString("current_coin");
            // A new Handler posts an EarningsRefreshTask bound to this fragment with code 0, 100ms
            // later.
            new Handler().postDelayed(new EarningsRefreshTask(this, 0), 100);
        }
    }
    
    @Override
    public void setPrimaryVisible(boolean isRefreshing, boolean isPlaying)
    {
    
    }
    
    /**
     * Stores the withdraw options that onClick passes to featuresDialog.
     */
    @Override
    public void setSecondaryVisible(boolean isSmallWithdrawVisible, boolean isFullWithdrawVisible)
    {
        this.smallWithdrawEnabled = isSmallWithdrawVisible;
        this.fullWithdrawEnabled = isFullWithdrawVisible;
    }
    
    /**
     * The flag is stored as isVerified and passed to every EarningsIOFragment created in
     * showRecords.
     */
    @Override
    public void setRefreshing(boolean refreshing)
    {
        this.isVerified = refreshing;
    }
    
    /**
     * After the base pause, leaving the screen closes the currency dialog in the same way as a
     * back press from the drawer.
     */
    @Override
    public final void onPause()
    {
        // The base pause, then closes the currency dialog as onTransBack does.
        super.onPause();
        onTransBack();
    }
    
    /**
     * Dismisses the currency dialog when it is showing. The drawer mask is hidden only while the
     * left drawer's X is negative.
     */
    @Override
    public void onTransBack()
    {
        if (currencyDialog != null && currencyDialog.isShowing())
        {
            currencyDialog.dismiss();
            if (drawerLayout.getLeftDrawer().getX() < 0)
            {
                drawerLayout.hideMask();
            }
        }
    }
    
    /**
     * Asks the drawer adapter to filter its accounts; no loading indicator is shown here.
     */
    @Override
    public void showLoading()
    {
        drawerAdapter.filterAccounts();
    }
    
    /**
     * Rebuilds the overview rows and the record pages from earningsList and pages. With no
     * earnings or null pages, it shows emptyLayout and hides the slider and pager. The
     * features-dialog flags are refreshed only in the non-empty case.
     */
    @Override
    public void showRecords(JSONArray pages)
    {
        dismissLoadingDialog();
        
        /*
         * record wrapper make up
         */
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) transferHelpView.getLayoutParams();
        // Moves transferHelpView up 40dp in both the empty and non-empty cases.
        params.topMargin = -DensityUtils.dpToPx(hostActivity, 40.0F);
        transferHelpView.setLayoutParams(params);
        
        if (earningsList != null && earningsList.size() > 0 && pages != null)
        {
            // The rows are cleared before new items are added, so repeated calls don't append
            // duplicates.
            if (todayEstLayout.getChildCount() > 0)
            {
                todayEstLayout.removeAllViews();
            }
            
            if (totalLayout.getChildCount() > 0)
            {
                totalLayout.removeAllViews();
            }
            
            if (paidLayout.getChildCount() > 0)
            {
                paidLayout.removeAllViews();
            }
            
            if (balanceLayout.getChildCount() > 0)
            {
                balanceLayout.removeAllViews();
            }
            
            /*
             * longest display code among the earnings
             */
            int codeMaxLength = 0;
            int length;
            for (int i = 0; i < earningsList.size(); i++)
            {
                // A null display code counts as length 0.
                length = ImageLoader.nullToEmpty(((EarningsInfo) earningsList.get(i)).getDisplay_code()).length();
                if (codeMaxLength < length)
                {
                    codeMaxLength = length;
                }
            }
            
            // Each value's text size comes from half the overview width, less 11dp and room for
            // the longest unit code.
            int viewWidth = overviewLayout.getMeasuredWidth();
            float unitWidth = ResourceUtils.getDimension(hostActivity, R.dimen.mine_board_unit) * codeMaxLength;
            // Example: width 1080, unit dimension 30px, longest code 3, 11dp = 33px gives 540 - 33
            // - 90 = 417.
            int width = (int) (viewWidth / 2 - DensityUtils.dpToPx(hostActivity, 11.0F) - unitWidth);
            
            // Continuing: 417 / 7.8 = 53.46, truncated to 53.
            int textSize = (int) (width / 7.8);
            
            // 53 is then capped to 50; at most 50px is used.
            if (textSize > 50)
            {
                textSize = 50;
            }
            
            for (int i = 0; i < earningsList.size(); i++)
            {
                EarningsInfo earningsInfo = (EarningsInfo) earningsList.get(i);
                
                // One precision, derived from the total value and the entry's amount_precision, is
                // used for all four rows of that entry.
                int precision = HashrateFormatter.getPrecision(earningsInfo.getValue(), earningsInfo.getAmount_precision());
                
                /*
                 * today_est
                 */
                addPayoutItem(todayEstLayout, earningsInfo.getValue_today(), precision, textSize,
                    earningsInfo.getDisplay_code(), "",
                    earningsInfo.isDisplay_today_est() && earningsInfo.getValue_today() > 0);
                
                /*
                 * total
                 */
                addPayoutItem(totalLayout, earningsInfo.getValue(), precision, textSize,
                    earningsInfo.getDisplay_code(), "", false);
                
                /*
                 * paid
                 */
                addPayoutItem(paidLayout, earningsInfo.getPaid(), precision, textSize,
                    earningsInfo.getDisplay_code(), "", false);
                
                /*
                 * balance
                 */
                addPayoutItem(balanceLayout, earningsInfo.getBalance(), precision, textSize,
                    earningsInfo.getDisplay_code(), earningsInfo.getSettle_status(), false);
                
            }
            
            /*
             * pages
             */
            sliderView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            
            String[] titles = new String[pages.length()];
            String[] hints = new String[pages.length()];
            JSONObject page;
            ArrayList items = new ArrayList<>();
            // One pager page per JSON entry; titles and hints keep the same index as the pages.
            for (int i = 0; i < pages.length(); i++)
            {
                // optJSONObject returns null for a non-object entry, and the next line then fails.
                page = pages.optJSONObject(i);
                titles[i] = page.optString("title", "");
                // Pages without "prompt_text" leave their hint slot null.
                if (page.has("prompt_text"))
                {
                    // The payout records page uses a local string instead of the server's
                    // title_tip.
                    if ("payout_records".equals(page.optString("key", "")))
                    {
                        hints[i] = ResourceUtils.getString(hostActivity, R.string.Payout_Paid_Tips);
                    }
                    else
                    {
                        hints[i] = page.optJSONObject("prompt_text").optString("title_tip", "");
                    }
                }
                // Each page gets its JSON text, the current coin, isVerified and the first
                // earnings entry; earningsList is non-empty in this branch, so that entry is never
                // null here.
                items.add(
                    EarningsIOFragment.newInstance(page.toString(), (String) earningsPresenter.currencyCode, isVerified, false, "", earningsList.isEmpty() ? null : (EarningsInfo) earningsList.get(0))
                );
            }
            sliderView.buildTitles(titles, hints);
            pagerAdapter.setFragments(items);
            // Returns to the first page after every rebuild.
            viewPager.setCurrentItem(0);
            
            /*
             * store functions data
             */
            hasPaidRecords = earningsList.size() == 1 && ((EarningsInfo) earningsList.get(0)).getPaid() > 0;
            
            // Needs a single entry with a non-null, non-empty extra currency list.
            hasExtraCurrencies = (earningsList.size() == 1) &&
                                 (((EarningsInfo) earningsList.get(0)).getExtra_currencies() != null) &&
                                 !((EarningsInfo) earningsList.get(0)).getExtra_currencies().isEmpty();
            
            // These flags are passed to featuresDialog from onClick.
            isSingleAccount = earningsList.size() == 1;
            
            boolean isSupportSmallWithdraw = false;
            for (int i = 0; i < earningsList.size(); i++)
            {
                if (((EarningsInfo) earningsList.get(i)).isSupport_small_withdraw())
                {
                    isSupportSmallWithdraw = true;
                    break;
                }
            }
            
            functionsButton.setVisibility(View.VISIBLE);
            
            /*
             * today est tips
             */
            if (earningsList.size() == 1 && ((EarningsInfo) earningsList.get(0)).isDisplay_today_est() &&
                ((EarningsInfo) earningsList.get(0)).getValue_today() > 0)
            {
                EarningsInfo earningsInfo = (EarningsInfo) earningsList.get(0);
                // With a single entry whose today estimate is shown and positive, an
                // EarningsRefreshTask bound to this fragment with code 1 is posted to the row
                // 200ms later.
                todayEstLayout.postDelayed(new EarningsRefreshTask(this, 1), 200);
            }
            
        }
        else
        {
            sliderView.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Inflates one payout item and adds it to the row. The value is animated at the given
     * precision, the unit shows the code upper-cased, and a status of "1" swaps the number for the
     * calculating text.
     */
    public final void addPayoutItem(LinearLayout layout, double value, int precision, int textSize, String currencyCode,
        String status, boolean isDisplayTipsIcon)
    {
        View view = LayoutInflater.from(hostActivity).inflate(R.layout.item_payout_common_layout,
            layout, false);
        TTFTextNumber numberText = view.findViewById(R.id.numberText);
        TTFTextView unitText = view.findViewById(R.id.unitText);
        SkinImageView tipsIcon = view.findViewById(R.id.tipsIcon);
        
        // The double is passed as its String form, such as "0.5" or "1.0E-5" for small values.
        numberText.animateValue(precision, String.valueOf(value));
        // A null code shows as an empty unit.
        unitText.setText(ImageLoader.nullToEmpty(currencyCode).toUpperCase(Locale.ENGLISH));
        
        numberText.setTextColorById(R.color.text_color_white);
        unitText.setTextColorById(R.color.text_color_white);
        
        // The size is in raw pixels, matching the pixel width computed in showRecords.
        numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        
        TTFTextView tvStatus = view.findViewById(R.id.calculatingText);
        
        // Status "1" sets number and unit to alpha 0 instead of hiding them, so the item keeps its
        // size while the calculating text shows.
        if ("1".equals(status))
        {
            tvStatus.setTextColorById(R.color.text_color_white);
            tvStatus.setVisibility(View.VISIBLE);
            numberText.setAlpha(0);
            unitText.setAlpha(0);
        }
        else
        {
            tvStatus.setVisibility(View.GONE);
            numberText.setAlpha(1);
            unitText.setAlpha(1);
        }
        
        if (isDisplayTipsIcon)
        {
            tipsIcon.setVisibility(View.VISIBLE);
        }
        else
        {
            tipsIcon.setVisibility(View.GONE);
        }
        
        // Views are added in call order, so rows follow the order of earningsList.
        layout.addView(view);
    }
    
    /**
     * Picks the current coin and applies it. The stored "current_coin" wins; if empty, the last
     * coin for the stored user name is used. With no match the first list entry is chosen. It does
     * nothing when currencyList is empty.
     */
    @Override
    public void hideLoading()
    {
        if (currencyList != null && currencyList.size() > 0)
        {
            currencyAdapter.notifyDataSetChanged();
            
            String searchCoin;
            // Stays 0 when no entry matches, so the first coin becomes current.
            int currency_code_index = 0;
            
            /*
             * fetch user's last selection
             */
            if (TextUtils.isEmpty(SettingsPrefs.getString("current_coin")))
            {
                searchCoin = ViewUtils.getLastCurrencyCode(
                    SettingsPrefs.getString("userName"));
            }
            else
            {
                searchCoin = SettingsPrefs.getString("current_coin");
            }
            
            if (!TextUtils.isEmpty(searchCoin))
            {
                for (int i = 0; i < currencyList.size(); i++)
                {
                    // The match is case-sensitive against getCurrency, and stored codes are
                    // lower-cased. Example: list [btc, ltc, coin_others] with "ltc" stored gives
                    // index 1.
                    if (searchCoin.equals(((CurrencyItem) currencyList.get(i)).getCurrency()))
                    {
                        currency_code_index = i;
                        break;
                    }
                }
            }
            
            SettingsPrefs.putInt(currency_code_index, "current_coin_index");
            
            /*
             * switch current currency
             */
            CurrencyItem currencyInfo = (CurrencyItem) currencyList.get(currency_code_index);
            // The chosen code is stored lower-cased, along with its display name, index, unit and
            // scale.
            String currency_code = currencyInfo.getCurrency().toLowerCase(Locale.ENGLISH);
            earningsPresenter.currencyCode = currency_code;
            SettingsPrefs.putString("current_coin", currency_code);
            SettingsPrefs.putString("current_coin_display_name",
                currencyInfo.getDisplay_code());
            SettingsPrefs.putInt(currency_code_index, "current_coin_index");
            SettingsPrefs.putString("unit", currencyInfo.getUnit());
            SettingsPrefs.putString("scale", currencyInfo.getScale());
            
            /*
             * refresh earnings
             */
            if (accountList != null)
            {
                // With accounts, the coin is applied through switchCurrency. Without them, the
                // binding's context requests "mininguser" with a CallbackDispatcher3 bound to the
                // binding with code 23.
                if (accountList.size() > 0)
                {
                    switchCurrency((CurrencyItem) currencyList.get(currency_code_index), currency_code_index);
                }
                else
                {
                    EarningsViewBinding presenter = earningsPresenter;
                    ApiClient.request((Context) presenter.context, "mininguser", null,
                        new CallbackDispatcher3(presenter, 23));
                }
            }
        }
    }
    
    /**
     * With accounts present, it collapses the drawer adapter and runs the coin selection again
     * through hideLoading. Without accounts it does nothing.
     */
    @Override
    public void showEmpty()
    {
        if (accountList != null && accountList.size() > 0)
        {
            drawerAdapter.setExpanded(false);
            hideLoading();
        }
    }
    
    /**
     * Chooses between the processing view and the error toast. Processing is shown only when both
     * a date and an address are present. Otherwise a balance error tip comes first, then the
     * small-withdraw error text, or an empty message when that is missing. When withdrawal is
     * allowed and no balance tip exists, nothing is shown.
     */
    @Override
    public void showSmallWithdraw(EarningsInfo earningsInfo)
    {
        if (earningsInfo.isSmall_withdraw_processing())
        {
            if (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_date()) &&
                !TextUtils.isEmpty(earningsInfo.getSmall_withdraw_address()))
            {
                smallWithdrawProcessingView.show(earningsInfo);
            }
        }
        else
        {
            if (!TextUtils.isEmpty(earningsInfo.getBalance_error_tip()))
            {
                smallWithdrawErrorToast.show(earningsInfo.getBalance_error_tip());
            }
            else if (!earningsInfo.isCan_small_withdraw())
            {
                if (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_error_info()))
                {
                    smallWithdrawErrorToast.show(earningsInfo.getSmall_withdraw_error_info());
                }
                else
                {
                    smallWithdrawErrorToast.show("");
                }
            }
        }
        
    }
    
    /**
     * Applies server texts for titles and tips; a null object changes nothing. Missing keys become
     * empty strings, which blanks the titles and hides the tip icons.
     */
    @Override
    public void showDetail(JSONObject detail)
    {
        if (detail == null)
        {
            return;
        }
        
        String value = detail.optString("bonus_title", "");
        // The bonus title goes to the features dialog, not to a view on this screen.
        featuresDialog.title = value;
        
        value = detail.optString("value_title", "");
        earningsTotalTitleView.setText(value);
        
        value = detail.optString("paid_title", "");
        paidTitleView.setText(value);
        
        value = detail.optString("balance_title", "");
        balanceTitleView.setText(value);
        
        value = detail.optString("value_today_title", "");
        valueTodayTitleView.setText(value);
        
        balanceTip = detail.optString("balance_tip", "");
        // Icon visibility is what onClick checks before showing balanceTip.
        if (TextUtils.isEmpty(balanceTip))
        {
            balanceTipsIcon.setVisibility(View.GONE);
        }
        else
        {
            balanceTipsIcon.setVisibility(View.VISIBLE);
        }
        
        valueTodayTip = detail.optString("value_today_tip", "");
        if (TextUtils.isEmpty(valueTodayTip))
        {
            valueTodayTipsIcon.setVisibility(View.GONE);
        }
        else
        {
            valueTodayTipsIcon.setVisibility(View.VISIBLE);
        }
        
        value = detail.optString("value_today_toast", "");
        // A non-empty "value_today_toast" is posted as a BindAndDispatchTask with code 11 on the
        // today row, 200ms later.
        if (!TextUtils.isEmpty(value))
        {
            todayEstLayout.postDelayed(new BindAndDispatchTask(11, this, value), 200);
        }
        
        /*
         * earnings today est tips text
         */
        EarningsTodayEstTipsDialog tooltip = todayEstTooltip;
        String txFeeTipsText = detail.optString("history_current_data_tip", "");
        String ppLnsTipsText = detail.optString("history_pplns_tip", "");
        String ppsLabelText = detail.optString("theoretical_pps_rewards_title", "");
        String txFeeLabelText = detail.optString("estimated_fee_rewards_title", "");
        tooltip.txFeeTipsText = txFeeTipsText;
        tooltip.ppLnsTipsText = ppLnsTipsText;
        tooltip.ppsLabelText = ppsLabelText;
        tooltip.txFeeLabelText = txFeeLabelText;
    }
    
    /**
     * Routes clicks by view id.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        
        if (id == R.id.functionsButton)
        {
            // The features dialog is anchored at the overview's screen Y and gets the flags stored
            // by showRecords and setSecondaryVisible; with no earnings the click does nothing.
            if (earningsList != null && earningsList.size() > 0)
            {
                int[] location = new int[2];
                overviewLayout.getLocationOnScreen(location);
                featuresDialog.showWithAnimation(location[1], earningsList, hasPaidRecords, hasExtraCurrencies,
                    false, isSingleAccount, false, smallWithdrawEnabled,
                    fullWithdrawEnabled, true);
            }
        }
        else if (id == R.id.openAccountButton)
        {
            if (drawerAdapter != null)
            {
                // The adapter is collapsed before the drawer opens.
                drawerAdapter.setExpanded(false);
            }
            drawerLayout.openDrawer();
        }
        else if (id == R.id.changeCoinButton)
        {
            Intent currencyIntent = new Intent(hostActivity, CurrenciesActivity.class);
            // Request code 1000 is the one onActivityResult checks.
            startActivityForResultWithAnim(currencyIntent, 1000);
        }
        else if (id == R.id.balanceTitleLayout)
        {
            // The tip toast and the transparent background are shown only when the host is a
            // MainActivity and the tip icon is visible.
            if (balanceTipsIcon.getVisibility() == View.VISIBLE)
            {
                Activity activity = hostActivity;
                if (activity != null && activity instanceof MainActivity)
                {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.toastView.showToast(balanceTip);
                    ViewUtils.showTransBg(mainActivity.transBg);
                }
            }
        }
        else if (id == R.id.valueTodayTitleLayout)
        {
            if (valueTodayTipsIcon.getVisibility() == View.VISIBLE)
            {
                Activity activity = hostActivity;
                if (activity != null && activity instanceof MainActivity)
                {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.toastView.showToast(valueTodayTip);
                    ViewUtils.showTransBg(mainActivity.transBg);
                }
            }
        }
        else if (id == R.id.earningsTodayEstParentLayout)
        {
            showTodayEstTooltip();
        }
        
    }
    
    
    /**
     * Applies a coin returned by CurrenciesActivity through switchCurrency.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Expects a Serializable "currency" extra. The index used is the one stored in that
        // CurrencyItem.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null)
        {
            CurrencyItem currencyInfo = (CurrencyItem) data.getSerializableExtra("currency");
            
            switchCurrency(currencyInfo, currencyInfo.getIndex());
        }
    }
    
    /**
     * Registered in a field initializer, which runs while the fragment is constructed, before it
     * is created, as the Activity Result API requires. Results go to an EarningsFragmentListener
     * bound to this fragment.
     */
    public final ActivityResultLauncher<Intent> currencyResultLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EarningsFragmentListener(this));
    
    /**
     * A tap in the currency dialog applies that coin at its list position.
     */
    @Override
    public void onCurrencyClicked(CurrencyItem currencyItem, int position)
    {
        switchCurrency(currencyItem, position);
    }
    
    /**
     * Closes the coin dialog, then applies the coin. "auto-equihash" with auto switch off opens
     * profitSwitchingDialog and stops, and a coin already shown in the header stops too. Otherwise
     * it updates the header and stored settings, picks the account, and asks the binding to load
     * earnings.
     */
    public void switchCurrency(CurrencyItem currencyInfo, final int index)
    {
        if (currencyDialog != null)
        {
            currencyDialog.dismiss();
        }
        
        // A negative X means the left drawer is off-screen, so its mask is hidden.
        if (drawerLayout.getLeftDrawer().getX() < 0)
        {
            drawerLayout.hideMask();
        }
    
        // The code is lower-cased before a case-insensitive compare, so any case of
        // "auto-equihash" matches.
        if ("auto-equihash".equalsIgnoreCase(currencyInfo.getCurrency().toLowerCase(Locale.ENGLISH)))
        {
            if (!SettingsPrefs.getBoolean("enable_auto_switch"))
            {
                // The dialog gets the item, and nothing is stored or loaded until the dialog's
                // listener acts.
                profitSwitchingDialog.currencyItem = currencyInfo;
                profitSwitchingDialog.show();
                return;
            }
        }
    
        // Comparing with the header text makes a repeat selection do nothing. This includes
        // hideLoading choosing the coin already displayed, so no reload happens then.
        if (currencyNameView.getText().toString().equals(currencyInfo.getDisplay_code()))
        {
            return;
        }
        
        updateCoinHeader(currencyInfo);
        
        // The coin settings are saved even when there are no accounts and loading is skipped
        // below.
        SettingsPrefs.putString("current_coin",
            currencyInfo.getCurrency().toLowerCase(Locale.ENGLISH));
        SettingsPrefs.putString("current_coin_display_name",
            currencyInfo.getDisplay_code());
        SettingsPrefs.putInt(index, "current_coin_index");
        SettingsPrefs.putString("unit", currencyInfo.getUnit());
        SettingsPrefs.putString("scale", currencyInfo.getScale());
        // The binding loads the new coin from this code.
        earningsPresenter.currencyCode = currencyInfo.getCurrency().toLowerCase(Locale.ENGLISH);
        
        if (accountList == null || accountList.size() == 0)
        {
            return;
        }
        
        // The index comes from the stored or last account name and is never 0; see
        // findSelectedAccountIndex.
        int selectedIndex = findSelectedAccountIndex();
        selectedAccount = (AccountItem) accountList.get(selectedIndex);
        SettingsPrefs.putString("account_name", selectedAccount.name);
        SettingsPrefs.putString("account_description", selectedAccount.description);
        accountNameView.setText(selectedAccount.name);
        // The description line is built from both the account name and its description.
        accountDescriptionView.setText(
            AccountItem.buildDescription(hostActivity, selectedAccount.name,
                selectedAccount.description));
        
        /*
         * earnings
         */
        earningsPresenter.loadEarningsData(true);
    }
    
    /**
     * A resource ID of -1 means the icon is loaded from the coin's image URL; any other value is
     * used as a drawable resource.
     */
    public final void updateCoinHeader(CurrencyItem currencyInfo)
    {
        if (currencyInfo.getResourceID() == -1)
        {
            ImageLoader.loadImage(context, currencyInfo.getImageUrl(), currencyIconView);
        }
        else
        {
            currencyIconView.setImageResource(currencyInfo.getResourceID());
        }
        
        currencyNameView.setText(currencyInfo.getDisplay_code());
        
        currencyInfo.getRate_type();
    }
    
    /**
     * Finds the account to show. A stored or last-used name that matches an entry from index 1 on
     * is kept. A miss, or a match at index 0, falls back to index 1. With
     * "is_hide_none_hash_account" set, the first account from index 1 with positive 24h hashrate
     * is taken instead. Example: [A, B, C] with "C" stored gives 2; with "A" stored and only C
     * hashing, the flag gives 2.
     */
    public final int findSelectedAccountIndex()
    {
        int accountIndex = 0;
        String accountName;
        
        /*
         * fetch user's last selection
         */
        if (TextUtils.isEmpty(SettingsPrefs.getString("account_name")))
        {
            accountName = ViewUtils.getLastAccountName(
                SettingsPrefs.getString("userName"));
        }
        else
        {
            accountName = SettingsPrefs.getString("account_name");
        }
        
        if (!TextUtils.isEmpty(accountName))
        {
            // Names compare exactly; the first equal name wins.
            for (int i = 0; i < accountList.size(); i++)
            {
                if (accountName.equals(((AccountItem) accountList.get(i)).name))
                {
                    accountIndex = i;
                    break;
                }
            }
        }
        
        /*
         * fetch hash account, if displaying hash accounts only
         */
        if (accountIndex == 0)
        {
            if (SettingsPrefs.getBoolean("is_hide_none_hash_account"))
            {
                accountIndex = 1;
                // The search starts at 1, so the entry at index 0 is never picked; with no hashing
                // account the result stays 1.
                for (int i = 1; i < accountList.size(); i++)
                {
                    if (((AccountItem) accountList.get(i)).hashrate24h > 0)
                    {
                        accountIndex = i;
                        break;
                    }
                }
            }
            else
            {
                accountIndex = 1;
            }
        }
        
        return accountIndex;
    }
}
