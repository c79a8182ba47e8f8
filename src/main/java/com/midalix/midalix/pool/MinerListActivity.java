/*
 * Shows a sortable list of mining machines or, when currentType is "gpu_coin", of PoW coins, with
 * filters for machine type, electricity price and per-coin parameters. onCreate binds the views,
 * builds the dialogs and popups, and wires a PoolDataManager that fills the shared miners list and
 * reports back through the IPoolView methods. Loader callbacks and user actions lead to
 * refreshView. It copies the other-params panel into every miner, rebuilds displayItems in sorted
 * order and notifies the adapter. Sorting state lives in sortOrder (column3) and sortState
 * (column2Bottom). A header whose right drawable id is 0 ignores sort taps. The adapter's
 * displayMode (0 or 1) picks the header set and is flipped by the switch button.
 */
package com.midalix.midalix.pool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.color_round_rectangle_bg_view.ColorBgLinearLayout;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.guide.CurrencyGuideActivity;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.pool.dialog_share_miner_list.MinerListShareDialog;
import com.midalix.midalix.pool.holders.MultiAdapter;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.pow.PoWDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CoinPriceEditorActionListener;
import unnamed.CoinPriceFocusListener;
import unnamed.CoinSelectListener;
import unnamed.CurrencyItem;
import unnamed.CurrencyPopupHolder;
import unnamed.DensityUtils;
import unnamed.ElectricityChangeListener;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import com.midalix.midalix.pool.dialog_gpu_switch.GPUSwitchDialog;
import com.midalix.midalix.pool.dialog_keyword.KeywordDialog;
import unnamed.GlobalLayoutListener;
import unnamed.GpuSwitchListener;
import unnamed.HashrateFormatter;
import unnamed.KeywordListener;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.MinerCoinInfo;
import unnamed.MinerCurrencyPopup;
import unnamed.MinerFocusListener;
import unnamed.MinerListItem;
import unnamed.MinerProfitComparator;
import unnamed.MiningCoin;
import unnamed.MiningCoinInfo;
import unnamed.PoolDataCallback;
import unnamed.PoolDataManager;
import unnamed.PopupDismissListener;
import unnamed.ResourceUtils;
import unnamed.SeparatorLayoutListener;
import unnamed.SettingsItem;
import unnamed.SettingsPrefs;
import unnamed.ShareButtonsListener;
import unnamed.StringUtils;
import unnamed.ViewUtils;

