/*
 * Drives a read-only earnings screen. It inflates the layout, wires click handlers and dialogs,
 * picks the current coin from saved settings, and asks an EarningsPresenter to load data. The
 * presenter is given this fragment as its view and the shared earningsItems list, and calls back
 * through the IEarningsView methods: showRecords rebuilds the four amount columns and the paged
 * history, and showDetail sets titles and tips. Settings keys such as current_coin, api_key and
 * wallet_address carry state between onCreateView, the coin and account pickers, and hideLoading.
 * onAttach must have run before onCreateView, because attachedContext is used there to build the
 * currency dialog, the presenter and the pager adapter.
 */
package com.midalix.midalix.readonly.earnings;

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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.IEarningsView;
import com.midalix.midalix.earnings.TransferView;
import com.midalix.midalix.earnings.earningsio.EarningsIOFragment;
import com.midalix.midalix.earnings.earningsio.SliderView;
import com.midalix.midalix.mine.currency_dialog.CurrenciesActivity;
import com.midalix.midalix.mine.currency_dialog.CurrencyAdapter;
import com.midalix.midalix.readonly.ReadOnlyMainActivity;
import com.midalix.midalix.readonly.leftdrawer.DrawerRootLayout;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.RefreshController;
import unnamed.EarningsFeaturesDialog;
import unnamed.ImageLoader;
import unnamed.SliderPageCallback;
import unnamed.SmallWithdrawProcessingView;
import unnamed.CurrencyItem;
import unnamed.BindAndDispatchTask;
import unnamed.CallbackRouter;
import unnamed.CallbackAdapter;
import unnamed.RentHistoryDetailDialog;
import unnamed.SwitchClickListener;
import unnamed.AccountItem;
import unnamed.ViewUtils;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.TransferListener;
import unnamed.HashrateFormatter;
import unnamed.EarningsPresenter;
import unnamed.EarningsActionListener;
import unnamed.EarningsUpdateTask;
import unnamed.EarningsInfo;
import unnamed.StringUtils2;
import unnamed.DensityUtils;
import unnamed.EarningsTodayEstTipsDialog;
import com.midalix.midalix.readonly.SelectMiningUserDialog;
import unnamed.AccountInfo2;
import unnamed.SmallWithdrawalsDialog;
import com.midalix.midalix.dialog.ForceDialog;

