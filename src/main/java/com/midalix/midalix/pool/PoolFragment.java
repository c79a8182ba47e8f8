/*
 * Drives the pool home screen: a RecyclerView whose rows refreshList rebuilds from the coin list
 * and from either the miner list or the GPU coin list, plus header, tab, title and footer rows.
 * Data arrives through the IPoolView callback methods such as showMiners, onTipsReady and
 * showMessage, and four ready flags make refreshList wait until banners, tips, messages and miners
 * have all arrived. Filter, category and sort state live in fields of this fragment and are drawn
 * twice, on the fragment's own title views and on the adapter's MinerListHolder, so each change
 * updates both. Seen new-launch coins are kept in SettingsPrefs to decide the tab badges.
 */
package com.midalix.midalix.pool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.MainActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.SwitchButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.pullview.RefreshBorder;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.guide.CurrencyGuideActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.mine.AnnouncementView;
import com.midalix.midalix.pool.banner.BannerAdapter;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.coindetail.CoinDetailActivity;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;
import com.midalix.midalix.pool.holders.MultiAdapter;
import com.midalix.midalix.pool.holders.PullRefreshLayout;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.pow.PoWDetailActivity;
import com.midalix.midalix.pool.station_message.CommonDialogView;
import com.midalix.midalix.readonly.alllinks.AddAPIKeyActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.BindAndDispatchTask;
import unnamed.CallbackDispatcher;
import unnamed.ChainedCalcUtils;
import unnamed.CoinDataCallBack;
import unnamed.CoinHeaderHolder;
import unnamed.CurrencyItem;
import unnamed.CurrencyPopupHolder;
import unnamed.DensityUtils;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import unnamed.EmptyStateViewHolder;
import unnamed.HintDialog;
import unnamed.HomeHeaderHolder;
import unnamed.PoolDataCallback;
import unnamed.ListenerDispatcher;
import unnamed.MinerCoinInfo;
import unnamed.MinerCurrencyPopup;
import unnamed.MinerListHolder;
import unnamed.MinerListItem;
import unnamed.MiningCoin;
import unnamed.MiningCoinInfo;
import unnamed.PoolDataManager;
import unnamed.ProfitComparator;
import unnamed.ResourceUtils;
import unnamed.SettingsItem;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.UiTask;
import unnamed.ViewUtils;

/**
 * Acts as its own click listener, list item event listener and pull-refresh listener, so onClick,
 * the MultiAdapter item callbacks and onPullRefresh all land in this object and share its fields.
 */
public class PoolFragment extends BaseFragment implements View.OnClickListener, IPoolView, MultiAdapter.OnMultiItemEventListener, PullRefreshLayout.OnPullRefreshEventListener {
    public PullRefreshLayout pullRefreshLayout;
    /**
     * Issues the loads (loadAllMiners, loadMinersByCoin, loadMinerInfo, loadStationMessages); its
     * context feeds ApiClient in onPullRefresh and its serverTimestamp goes into the share dialog.
     */
    public PoolDataManager homeLoader;
    /**
     * Ready flags: each is set by its own data callback, and all four must be true before
     * refreshList rebuilds anything; onPullRefresh clears all four, while the All and ASIC filter
     * buttons clear only minersReady.
     */
    public boolean bannersReady;
    public boolean tipsReady;
    public boolean messageReady;
    public boolean minersReady;
    public HintDialog gpuTipDialog;
    public TTFTextView gpuButton;
    public TTFTextView allButton;
    public TTFTextView minerProButton;
    /**
     * Null after resetAllFilter and "asic" after selectAsicFilter; the value "gpu_coin" makes
     * refreshList and updateFooterHeight use cachedItems as GPU coin rows and makes
     * onSwitchModeChanged return without changing anything.
     */
    public String minerCategory;
    public RecyclerView recyclerView;
    public TTFTextView filterKeywordPre;
    /**
     * MiningCoinInfo rows for both coin tabs; onPullRefresh hands it to the miningcenterhome
     * callback, and refreshList, showMessage and switchCoinTab read it for the coin rows and the
     * new-launch badges.
     */
    public ArrayList miningCenterItems;
    public ArrayList<SettingsItem> optionList;
    /**
     * MinerCoinInfo rows shown outside the GPU category; refreshList sorts this list in place
     * before copying it into listItems.
     */
    public ArrayList farmItems;
    public ArrayList selectedOptionList;
    /**
     * Replaced wholesale by showMiners; in the GPU category refreshList reads its entries as
     * MiningCoin.
     */
    public ArrayList cachedItems;
    public KeywordDialog keywordDialog;
    /**
     * Rows in display order, rebuilt from scratch by refreshList; showShareDialog picks only its
     * miner (type 4) and GPU coin (type 6) rows from it.
     */
    public ArrayList listItems;
    /**
     * Set by actions that should bring the miner list title into view; the next complete
     * refreshList then calls updateFooterHeight, which scrolls and clears it.
     */
    public boolean scrollToList;
    public ArrayList banners;
    public TTFTextView minerModelTitle;
    public ArrayList headerTips;
    public TTFTextView supportCurrencyTitle;
    public CurrencyPopupHolder listAdapter;
    public MinerListShareDialog shareDialog;
    /**
     * 0 shows main coins and 1 lab coins; refreshList filters miningCenterItems by it and
     * switchCoinTab changes it.
     */
    public int coinTab;
    public RelativeLayout minerListTitleLeftLayout;
    public TTFTextView mainCoinButton;
    /**
     * Chosen coin filter; null, or a name of "all", counts as no coin filter, which removes the
     * sort icons in single-coin mode.
     */
    public SettingsItem selectedFilter;
    public TTFTextView labCoinButton;
    public View coinListHeaderLayout;
    public View coinsSwitchBack;
    public View coinSwitchHint;
    public int lightTextColor;
    /**
     * Its target is cast to Vibrator for the short taps in onSwitchModeChanged and switchCoinTab
     * and for cancel in onDestroy.
     */
    public ListenerDispatcher minersDialog;
    public int hardTextColor;
    public ArrayList minerSearchResults;
    public int selectTextColor;
    public MinerCurrencyPopup searchDialog;
    public String dailyRevenueLabel;
    public ArrayList<CurrencyItem> allCoins;
    public String electricityCostLabel;
    public SkinCommonView newCoinsBadgeLab;
    public String dailyProfitLabel;
    public SkinCommonView newCoinsBadgeMain;
    public String hashRateLabel;
    public CommonDialogView messageDialogView;
    public String powerLabel;
    public SkinCommonView stationMessageBg;
    public String powerUnitLabel;
    /**
     * Picks between the three expanded title columns and the stacked two-line column 2, in both
     * header methods and in showShareDialog.
     */
    public boolean isWideScreen;
    public String breakevenPriceLabel;
    public View contentRoot;
    public View statusBarFit;
    public TTFTextView column2Top;
    public TTFTextView column2Bottom;
    public TTFTextView expandedColumn1;
    public TTFTextView expandedColumn2;
    public TTFTextView expandedColumn3;
    public TTFTextView column3;
    public TTFTextView switchButton;
    public ElectricityDialog electricityPopup;
    public TTFTextView electricityButton;
    public View minerListHeaderLayout;
    /**
     * Vertical offset used when the electricity popup drops down below minerListHeaderLayout.
     */
    public int popupOffsetY;
    public View toTopIcon;
    /**
     * Count of rows before the miner list title, so it is also the title's adapter position: 2
     * fixed rows plus the coins of the current tab, e.g. 4 main coins on tab 0 give 6.
     */
    public int headerCount;
    public LinearLayoutManager layoutManager;
    /**
     * Overlay shown while a popup is open; a tap on it reaches onClick, which closes every open
     * popup and the keyboard.
     */
    public View clickHelpView;
    public TTFEditText filterInput;
    public View titleHeadersLayout;
    /**
     * Sort directions: column3SortOrder is 1 for descending and -1 for ascending; column2SortOrder
     * uses the same values plus 0 for not sorted by column 2. The header methods, the two toggle
     * methods and showShareDialog all read these.
     */
    public int column3SortOrder = 1;
    public int column2SortOrder = 0;