public class MinerListActivity extends BaseActivity implements View.OnClickListener, IPoolView,
        MultiAdapter.OnMultiItemEventListener {
    public static final int INITIAL_STATE;
    /**
     * Sort directions kept in sortOrder and sortState; showShareDialog tests sortOrder > 0, so
     * only SORT_DESC reads as descending there.
     */
    private static final int SORT_DEFAULT = 0;
    private static final int SORT_ASC = -1;
    private static final int SORT_DESC = 1;
    public ColorBgLinearLayout otherParamsLayout;
    public View headerLayout;
    public TTFTextView currencyPriceTitle;
    public TTFEditText currencyPriceInput;
    /**
     * Adapter behind recyclerView; its public displayMode field, 0 or 1, decides which header set
     * this class draws and is read by most header and sort methods.
     */
    public CurrencyPopupHolder minerAdapter;
    public TTFTextView currencyPriceUnit;
    /**
     * Rows shown by recyclerView: handed to the adapter in onCreate, then cleared and refilled in
     * place by refreshView with type 4 miner rows or type 6 PoW rows.
     */
    public ArrayList<MinerListItem> displayItems;
    public TTFTextView currencyDifficultyTitle;
    /**
     * Miner entries; the same list object is given to minerLoader.coinList in onCreate, so the
     * loader and refreshView operate on one collection.
     */
    public ArrayList<MinerCoinInfo> miners;
    public TTFEditText currencyDifficultyInput;
    /**
     * Coins listed only when currentType is "gpu_coin"; showMiners replaces the whole content.
     */
    public ArrayList<MiningCoin> powCoins;
    public TTFTextView currencyDifficultyUnit;
    /**
     * Receives "allcoins" results through minerLoader.extraList; the instance created later in
     * onCreate is the one the loader holds.
     */
    public ArrayList allCoins;
    public TTFEditText otherCostInput;
    public List keywordHistory;
    public TTFTextView otherCostUnit;
    public KeywordDialog keywordDialog;
    public LinearLayout extraCoinsPriceLayout;
    /**
     * Type passed to loadAllMiners: null loads every miner, "asic" the miner filter; refreshView,
     * showShareDialog and onSwitchModeChanged also check for "gpu_coin".
     */
    public String currentType;
    public ElectricityDialog electricityDialog;
    public PoolDataManager minerLoader;
    /**
     * Coin that drives the other-params panel; null, an empty name or "all" means no coin filter,
     * which hides the panel and in hash mode removes both sort icons.
     */
    public SettingsItem currentFilter;
    /**
     * Overlay raised while the electricity dropdown is open; tapping it closes each open popup,
     * hides the keyboard and clears the filter field's focus.
     */
    public View clickHelpView;
    public TTFTextView btnElectricity;
    /**
     * Header labels read once in onCreate and reused by showCoinHeaders, showHashHeaders and the
     * share caption.
     */
    public String dailyRevenueLabel;
    public String dailyElectricityLabel;
    public String dailyProfitLabel;
    public String hashRateLabel;
    public String powerLabel;
    public String powerUnitLabel;
    public String breakevenPriceLabel;
    public TTFTextView modelTitleView;
    public TTFTextView supportCurrencyTitle;
    public TTFTextView column2TopView;
    public TTFTextView column2BottomView;
    public TTFTextView column3View;
    public TTFTextView switchButton;
    public TTFEditText filterInput;
    public TTFTextView filterKeywordPre;
    public View statusBarFit;
    public RelativeLayout titleLeftLayout;
    public TTFTextView expanded1View;
    public TTFTextView expanded2View;
    public TTFTextView expanded3View;
    /**
     * Tablet flag set in onCreate; it decides whether the expanded header views or the two-line
     * column2 views get bound, and the other set stays null.
     */
    public boolean isLargeScreen;
    public TTFTextView btnGPU;
    public TTFTextView btnAll;
    public TTFTextView btnMinerPro;
    public GPUSwitchDialog gpuSwitchDialog;
    public MinerListShareDialog shareDialog;
    public ArrayList searchResults;
    public MinerCurrencyPopup filterPopup;
    public ArrayList popupItems;
    public RecyclerView recyclerView;
    public CommonCoordinateLayout coordinateLayout;
    public LinearLayout helpLayout;
    public TTFTextView filterOtherParamsButton;
    /**
     * Direction of column3 (daily profit or breakeven price); starts descending.
     */
    public int sortOrder = SORT_DESC;
    /**
     * Direction of the power column; SORT_DEFAULT means column3 is the active sort rather than
     * this column.
     */
    public int sortState = SORT_DEFAULT;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Switches to the ASIC filter: clears the coin filter, highlights the miner button, redraws
     * the headers for the current displayMode, hides the keyword chip and reloads with type
     * "asic". The headers are redrawn after currentFilter is set to null, so in hash mode both
     * sort icons come out cleared.
     */
    @Override
    public final void selectAsicFilter() {
        currentFilter = null;
        switchButton.setAlpha(1f);
        currentType = "asic";
        btnAll.setTextColorById(R.color.pool_text_color_hard);
        btnMinerPro.setTextColorById(R.color.pool_text_color_select);
        btnGPU.setTextColorById(R.color.pool_text_color_hard);
        // displayMode 0 redraws the coin headers, any other value the hash headers.
        if (minerAdapter.displayMode == 0) {
            showCoinHeaders();
        } else {
            showHashHeaders();
        }
        filterKeywordPre.setVisibility(View.INVISIBLE);
        filterKeywordPre.setText("");
        minerLoader.loadAllMiners(currentType, true);
    }

    /**
     * Same steps as selectAsicFilter, but the type is null so every miner is loaded and the All
     * button is highlighted instead.
     */
    @Override
    public final void resetAllFilter() {
        currentFilter = null;
        switchButton.setAlpha(1f);
        currentType = null;
        btnAll.setTextColorById(R.color.pool_text_color_select);
        btnMinerPro.setTextColorById(R.color.pool_text_color_hard);
        btnGPU.setTextColorById(R.color.pool_text_color_hard);
        if (minerAdapter.displayMode == 0) {
            showCoinHeaders();
        } else {
            showHashHeaders();
        }
        filterKeywordPre.setVisibility(View.INVISIBLE);
        filterKeywordPre.setText("");
        minerLoader.loadAllMiners(currentType, true);
    }

    /**
     * Replaces the PoW coin list and rebuilds the rows; ArrayList.addAll throws on null, so data
     * must be non-null here.
     */
    @Override
    public final void showMiners(ArrayList data) {
        powCoins.clear();
        powCoins.addAll(data);
        refreshView();
    }

    public final void showAllCoinsForFilter(ArrayList data) {
    }

    /**
     * Stores search results without rebuilding displayItems, so the visible list stays as it is; a
     * null result just leaves the list empty.
     */
    @Override
    public final void showOptionalMiners(ArrayList data) {
        searchResults.clear();
        if (data != null) {
            searchResults.addAll(data);
        }
    }

    public final void openAllCoins() {
    }

    /**
     * Opens the coin detail screen with the coin's currency under the "currency" extra.
     */
    @Override
    public final void openPoWDetail(MiningCoin coin) {
        Intent intent = new Intent(MinerListActivity.this, PoWDetailActivity.class);
        intent.putExtra("currency", coin.getCurrency());
        startActivity(intent);
    }

    /**
     * Opens the miner detail screen with the miner's id and name as extras.
     */
    @Override
    public final void openMinerDetail(MinerCoinInfo coin) {
        Intent intent = new Intent(MinerListActivity.this, MinerDetailActivity.class);
        intent.putExtra("miner_id", coin.getId());
        intent.putExtra("miner_name", coin.getName());
        startActivity(intent);
    }

    /**
     * Flips column3 between descending and ascending. A tap does nothing while column3 has no
     * right icon, which is how showHashHeaders disables sorting without a coin filter. In hash
     * mode it also resets sortState to SORT_DEFAULT so column3 becomes the active column; in coin
     * mode the power column's icon is cleared instead.
     */
    @Override
    public final void toggleHashrateSort() {
        if (column3View.getCurrentDrawableRightId() == 0) {
            return;
        }
        if (sortOrder == SORT_DESC) {
            sortOrder = SORT_ASC;
            column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_asc);
        } else {
            sortOrder = SORT_DESC;
            column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_desc);
        }
        if (minerAdapter.displayMode == 0) {
            column2BottomView.setDrawableLeftRight(0, 0);
        } else {
            sortState = SORT_DEFAULT;
            column2BottomView.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_none);
        }
        refreshView();
    }

    /**
     * Cycles the power column: from SORT_DEFAULT or SORT_DESC it goes to SORT_ASC and from
     * SORT_ASC to SORT_DESC, so the first tap always sorts ascending. sortOrder is left unchanged;
     * column3 only gets the neutral icon because one column is marked active at a time.
     */
    @Override
    public final void toggleMinerSort() {
        if (column2BottomView.getCurrentDrawableRightId() == 0) {
            return;
        }
        if (sortState != SORT_DEFAULT && sortState != SORT_DESC) {
            if (sortState == SORT_ASC) {
                sortState = SORT_DESC;
                column2BottomView.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_desc);
            }
        } else {
            sortState = SORT_ASC;
            column2BottomView.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_asc);
        }
        column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_none);
        refreshView();
    }

    @Override
    public final void onMinerDataReady() {
        refreshView();
    }

    /**
     * Rebuilds all visible state. It syncs the other-params panel with currentFilter, writes the
     * panel's prices into every miner and then refills displayItems in sorted order. It also
     * dismisses the loading dialog, so a load started with showLoadingDialog visibly ends here.
     */
    public final void refreshView() {
        dismissLoadingDialog();

        // The panel applies only to an enabled, named coin filter other than "all"; any other
        // filter goes to the else branch, which hides it.
        if (currentFilter != null && !TextUtils.isEmpty(currentFilter.name) && !"all".equals(currentFilter.name)
                && currentFilter.enabled) {
            filterOtherParamsButton.setVisibility(View.VISIBLE);
            // The title's tag remembers which coin last filled the panel; a different coin closes
            // the panel and collapses the coordinate layout by setting both scroll limits to 0.
            boolean isSameCoin = currentFilter.name.equals(currencyPriceTitle.getTag());
            if (!isSameCoin) {
                currencyPriceTitle.setTag(currentFilter.name);
                otherParamsLayout.setVisibility(View.GONE);
                coordinateLayout.setMaxScroll(0);
                coordinateLayout.setMinScroll(0);
                coordinateLayout.scrollTo(0, 0);
            }
            // Fields are refilled on a coin change or while currentFilter.visible is set; the end
            // of this method clears visible, so later refreshes keep whatever the user typed.
            if (!isSameCoin || currentFilter.visible) {
                String currencyPriceTitleText = String.format(ResourceUtils.getString(this, R.string.Other_Params_Currency_Price), currentFilter.value);
                currencyPriceTitle.setText(currencyPriceTitleText);
                // Prices are shown multiplied by HashrateFormatter.getHashRate() and divided by it
                // again when read back: with a factor of 7 and a ratio of 10, the field shows 70
                // as formatted by formatCurrency and parses back to 10.
                currencyPriceInput.setText(HashrateFormatter.formatCurrency(HashrateFormatter.getHashRate() * currentFilter.ratio));
                currencyPriceUnit.setText(HashrateFormatter.getHashRateUnit());
                String currencyDifficultyTitleText = String.format(ResourceUtils.getString(this, R.string.Other_Params_Difficulty), currentFilter.value);
                currencyDifficultyTitle.setText(currencyDifficultyTitleText);
                double limit = currentFilter.limit;
                String label = currentFilter.label;
                // indexOf gives the prefix position in "KMGTPE": label "G" gives 2, so the limit
                // is divided by 1000^3 and 2.5e9 becomes 2.5 before formatDecimal with 2 digits.
                // An empty label would match index 0, hence the isEmpty test; a label not found
                // gives -1 and keeps the raw limit.
                int index = "KMGTPE".indexOf(label);
                String price;
                if (!TextUtils.isEmpty(label) && index >= 0) {
                    // scale the difficulty down to the unit's prefix
                    price = HashrateFormatter.formatDecimal(limit / Math.pow(1000, index + 1), 2);
                } else {
                    price = HashrateFormatter.formatDecimal(limit, 2);
                }
                currencyDifficultyInput.setText(price);
                currencyDifficultyUnit.setText(currentFilter.label);
                // Other cost restarts at 0 each time the panel is refilled.
                otherCostInput.setText("0");
                String otherCostUnitText = String.format(ResourceUtils.getString(this, R.string.Other_Params_Other_Cost_Unit), HashrateFormatter.getHashRateUnit());
                otherCostUnit.setText(otherCostUnitText);
                // One price row per extra coin in currentFilter.items; rows are rebuilt from
                // scratch each refill, and with no items the container is emptied and hidden.
                if (currentFilter.items != null && currentFilter.items.size() > 0) {
                    extraCoinsPriceLayout.setVisibility(View.VISIBLE);
                    extraCoinsPriceLayout.removeAllViews();
                    for (int i = 0; i < currentFilter.items.size(); i++) {
                        CurrencyItem currencyItem = (CurrencyItem) currentFilter.items.get(i);

                        View view = LayoutInflater.from(this).inflate(R.layout.miner_list_other_params_item_coin_price_layout, null);
                        TextView titleView = view.findViewById(R.id.otherParamsItemCoinPriceTitle);
                        TTFEditText priceInput = view.findViewById(R.id.otherParamsItemCoinPriceInput);
                        TextView priceUnit = view.findViewById(R.id.otherParamsItemCoinPriceUnit);
                        String itemCoinPriceTitle = String.format(ResourceUtils.getString(this, R.string.Other_Params_Currency_Price), currencyItem.getDisplay_code());
                        titleView.setText(itemCoinPriceTitle);
                        priceInput.setText(HashrateFormatter.formatPrice(HashrateFormatter.getHashRate() * currencyItem.getCurrency_price()));
                        priceUnit.setText(HashrateFormatter.getHashRateUnit());
                        priceInput.setOnFocusChangeListener(new CoinPriceFocusListener(this, priceInput, i));
                        priceInput.setOnEditorActionListener(new CoinPriceEditorActionListener(this, priceInput, 0));
                        extraCoinsPriceLayout.addView(view);

                        // The price is read back from the field just set, so miners get the
                        // formatted value rather than the raw currency price. Empty text or a lone
                        // "." count as 0, so Double.parseDouble never sees them.
                        String coinPriceInputValue = priceInput.getText().toString();
                        double coinPrice;
                        if (TextUtils.isEmpty(coinPriceInputValue) || ".".equals(coinPriceInputValue)) {
                            coinPrice = 0;
                        } else {
                            coinPrice = Double.parseDouble(coinPriceInputValue) / HashrateFormatter.getHashRate();
                        }
                        // Extra coin i maps to index i of each miner's merged mining coins; miners
                        // whose list is null or has no index i are skipped.
                        for (int j = 0; j < miners.size(); j++) {
                            List<MiningCoinInfo> mergedMiningCoins = miners.get(j).getMergedMiningCoins();
                            if (mergedMiningCoins != null && mergedMiningCoins.size() > i) {
                                mergedMiningCoins.get(i).setCurrencyPriceFromOtherParams(coinPrice);
                            }
                        }
                    }
                } else {
                    extraCoinsPriceLayout.setVisibility(View.GONE);
                    extraCoinsPriceLayout.removeAllViews();
                }

                // Every miner gets the filter ratio as its currency price and the panel's main
                // price, parsed the same way as the extra coins, as its other-params price.
                for (int i = 0; i < miners.size(); i++) {
                    MinerCoinInfo info = miners.get(i);
                    info.setCurrency_price(currentFilter.ratio);
                    String currencyPriceInputValue = currencyPriceInput.getText().toString();
                    double currencyPrice;
                    if (TextUtils.isEmpty(currencyPriceInputValue) || ".".equals(currencyPriceInputValue)) {
                        currencyPrice = 0;
                    } else {
                        currencyPrice = Double.parseDouble(currencyPriceInputValue) / HashrateFormatter.getHashRate();
                    }
                    info.setCurrencyPriceFromOtherParams(currencyPrice);
                }
            }
        } else {
            // No coin filter: hide the button and panel and collapse the coordinate layout just as
            // a coin change does.
            filterOtherParamsButton.setVisibility(View.GONE);
            otherParamsLayout.setVisibility(View.GONE);
            coordinateLayout.setMaxScroll(0);
            coordinateLayout.setMinScroll(0);
            coordinateLayout.scrollTo(0, 0);
        }

        // Runs in both branches, so every miner is told whether the panel is currently open.
        for (int i = 0; i < miners.size(); i++) {
            MinerCoinInfo info = miners.get(i);
            info.setOtherParamsVisible(otherParamsLayout.getVisibility() == View.VISIBLE);
        }

        // In "gpu_coin" mode only PoW coins are listed, otherwise only miners. Each list is sorted
        // by MinerProfitComparator before its rows are created, so row order follows that
        // comparator.
        displayItems.clear();
        if ("gpu_coin".equals(currentType)) {
            Collections.sort(powCoins, new MinerProfitComparator(this, 0));
            for (int i = 0; i < powCoins.size(); i++) {
                // item type 6: PoW coin row
                MinerListItem item = new MinerListItem(6);
                item.miningCoin = powCoins.get(i);
                displayItems.add(item);
            }
        } else {
            miners.sort(new MinerProfitComparator(this, 1));
            for (int i = 0; i < miners.size(); i++) {
                // item type 4: miner row
                MinerListItem item = new MinerListItem(4);
                item.minerInfo = miners.get(i);
                displayItems.add(item);
            }
        }
        minerAdapter.notifyDataSetChanged();
        // Clearing visible makes the panel refill a one-time event per request.
        if (currentFilter != null) {
            currentFilter.visible = false;
        }
    }

    /**
     * Dispatches every click registered in onCreate by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.minerListTitleBtnAll) {
            resetAllFilter();
        } else if (id == R.id.minerListTitleBtnMinerPro) {
            selectAsicFilter();
        } else if (id == R.id.minerListTitleBtnGPU) {
            showGpuTip();
        } else if (id == R.id.minerListShareBtn) {
            showShareDialog();
        } else if (id == R.id.clickHelpView) {
            clickHelpView.setVisibility(View.GONE);
            if (electricityDialog != null && electricityDialog.isShowing()) {
                dismissElectricityDialog();
            }
            if (keywordDialog != null && keywordDialog.isShowing()) {
                keywordDialog.dismiss();
            }
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            filterInput.clearFocus();

        } else if (id == R.id.btnElectricity) {
            // The electricity button opens its dropdown through showFilterPopup.
            showFilterPopup();
        } else if (id == R.id.minerListColumn2Bottom || id == R.id.minerListExpanded4) {
            recyclerView.scrollToPosition(0);
            toggleMinerSort();
        } else if (id == R.id.minerListColumn3) {
            recyclerView.scrollToPosition(0);
            toggleHashrateSort();
        } else if (id == R.id.minerListSwitchBtn) {
            onSwitchModeChanged(minerAdapter.displayMode);
        } else if (id == R.id.iconFinish) {
            finish();
        } else if (id == R.id.btnOptional) {
            if (ViewUtils.shouldShowCurrencyGuide()) {
                startActivity(new Intent(MinerListActivity.this, CurrencyGuideActivity.class));
            } else if (!TextUtils.isEmpty(SettingsPrefs.getString("userName")) && !SettingsPrefs.getBoolean("isOutOfDate")) {
                startActivity(new Intent(MinerListActivity.this, MinerOptionalActivity.class));
            } else {
                AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Miner_Optional_Need_Login_To_View));
                startActivity(new Intent(MinerListActivity.this, LoginActivity.class));
            }
        } else if (id == R.id.minerFilterOtherParams) {
            // Toggles the panel; closing it collapses the coordinate layout to no scroll range.
            if (otherParamsLayout.getVisibility() == View.VISIBLE) {
                otherParamsLayout.setVisibility(View.GONE);
                coordinateLayout.setMaxScroll(0);
                coordinateLayout.setMinScroll(0);
                coordinateLayout.scrollTo(0, 0);
            } else {
                // Horizontal centre of the button relative to the panel, for its pointer: a width
                // of 80, a left of 300 and a side margin of 16 give 40 + 300 - 16 = 324.
                int triangleCenter = (int) (filterOtherParamsButton.getMeasuredWidth() / 2 + filterOtherParamsButton.getLeft()
                        - ResourceUtils.getDimenPixels(this, R.dimen.both_side_margin));
                otherParamsLayout.setTrianglePosition(triangleCenter);
                otherParamsLayout.setVisibility(View.VISIBLE);
                // The panel is measured at the parent's exact content width with unspecified
                // height so its height is known before layout; that height becomes the coordinate
                // layout's scroll range.
                View otherParamsParent = (View) otherParamsLayout.getParent();
                int otherParamsWidth = otherParamsParent.getWidth() - otherParamsParent.getPaddingLeft() - otherParamsParent.getPaddingRight();
                otherParamsLayout.measure(View.MeasureSpec.makeMeasureSpec(otherParamsWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int dialogHeight = otherParamsLayout.getMeasuredHeight();

                coordinateLayout.setMaxScroll(dialogHeight);
                coordinateLayout.setMinScroll(0);
                coordinateLayout.scrollTo(0, 0);

                recyclerView.scrollToPosition(0);
            }
            // refreshView then copies the new panel visibility into every miner.
            refreshView();
        } else if (id == R.id.minerFilterKeywordPre) {
            filterInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(filterInput, 0);
            }
        }
    }

    /**
     * Binds views, builds the dialogs and popups, starts the first requests and then configures
     * the coordinate layout. displayItems and the adapter are created before showCoinHeaders and
     * loadAllMiners, and the loading dialog is shown before the loader starts, so refreshView has
     * something to dismiss.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miner_list);

        isLargeScreen = DensityUtils.isTablet(this);
        filterOtherParamsButton = findViewById(R.id.minerFilterOtherParams);
        filterOtherParamsButton.setOnClickListener(this);
        // For en-US the filter button label is adjusted: screens under 600dp wide shrink it to
        // size 9, wider ones join its lines with a space.
        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            boolean isWideScreen = getResources().getConfiguration().screenWidthDp >= 600;
            if (!isWideScreen) {
                filterOtherParamsButton.setTextSize(9);
            } else {
                filterOtherParamsButton.setText(ResourceUtils.getString(this, R.string.Other_Params).replace("\n", " "));
            }
        }
        otherParamsLayout = findViewById(R.id.minerListActivityOtherParamsLayout);
        headerLayout = findViewById(R.id.minerListHeaderLayout);
        currencyPriceTitle = findViewById(R.id.otherParamsCurrencyPriceTitle);
        currencyPriceInput = findViewById(R.id.otherParamsCurrencyPriceInput);
        currencyPriceUnit = findViewById(R.id.otherParamsCurrencyPriceUnit);
        currencyDifficultyTitle = findViewById(R.id.otherParamsCurrencyDifficultyTitle);
        currencyDifficultyInput = findViewById(R.id.otherParamsCurrencyDifficultyInput);
        currencyDifficultyUnit = findViewById(R.id.otherParamsCurrencyDifficultyUnit);
        otherCostInput = findViewById(R.id.otherParamsOtherCostInput);
        otherCostUnit = findViewById(R.id.otherParamsOtherCostUnit);
        extraCoinsPriceLayout = findViewById(R.id.otherParamsExtraCoinsPriceLayout);

        statusBarFit = findViewById(R.id.statusBarFit);
        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.adjustStatusBarPadding(statusBarFit);

        View iconFinish = findViewById(R.id.iconFinish);
        iconFinish.setOnClickListener(this);

        recyclerView = findViewById(R.id.minerListActivityRecyclerView);
        DensityUtils.disableOverScroll(recyclerView);
        displayItems = MapBuilder.createDisplayList(recyclerView, 1);
        minerAdapter = new CurrencyPopupHolder(this, displayItems, false);
        minerAdapter.setOnMultiItemEventListener(this);
        recyclerView.setAdapter(minerAdapter);

        // miners and powCoins must exist before minerLoader is given miners and before refreshView
        // runs.
        miners = new ArrayList<>();
        powCoins = new ArrayList<>();
        allCoins = new ArrayList<>();

        dailyRevenueLabel = ResourceUtils.getString(this, R.string.Pool_Miner_Daily_Revenue);
        dailyElectricityLabel = ResourceUtils.getString(this, R.string.Pool_Miner_Daily_Electricity_Cost);
        ResourceUtils.getString(this, R.string.Pool_Current_Price);
        dailyProfitLabel = ResourceUtils.getString(this, R.string.Pool_Miner_Daily_Profits);
        hashRateLabel = ResourceUtils.getString(this, R.string.Pool_Hash_Rate);
        powerLabel = ResourceUtils.getString(this, R.string.Pool_Miner_Power);
        powerUnitLabel = ResourceUtils.getString(this, R.string.Pool_Unit_Power);
        breakevenPriceLabel = ResourceUtils.getString(this, R.string.Pool_Breakeven_Price);

        modelTitleView = findViewById(R.id.minerModelTitle);
        supportCurrencyTitle = findViewById(R.id.minerSupportCurrencyTitle);
        // Tablets bind the expanded header views and reuse minerListExpanded4 as
        // column2BottomView; phones bind column2TopView, column2BottomView and titleLeftLayout.
        // The unbound set stays null, which is why the header methods and showShareDialog branch
        // on isLargeScreen.
        if (isLargeScreen) {
            expanded1View = findViewById(R.id.minerListExpanded1);
            expanded2View = findViewById(R.id.minerListExpanded2);
            expanded3View = findViewById(R.id.minerListExpanded3);
            column2BottomView = findViewById(R.id.minerListExpanded4);
        } else {
            column2TopView = findViewById(R.id.minerListColumn2Top);
            column2BottomView = findViewById(R.id.minerListColumn2Bottom);
            titleLeftLayout = findViewById(R.id.minerListTitleLeftLayout);
        }
        column2BottomView.setOnClickListener(this);
        column3View = findViewById(R.id.minerListColumn3);
        switchButton = findViewById(R.id.minerListSwitchBtn);
        column3View.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        btnElectricity = findViewById(R.id.btnElectricity);
        btnElectricity.setOnClickListener(this);
        filterInput = findViewById(R.id.minerListFilterInput);
        filterKeywordPre = findViewById(R.id.minerFilterKeywordPre);
        filterKeywordPre.setOnClickListener(this);

        btnGPU = findViewById(R.id.minerListTitleBtnGPU);
        btnGPU.setOnClickListener(this);
        btnAll = findViewById(R.id.minerListTitleBtnAll);
        btnAll.setOnClickListener(this);
        btnMinerPro = findViewById(R.id.minerListTitleBtnMinerPro);
        btnMinerPro.setOnClickListener(this);
        clickHelpView = findViewById(R.id.clickHelpView);
        clickHelpView.setOnClickListener(this);

        SkinImageView shareButton = findViewById(R.id.minerListShareBtn);
        shareButton.setOnClickListener(this);
        String languageTag = SettingsPrefs.getLanguageTag();
        // Language tags containing "zh" get the cn share icon, all others the en one.
        if (languageTag.contains("zh")) {
            shareButton.setImageResource(R.drawable.icon_share_miner_list_cn);
        } else {
            shareButton.setImageResource(R.drawable.icon_share_miner_list_en);
        }

        // The button text is the dialog's price formatted to its digit count plus the unit string
        // with "*" replaced by the currency symbol; the adapter receives the same price.
        electricityDialog = new ElectricityDialog(this);
        String electricityUnitFormat = ResourceUtils.getString(this, R.string.Pool_Filter_Electricity_Unit);

        String electricityPriceText = HashrateFormatter.formatDecimal(electricityDialog.getPrice(), electricityDialog.getDecimalDigits());
        electricityPriceText += electricityUnitFormat.replace("*", electricityDialog.getCurrencySymbol());
        btnElectricity.setText(electricityPriceText);
        minerAdapter.electricityPrice = electricityDialog.getPrice();
        electricityDialog.setOnElectricityDialogEventListener(new ElectricityChangeListener(13, this, electricityUnitFormat));

        gpuSwitchDialog = new GPUSwitchDialog(this);
        gpuSwitchDialog.setOnGPUSwitchDialogEventListener(new GpuSwitchListener(this, 19));

        keywordDialog = new KeywordDialog(this);
        keywordHistory = keywordDialog.getKeywords();
        keywordDialog.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        keywordDialog.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        keywordHistory = keywordDialog.getKeywords();
        keywordDialog.setOnKeywordDialogEventListener(new KeywordListener(this, 22));
        keywordDialog.setOnDismissListener(new PopupDismissListener(this, 0));

        // popupItems holds the popup's coinList field.
        filterPopup = new MinerCurrencyPopup(this);
        filterPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupItems = filterPopup.coinList;
        filterPopup.setOnEventListener(new CoinSelectListener(this, 23));
        filterPopup.setOnDismissListener(new PopupDismissListener(this, 1));

        View filterSeparateLine = findViewById(R.id.minerFilterLayoutSeparateLine);
        filterSeparateLine.getViewTreeObserver().addOnGlobalLayoutListener(new SeparatorLayoutListener(this, filterSeparateLine, shareButton, 0));

        filterInput.setOnFocusChangeListener(new MinerFocusListener(this, 3));
        filterInput.addTextChangedListener(new ListenerTextWatcher(this, 25));

        // The coin header set is drawn first; the inputs' focus and editor-action listeners are
        // attached right after.
        showCoinHeaders();
        currencyDifficultyInput.setOnFocusChangeListener(new MinerFocusListener(this, 0));
        currencyDifficultyInput.setOnEditorActionListener(new CoinPriceEditorActionListener(this, currencyDifficultyInput, 0));
        currencyPriceInput.setOnFocusChangeListener(new MinerFocusListener(this, 1));
        currencyPriceInput.setOnEditorActionListener(new CoinPriceEditorActionListener(this, currencyPriceInput, 1));
        otherCostInput.setOnFocusChangeListener(new MinerFocusListener(this, 2));
        otherCostInput.setOnEditorActionListener(new CoinPriceEditorActionListener(this, otherCostInput, 2));
        showLoadingDialog();

        // The loader gets the loading dialog, this activity as its view and the miners list to
        // fill; loadAllMiners(null, false) requests every type.
        minerLoader = new PoolDataManager(this);
        minerLoader.progressDialog = getLoadingDialog();
        minerLoader.poolView = this;
        minerLoader.coinList = miners;
        minerLoader.loadAllMiners(null, false);

        // "allcoins" results go into allCoins through extraList, and an empty miner_name search
        // seeds the search results; both requests go through PoolDataCallback with different
        // modes.
        allCoins = new ArrayList<>();
        minerLoader.extraList = allCoins;
        ApiClient.request(minerLoader.context, "allcoins", null, new PoolDataCallback(minerLoader, 1));

        searchResults = new ArrayList<>();
        HashMap params = new HashMap<>();
        params.put("miner_name", "");
        ApiClient.request(minerLoader.context, "minerssearch", params, new PoolDataCallback(minerLoader, 0));

        TTFTextView btnOptional = findViewById(R.id.btnOptional);
        btnOptional.setOnClickListener(this);
        TTFTextView titleText = findViewById(R.id.titleText);
        if (SettingsPrefs.getLanguageTag().equals("en-US")) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenPixels(currentActivity, R.dimen.text_size_large));
            btnOptional.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenPixels(currentActivity, R.dimen.text_size_middle));
        }

        // The coordinate layout starts with a 150dp scroll range at offset 0; the other-params
        // toggle later replaces the range with the panel height or 0.
        coordinateLayout = findViewById(R.id.minerListActivityCoordinateLayout);
        helpLayout = findViewById(R.id.minerListActivityCoordinateHelpLayout);
        recyclerView = findViewById(R.id.minerListActivityRecyclerView);
        coordinateLayout.setHelpLayout(helpLayout);
        coordinateLayout.setRecyclerView(recyclerView);
        coordinateLayout.setStatusBarHeight(DensityUtils.getStatusBarHeight(this));
        coordinateLayout.setMaxScroll(DensityUtils.dpToPx(this, 150.0f));
        coordinateLayout.setMinScroll(0);
        coordinateLayout.scrollTo(0, 0);

        View titleLayout = findViewById(R.id.minerListActivityListTitleLayout);
        titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, titleLayout, 4));
    }

    /**
     * Creates the share dialog on first use, then passes it the current miner and PoW rows in
     * display order, the electricity and keyword texts, and the header texts as shown.
     */
    @Override
    public final synchronized void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new MinerListShareDialog(this);
            shareDialog.setOnButtonsListener(new ShareButtonsListener(this, 21));
        }
        ArrayList<MinerListItem> items = new ArrayList<>();
        for (int i = 0; i < displayItems.size(); i++) {
            MinerListItem item = displayItems.get(i);
            int type = item.type;
            // only miner rows (4) and PoW rows (6) are shared
            if (type == 4 || type == 6) {
                items.add(item);
            }
        }

        // In hash mode with sorting enabled, SORT_DEFAULT captions the breakeven sort by
        // sortOrder, and SORT_DESC or SORT_ASC name the power unit. Every other case uses the
        // general caption, where SORT_DESC (1) picks Pool_Miner_Sort_1.
        String sortText;
        if (!"gpu_coin".equals(currentType) && minerAdapter.displayMode == 1 && column3View.getCurrentDrawableRightId() != 0) {
            if (sortState == SORT_DEFAULT) {
                sortText = sortOrder > 0 ? ResourceUtils.getString(this, R.string.Pool_Miner_Sort_Breakeven_Price_DESC) : ResourceUtils.getString(this, R.string.Pool_Miner_Sort_Breakeven_Price_ASC);
            } else if (sortState == SORT_DESC) {
                sortText = String.format(ResourceUtils.getString(this, R.string.Miner_List_Sort_Type_Placeholder_Desc), powerUnitLabel);
            } else {
                sortText = String.format(ResourceUtils.getString(this, R.string.Miner_List_Sort_Type_Placeholder_Asc), powerUnitLabel);
            }
        } else {
            sortText = sortOrder > 0 ? ResourceUtils.getString(this, R.string.Pool_Miner_Sort_1) : ResourceUtils.getString(this, R.string.Pool_Miner_Sort_2);
        }
        // Phones set only expanded1, from column2TopView; on tablets expanded3 stays null while
        // hidden, as it is in hash mode.
        String expanded1, expanded2 = null, expanded3 = null;
        if (isLargeScreen) {
            expanded1 = expanded1View.getText().toString();
            expanded2 = expanded2View.getText().toString();
            if (expanded3View.getVisibility() != View.GONE) {
                expanded3 = expanded3View.getText().toString();
            }
        } else {
            expanded1 = column2TopView.getText().toString();
        }
        shareDialog.bindData(items, minerAdapter.electricityPrice, filterKeywordPre.getText().toString(), minerAdapter.displayMode,
                minerLoader.serverTimestamp, btnElectricity.getText().toString(),
                sortText,
                modelTitleView.getText().toString(), supportCurrencyTitle.getText().toString(),
                expanded1, expanded2, expanded3,
                column2BottomView.getText().toString(), column3View.getText().toString(), currentType);
    }

    /**
     * Draws the hash-mode headers: model, supported coins, hash rate and power, power unit, and
     * breakeven price in column3. On tablets expanded3 is hidden; on phones hash rate and power
     * share column2TopView.
     */
    public final void showHashHeaders() {
        modelTitleView.setText(ResourceUtils.getString(this, R.string.Pool_Miner_Model));
        column3View.setText(breakevenPriceLabel);
        switchButton.setBackgroundResource(R.drawable.pool_miner_list_switch_btn_back_state2);
        if (isLargeScreen) {
            setExpandedWeight(1.3f);
            supportCurrencyTitle.setVisibility(View.VISIBLE);
            supportCurrencyTitle.setText(ResourceUtils.getString(this, R.string.Pool_Miner_Support_Coin));
            expanded1View.setText(hashRateLabel);
            expanded2View.setText(powerLabel);
            expanded3View.setVisibility(View.GONE);
            column2BottomView.setText(powerUnitLabel);
        } else {
            supportCurrencyTitle.setText(ResourceUtils.getString(this, R.string.Pool_Miner_Support_Coin));
            StringUtils.setTwoPartText(new StringBuilder().append(hashRateLabel).append("/"), powerLabel, column2TopView);
            column2BottomView.setText(powerUnitLabel);
            titleLeftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 3.7));
        }
        // Without a specific coin filter (null, empty or "all" in any case) both icons are
        // cleared, which turns both sort taps into no-ops.
        if (currentFilter == null || TextUtils.isEmpty(currentFilter.name) || "all".equalsIgnoreCase(currentFilter.name)) {
            column3View.setDrawableLeftRight(0, 0);
            column2BottomView.setDrawableLeftRight(0, 0);
        } else {
            // SORT_DEFAULT marks column3 with sortOrder's direction and column2Bottom as neutral;
            // otherwise column2Bottom carries sortState's direction and column3 is neutral.
            if (sortState == SORT_DEFAULT) {
                if (sortOrder == SORT_DESC) {
                    column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_desc);
                } else {
                    column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_asc);
                }
                column2BottomView.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_none);
            } else {
                column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_none);
                if (sortState == SORT_ASC) {
                    column2BottomView.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_asc);
                } else if (sortState == SORT_DESC) {
                    column2BottomView.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_desc);
                }
            }
        }
    }

    /**
     * Draws the coin-mode headers: daily revenue and electricity cost, hash rate and power, and
     * daily profit in column3. column3 always shows sortOrder's direction and column2Bottom's icon
     * is always cleared, so toggleMinerSort does nothing in this mode.
     */
    public final void showCoinHeaders() {
        modelTitleView.setText(ResourceUtils.getString(this, R.string.Pool_Miner_Model));
        column3View.setText(dailyProfitLabel);
        switchButton.setBackgroundResource(R.drawable.pool_miner_list_switch_btn_back_state1);
        if (isLargeScreen) {
            setExpandedWeight(1.3f);
            supportCurrencyTitle.setVisibility(View.VISIBLE);
            supportCurrencyTitle.setText(ResourceUtils.getString(this, R.string.Pool_Miner_Support_Coin));
            expanded1View.setText(dailyRevenueLabel);
            expanded2View.setText(dailyElectricityLabel);
            expanded3View.setVisibility(View.VISIBLE);
            expanded3View.setText(hashRateLabel);
            column2BottomView.setText(powerLabel);
        } else {
            supportCurrencyTitle.setText(ResourceUtils.getString(this, R.string.Pool_Miner_Support_Coin));
            StringUtils.setTwoPartText(new StringBuilder().append(dailyRevenueLabel).append("/"), dailyElectricityLabel, column2TopView);
            StringUtils.setTwoPartText(new StringBuilder().append(hashRateLabel).append("/"), powerLabel, column2BottomView);
            titleLeftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 3.7));
        }

        if (sortOrder == SORT_DESC) {
            column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_desc);
        } else {
            column3View.setDrawableLeftRight(0, R.drawable.miner_list_icon_sort_asc);
        }
        column2BottomView.setDrawableLeftRight(0, 0);
    }

    /**
     * Changes the model column's weight only when its layout params are LinearLayout ones; other
     * params are left as they are.
     */
    public final void setExpandedWeight(float value) {
        ViewGroup.LayoutParams layoutParams = modelTitleView.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).weight = value;
            modelTitleView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void showGpuTip() {
        gpuSwitchDialog.show();
    }

    public final void search(String value, boolean isPassive) {

    }

    public final void provideCoins() {

    }

    /**
     * Marks the electricity button as selected, shows the electricity dialog 10dp below
     * headerLayout and raises the overlay that catches outside taps; dismissElectricityDialog
     * reverses each step.
     */
    @Override
    public final void showFilterPopup() {
        btnElectricity.setBackgroundResource(R.drawable.pool_filter_button_back_select);
        btnElectricity.setTextColorById(R.color.pool_text_color_select);
        btnElectricity.setDrawableLeftRight(0, R.drawable.home_arrow_blue);

        electricityDialog.showAsDropDown(headerLayout, 0, DensityUtils.dpToPx(this, 10.0f));
        clickHelpView.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the dropdown and restores the button's normal background, text colour and grey arrow,
     * then hides the overlay.
     */
    public final void dismissElectricityDialog() {
        electricityDialog.dismiss();
        btnElectricity.setBackgroundResource(R.drawable.pool_filter_button_back_normal);
        btnElectricity.setTextColorById(R.color.pool_text_color_hard);
        btnElectricity.setDrawableLeftRight(0, R.drawable.home_arrow_gray);
        clickHelpView.setVisibility(View.GONE);
    }

    public final void onMinerLongClick(MinerCoinInfo eventData) {

    }

    public final void onMinerSelected(MinerCoinInfo eventData) {

    }

    public final void onMergedCoinClick(MiningCoinInfo eventData) {

    }

    public final void onMergedCoinLongClick(MiningCoinInfo eventData) {

    }

    public final void onMergedCoinSelected(MiningCoinInfo eventData) {

    }

    public final void onMergedCoinDetailClick(MiningCoinInfo eventData) {

    }

    public final void onPositionSelected(int position) {

    }

    /**
     * Ignored in "gpu_coin" mode, where only PoW rows are listed. mode is the current displayMode:
     * 0 moves to 1 with the hash headers, any other value moves to 0 with the coin headers, and
     * refreshView then rebuilds the rows.
     */
    @Override
    public final void onSwitchModeChanged(int mode) {
        if ("gpu_coin".equals(currentType)) {
            return;
        }
        // view mode 1 shows hash rate / power / breakeven, 0 shows revenue / profit
        if (mode == 0) {
            minerAdapter.displayMode = 1;
            showHashHeaders();
        } else {
            minerAdapter.displayMode = 0;
            showCoinHeaders();
        }
        refreshView();
    }

    public final void onLoadFinished() {

    }

    public final void onLoadFailed() {

    }

    @Override
    public final void showStatus(int status) {

    }
}