public class ReadOnlyEarningsFragment extends BaseFragment implements View.OnClickListener,
        CurrencyAdapter.OnCurrencyItemClickedListener, IEarningsView {

    /**
     * Set in showRecords: true only when there is exactly one earnings item and its extra
     * currencies list is non-null and non-empty. It is read only when the features dialog is
     * opened.
     */
    public boolean hasExtraCurrencies = false;

    /**
     * Written by the presenter through setPrimaryVisible and read only in onClick, so a change
     * takes effect the next time the features dialog opens.
     */
    public boolean isTransferEnabled = false;
    public boolean isWithdrawEnabled = false;
    /**
     * Written through setSecondaryVisible and, like the flags above, only forwarded to the
     * features dialog in onClick.
     */
    public boolean smallWithdrawAllowed;
    public boolean smallWithdrawPending;

    public SmallWithdrawProcessingView withdrawProcessView;
    public ForceDialog smallWithdrawDialog;

    /**
     * Filled by showDetail. It is shown as a toast only while balanceTipsIcon is visible, and that
     * icon is visible only when this text is non-empty.
     */
    public String balanceTip;
    public String valueTodayTip;
    public TTFTextView balanceTitleText;
    public SkinImageView balanceTipsIcon;
    public TTFTextView valueTodayTitleText;
    public SkinImageView valueTodayTipsIcon;
    public EarningsPresenter presenter;
    public View transferHelpView;
    public LinearLayout overViewLayout;
    public RelativeLayout changeCoinLayout;
    public TTFTextView changeAccountNameText;
    public TTFTextView changeAccountDescText;
    public View changeAccountButtonLayout;
    public SelectMiningUserDialog miningUserDialog;
    /**
     * The same list object is handed to the presenter as its earningsList. showRecords, onClick
     * and showTodayEstPopup read its entries as EarningsInfo.
     */
    public ArrayList earningsItems;

    public EarningsFeaturesDialog featuresDialog;
    public EarningsTodayEstTipsDialog estimatedTipPopup;
    public SliderView earningsSlider;
    public ViewPager2 earningsPager;
    public RefreshController pagerAdapter;

    public View emptyLayout;

    /**
     * Set by setRefreshing and passed to each EarningsIOFragment built in showRecords, so only
     * pages created after the call see a new value.
     */
    public boolean ioFlagEnabled;

    /**
     * A non-empty value switches the screen into wallet-address mode: the coin picker gets no
     * click listener and the change-account button is hidden.
     */
    public String walletAddress;

    public View rootView;

    public ImageView changeCoinArrow;
    public View functionsButton;
    public LinearLayout todayEstLayout;
    public LinearLayout totalEarningsLayout;
    public LinearLayout paidLayout;
    public LinearLayout unpaidLayout;

    public TTFTextView earningsTotalTitleText;

    public TTFTextView paidTitleText;

    public ImageView currencyIcon;
    public TTFTextView currencyNameText;

    /**
     * The currency dialog's own list, so entries added by ViewUtils.loadCurrencies appear in that
     * dialog's adapter once hideLoading notifies it.
     */
    public ArrayList currencyList;
    public CurrencyDialog currencyPopup;
    public CurrencyAdapter currencyListView;
    /**
     * A view owned by the host activity. It is hidden whenever the currency popup is closed here,
     * in onPause and in onCurrencyClicked.
     */
    public View popupDismissView;

    public TTFTextView accountNameTopText;
    public TTFTextView accountNameTopDescText;

    /**
     * Stored in onAttach. onCreateView casts it to FragmentActivity for the pager adapter, so the
     * host must be one.
     */
    public Context attachedContext;
    public View fragmentView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Every view field is looked up from fragmentView here. The IEarningsView callbacks and
        // onClick assume this method has already run.
        fragmentView = inflater.inflate(R.layout.read_only_earnings_fragment, container, false);
        rootView = fragmentView.findViewById(R.id.rootView);
        TransferView mTransferView = fragmentView.findViewById(R.id.transferView);
        overViewLayout = fragmentView.findViewById(R.id.overViewLayout);
        transferHelpView = fragmentView.findViewById(R.id.transferHelpView);
        // The transfer listener receives this fragment and the help view's layout params object.
        // showRecords later rewrites the topMargin on that same params object.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) transferHelpView.getLayoutParams();
        mTransferView.setOnTransferListener(new TransferListener(this, lp));

        emptyLayout = fragmentView.findViewById(R.id.readonlyEarningsFragmentEmptyLayout);

        earningsTotalTitleText = fragmentView.findViewById(R.id.earningsTotalTitle);
        paidTitleText = fragmentView.findViewById(R.id.paidTitle);
        balanceTitleText = fragmentView.findViewById(R.id.balanceTitle);
        balanceTipsIcon = fragmentView.findViewById(R.id.balanceTitleTipsIcon);
        fragmentView.findViewById(R.id.balanceTitleLayout).setOnClickListener(this);
        valueTodayTitleText = fragmentView.findViewById(R.id.valueTodayTitle);
        valueTodayTipsIcon = fragmentView.findViewById(R.id.valueTodayTipsIcon);
        fragmentView.findViewById(R.id.valueTodayTitleLayout).setOnClickListener(this);
        todayEstLayout = fragmentView.findViewById(R.id.earningsTodayEstParentLayout);
        todayEstLayout.setOnClickListener(this);
        totalEarningsLayout = fragmentView.findViewById(R.id.earningsTotalParentLayout);
        paidLayout = fragmentView.findViewById(R.id.paidParentLayout);
        unpaidLayout = fragmentView.findViewById(R.id.unpaidParentLayout);

        functionsButton = fragmentView.findViewById(R.id.readonlyEarningsFragmentFunctionsButton);
        functionsButton.setOnClickListener(this);

        DensityUtils.fitStatusBar(fragmentView.findViewById(R.id.statusBarFit));

        currencyIcon = fragmentView.findViewById(R.id.currencyIcon);
        currencyNameText = fragmentView.findViewById(R.id.currencyName);

        fragmentView.findViewById(R.id.openAccountButton).setOnClickListener(this);
        changeCoinLayout = fragmentView.findViewById(R.id.changeCoinButton);
        changeCoinArrow = fragmentView.findViewById(R.id.changeCoinArrow);
        // With a stored wallet address, the arrow is hidden and no listener is set, so the coin
        // cannot be changed. Otherwise a tap reaches onClick, which starts CurrenciesActivity with
        // request code 1000.
        if (!TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"))) {
            changeCoinArrow.setVisibility(View.GONE);
        } else {
            changeCoinLayout.setOnClickListener(this);
        }

        // The popup's adapter and list are reused directly rather than copied. Item clicks
        // therefore arrive in onCurrencyClicked, and list changes show in the popup after
        // hideLoading calls notifyDataSetChanged.
        currencyPopup = new CurrencyDialog(attachedContext);
        currencyListView = currencyPopup.adapter;
        currencyListView.setOnCurrencyItemClickedListener(this);
        currencyList = currencyPopup.currencyList;
        // The cast requires the host to be a ReadOnlyMainActivity; any other host throws
        // ClassCastException here.
        popupDismissView = ((ReadOnlyMainActivity) hostActivity).transBackEarningsView;
        popupDismissView.setOnClickListener(new SwitchClickListener(this, 21));

        accountNameTopText = fragmentView.findViewById(R.id.accountNameTop);
        accountNameTopDescText = fragmentView.findViewById(R.id.accountNameTopDescription);
        String accountName = SettingsPrefs.getString("account_name");
        walletAddress = SettingsPrefs.getString("wallet_address");
        // With a wallet address, the header shows the address on top and the stored description
        // below, falling back to the address when the description is blank. Without one, the top
        // line is cleared and the readonly page title is shown.
        if (!TextUtils.isEmpty(walletAddress)) {
            accountNameTopText.setText(walletAddress);
            String accountDes = SettingsPrefs.getString("account_description");
            if (!StringUtils2.isBlank(accountDes)) {
                accountNameTopDescText.setText(accountDes);
            } else {
                accountNameTopDescText.setText(walletAddress);
            }
        } else {
            accountNameTopText.setText("");
            accountNameTopDescText.setText(ResourceUtils
                    .getString(requireContext(), R.string.Readonly_Main_Page_Title));
        }

        // Each field the presenter uses (loading dialog, view, earnings list) is set before
        // refreshEarnings is called further down.
        presenter = new EarningsPresenter(attachedContext, 2);
        presenter.loadingDialog = getLoadingDialog();
        presenter.view = this;
        earningsItems = new ArrayList();
        presenter.earningsList = earningsItems;
        changeAccountButtonLayout = fragmentView.findViewById(R.id.readonlyChangeAccountButtonLayout);
        changeAccountNameText = fragmentView.findViewById(R.id.readonlyChangeAccountButtonText);
        changeAccountDescText = fragmentView.findViewById(R.id.readonlyChangeAccountButtonTextDes);

        // The account-selection dialog gets its listener from a CallbackRouter bound to this
        // fragment.
        miningUserDialog = new SelectMiningUserDialog(hostActivity);
        miningUserDialog.setOnSelectMiningUserDialogListener(new CallbackRouter(this, 10));

        // Account mode, where there is no wallet address: the change-account button is shown,
        // labelled with the stored account name and the description that ViewUtils derives from
        // the api_key and that name.
        if (TextUtils.isEmpty(walletAddress)) {
            changeAccountButtonLayout.setVisibility(View.VISIBLE);
            changeAccountButtonLayout.setOnClickListener(this);

            changeAccountNameText.setText(accountName);
            String apiKey = SettingsPrefs.getString("api_key");
            String accountDes = ViewUtils.getAccountDescription(apiKey, accountName);
            changeAccountDescText.setText(AccountItem.formatAccountLabel(hostActivity, accountName, accountDes));

            // Load the account's coins and select the stored one, falling back to the first
            ViewUtils.loadCurrencies(SettingsPrefs.getString("api_key"), currencyList);
            // Example: if current_coin is "btc" and the list holds LTC then BTC, the
            // case-insensitive match picks index 1. If nothing matches, index 0 is used, and its
            // code then overwrites current_coin, unit and scale.
            if (currencyList.size() > 0) {
                String currentCoin = SettingsPrefs.getString("current_coin");
                int coinIndex = 0;
                for (int i = 0; i < currencyList.size(); i++) {
                    if (currentCoin.equalsIgnoreCase(((CurrencyItem) currencyList.get(i)).getCurrency())) {
                        coinIndex = i;
                        break;
                    }
                }
                CurrencyItem coin = (CurrencyItem) currencyList.get(coinIndex);
                // Lowercasing with Locale.ENGLISH keeps the stored code the same on any device
                // locale; a Turkish default locale, for example, would turn "I" into a dotless i.
                String coinCode = coin.getCurrency().toLowerCase(Locale.ENGLISH);
                presenter.currencyCode = coinCode;
                SettingsPrefs.putString("current_coin", coinCode);
                SettingsPrefs.putString("current_coin_display_name", coin.getDisplay_code());
                SettingsPrefs.putString("unit", coin.getUnit());
                SettingsPrefs.putString("scale", coin.getScale());
                ((IEarningsView) presenter.view).hideLoading();
            }
        } else {
            // Wallet mode loads no coin list. The icon and name come straight from the saved
            // current_coin and current_coin_display_name.
            changeAccountButtonLayout.setVisibility(View.GONE);
            String currentCurrencyCode = SettingsPrefs.getString("current_coin");
            String currentCurrencyName = SettingsPrefs.getString("current_coin_display_name");
            ImageLoader.loadImage(attachedContext,
                    ImageLoader.getCoinIconUrl(currentCurrencyCode), currencyIcon);
            currencyNameText.setText(currentCurrencyName);
        }

        // Re-read from settings, so in account mode this is the value just saved above. The
        // refresh is started only after the presenter is fully configured.
        presenter.currencyCode = SettingsPrefs.getString("current_coin");
        presenter.refreshEarnings(true);

        new RentHistoryDetailDialog(attachedContext);

        // Both this dialog's listener and the features dialog's listener are
        // EarningsActionListener objects bound to this fragment and to this same
        // smallWithdrawalsDialog instance.
        SmallWithdrawalsDialog smallWithdrawalsDialog = new SmallWithdrawalsDialog(hostActivity);
        smallWithdrawalsDialog.setOnSmallWithdrawalsEventListener(
                new EarningsActionListener(this, smallWithdrawalsDialog));
        withdrawProcessView = new SmallWithdrawProcessingView(hostActivity);
        this.smallWithdrawDialog = new ForceDialog(hostActivity);

        featuresDialog = new EarningsFeaturesDialog(hostActivity);
        featuresDialog.setOnFeaturesDialogListener(
                new EarningsActionListener(this, smallWithdrawalsDialog));

        estimatedTipPopup = new EarningsTodayEstTipsDialog(hostActivity);

        earningsSlider = fragmentView.findViewById(R.id.readonlyEarningsSliderView);
        earningsSlider.setOnEarningsIOViewEventListener(
                new CallbackAdapter(this, 28));

        earningsPager = fragmentView.findViewById(R.id.readonlyEarningsViewPager);
        // A ViewPager2's first child is its internal RecyclerView. Clearing the item animator
        // turns off its default change animations when pages are replaced.
        View recyclerView = earningsPager.getChildAt(0);
        if (recyclerView instanceof RecyclerView) {
            ((RecyclerView) recyclerView).setItemAnimator(null);
        }
        // RefreshController receives attachedContext cast to FragmentActivity, so a context that
        // is not one fails here with ClassCastException.
        pagerAdapter = new RefreshController((FragmentActivity) attachedContext, 0);
        earningsPager.setAdapter(pagerAdapter);

        // The slider holds the pager, and the registered page callback holds both, so page changes
        // are reported to the slider.
        earningsSlider.viewPager = earningsPager;
        earningsPager.registerOnPageChangeCallback(new SliderPageCallback(earningsSlider, earningsPager));

        return fragmentView;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onCreateView and the later callbacks, which load images and build dialogs with
        // it.
        attachedContext = context;
    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void showEmpty() {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A currency popup still open when the fragment pauses is closed, and the activity's
        // backing view is hidden with it, so neither stays on screen.
        if (null != currencyPopup && currencyPopup.isShowing()) {
            currencyPopup.dismiss();
            ViewUtils.hideView(popupDismissView);
        }
    }

    @Override
    public final void showRecords(JSONArray pages) {
        dismissLoadingDialog();
        // The help view is pulled up by 40dp, converted to pixels; at density 3 that is a -120px
        // margin.
        RelativeLayout.LayoutParams hireLp = (RelativeLayout.LayoutParams) transferHelpView.getLayoutParams();
        hireLp.topMargin = -DensityUtils.dpToPx(hostActivity, 40);
        transferHelpView.setLayoutParams(hireLp);
        // The amount columns are rebuilt only when there are items; an empty list leaves the
        // earlier rows in place. Each of the four layouts is cleared first, so repeated calls do
        // not stack duplicate rows.
        if ((earningsItems != null) && (earningsItems.size() > 0)) {
            if (todayEstLayout.getChildCount() > 0) {
                todayEstLayout.removeAllViews();
            }
            if (totalEarningsLayout.getChildCount() > 0) {
                totalEarningsLayout.removeAllViews();
            }
            if (paidLayout.getChildCount() > 0) {
                paidLayout.removeAllViews();
            }
            if (unpaidLayout.getChildCount() > 0) {
                unpaidLayout.removeAllViews();
            }

            // wordCount ends as the length of the longest formatted unit label among all items.
            int wordCount = 0;
            for (int i = 0; i < earningsItems.size(); i++) {
                int currW = ImageLoader
                        .formatUnit(((EarningsInfo) earningsItems.get(i)).getDisplay_code()).length();
                if (wordCount < currW) {
                    wordCount = currW;
                }
            }
            // Fit the amounts into half of the overview width next to the longest unit, capped at 50px
            int textSize = (int) ((int) (overViewLayout.getMeasuredWidth() / 2
                    - DensityUtils.dpToPx(hostActivity, 11)
                    - ResourceUtils.getDimension(hostActivity, R.dimen.mine_board_unit) * wordCount) / 7.8);
            // Example: a 1080px overview at density 3 with a 30px unit dimension and wordCount 3
            // gives (540 - 33 - 90) / 7.8 = 53.46, truncated to 53 and then capped to 50. The
            // result is applied as a pixel size in addEarningsItem.
            if (textSize > 50) {
                textSize = 50;
            }

            // Each item adds one row to each of the four columns, so N coins give N rows per
            // column. All four rows share the precision HashrateFormatter derives from the total
            // value. The unpaid row passes the settle status, which addEarningsItem treats as
            // pending when it equals "1".
            for (int i = 0; i < earningsItems.size(); i++) {
                EarningsInfo earnings = (EarningsInfo) earningsItems.get(i);
                int precision = HashrateFormatter
                        .getDisplayPrecision(earnings.getValue(), earnings.getAmount_precision());
                addEarningsItem(todayEstLayout, earnings.getValue_today(), precision,
                        textSize,
                        earnings.getDisplay_code(), "",
                        earnings.isDisplay_today_est() && earnings.getValue_today() > 0);
                addEarningsItem(totalEarningsLayout, earnings.getValue(), precision,
                        textSize,
                        earnings.getDisplay_code(), "", false);
                addEarningsItem(paidLayout, earnings.getPaid(), precision,
                        textSize,
                        earnings.getDisplay_code(), "", false);
                addEarningsItem(unpaidLayout, earnings.getBalance(), precision,
                        textSize,
                        earnings.getDisplay_code(), earnings.getSettle_status(), false);
            }
            // Derived from the same single-item rule that showTodayEstPopup and the delayed task
            // below apply.
            hasExtraCurrencies = earningsItems.size() == 1 &&
                    ((EarningsInfo) earningsItems.get(0)).getExtra_currencies() != null
                    && ((EarningsInfo) earningsItems.get(0)).getExtra_currencies().size() > 0;
            // Scans for a coin supporting small withdrawals; the result is not used
            for (int i = 0; i < earningsItems.size()
                    && !((EarningsInfo) earningsItems.get(i)).isSupport_small_withdraw(); i++) {
            }
            // Stays hidden until a non-empty earnings list has been shown at least once; nothing
            // here hides it again.
            functionsButton.setVisibility(View.VISIBLE);
            // Only a single coin with the today-estimate flag and a positive today value posts an
            // EarningsUpdateTask. It runs 200ms later on the UI thread through todayEstLayout's
            // message queue.
            if (earningsItems.size() == 1 && ((EarningsInfo) earningsItems.get(0)).isDisplay_today_est() &&
                    ((EarningsInfo) earningsItems.get(0)).getValue_today() > 0) {
                EarningsInfo earnings = (EarningsInfo) earningsItems.get(0);
                todayEstLayout
                        .postDelayed(
                                new EarningsUpdateTask(this, 1),
                                200);
            }
        }
        // A null pages array hides the slider and pager and shows the empty layout. Otherwise one
        // EarningsIOFragment is built per page object.
        if (pages != null) {
            earningsSlider.setVisibility(View.VISIBLE);
            earningsPager.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            JSONObject typeInfo;
            // Both arrays match pages in length. A tipsTexts entry stays null when its page has no
            // prompt_text.
            String[] titles = new String[pages.length()];
            String[] tipsTexts = new String[pages.length()];
            final ArrayList fragmentList = new ArrayList();
            String authorityApiKey = SettingsPrefs.getString("authority_api_key");
            for (int i = 0; i < pages.length(); i++) {
                typeInfo = pages.optJSONObject(i);
                titles[i] = typeInfo
                        .optString("title", "");
                if (typeInfo.has("prompt_text")) {
                    JSONObject promptTextObj = typeInfo.optJSONObject("prompt_text");
                    tipsTexts[i] = promptTextObj
                            .optString("title_tip", "");
                }
                // Each page gets its JSON as a string, the presenter's current coin code,
                // ioFlagEnabled and the first earnings item. A non-null pages array therefore
                // requires earningsItems to hold at least one entry.
                fragmentList.add(EarningsIOFragment
                        .newInstance(typeInfo.toString(), (String) presenter.currencyCode,
                                ioFlagEnabled, false, "",
                                (EarningsInfo) earningsItems.get(0)));
            }
            earningsSlider.buildTitles(titles, tipsTexts);
            pagerAdapter.setFragments(fragmentList);
            // Replacing the fragment list goes back to the first page.
            earningsPager.setCurrentItem(0);
        } else {
            earningsSlider.setVisibility(View.GONE);
            earningsPager.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showDetail(JSONObject detail) {
        // A null detail is ignored, leaving the titles and tips from the previous call. Missing
        // keys read as "" and blank the matching title.
        if (detail == null) {
            return;
        }

        String minerTitle = detail.optString("bonus_title", "");
        featuresDialog.title = minerTitle;
        String earningsTitle = detail.optString("value_title",
                "");
        earningsTotalTitleText.setText(earningsTitle);
        String paidTitle = detail.optString("paid_title", "");
        paidTitleText.setText(paidTitle);
        String balanceTitle = detail.optString("balance_title",
                "");
        balanceTitleText.setText(balanceTitle);
        String valueTodayTitle = detail
                .optString("value_today_title",
                        "");
        valueTodayTitleText.setText(valueTodayTitle);
        // Each tip's icon is visible only when its text is non-empty. onClick checks that
        // visibility, so an empty tip never produces a toast.
        balanceTip = detail.optString("balance_tip", "");
        if (TextUtils.isEmpty(balanceTip)) {
            balanceTipsIcon.setVisibility(View.GONE);
        } else {
            balanceTipsIcon.setVisibility(View.VISIBLE);
        }
        valueTodayTip = detail.optString("value_today_tip", "");
        if (TextUtils.isEmpty(valueTodayTip)) {
            valueTodayTipsIcon.setVisibility(View.GONE);
        } else {
            valueTodayTipsIcon.setVisibility(View.VISIBLE);
        }
        // A non-empty value_today_toast schedules a BindAndDispatchTask carrying that text 200ms
        // later on todayEstLayout's queue.
        String valueTodayToast = detail.optString("value_today_toast", "");
        if ((!TextUtils.isEmpty(valueTodayToast))) {
            todayEstLayout.postDelayed(
                    new BindAndDispatchTask(25, this, valueTodayToast), 200);
        }

        // These four texts are stored on the estimate popup and are used only when
        // showTodayEstPopup opens it.
        String historyCurrentDataTip = detail.optString("history_current_data_tip", "");
        String historyPplnsTip = detail.optString("history_pplns_tip", "");
        String theoreticalPpsRewardsTitle = detail.optString("theoretical_pps_rewards_title", "");
        String estimatedFeeRewardsTitle = detail.optString("estimated_fee_rewards_title", "");
        estimatedTipPopup.txFeeTipsText = historyCurrentDataTip;
        estimatedTipPopup.ppLnsTipsText = historyPplnsTip;
        estimatedTipPopup.ppsLabelText = theoreticalPpsRewardsTitle;
        estimatedTipPopup.txFeeLabelText = estimatedFeeRewardsTitle;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 is the one onClick uses for CurrenciesActivity. The returned
        // CurrencyItem goes through onCurrencyClicked, so choosing the coin already shown changes
        // nothing.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                CurrencyItem currencyItem = (CurrencyItem) data.getSerializableExtra("currency");
                onCurrencyClicked(currencyItem, currencyItem.getIndex());
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK && null != data) {
            AccountInfo2 account = (AccountInfo2) data.getSerializableExtra("mining_user");
            changeAccountNameText.setText(account.getName());
            changeAccountDescText
                    .setText(AccountItem.formatAccountLabel(hostActivity, account.getName(),
                            account.getDescription()));
            SettingsPrefs.putString("account_name", account.getName());
            ViewUtils.saveAccount(SettingsPrefs.getString("api_key"),
                    account.getName(), account.getDescription());
            presenter.refreshEarnings(true);
        }
    }

    @Override
    public final void setPrimaryVisible(boolean transferEnable, boolean withDrawEnable) {
        // Only the flags are stored; no view changes until the features dialog is next opened.
        this.isTransferEnabled = transferEnable;
        this.isWithdrawEnabled = withDrawEnable;
    }

    @Override
    public final void setSecondaryVisible(boolean smallWithdrawAllowed, boolean smallWithdrawPending) {
        this.smallWithdrawAllowed = smallWithdrawAllowed;
        this.smallWithdrawPending = smallWithdrawPending;
    }

    @Override
    public final void showSmallWithdraw(EarningsInfo earningsInfo) {
        // There are four outcomes. Processing with both date and address non-empty shows the
        // processing view. Processing with either one empty shows nothing. Not processing and not
        // allowed shows the ForceDialog with the error text, or "" when that text is empty.
        // Allowed shows nothing.
        if (earningsInfo.isSmall_withdraw_processing()) {
            if ((!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_date()))
                    && (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_address()))) {
                withdrawProcessView.show(earningsInfo);
            }
        } else if (!earningsInfo.isCan_small_withdraw()) {
            if (!TextUtils.isEmpty(earningsInfo.getSmall_withdraw_error_info())) {
                smallWithdrawDialog.show(earningsInfo.getSmall_withdraw_error_info());
            } else {
                smallWithdrawDialog.show("");
            }
        }
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        // Stored only; pages that already exist keep the value they were built with.
        this.ioFlagEnabled = refreshing;
    }

    public final void updateCurrencyDisplay(CurrencyItem currencyItem) {
        // A resource ID of -1 means the item has no bundled icon, so the image is loaded from its
        // URL instead.
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.loadImage(attachedContext, currencyItem.getImageUrl(), currencyIcon);
        } else {
            currencyIcon.setImageResource(currencyItem.getResourceID());
        }
        currencyNameText.setText(currencyItem.getDisplay_code());
    }

    @Override
    public final void onCurrencyClicked(CurrencyItem currencyItem, int position) {
        // The popup and its backing view are always closed, even when the same coin is picked
        // again.
        ViewUtils.hideView(popupDismissView);
        if (null != currencyPopup) {
            currencyPopup.dismiss();
        }
        // Coins are compared by display label. Re-selecting the coin already shown skips the
        // settings writes and the reload.
        if (!currencyNameText.getText().toString()
                .equals(currencyItem.getDisplay_code())) {
            updateCurrencyDisplay(currencyItem);
            // The four settings written here are the same ones onCreateView writes, so hideLoading
            // and the next onCreateView find this coin.
            SettingsPrefs.putString("current_coin", currencyItem.getCurrency()
                    .toLowerCase(Locale.ENGLISH));
            SettingsPrefs.putString("current_coin_display_name",
                    currencyItem.getDisplay_code());
            SettingsPrefs.putString("unit", currencyItem.getUnit());
            SettingsPrefs.putString("scale", currencyItem.getScale());
            presenter.currencyCode = currencyItem.getCurrency().toLowerCase(
                    Locale.ENGLISH);
            presenter.refreshEarnings(true);
        }
    }

    @Override
    public final void hideLoading() {
        // Finds current_coin case-insensitively and falls back to index 0. currencyList must be
        // non-empty here, or the get at the end throws IndexOutOfBoundsException.
        currencyListView.notifyDataSetChanged();
        int coinIndex = 0;
        String currentCoin = SettingsPrefs.getString("current_coin");
        for (int i = 0; i < currencyList.size(); i++) {
            if (currentCoin.equalsIgnoreCase(((CurrencyItem) currencyList
                    .get(i)).getCurrency())) {
                coinIndex = i;
                break;
            }
        }
        updateCurrencyDisplay((CurrencyItem) currencyList.get(coinIndex));
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        // The features dialog is anchored 10dp below the button's bottom edge on screen. Example:
        // a button at y=200 with height 100 at density 3 gives a top of 200 + 100 + 30 = 330.
        if (id == R.id.readonlyEarningsFragmentFunctionsButton) {
            int[] location = new int[2];
            functionsButton.getLocationOnScreen(location);
            int top = location[1] + functionsButton.getHeight() + DensityUtils
                    .dpToPx(hostActivity, 10);
            featuresDialog.showWithAnimation(top, earningsItems, false,
                    hasExtraCurrencies, isTransferEnabled, false, isWithdrawEnabled,
                    smallWithdrawAllowed, smallWithdrawPending, true);
        } else if (id == R.id.openAccountButton) {
            // The drawer opens only when the host is a ReadOnlyMainActivity whose drawer layout is
            // non-null; otherwise the tap does nothing.
            if (hostActivity instanceof ReadOnlyMainActivity) {
                DrawerRootLayout drawerRootLayout = ((ReadOnlyMainActivity) hostActivity).drawerRootLayout;
                if (drawerRootLayout != null) {
                    drawerRootLayout.openDrawer();
                }
            }
        } else if (id == R.id.changeCoinButton) {
            Intent intent = new Intent(hostActivity, CurrenciesActivity.class);
            startActivityForResultWithAnim(intent, 1000);
        } else if (id == R.id.balanceTitleLayout) {
            if (balanceTipsIcon.getVisibility() == View.VISIBLE) {
                if (null != hostActivity) {
                    if (hostActivity instanceof ReadOnlyMainActivity) {
                        ReadOnlyMainActivity mainActivity = (ReadOnlyMainActivity) hostActivity;
                        mainActivity.toastView.showMessage(balanceTip);
                        ViewUtils.showView(mainActivity.toastViewTransBg);
                    }
                }
            }
        } else if (id == R.id.valueTodayTitleLayout) {
            if (valueTodayTipsIcon.getVisibility() == View.VISIBLE) {
                if (null != hostActivity) {
                    if (hostActivity instanceof ReadOnlyMainActivity) {
                        ReadOnlyMainActivity mainActivity = (ReadOnlyMainActivity) hostActivity;
                        mainActivity.toastView.showMessage(valueTodayTip);
                        ViewUtils.showView(mainActivity.toastViewTransBg);
                    }
                }
            }
        } else if (id == R.id.readonlyChangeAccountButtonLayout) {
            // The account list is reloaded for the current api_key on every tap, so accounts saved
            // in onActivityResult are included.
            miningUserDialog.showUsers(ViewUtils.loadReadOnlyAccounts(SettingsPrefs.getString("api_key")));
        } else if (id == R.id.earningsTodayEstParentLayout) {
            showTodayEstPopup();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // Each time the fragment is shown again, an EarningsUpdateTask is posted 100ms later. The
        // no-argument Handler binds to the calling thread's looper, which here is the main thread.
        if (!hidden) {
            new Handler()
                    .postDelayed(
                            new EarningsUpdateTask(this, 0),
                            100);
        }
    }

    public final void showTodayEstPopup() {
        // The same single-coin, positive today value rule as in showRecords applies; in any other
        // case the tap does nothing.
        if (earningsItems.size() == 1 && ((EarningsInfo) earningsItems.get(0)).isDisplay_today_est() &&
                ((EarningsInfo) earningsItems.get(0)).getValue_today() > 0) {
            EarningsInfo earnings = (EarningsInfo) earningsItems.get(0);
            int[] location = new int[2];
            rootView.getLocationInWindow(location);
            int[] location_calculating = new int[2];
            todayEstLayout.getLocationInWindow(location_calculating);
            // Example: root at (0,0) with width 1080, layout at (40,300) sized 500x120, status bar
            // 75px, density 3. The first argument is 300 - 75 + 120 - 6 = 339, the layout's bottom
            // below the status bar minus 2dp. The second is 1080 - 40 - 500 + 21 = 561, the gap to
            // the root's right edge plus 7dp.
            estimatedTipPopup.showAtPosition(
                    location_calculating[1] - location[1] - DensityUtils
                            .getStatusBarHeight(hostActivity)
                            + todayEstLayout.getMeasuredHeight()
                            - DensityUtils.dpToPx(attachedContext, 2),
                    rootView.getWidth() - (location_calculating[0] - location[0])
                            - todayEstLayout.getMeasuredWidth()
                            + DensityUtils.dpToPx(hostActivity, 7),
                    earnings);
        }
    }

    public final void addEarningsItem(LinearLayout parentView, double value, int precision,
            int textSize,
            String displayCode, String isPending, boolean showTipsIcon) {
        // The row is inflated against parentView without attaching, so the parent's layout params
        // apply, and it is appended at the end. Rows therefore keep the order of earningsItems.
        View item = LayoutInflater.from(hostActivity).inflate(R.layout.item_payout_common_layout,
                parentView, false);
        TTFTextNumber value_tv = item.findViewById(R.id.numberText);
        TTFTextView unit_tv = item.findViewById(R.id.unitText);
        SkinImageView tips_icon = item.findViewById(R.id.tipsIcon);
        value_tv.animateValue(precision, String.valueOf(value));
        unit_tv.setText(ImageLoader.formatUnit(displayCode));
        value_tv.setTextColorById(R.color.text_color_white);
        unit_tv.setTextColorById(R.color.text_color_white);
        value_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        TTFTextView earnings_calculating_text = item.findViewById(R.id.calculatingText);
        // A settle status of "1" hides the amount and unit with alpha 0 rather than GONE, so they
        // keep their space while the calculating text shows. Any other value, including "", shows
        // the amount.
        if ("1".equals(isPending)) {
            earnings_calculating_text.setTextColorById(R.color.text_color_white);
            earnings_calculating_text.setVisibility(View.VISIBLE);
            value_tv.setAlpha(0f);
            unit_tv.setAlpha(0f);
        } else {
            earnings_calculating_text.setVisibility(View.GONE);
            value_tv.setAlpha(1f);
            unit_tv.setAlpha(1f);
        }
        if (showTipsIcon) {
            tips_icon.setVisibility(View.VISIBLE);
        } else {
            tips_icon.setVisibility(View.GONE);
        }
        parentView.addView(item);
    }
}
