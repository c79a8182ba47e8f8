/*
 * Shows one miner's detail screen: a two-page ViewPager2 whose blue tab labels switch pages, a
 * title taken from the launch extras, and a button that adds the miner to the user's saved list.
 * onCreate wires the views and listeners, then posts "minerinfo" with the miner_id extra and hands
 * the response to a JsonCallbackHandler. onClick reads the miner and earningsFragment fields,
 * which this file never assigns, so tab switches and adding only act once those are set. Adding
 * calls addSelfSelectMiner directly when the miner supports one coin, or opens a currency picker
 * when it supports several.
 */
package com.midalix.midalix.pool.minerdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.login.normal.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CallbackDispatcher2;
import unnamed.CurrencyItem;
import unnamed.CurrencyPickerDialog;
import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.JsonCallbackHandler;
import unnamed.MiningCoin;
import unnamed.MinerCoinInfo;
import unnamed.PageChangeDispatcher;
import unnamed.RefreshController;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.SwitchedCallback;

public class MinerDetailActivity extends BaseActivity implements View.OnClickListener {

    public int tabPosition, selectedTab, pendingIndex;
    public int indicatorOffset;
    public float pageOffset;
    public TTFTextView titleText, miningRevenueTitle, minerInfoTitle, miningRevenueBlueTab, minerInfoBlueTab;
    public View viewPagerIndicator;