    /**
     * Synchronized on the fragment, the same monitor as refreshList, so refreshList cannot rebuild
     * listItems while it is copied here. The dialog and its button listener are created once and
     * reused; each call passes the current rows, electricity price, keyword, mode, server time and
     * the title texts.
     */
    @Override
    public final void showShareDialog() {
        synchronized (this) {
            if (this.shareDialog == null) {
                (this.shareDialog = new MinerListShareDialog(this.mActivity)).setOnButtonsListener(new CallbackDispatcher(this, 4));
            }
            final ArrayList list = new ArrayList<>();
            for (int i = 0; i < this.listItems.size(); ++i) {
                final MinerListItem item = (MinerListItem) this.listItems.get(i);
                final int type = item.type;
                // Only miner and GPU coin rows are shared; header, tab, coin, title and footer
                // rows are skipped.
                if (type == 4 || type == 6) {
                    list.add(item);
                }
            }
            String sortText;
            // A column-specific label applies only in single-coin mode outside the GPU category
            // when column 3 carries a sort icon, which showSingleCoinColumns sets only for a
            // specific coin filter. There a column 2 sort wins: 1 gives the descending placeholder
            // and -1 the ascending one, both filled with powerUnitLabel; with column 2 at 0 the
            // breakeven label follows column3SortOrder. All other cases use the two generic texts
            // chosen by column3SortOrder > 0.
            if (!"gpu_coin".equals(this.minerCategory) && this.listAdapter.displayMode == 1 && this.column3.getCurrentDrawableRightId() != 0) {
                if (this.column2SortOrder != 0) {
                    if (this.column2SortOrder == 1) {
                        sortText = String.format(ResourceUtils.getString(this.mActivity, R.string.Miner_List_Sort_Type_Placeholder_Desc), this.powerUnitLabel);
                    } else {
                        sortText = String.format(ResourceUtils.getString(this.mActivity, R.string.Miner_List_Sort_Type_Placeholder_Asc), this.powerUnitLabel);
                    }
                } else if (this.column3SortOrder > 0) {
                    sortText = ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Sort_Breakeven_Price_DESC);
                } else {
                    sortText = ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Sort_Breakeven_Price_ASC);
                }
            } else if (this.column3SortOrder > 0) {
                sortText = ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Sort_1);
            } else {
                sortText = ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Sort_2);
            }
            String topText;
            String bottomText;
            String extraText;
            // Wide screens share the three expanded titles, with the third as null while it is
            // hidden, as in single-coin mode; narrow screens share only the stacked top title.
            if (this.isWideScreen) {
                topText = this.expandedColumn1.getText().toString();
                bottomText = this.expandedColumn2.getText().toString();
                extraText = this.expandedColumn3.getVisibility() != View.GONE ? this.expandedColumn3.getText().toString() : null;
            } else {
                topText = this.column2Top.getText().toString();
                bottomText = null;
                extraText = null;
            }
            this.shareDialog.bindData(list, this.listAdapter.electricityPrice, this.filterKeywordPre.getText().toString(), this.listAdapter.displayMode, this.homeLoader.serverTimestamp, this.electricityButton.getText().toString(), sortText,
                    this.minerModelTitle.getText().toString(), this.supportCurrencyTitle.getText().toString(), topText, bottomText, extraText, this.column2Bottom.getText().toString(), this.column3.getText().toString(), this.minerCategory);
        }
    }

    /**
     * Receives the current displayMode from onClick and flips it: 0 becomes 1 with single-coin
     * titles, anything else becomes 0 with joint titles. The GPU category returns before any
     * vibration or change.
     */
    @Override
    public final void onSwitchModeChanged(int mode) {
        if ("gpu_coin".equals(this.minerCategory)) {
            return;
        }
        if (this.minersDialog != null) {
            final Vibrator vibrator = (Vibrator) this.minersDialog.target;
            if (vibrator != null) {
                vibrator.vibrate(2L);
            }
        }
        if (mode == 0) {
            this.listAdapter.displayMode = 1;
            showSingleCoinColumns();
        } else {
            this.listAdapter.displayMode = 0;
            updateListHeader();
        }
        // Set before refreshList so the rebuilt list scrolls back to the title row; if data is
        // still pending, refreshList does nothing and the flag waits for the next complete
        // rebuild.
        this.scrollToList = true;
        refreshList();
    }

    /**
     * Each ready callback sets its flag and retries refreshList, so whichever of the four arrives
     * last triggers the rebuild.
     */
    @Override
    public final void onTipsReady() {
        this.tipsReady = true;
        refreshList();
    }

    @Override
    public final void onBannersReady() {
        this.bannersReady = true;
        refreshList();
    }

    @Override
    public final void openMinerDetail(final MinerCoinInfo minerCoinInfo) {
        Intent intent = new Intent();
        intent.setClass(this.mActivity, MinerDetailActivity.class);
        intent.putExtra("miner_id", minerCoinInfo.getId());
        intent.putExtra("miner_name", minerCoinInfo.getName());
        this.startActivity(intent);
    }

    @Override
    public final void onMinerItemSelected(MinerCoinInfo info) {

    }

    /**
     * A null list keeps the previous cachedItems but still counts the miners as ready, so the list
     * is rebuilt with the old rows.
     */
    @Override
    public final void showMiners(ArrayList miners) {
        if (miners != null) {
            this.cachedItems.clear();
            this.cachedItems.addAll(miners);
        }
        this.minersReady = true;
        refreshList();
    }

    /**
     * The currency guide takes priority; only when it is not due does the item's anonymous flag
     * choose between adding an API key for that currency and the login screen.
     */
    @Override
    public final void onCurrencyActionClick(MiningCoinInfo item) {
        if (ViewUtils.shouldShowCurrencyGuide()) {
            Intent intent = new Intent(this.mActivity, CurrencyGuideActivity.class);
            startActivity(intent);
        } else {
            if (item.is_anonymous_currency()) {
                Intent intent = new Intent(this.mActivity, AddAPIKeyActivity.class);
                // The code is upper-cased with Locale.ENGLISH so the result does not depend on the
                // device locale; a Turkish locale, for example, would change the letter i.
                intent.putExtra("currency", new CurrencyItem(item.getCurrency(), item.getCurrency().toUpperCase(Locale.ENGLISH), item.getDisplay_code(), "", item.getUnit(), item.getScale()));
                this.startActivity(intent);
            } else {
                Intent intent = new Intent(this.mActivity, LoginActivity.class);
                this.startActivity(intent);
            }
        }
    }

    //单币挖矿标题信息
    public final void showSingleCoinColumns() {
        // Single-coin titles: column 3 shows the breakeven price label and column 2 pairs hash
        // rate with power, with the power unit on column 2's bottom line.
        this.minerModelTitle.setText(ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Model));
        this.column3.setText(this.breakevenPriceLabel);
        this.switchButton.setBackgroundResource(R.drawable.pool_miner_list_switch_btn_back_state2);
        if (this.isWideScreen) {
            // The 1.3 weight reaches minerModelTitle only when its params are LinearLayout params,
            // as setSwitchWeight checks.
            this.setSwitchWeight(1.3f);
            this.supportCurrencyTitle.setVisibility(View.VISIBLE);
            this.supportCurrencyTitle.setText(ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Support_Coin));
            this.expandedColumn1.setText(this.hashRateLabel);
            this.expandedColumn2.setText(this.powerLabel);
            // Hiding expandedColumn3 also makes showShareDialog pass null for the third column.
            this.expandedColumn3.setVisibility(View.GONE);
            this.column2Bottom.setText(this.powerUnitLabel);
        } else {
            this.supportCurrencyTitle.setText(ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Support_Coin));
            StringUtils.appendAndSetText(new StringBuilder().append(this.hashRateLabel).append("/"), this.powerLabel, this.column2Top);
            this.column2Bottom.setText(this.powerUnitLabel);
            // Zero width with weight 3.7 lets the parent LinearLayout size the left block by
            // weight.
            this.minerListTitleLeftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.7f));
        }

        SettingsItem filter = this.selectedFilter;
        // Sort icons appear only for a specific coin filter: not null, not empty and not "all" in
        // any letter case. When column 2's order is 0, column 3 shows its direction and column 2 a
        // neutral icon; otherwise column 2 shows its direction and column 3 the neutral one. The
        // neutral icon still counts as a right drawable, so the toggle methods accept taps on that
        // column.
        if (filter != null && !TextUtils.isEmpty(filter.name) && !"all".equalsIgnoreCase(this.selectedFilter.name)) {
            if (this.column2SortOrder == 0) {
                if (this.column3SortOrder == 1) {
                    this.column3.setSideDrawables(0, R.drawable.miner_list_icon_sort_desc);
                } else {
                    this.column3.setSideDrawables(0, R.drawable.miner_list_icon_sort_asc);
                }
                this.column2Bottom.setSideDrawables(0, R.drawable.miner_list_icon_sort_none);
            } else {
                if (this.column2SortOrder == 1) {
                    this.column2Bottom.setSideDrawables(0, R.drawable.miner_list_icon_sort_desc);
                } else {
                    this.column2Bottom.setSideDrawables(0, R.drawable.miner_list_icon_sort_asc);
                }
                this.column3.setSideDrawables(0, R.drawable.miner_list_icon_sort_none);
            }
        } else {
            // Without a coin filter both icons are removed, which makes toggleMinerSort and
            // toggleHashrateSort return at once.
            this.column3.setSideDrawables(0, 0);
            this.column2Bottom.setSideDrawables(0, 0);
        }

        // The holder's copy of the title row gets the same orders and filter so both title rows
        // agree.
        MinerListHolder holder = this.listAdapter.minerListHolder;
        if (holder != null) {
            holder.bindSortedData(column3SortOrder, column2SortOrder, selectedFilter);
        }
    }

    //联合挖矿标题信息
    public final void updateListHeader() {
        // Joint titles: column 3 shows daily profit, and column 2 pairs daily revenue with
        // electricity cost and hash rate with power.
        this.minerModelTitle.setText(ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Model));
        this.column3.setText(this.dailyProfitLabel);
        this.switchButton.setBackgroundResource(R.drawable.pool_miner_list_switch_btn_back_state1);
        if (this.isWideScreen) {
            this.setSwitchWeight(1.3f);
            this.supportCurrencyTitle.setVisibility(View.VISIBLE);
            this.supportCurrencyTitle.setText(ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Support_Coin));
            this.expandedColumn1.setText(this.dailyRevenueLabel);
            this.expandedColumn2.setText(this.electricityCostLabel);
            this.expandedColumn3.setVisibility(View.VISIBLE);
            // In expanded mode the coin titles move one place right: expandedColumn3 takes
            // hashRateLabel and column 2 takes powerLabel.
            this.expandedColumn3.setText(this.hashRateLabel);
            this.column2Bottom.setText(this.powerLabel);
        } else {
            this.supportCurrencyTitle.setText(ResourceUtils.getString(this.mActivity, R.string.Pool_Miner_Support_Coin));
            StringUtils.appendAndSetText(new StringBuilder().append(this.dailyRevenueLabel).append("/"), this.electricityCostLabel, this.column2Top);
            StringUtils.appendAndSetText(new StringBuilder().append(this.hashRateLabel).append("/"), this.powerLabel, this.column2Bottom);
            this.minerListTitleLeftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3.7f));
        }

        // Column 2 is not sortable in this mode, since toggleMinerSort returns while its icon id
        // is 0; column 3 keeps a direction icon so it can still be toggled.
        this.column2Bottom.setSideDrawables(0, 0);
        if (this.column3SortOrder == 1) {
            this.column3.setSideDrawables(0, R.drawable.miner_list_icon_sort_desc);
        } else {
            this.column3.setSideDrawables(0, R.drawable.miner_list_icon_sort_asc);
        }
        // Only column3SortOrder is mirrored to the holder in this mode.
        MinerListHolder holder = this.listAdapter.minerListHolder;
        if (holder != null) {
            holder.bindLabels(column3SortOrder);
        }
    }

    /**
     * Clears the coin filter and category, marks All as selected on both title rows, redraws the
     * titles for the current mode and clears the keyword. minersReady is reset before
     * loadAllMiners(null, true), so refreshList keeps the old rows until new miners arrive through
     * showMiners or onMinerDataReady.
     */
    @Override
    public final void resetAllFilter() {
        this.selectedFilter = null;
        this.switchButton.setAlpha(1.0f);
        this.scrollToList = true;
        this.minerCategory = null;
        this.allButton.setTextColorById(R.color.pool_text_color_select);
        this.minerProButton.setTextColorById(R.color.pool_text_color_hard);
        this.gpuButton.setTextColorById(R.color.pool_text_color_hard);
        // displayMode 0 is joint mode and any other value single-coin mode, matching
        // onSwitchModeChanged.
        if (this.listAdapter.displayMode == 0) {
            this.updateListHeader();
        } else {
            this.showSingleCoinColumns();
        }

        MinerListHolder holder = this.listAdapter.minerListHolder;
        if (holder != null) {
            holder.switchButton.setAlpha(1.0f);
            holder = this.listAdapter.minerListHolder;
            holder.allButton.setTextColorById(R.color.pool_text_color_select);
            holder.minerProButton.setTextColorById(R.color.pool_text_color_hard);
            holder.gpuButton.setTextColorById(R.color.pool_text_color_hard);
            this.listAdapter.minerListHolder.setFilterKeyword("");
        }
        this.filterKeywordPre.setVisibility(View.INVISIBLE);
        this.filterKeywordPre.setText("");
        this.minersReady = false;
        this.homeLoader.loadAllMiners(this.minerCategory, true);
    }

    /**
     * Reverses showFilterPopup: the electricity button gets its normal background, text color and
     * gray arrow back, and the click overlay is hidden.
     */
    public final void dismissFilterPopup() {
        this.electricityPopup.dismiss();
        this.electricityButton.setBackgroundResource(R.drawable.pool_filter_button_back_normal);
        this.electricityButton.setTextColorById(this.hardTextColor);
        this.electricityButton.setSideDrawables(0, R.drawable.home_arrow_gray);
        this.clickHelpView.setVisibility(View.GONE);
    }

    /**
     * A null list leaves minerSearchResults empty.
     */
    @Override
    public final void showOptionalMiners(ArrayList ads) {
        this.minerSearchResults.clear();
        if (ads != null) {
            this.minerSearchResults.addAll(ads);
        }
    }

    /**
     * 所有数据都到齐后才重建列表
     */
    public final synchronized void refreshList() {
        // If any part is still missing it returns with no change; callers just set their flag and
        // call again.
        if (this.bannersReady && this.tipsReady && this.messageReady && this.minersReady) {
            dismissLoadingDialog();
            // In the refreshing state the header is moved back to -140 and both animators are
            // cancelled.
            this.pullRefreshLayout.finishRefresh();
            // Undoes the top margin that onPullRefresh gave the title header while refreshing.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.titleHeadersLayout.getLayoutParams();
            params.topMargin = 0;
            this.titleHeadersLayout.setLayoutParams(params);
            // Queued on the list's handler with a 50 ms delay, so it runs after this call has
            // returned rather than inside it.
            this.recyclerView.postDelayed(new UiTask(this, 15), 50L);
            // headerCount restarts at 0 and grows with each row before the title. Example: 3 main
            // and 2 lab coins on tab 1 give the home header, the tab row and 2 coin rows, so
            // headerCount is 4 and the title lands at position 4.
            this.listItems.clear();
            this.headerCount = 0;

            // item types: 0 home header, 1 coin tabs, 3 coin, 2 miner list title, 6 GPU coin, 4 miner, 5 footer
            this.listItems.add(new MinerListItem(0));
            this.headerCount++;
            this.listItems.add(new MinerListItem(1));
            this.headerCount++;
            for (int i = 0; i < this.miningCenterItems.size(); i++) {
                MiningCoinInfo coin = (MiningCoinInfo) this.miningCenterItems.get(i);
                // Tab 0 lists the main coins and tab 1 the lab coins.
                if (coin.is_lab_currency() != (this.coinTab == 1)) {
                    continue;
                }
                MinerListItem listItem = new MinerListItem(3);
                listItem.coinInfo = coin;
                this.listItems.add(listItem);
                this.headerCount++;
            }
            // The adapter gets the same count before the notifyDataSetChanged below.
            this.listAdapter.headerCount = this.headerCount;
            this.listItems.add(new MinerListItem(2));

            // Only one of the two data lists is shown: GPU coins as type 6 in the "gpu_coin"
            // category, otherwise miners as type 4. Collections.sort reorders cachedItems or
            // farmItems in place, so the stored list keeps the displayed order.
            if ("gpu_coin".equals(this.minerCategory)) {
                Collections.sort(this.cachedItems, new ProfitComparator(this, 0));
                for (int i = 0; i < this.cachedItems.size(); i++) {
                    MinerListItem listItem = new MinerListItem(6);
                    listItem.miningCoin = (MiningCoin) this.cachedItems.get(i);
                    this.listItems.add(listItem);
                }
            } else {
                Collections.sort(this.farmItems, new ProfitComparator(this, 1));
                for (int i = 0; i < this.farmItems.size(); i++) {
                    MinerListItem listItem = new MinerListItem(4);
                    listItem.minerInfo = (MinerCoinInfo) this.farmItems.get(i);
                    this.listItems.add(listItem);
                }
            }
            this.listItems.add(new MinerListItem(5));
            // A full notifyDataSetChanged follows each rebuild; scrolling to the title happens
            // only when scrollToList asked for it.
            this.listAdapter.notifyDataSetChanged();
            if (this.scrollToList) {
                updateFooterHeight();
            }
        }
    }

    /**
     * Only the banner pages are touched: the banner adapter re-evaluates its visible items at the
     * pager's current page; before the home header is bound nothing happens.
     */
    @Override
    public final void showLoginRequired() {
        HomeHeaderHolder header = this.listAdapter.homeHeader;
        if (header != null) {
            BannerAdapter bannerAdapter = header.bannerAdapter;
            ViewPager pager = header.viewPager;
            bannerAdapter.updateVisibleItems(pager, pager.getCurrentItem());
        }
    }

    /**
     * 调整空数据Item的高度，使列表能滚动到矿机列表标题处
     */
    public final void updateFooterHeight() {
        // Footer sizing depends on where the title row, at position headerCount, is on screen.
        EmptyStateViewHolder emptyHolder = this.listAdapter.emptyHolder;
        int topPosition = this.layoutManager.findFirstVisibleItemPosition();
        int bottomPosition = this.layoutManager.findLastVisibleItemPosition();
        // Title already above the first visible row: the empty item is collapsed and its layout
        // made transparent, and the adapter stores height 0 and emptyMode 1.
        if (topPosition > this.headerCount) {
            if (emptyHolder != null) {
                View itemView = emptyHolder.itemView;
                final ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = 0;
                itemView.setLayoutParams(params);
                emptyHolder.emptyLayout.setAlpha(0.0f);
            }
            this.listAdapter.emptyHeight = 0;
            this.listAdapter.emptyMode = 1;
        } else if (bottomPosition >= this.headerCount) {
            int extent = this.recyclerView.computeVerticalScrollExtent();
            RecyclerView.ViewHolder titleHolder = this.recyclerView.findViewHolderForAdapterPosition(this.headerCount);
            // If no holder is bound at the title position, the RecyclerView itself is measured
            // instead, which avoids a null holder.
            View titleView = titleHolder != null ? titleHolder.itemView : this.recyclerView;
            int size;
            int itemHeight;
            if ("gpu_coin".equals(this.minerCategory)) {
                size = this.cachedItems.size();
                itemHeight = this.listAdapter.supportCoinsItemHeight;
            } else {
                size = this.farmItems.size();
                itemHeight = this.listAdapter.minerItemHeight;
            }
            // Example: extent 1600, title 120 and 5 miners of height 200 give 1600 - 120 - 1000 =
            // 480; with 8 miners the result is negative and is clamped to 0.
            int height = extent - titleView.getMeasuredHeight() - size * itemHeight;
            if (height < 0) {
                height = 0;
            }
            if (emptyHolder != null) {
                View itemView = emptyHolder.itemView;
                final ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.height = height;
                itemView.setLayoutParams(params);
                // The empty layout becomes visible only when there are no data rows; emptyMode
                // stores the row count.
                if (size == 0) {
                    emptyHolder.emptyLayout.setAlpha(1.0f);
                } else {
                    emptyHolder.emptyLayout.setAlpha(0.0f);
                }
            }
            this.listAdapter.emptyHeight = height;
            this.listAdapter.emptyMode = size;
        }

        // When the title is below the visible rows neither branch runs and the footer keeps its
        // size, but the list still scrolls the title to the top with offset 0.
        this.layoutManager.scrollToPositionWithOffset(this.headerCount, 0);
        this.scrollToList = false;
    }

    /**
     * A non-empty notification list is handed to messageDialogView, then the dialog, its
     * background and, inside MainActivity, the tab overlay are shown; an empty list changes
     * nothing.
     */
    @Override
    public final void showMinerList(ArrayList notifications) {
        if (!notifications.isEmpty()) {
            this.messageDialogView.setNotifications(notifications);
            Activity activity = this.mActivity;
            if (activity instanceof MainActivity) {
                ViewUtils.show(((MainActivity) activity).tabsTransBg);
            }
            ViewUtils.show(this.stationMessageBg);
            ViewUtils.show(this.messageDialogView);
        }
    }

    /**
     * Sets the weight on minerModelTitle; params of any other layout type are left alone.
     */
    public final void setSwitchWeight(float weight) {
        ViewGroup.LayoutParams lp = this.minerModelTitle.getLayoutParams();
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).weight = weight;
            this.minerModelTitle.setLayoutParams(lp);
        }
    }

    /**
     * Restarts the whole load: all four ready flags are cleared, so refreshList waits until
     * banners, tips, messages and miners have all answered again.
     */
    @Override
    public final void onPullRefresh() {
        this.bannersReady = false;
        this.tipsReady = false;
        this.messageReady = false;
        this.minersReady = false;
        // The title header is pushed down by the pull header's height while refreshing;
        // refreshList puts it back to 0.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.titleHeadersLayout.getLayoutParams();
        params.topMargin = this.pullRefreshLayout.getHeaderHeight();
        this.titleHeadersLayout.setLayoutParams(params);
        PoolDataManager manager = this.homeLoader;
        // Banners, header tips and mining-center coins are requested into this fragment's own
        // lists through CoinDataCallBack, and allcoins through PoolDataCallback.
        ApiClient.request(manager.context, "bannerlist", null, new CoinDataCallBack(manager, this.banners, 1));
        manager = this.homeLoader;
        ApiClient.request(manager.context, "headertiplist", null, new CoinDataCallBack(manager, this.headerTips, 2));
        manager = this.homeLoader;
        ApiClient.request(manager.context, "miningcenterhome", null, new CoinDataCallBack(manager, this.miningCenterItems, 0));
        manager = this.homeLoader;
        ApiClient.request(manager.context, "allcoins", null, new PoolDataCallback(manager, 1));
        SettingsItem filter = this.selectedFilter;
        // The miner reload follows the current filter: a specific coin filter loads by its
        // description in the GPU category and by its name with minerCategory otherwise; no filter,
        // or one named exactly "all", reloads all miners for the category with false where the
        // filter buttons pass true.
        if (filter != null && !"all".equals(filter.name)) {
            if ("gpu_coin".equals(this.minerCategory)) {
                this.homeLoader.loadMinerInfo(this.selectedFilter.description, false);
            } else {
                this.homeLoader.loadMinersByCoin(this.selectedFilter.name, this.minerCategory);
            }
        } else {
            this.homeLoader.loadAllMiners(this.minerCategory, false);
        }
        // Station messages are reloaded with true here and with false in onResume.
        this.homeLoader.loadStationMessages(true);
    }

    /**
     * Scrolls the title into view through updateFooterHeight before showing the tip dialog;
     * minerCategory is not changed here.
     */
    @Override
    public final void showGpuTip() {
        this.updateFooterHeight();
        this.gpuTipDialog.show();
    }

    //背景替换
    public final void applySkinTheme() {
        // Each of the three holders is reskinned only when bound and when its skinMode differs
        // from ChainedCalcUtils.themeMode; storing the mode afterwards makes repeat calls do
        // nothing until the theme changes.
        HomeHeaderHolder header = this.listAdapter.homeHeader;
        if (header != null) {
            AnnouncementView announcementView = header.announcementView;
            if (ChainedCalcUtils.themeMode != header.skinMode) {
                // Every collected child view is checked; the listed skin-aware types refresh
                // themselves and all other views are left as they are.
                ArrayList childs = HomeHeaderHolder.collectChildViews(header.rootView);
                for (int i = 0; i < childs.size(); i++) {
                    final View view = (View) childs.get(i);
                    if (view instanceof TTFTextView) {
                        ((TTFTextView) view).refreshSkin();
                    } else if (view instanceof SkinImageView) {
                        ((SkinImageView) view).refreshSkin();
                    } else if (view instanceof TTFTextNumber) {
                        ((TTFTextNumber) view).refreshSkin();
                    } else if (view instanceof TTFEditText) {
                        ((TTFEditText) view).refreshSkin();
                    } else if (view instanceof SkinCommonView) {
                        ((SkinCommonView) view).refreshSkin();
                    } else if (view instanceof SkinLinearLayout) {
                        ((SkinLinearLayout) view).refreshSkin();
                    } else if (view instanceof SkinRelativeLayout) {
                        ((SkinRelativeLayout) view).refreshSkin();
                    } else if (view instanceof RefreshBorder) {
                        ((RefreshBorder) view).refreshSkin();
                    } else if (view instanceof SwitchButton) {
                        ((SwitchButton) view).refreshSkin();
                    } else if (view instanceof LineChart) {
                        ((LineChart) view).refreshSkin();
                    }
                }
                // The announcement icon and text style are reapplied, with 40 dp converted to
                // pixels for the header's context.
                announcementView.setIcon(R.drawable.icon_pool_announcement);
                announcementView.applyTextStyle(R.color.pool_text_color_hard, DensityUtils.dp2px(header.context, 40.0f));
                header.skinMode = ChainedCalcUtils.themeMode;
            }
        }

        CoinHeaderHolder coinHeader = this.listAdapter.coinHeader;
        if (coinHeader != null && ChainedCalcUtils.themeMode != coinHeader.skinMode) {
            // Same walk over the coin tab header's children.
            ArrayList childs = CoinHeaderHolder.collectChildViews(coinHeader.rootView);
            for (int i = 0; i < childs.size(); i++) {
                final View view = (View) childs.get(i);
                if (view instanceof TTFTextView) {
                    ((TTFTextView) view).refreshSkin();
                } else if (view instanceof SkinImageView) {
                    ((SkinImageView) view).refreshSkin();
                } else if (view instanceof TTFTextNumber) {
                    ((TTFTextNumber) view).refreshSkin();
                } else if (view instanceof TTFEditText) {
                    ((TTFEditText) view).refreshSkin();
                } else if (view instanceof SkinCommonView) {
                    ((SkinCommonView) view).refreshSkin();
                } else if (view instanceof SkinLinearLayout) {
                    ((SkinLinearLayout) view).refreshSkin();
                } else if (view instanceof SkinRelativeLayout) {
                    ((SkinRelativeLayout) view).refreshSkin();
                } else if (view instanceof RefreshBorder) {
                    ((RefreshBorder) view).refreshSkin();
                } else if (view instanceof SwitchButton) {
                    ((SwitchButton) view).refreshSkin();
                } else if (view instanceof LineChart) {
                    ((LineChart) view).refreshSkin();
                }
            }
            coinHeader.skinMode = ChainedCalcUtils.themeMode;
        }

        MinerListHolder holder = this.listAdapter.minerListHolder;
        if (holder != null && ChainedCalcUtils.themeMode != holder.skinMode) {
            // Same walk over the miner list title holder, using its own flattenChildren.
            ArrayList childs = MinerListHolder.flattenChildren(holder.rootView);
            for (int i = 0; i < childs.size(); i++) {
                final View view = (View) childs.get(i);
                if (view instanceof TTFTextView) {
                    ((TTFTextView) view).refreshSkin();
                } else if (view instanceof SkinImageView) {
                    ((SkinImageView) view).refreshSkin();
                } else if (view instanceof TTFTextNumber) {
                    ((TTFTextNumber) view).refreshSkin();
                } else if (view instanceof TTFEditText) {
                    ((TTFEditText) view).refreshSkin();
                } else if (view instanceof SkinCommonView) {
                    ((SkinCommonView) view).refreshSkin();
                } else if (view instanceof SkinLinearLayout) {
                    ((SkinLinearLayout) view).refreshSkin();
                } else if (view instanceof SkinRelativeLayout) {
                    ((SkinRelativeLayout) view).refreshSkin();
                } else if (view instanceof RefreshBorder) {
                    ((RefreshBorder) view).refreshSkin();
                } else if (view instanceof SwitchButton) {
                    ((SwitchButton) view).refreshSkin();
                } else if (view instanceof LineChart) {
                    ((LineChart) view).refreshSkin();
                }
            }
            holder.skinMode = ChainedCalcUtils.themeMode;
        }
    }

    @Override
    public final void openPoWDetail(MiningCoin currencyObj) {
        Intent intent = new Intent();
        intent.setClass(this.mActivity, PoWDetailActivity.class);
        intent.putExtra("currency", currencyObj.getCurrency());
        this.startActivity(intent);
    }

    //切换主币实验室币种
    @Override
    public final void switchCoinTab(int tabIndex) {
        if (this.minersDialog != null) {
            final Vibrator vibrator = (Vibrator) this.minersDialog.target;
            if (vibrator != null) {
                vibrator.vibrate(2L);
            }
        }
        // Position 1 is the coin tab row, which refreshList places right after the home header;
        // the fragment's own tab bar is shown with no top margin and the switch hint is hidden.
        this.layoutManager.scrollToPositionWithOffset(1, 0);
        this.coinListHeaderLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) this.coinListHeaderLayout.getLayoutParams();
        barParams.topMargin = 0;
        this.coinListHeaderLayout.setLayoutParams(barParams);
        this.coinSwitchHint.setVisibility(View.INVISIBLE);
        // A tap on the tab already selected skips the rebuild and restyling but still runs the
        // badge logic below.
        if (coinTab != tabIndex) {
            coinTab = tabIndex;
            refreshList();
            CoinHeaderHolder coinHeader = this.listAdapter.coinHeader;
            if (coinHeader != null) {
                final View indicator = coinHeader.indicator;
                final int headerNormalColor = coinHeader.normalColorId;
                final TTFTextView labButton = coinHeader.labButton;
                final int headerSelectedColor = coinHeader.selectedColorId;
                final TTFTextView mainButton = coinHeader.mainButton;
                if (coinTab == 0) {
                    mainButton.setTextColorById(headerSelectedColor);
                    mainButton.setSelectedStyle();
                    labButton.setTextColorById(headerNormalColor);
                    labButton.setNormalStyle();
                    // Both indicators slide over 300 ms: to x 0 for the main tab, or by the main
                    // button's measured width for the lab tab.
                    indicator.animate().x(0.0f).setDuration(300L).start();
                    this.mainCoinButton.setTextColorById(this.selectTextColor);
                    this.mainCoinButton.setSelectedStyle();
                    this.labCoinButton.setTextColorById(this.lightTextColor);
                    this.labCoinButton.setNormalStyle();
                    this.coinsSwitchBack.animate().x(0.0f).setDuration(300L).start();
                } else {
                    mainButton.setTextColorById(headerNormalColor);
                    mainButton.setNormalStyle();
                    labButton.setTextColorById(headerSelectedColor);
                    labButton.setSelectedStyle();
                    indicator.animate().x(mainButton.getMeasuredWidth()).setDuration(300L).start();
                    this.mainCoinButton.setTextColorById(this.lightTextColor);
                    this.mainCoinButton.setNormalStyle();
                    this.labCoinButton.setTextColorById(this.selectTextColor);
                    this.labCoinButton.setSelectedStyle();
                    this.coinsSwitchBack.animate().x(this.mainCoinButton.getMeasuredWidth()).setDuration(300L).start();
                }
            }
        }

        // Badge handling runs only while a badge is showing. It joins the currency codes of all
        // current new-launch coins per zone and compares them with the comma lists stored under
        // new_launch_main and new_launch_lab; a zone counts as new when any of its new-launch
        // coins is not in its stored list, and an empty stored value counts every such coin as
        // unseen.
        if (this.newCoinsBadgeMain.getVisibility() == View.VISIBLE || this.newCoinsBadgeLab.getVisibility() == View.VISIBLE) {
            final StringBuffer mainNewLaunchCoin = new StringBuffer();
            final StringBuffer labNewLaunchCoin = new StringBuffer();
            final String new_launch_main = SettingsPrefs.getString("new_launch_main");
            final boolean isMainCurrencyNotEmpty = !TextUtils.isEmpty(new_launch_main);
            final String[] mainCurrencyArray = isMainCurrencyNotEmpty ? new_launch_main.split(",") : null;
            String new_launch_lab = SettingsPrefs.getString("new_launch_lab");
            final boolean isLabCurrencyNotEmpty = !TextUtils.isEmpty(new_launch_lab);
            final String[] labCurrencyArray = isLabCurrencyNotEmpty ? new_launch_lab.split(",") : null;
            boolean isMainNewLaunch = false;
            boolean isLabNewLaunch = false;
            for (int i = 0; i < miningCenterItems.size(); i++) {
                MiningCoinInfo item = (MiningCoinInfo) miningCenterItems.get(i);
                if (item.is_new_launch()) {
                    if (item.is_lab_currency()) {
                        labNewLaunchCoin.append(item.getCurrency());
                        labNewLaunchCoin.append(",");
                        if (labCurrencyArray == null || !Arrays.asList(labCurrencyArray).contains(item.getCurrency())) {
                            isLabNewLaunch = true;
                        }
                    } else {
                        mainNewLaunchCoin.append(item.getCurrency());
                        mainNewLaunchCoin.append(",");
                        if (mainCurrencyArray == null || !Arrays.asList(mainCurrencyArray).contains(item.getCurrency())) {
                            isMainNewLaunch = true;
                        }
                    }
                }
            }
            // Opening a zone whose badge shows hides that badge, recomputes the other zone's badge
            // on this fragment, the adapter and the coin header, and stores the zone's full
            // current list without the trailing comma. Example: new main coins A and B with "A"
            // stored give "A,B," and a badge; tapping tab 0 stores "A,B". With no new-launch coins
            // the key is set to an empty string.
            if (tabIndex == 0) {//主区
                if (this.newCoinsBadgeMain.getVisibility() == View.VISIBLE) {
                    this.newCoinsBadgeMain.setVisibility(View.INVISIBLE);
                    this.newCoinsBadgeLab.setVisibility(isLabNewLaunch ? View.VISIBLE : View.INVISIBLE);
                    this.listAdapter.mainNewLaunch = false;
                    this.listAdapter.labNewLaunch = isLabNewLaunch;
                    CoinHeaderHolder coinHeader = this.listAdapter.coinHeader;
                    if (coinHeader != null) {
                        coinHeader.setNewLaunchBadges(false, isLabNewLaunch);
                    }
                    if (!TextUtils.isEmpty(mainNewLaunchCoin)) {
                        SettingsPrefs.putString("new_launch_main", mainNewLaunchCoin.substring(0, mainNewLaunchCoin.length() - 1));
                    } else {
                        SettingsPrefs.putString("new_launch_main", "");
                    }
                }
            } else {
                //实验室币
                if (this.newCoinsBadgeLab.getVisibility() == View.VISIBLE) {
                    this.newCoinsBadgeLab.setVisibility(View.INVISIBLE);
                    this.newCoinsBadgeMain.setVisibility(isMainNewLaunch ? View.VISIBLE : View.INVISIBLE);
                    this.listAdapter.mainNewLaunch = isMainNewLaunch;
                    this.listAdapter.labNewLaunch = false;
                    CoinHeaderHolder coinHeader = this.listAdapter.coinHeader;
                    if (coinHeader != null) {
                        coinHeader.setNewLaunchBadges(isMainNewLaunch, false);
                    }
                    if (!TextUtils.isEmpty(labNewLaunchCoin)) {
                        SettingsPrefs.putString("new_launch_lab", labNewLaunchCoin.substring(0, labNewLaunchCoin.length() - 1));
                    } else {
                        SettingsPrefs.putString("new_launch_lab", "");
                    }
                }
            }
        }
    }

    @Override
    public final void openCalculator(final MiningCoinInfo currencyObj) {
        Intent intent = new Intent(this.mActivity, CalculatorActivity.class);
        intent.putExtra("currency", currencyObj.getCurrency());
        this.startActivity(intent);
    }

    //进入搜索输入状态
    @Override
    public final void focusSearchInput() {
        // updateFooterHeight first brings the title row to the top; then the input gets focus with
        // the caret after its text and the soft keyboard is requested when the service exists.
        this.updateFooterHeight();
        this.filterInput.requestFocus();
        this.filterInput.setSelection(this.filterInput.getText().length());
        final InputMethodManager imm = (InputMethodManager) this.mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.filterInput, 0);
        }
    }

    @Override
    public final void toggleMinerSort() {
        // A column without a right-side icon is not sortable. showSingleCoinColumns removes both
        // icons when no specific coin filter is chosen, and updateListHeader always removes
        // column 2's, so taps do nothing then.
        if (this.column2Bottom.getCurrentDrawableRightId() == 0) {
            return;
        }
        // Cycle: 0 or 1 becomes -1 (ascending) and -1 becomes 1 (descending), so the first tap on
        // an unsorted column sorts ascending. Column 3 then shows the neutral icon while
        // column3SortOrder keeps its value.
        this.scrollToList = true;
        if (this.column2SortOrder == 0 || this.column2SortOrder == 1) {
            this.column2SortOrder = -1;
            this.column2Bottom.setSideDrawables(0, R.drawable.miner_list_icon_sort_asc);
        } else if (this.column2SortOrder == -1) {
            this.column2SortOrder = 1;
            this.column2Bottom.setSideDrawables(0, R.drawable.miner_list_icon_sort_desc);
        }
        this.column3.setSideDrawables(0, R.drawable.miner_list_icon_sort_none);
        // The holder's title row gets the same icons so both copies agree.
        MinerListHolder holder = this.listAdapter.minerListHolder;
        if (holder != null) {
            if (this.column2SortOrder == 1) {
                holder.column2BottomText.setSideDrawables(0, R.drawable.miner_list_icon_sort_desc);
            } else if (this.column2SortOrder == -1) {
                holder.column2BottomText.setSideDrawables(0, R.drawable.miner_list_icon_sort_asc);
            } else {
                holder.column2BottomText.setSideDrawables(0, R.drawable.miner_list_icon_sort_none);
            }
            this.listAdapter.minerListHolder.column3Title.setSideDrawables(0, R.drawable.miner_list_icon_sort_none);
        }
        this.refreshList();
    }

    @Override
    public final void onMinerDataReady() {
        this.minersReady = true;
        this.refreshList();
    }

    /**
     * Inflates without attaching; the rest of the setup is posted to rootView and runs after this
     * method has returned the view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pool_fragment, container, false);
        (this.contentRoot = view.findViewById(R.id.rootView)).post(new BindAndDispatchTask(23, this, view));
        return view;
    }

    /**
     * Also stops any vibration still running from the tab or mode taps.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        ListenerDispatcher helper = this.minersDialog;
        if (helper != null) {
            final Vibrator vibrator = (Vibrator) helper.target;
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
    }

    //显示单币详信息
    @Override
    public final void openCoinDetail(MiningCoinInfo miningCoinInfo) {
        Intent intent = new Intent();
        intent.putExtra("currency", miningCoinInfo.getCurrency());
        intent.setClass(this.mActivity, CoinDetailActivity.class);
        this.startActivity(intent);
    }

    /**
     * Home header badge: 0 hides it, other values up to 99 show the number at 8 sp, and larger
     * values show "99+" at 6 sp, e.g. 150 becomes "99+".
     */
    @Override
    public final void showStatus(int number) {
        HomeHeaderHolder header = this.listAdapter.homeHeader;
        if (header != null) {
            TTFTextView badge = header.badgeText;
            if (number == 0) {
                badge.setVisibility(View.GONE);
                return;
            }
            badge.setVisibility(View.VISIBLE);
            String text = String.valueOf(number);
            if (number > 99) {
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6.0f);
                text = "99+";
            } else {
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
            }
            badge.setText(text);
        }
    }

    /**
     * Showing the fragment reloads electricity prices when the currency type in SettingsPrefs
     * differs from the popup's, and restarts the header countdown and announcement scroll; hiding
     * cancels the countdown. The banner adapter is paused while hidden and its visible items
     * re-evaluated in both cases.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        HomeHeaderHolder homeHeaderHolder = this.listAdapter.homeHeader;
        if (!hidden) {
            if (this.electricityPopup != null) {
                final int currencyType = SettingsPrefs.getCurrencyType();
                if (currencyType != this.electricityPopup.getCurrencyType()) {
                    this.electricityPopup.reloadPrices();
                }
            }
            if (homeHeaderHolder != null) {
                homeHeaderHolder.startCountdown();
                homeHeaderHolder.announcementView.startScroll();
            }
        } else if (homeHeaderHolder != null) {
            homeHeaderHolder.cancelCountdown();
        }
        if (homeHeaderHolder != null) {
            final BannerAdapter bannerAdapter = homeHeaderHolder.bannerAdapter;
            bannerAdapter.setPaused(hidden);
            ViewPager pager = homeHeaderHolder.viewPager;
            bannerAdapter.updateVisibleItems(pager, pager.getCurrentItem());
        }
    }

    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.minerListTitleBtnAll) {
            this.resetAllFilter();
            return;
        }
        if (id == R.id.minerListTitleBtnMinerPro) {
            this.selectAsicFilter();
            return;
        }
        if (id == R.id.minerListTitleBtnGPU) {
            this.showGpuTip();
            return;
        }
        if (id == R.id.minerListShareBtn) {
            this.showShareDialog();
            return;
        }
        // The overlay behind the popups: a tap closes whichever of the electricity, keyword and
        // coin popups are showing, hides the keyboard and clears the search focus.
        if (id == R.id.clickHelpView) {
            //隐藏所有菜单
            clickHelpView.setVisibility(View.GONE);
            PopupWindow filterPopup = this.electricityPopup;
            if (filterPopup != null && filterPopup.isShowing()) {
                dismissFilterPopup();
            }
            PopupWindow window = this.keywordDialog;
            if (window != null && window.isShowing()) {
                this.keywordDialog.dismiss();
            }
            PopupWindow coinPopup = this.searchDialog;
            if (coinPopup != null && coinPopup.isShowing()) {
                this.searchDialog.dismiss();
            }
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            filterInput.clearFocus();
            return;
        }
        if (id == R.id.btnElectricity) {//展现电价选择button
            this.showFilterPopup();
            return;
        }
        // The narrow and the expanded column 2 titles both toggle the same column 2 sort.
        if (id == R.id.minerListColumn2Bottom) {
            this.toggleMinerSort();
            return;
        }
        if (id == R.id.minerListExpanded4) {
            this.toggleMinerSort();
            return;
        }
        if (id == R.id.minerListColumn3) {
            this.toggleHashrateSort();
            return;
        }
        // The current mode is passed and onSwitchModeChanged flips it.
        if (id == R.id.minerListSwitchBtn) {
            this.onSwitchModeChanged(this.listAdapter.displayMode);
            return;
        }

        if (id == R.id.btnMainCoin) {//主区币种
            this.switchCoinTab(0);
            return;
        }
        if (id == R.id.btnCoinLabs) {//实验室币种
            this.switchCoinTab(1);
            return;
        }

        if (id == R.id.iconToTop) {//回到顶部
            toTopIcon.setVisibility(View.GONE);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Same steps as resetAllFilter with minerCategory "asic" and the middle button selected; the
     * rebuild again waits on minersReady.
     */
    @Override
    public final void selectAsicFilter() {
        this.selectedFilter = null;
        this.switchButton.setAlpha(1.0f);
        this.scrollToList = true;
        this.minerCategory = "asic";
        this.allButton.setTextColorById(R.color.pool_text_color_hard);
        this.minerProButton.setTextColorById(R.color.pool_text_color_select);
        this.gpuButton.setTextColorById(R.color.pool_text_color_hard);
        if (this.listAdapter.displayMode == 0) {
            this.updateListHeader();
        } else {
            this.showSingleCoinColumns();
        }
        MinerListHolder holder = this.listAdapter.minerListHolder;
        if (holder != null) {
            holder.switchButton.setAlpha(1.0f);
            holder = this.listAdapter.minerListHolder;
            holder.allButton.setTextColorById(R.color.pool_text_color_hard);
            holder.minerProButton.setTextColorById(R.color.pool_text_color_select);
            holder.gpuButton.setTextColorById(R.color.pool_text_color_hard);
            this.listAdapter.minerListHolder.setFilterKeyword("");
        }
        this.filterKeywordPre.setVisibility(View.INVISIBLE);
        this.filterKeywordPre.setText("");
        this.minersReady = false;
        this.homeLoader.loadAllMiners(this.minerCategory, true);
    }

    /**
     * The header countdown is cancelled on every pause; the adapter and header are checked for
     * null first.
     */
    @Override
    public final void onPause() {
        super.onPause();
        CurrencyPopupHolder adapter = this.listAdapter;
        if (adapter != null) {
            HomeHeaderHolder header = adapter.homeHeader;
            if (header != null) {
                header.cancelCountdown();
            }
        }
    }

    /**
     * Highlights the electricity button, drops the popup below minerListHeaderLayout by
     * popupOffsetY, scrolls the title into view and shows the overlay so a tap outside closes it
     * through onClick.
     */
    @Override
    public final void showFilterPopup() {
        this.electricityButton.setBackgroundResource(R.drawable.pool_filter_button_back_select);
        this.electricityButton.setTextColorById(this.selectTextColor);
        this.electricityButton.setSideDrawables(0, R.drawable.home_arrow_blue);
        this.electricityPopup.showAsDropDown(this.minerListHeaderLayout, 0, this.popupOffsetY);
        updateFooterHeight();
        this.clickHelpView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing while the fragment is hidden. Otherwise the countdown restarts only when the
     * home header row, position 0, is the first visible one, and station messages reload with
     * false.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!isHidden()) {
            if (this.listAdapter != null && this.listAdapter.homeHeader != null) {
                if (this.layoutManager != null && this.layoutManager.findFirstVisibleItemPosition() == 0) {
                    this.listAdapter.homeHeader.startCountdown();
                }
            }
            if (this.homeLoader != null) {
                this.homeLoader.loadStationMessages(false);
            }
        }
    }

    /**
     * Sets the farms button text and visibility on the home header and banner adapter, marks
     * messages ready and retries refreshList, then recomputes both new-launch badges from
     * miningCenterItems against the stored lists, by the same rule as switchCoinTab but without
     * storing anything.
     */
    @Override
    public final void showMessage(String msgs, boolean visible) {
        HomeHeaderHolder header = this.listAdapter.homeHeader;
        if (header != null) {
            final TTFTextView textView = header.farmsButton;
            textView.setVisibility(visible ? View.VISIBLE : View.GONE);
            textView.setText(msgs);
            header.bannerAdapter.setFarmsTitle(msgs);
        }
        // messageReady is set even when no home header is bound.
        this.messageReady = true;
        refreshList();
        String new_launch_main = SettingsPrefs.getString("new_launch_main");
        final boolean isMainCurrencyNotEmpty = !TextUtils.isEmpty(new_launch_main);
        final String[] mainCurrencyArray = isMainCurrencyNotEmpty ? new_launch_main.split(",") : null;
        String new_launch_lab = SettingsPrefs.getString("new_launch_lab");
        final boolean isLabCurrencyNotEmpty = !TextUtils.isEmpty(new_launch_lab);
        final String[] labCurrencyArray = isLabCurrencyNotEmpty ? new_launch_lab.split(",") : null;
        boolean isMainNewLaunch = false;
        boolean isLabNewLaunch = false;
        for (int i = 0; i < miningCenterItems.size(); i++) {
            MiningCoinInfo item = (MiningCoinInfo) miningCenterItems.get(i);
            if (item.is_new_launch()) {
                if (item.is_lab_currency()) {
                    if (labCurrencyArray == null || !Arrays.asList(labCurrencyArray).contains(item.getCurrency())) {
                        //实验室币种中包含有新发币
                        isLabNewLaunch = true;
                    }
                } else {
                    if (mainCurrencyArray == null || !Arrays.asList(mainCurrencyArray).contains(item.getCurrency())) {
                        //主区币种中包含有新发币
                        isMainNewLaunch = true;
                    }
                }
            }
        }
        // The badges go to the fragment's tab bar, the adapter flags and the bound coin header so
        // all copies agree.
        this.newCoinsBadgeMain.setVisibility(isMainNewLaunch ? View.VISIBLE : View.INVISIBLE);
        this.newCoinsBadgeLab.setVisibility(isLabNewLaunch ? View.VISIBLE : View.INVISIBLE);
        this.listAdapter.mainNewLaunch = isMainNewLaunch;
        this.listAdapter.labNewLaunch = isLabNewLaunch;
        CoinHeaderHolder coinHeader = this.listAdapter.coinHeader;
        if (coinHeader != null) {
            coinHeader.setNewLaunchBadges(isMainNewLaunch, isLabNewLaunch);
        }
    }

    /**
     * Opens the coin's tutorial URL in WebViewActivity, titled with the Help string.
     */
    @Override
    public final void openCoinHelp(MiningCoinInfo currencyObj) {
        final Activity activity = this.mActivity;
        WebViewActivity.startWithShare(activity, ResourceUtils.getString(activity, R.string.Help), currencyObj.getTutorial_url(), "help", "pool_fragment");
    }

    @Override
    public final void onMinerItemChanged(MinerCoinInfo info) {

    }

    @Override
    public final void toggleHashrateSort() {
        // Column 3 without a right icon is not sortable; showSingleCoinColumns removes it when no
        // coin filter is chosen.
        if (this.column3.getCurrentDrawableRightId() == 0) {
            return;
        }

        this.scrollToList = true;

        // Flips between 1 (descending) and -1 (ascending); any value other than 1 becomes 1.
        if (this.column3SortOrder == 1) {
            this.column3SortOrder = -1;
            this.column3.setSideDrawables(0, R.drawable.miner_list_icon_sort_asc);
        } else {
            this.column3SortOrder = 1;
            this.column3.setSideDrawables(0, R.drawable.miner_list_icon_sort_desc);
        }
        MinerListHolder holder = this.listAdapter.minerListHolder;
        if (holder != null) {
            if (this.column3SortOrder == 1) {
                holder.column3Title.setSideDrawables(0, R.drawable.miner_list_icon_sort_desc);
            } else {
                holder.column3Title.setSideDrawables(0, R.drawable.miner_list_icon_sort_asc);
            }
        }

        // In joint mode column 2 loses its icon and stays unsortable; in single-coin mode its
        // order resets to 0 with a neutral icon, so only one column sorts at a time and column 2
        // can still be tapped.
        if (this.listAdapter.displayMode == 0) {
            this.column2Bottom.setSideDrawables(0, 0);
            if (this.listAdapter.minerListHolder != null) {
                this.listAdapter.minerListHolder.column2BottomText.setSideDrawables(0, 0);
            }
        } else {
            this.column2SortOrder = 0;
            this.column2Bottom.setSideDrawables(0, R.drawable.miner_list_icon_sort_none);
            if (this.listAdapter.minerListHolder != null) {
                this.listAdapter.minerListHolder.column2BottomText.setSideDrawables(0, R.drawable.miner_list_icon_sort_none);
            }
        }
        this.refreshList();
    }
}