    public CurrencyPickerDialog currencyDialog;
    public ViewPager2 viewPager;
    /**
     * Raw list of pager pages. The same object is assigned to the adapter's fragments field, and
     * onClick only changes page when it holds at least one entry.
     */
    public ArrayList revenueList;
    public RefreshController pagerAdapter;
    /**
     * While null, the add button does nothing for a logged-in user.
     */
    public MinerCoinInfo miner;
    /**
     * Read by onClick so that a tap on the info tab first closes any popup this fragment has open.
     */
    public MinerEarningsFragment earningsFragment;
    public TTFTextView addSelfSelectButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miner_detail);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.adjustStatusBarPadding(findViewById(R.id.minerDetailActivityStatusBarFit));
        findViewById(R.id.minerDetailActivityFinishButton).setOnClickListener(this);
        titleText = findViewById(R.id.minerDetailActivityTitle);
        miningRevenueTitle = findViewById(R.id.minerDetailActivityListTitleMiningRevenue);
        minerInfoTitle = findViewById(R.id.minerDetailActivityListTitleMinerInfo);
        miningRevenueBlueTab = findViewById(R.id.minerDetailActivityListTitleMiningRevenueBlue);
        minerInfoBlueTab = findViewById(R.id.minerDetailActivityListTitleMinerInfoBlue);
        miningRevenueBlueTab.setOnClickListener(this);
        minerInfoBlueTab.setOnClickListener(this);
        // 80dp converted to pixels for this screen's density, e.g. 240px at a density of 3.0.
        indicatorOffset = DensityUtils.dpToPx(this, 80.0F);
        viewPagerIndicator = findViewById(R.id.minerDetailActivityViewPagerIndicator);
        // Global layout listeners fire after measurement, so code run from here can use the
        // indicator's real size.
        viewPagerIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 11));
        viewPager = findViewById(R.id.minerDetailActivityViewPager);
        // Keeps one page on each side alive, so with two pages neither is destroyed when the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(1);
        // Starts empty, so the pager shows no pages and both tab taps are ignored until entries
        // are added to this list.
        revenueList = new ArrayList();
        final RefreshController adapter = new RefreshController(this, 1);
        adapter.fragments = revenueList;
        this.pagerAdapter = adapter;
        this.viewPager.setAdapter(adapter);

        this.viewPager.registerOnPageChangeCallback(new PageChangeDispatcher(this, 4));

        // Without extras no loading dialog is shown, no request is made and the title stays as
        // laid out.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showLoadingDialog();
            String id = bundle.getString("miner_id");
            // The "" default keeps setText from receiving null when the name extra is missing.
            String name = bundle.getString("miner_name", "");
            titleText.setText(name);
            Map<String, String> minerInfoParams = new HashMap<>();
            minerInfoParams.put("id", id);
            String minerinfoUrl = "minerinfo";
            // The handler is built with this activity and the miner id.
            ApiClient.post(this, minerinfoUrl, minerInfoParams, new JsonCallbackHandler(20, this, id));
        }
        addSelfSelectButton = findViewById(R.id.minerDetailActivityAddSelfSelectButton);
        addSelfSelectButton.setOnClickListener(this);

        // Created once and reused; each multi-coin tap refills its currencies instead of building
        // a new dialog.
        currencyDialog = new CurrencyPickerDialog(this);
        currencyDialog.setOnSingleSelectCurrencyDialogEventListener(new CallbackDispatcher2(this, 21));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.minerDetailActivityFinishButton) {
            finish();
        } else {
            if (id == R.id.minerDetailActivityListTitleMiningRevenueBlue) {
                // Page 0 is only selected when the list is non-empty; otherwise the tap falls
                // through and does nothing.
                if (revenueList != null && revenueList.size() > 0) {
                    viewPager.setCurrentItem(0, true);
                    return;
                }
            } else if (id == R.id.minerDetailActivityListTitleMinerInfoBlue) {
                if (earningsFragment != null) {
                    // An open filter popup on the earnings page is closed first instead of switching pages.
                    MinerEarningsFragment fragment = earningsFragment;
                    boolean isSortPopupShowing = fragment.sortPopup != null && fragment.sortPopup.isShowing();
                    if (isSortPopupShowing) {
                        fragment.dismissPopup(2);
                        return;
                    }
                    boolean isElectricityPopupShowing = fragment.electricityPopup != null && fragment.electricityPopup.isShowing();
                    if (isElectricityPopupShowing) {
                        fragment.dismissPopup(3);
                        return;
                    }
                    // Page 1 needs a non-empty list too; with an empty list the tap is swallowed
                    // after the popup checks.
                    if (revenueList != null && revenueList.size() > 0) {
                        viewPager.setCurrentItem(1, true);
                        return;
                    }
                    return;
                }
            } else if (id == R.id.minerDetailActivityAddSelfSelectButton) {
                // An empty stored user name, or a true "isOutOfDate" flag, shows a toast and opens
                // login instead of adding.
                boolean checkUserName = TextUtils.isEmpty(SettingsPrefs.getString("userName"));
                if (!checkUserName && !SettingsPrefs.getBoolean("isOutOfDate")) {
                    // A logged-in user with no miner loaded, or with no supported coins, gets no
                    // feedback; the method just ends.
                    if (miner != null && miner.getSupportCoins() != null && miner.getSupportCoins().size() > 0) {
                        List<MiningCoin> supportCoins = miner.getSupportCoins();
                        // One coin needs no choice: a miner listing a single coin is added with
                        // that coin's currency code right away.
                        if (supportCoins.size() == 1) {
                            String minerId = miner.getId();
                            String currency = supportCoins.get(0).getCurrency();
                            addSelfSelectMiner(minerId, currency);
                            return;
                        }
                        // Several coins: the user picks one in the currency dialog.
                        List<CurrencyItem> currencyItems = new ArrayList<>();
                        int index = 0;
                        for (int size = supportCoins.size(); index < size; index++) {
                            MiningCoin miningCoin = supportCoins.get(index);
                            CurrencyItem item = new CurrencyItem();
                            item.setCurrency(miningCoin.getCurrency());
                            item.setDisplay_code(miningCoin.getDisplay_code());
                            currencyItems.add(item);
                        }
                        // The dialog is shown before its list is replaced; notifyDataSetChanged
                        // afterwards makes its adapter redraw the new items.
                        currencyDialog.show();
                        currencyDialog.currencies.clear();
                        currencyDialog.currencies.addAll(currencyItems);
                        currencyDialog.adapter.notifyDataSetChanged();
                        return;
                    }
                } else {
                    AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Miner_Optional_Need_Login_To_Add));
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then posts the miner id and chosen currency as "id" and
     * "currency_code" to "addselfselectminer". The single-coin path in onClick calls this
     * directly.
     */
    public final void addSelfSelectMiner(String id, String currency) {
        Map<String, String> params = new HashMap<>();
        showLoadingDialog();
        params.put("id", id);
        params.put("currency_code", currency);
        ApiClient.post(this, "addselfselectminer", params, new SwitchedCallback(this, 20));
    }
}
