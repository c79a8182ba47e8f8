/*
 * Screen for the user's self-selected miners: onResume requests "allselfselectminers", and
 * refreshList rebuilds displayItems, the rows the CurrencyPopupHolder adapter draws, from miners
 * after sorting and applying the text in filterInput. The header switches between two display
 * modes through onSwitchModeChanged and showDefaultListMode, with different view sets on wide and
 * narrow screens. Column 3 toggles sortOrder and the arrow icons before rebuilding the list. An
 * electricity price dropdown, an edit dialog and a delete request complete the screen. Deleting
 * needs a stored user name whose session is not marked out of date; otherwise the login screen
 * opens.
 */
package com.midalix.midalix.pool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.login.normal.LoginActivity;
import com.midalix.midalix.pool.holders.MultiAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CallbackAdapter2;
import unnamed.CurrencyPopupHolder;
import unnamed.DeleteResultCallback;
import unnamed.DensityUtils;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import unnamed.ElectricityDialogListener;
import unnamed.GlobalLayoutDispatcher;
import unnamed.HashrateFormatter;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.MinerCoinInfo;
import unnamed.MinerEditListener;
import unnamed.MinerListHolder;
import unnamed.MinerListItem;
import unnamed.MiningCoin;
import unnamed.MiningCoinInfo;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.WorkerComparator;

public class MinerOptionalActivity extends BaseActivity implements View.OnClickListener,
        MultiAdapter.OnMultiItemEventListener {
    public static final int DEFAULT_INDEX;
    public TTFTextView switchButton;
    /**
     * Rows handed to the adapter in onCreate; refreshList clears and refills this list and then
     * calls notifyDataSetChanged.
     */
    public ArrayList displayItems;
    public CurrencyPopupHolder adapter;
    /**
     * Unfiltered source list; starts empty in onCreate, and refreshList casts every element to
     * MinerCoinInfo, so only that type may be stored here.
     */
    public ArrayList miners;
    public ElectricityDialog electricityPopup;
    public String dailyRevenueTitle;
    public String dailyElectricityCostTitle;
    public String dailyProfitsTitle;
    public String hashRateTitle;
    public String minerPowerTitle;
    public String unitPowerTitle;
    public String breakevenPriceTitle;
    public MinerEditDialog minerEditDialog;
    public View statusBarFitView;
    public SkinImageView finishIcon;
    public RecyclerView recyclerView;
    public View emptyLayout;
    public View clickHelpView;
    public TTFTextView addButton;
    public View minerTypesLayout;
    public TTFEditText filterInput;
    public TTFTextView electricityButton;
    public SkinCommonView separateLine;
    public RelativeLayout titleLeftLayout;
    public TTFTextView modelTitle;
    public TTFTextView supportCurrencyTitle;
    public TTFTextView column2Top;
    public TTFTextView column2Bottom;
    public TTFTextView column3Title;
    public TTFTextView expanded1;
    public TTFTextView expanded2;
    public TTFTextView expanded3;
    /**
     * Set once in onCreate and decides which header views get bound: expanded1-3 and column2Bottom
     * on wide screens, titleLeftLayout, column2Top and column2Bottom otherwise. The other set
     * stays null, so header code must branch on this flag before touching them.
     */
    public boolean wideScreen;
    /**
     * Vertical offset for showAsDropDown when the electricity popup opens below statusBarFitView;
     * it starts at 0.
     */
    public int dropDownOffsetY = 0;
    // 1 = descending, -1 = ascending
    public int sortOrder = 1;

    static {
        DEFAULT_INDEX = 0;
    }

    public final void onLoadComplete() {
    }

    /**
     * The argument is the current mode, and the method flips it. Mode 0 sets displayMode to 1 with
     * the breakeven price in column 3; any other value goes back to mode 0 through
     * showDefaultListMode.
     */
    @Override
    public final void onSwitchModeChanged(int mode) {
        CurrencyPopupHolder currentAdapter = adapter;
        if (mode == 0) {
            currentAdapter.displayMode = 1;
            modelTitle.setText(ResourceUtils.getStringById(this, R.string.Pool_Miner_Model));
            column3Title.setText(breakevenPriceTitle);
            switchButton.setBackgroundResource(R.drawable.pool_miner_list_switch_btn_back_state2);
            // Wide layout: hash rate and power each get an expanded column, the third expanded
            // column is hidden, and the unit goes under column 2.
            if (wideScreen) {
                supportCurrencyTitle.setVisibility(View.VISIBLE);
                supportCurrencyTitle.setText(ResourceUtils.getStringById(this, R.string.Pool_Miner_Support_Coin));
                expanded1.setText(hashRateTitle);
                expanded2.setText(minerPowerTitle);
                expanded3.setVisibility(View.GONE);
                column2Bottom.setText(unitPowerTitle);
            } else {
                supportCurrencyTitle.setText(ResourceUtils.getStringById(this, R.string.Pool_Miner_Support_Coin));
                StringUtils.setTextWithUnit(new StringBuilder().append(hashRateTitle).append("/"), minerPowerTitle, column2Top);
                column2Bottom.setText(unitPowerTitle);
                titleLeftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.7f));
            }
            // Clears the sort arrow in this mode; toggleHashrateSort returns early while
            // getCurrentDrawableRightId() reports 0, so column 3 taps do nothing here.
            column3Title.setDrawableResource(0, 0);
        } else {
            currentAdapter.displayMode = 0;
            showDefaultListMode();
        }
        // Redraws every row after displayMode has changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onMinerItemSelected(MinerCoinInfo minerCoinInfo) {
    }

    @Override
    public final void showEditDialog(MinerCoinInfo minerCoinInfo) {
        // The dialog is shown first and then filled. Each current value doubles as the hint for
        // its field.
        // The item's unit prefix is joined with "hash/s", e.g. "T" gives "Thash/s".
        minerEditDialog.bindMiner(minerCoinInfo);
    }

    public final void onDragStart(MiningCoinInfo miningCoinInfo) {
    }

    public final void onRefreshDone() {
    }

    public final void onSwipeRefresh() {
    }

    public final void onItemDrag(MiningCoin miningCoin) {
    }

    public final void onItemMoved(int position) {
    }

    public final void onItemAction(MiningCoinInfo miningCoinInfo) {
    }

    public final void onDataRefresh() {
    }

    public final void onFilterCleared() {
    }

    /**
     * Header for display mode 0, with daily profits in column 3. It runs from onCreate and from
     * onSwitchModeChanged, and it reads the title strings, so those must be loaded first.
     */
    public final void showDefaultListMode() {
        modelTitle.setText(ResourceUtils.getStringById(this, R.string.Pool_Miner_Model));
        column3Title.setText(dailyProfitsTitle);
        switchButton.setBackgroundResource(R.drawable.pool_miner_list_switch_btn_back_state1);
        if (wideScreen) {
            supportCurrencyTitle.setVisibility(View.VISIBLE);
            supportCurrencyTitle.setText(ResourceUtils.getStringById(this, R.string.Pool_Miner_Support_Coin));
            expanded1.setText(dailyRevenueTitle);
            expanded2.setText(dailyElectricityCostTitle);
            expanded3.setVisibility(View.VISIBLE);
            expanded3.setText(hashRateTitle);
            column2Bottom.setText(minerPowerTitle);
        } else {
            supportCurrencyTitle.setText(ResourceUtils.getStringById(this, R.string.Pool_Miner_Support_Coin));
            // Narrow screens stack two joined pairs: "revenue/electricity cost" on top and
            // "hashrate/power" below.
            StringUtils.setTextWithUnit(new StringBuilder().append(dailyRevenueTitle).append("/"), dailyElectricityCostTitle, column2Top);
            StringUtils.setTextWithUnit(new StringBuilder().append(hashRateTitle).append("/"), minerPowerTitle, column2Bottom);
            titleLeftLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.7f));
        }
        // The arrow follows sortOrder, which survives mode switches, so coming back to this mode
        // shows the last chosen direction: 1 gives the descending icon and -1 the ascending one.
        if (sortOrder == 1) {
            column3Title.setDrawableResource(0, R.drawable.miner_list_icon_sort_desc);
            return;
        }
        column3Title.setDrawableResource(0, R.drawable.miner_list_icon_sort_asc);
    }

    /**
     * Reverses every style change made by showFilterPopup: normal background, hard text color,
     * gray arrow, and clickHelpView hidden again.
     */
    public final void hideElectricityPopup() {
        electricityPopup.dismiss();
        electricityButton.setBackgroundResource(R.drawable.pool_filter_button_back_normal);
        electricityButton.setTextColorById(R.color.pool_text_color_hard);
        electricityButton.setDrawableResource(0, R.drawable.home_arrow_gray);
        clickHelpView.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the visible rows from miners each time; displayItems is never patched item by item.
     */
    public final void refreshList() {
        displayItems.clear();
        // Sorts miners in place before filtering, so the filtered rows keep the sorted order.
        Collections.sort(miners, new WorkerComparator(this, 1));
        for (int i = 0; i < miners.size(); i++) {
            String textValue = filterInput.getText().toString();
            // An empty filter keeps every miner. Otherwise the match is a case-sensitive substring
            // test on the name: "ab" keeps "xaby" but not "xABy".
            if (TextUtils.isEmpty(textValue) || ((MinerCoinInfo) miners.get(i)).getName().contains(textValue)) {
                MinerListItem minerListItem = new MinerListItem(4);
                minerListItem.minerInfo = (MinerCoinInfo) miners.get(i);
                displayItems.add(minerListItem);
            }
        }
        // A type 7 row goes after the last type 4 miner row only when at least one miner matched;
        // with no match, emptyLayout is shown and no extra row is added.
        if (!displayItems.isEmpty()) {
            emptyLayout.setVisibility(View.GONE);
            displayItems.add(new MinerListItem(7));
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    public final void onItemLongPress(MiningCoinInfo miningCoinInfo) {
    }

    /**
     * Dispatches on the view id; each branch returns, so one click runs one action.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iconFinish) {
            finish();
            return;
        }
        if (viewId == R.id.minerListSwitchBtn) {
            // Passing the current mode makes onSwitchModeChanged flip it.
            onSwitchModeChanged(adapter.displayMode);
            return;
        }
        if (viewId == R.id.btnElectricity) {
            showFilterPopup();
            return;
        }
        // Only column 3 toggles sorting, and only while it shows an arrow.
        if (viewId == R.id.minerListColumn3) {
            toggleHashrateSort();
            return;
        }
        // Opens the picker for adding miners; onResume requests the list again when this screen
        // returns.
        if (viewId == R.id.btnAdd) {
            startActivity(new Intent(this, MinerListActivity.class));
        }
    }

    /**
     * Order matters: the views and title strings are loaded before showDefaultListMode at the end,
     * and electricityPopup is created before its price is read.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_miner_optional);
        statusBarFitView = findViewById(R.id.statusBarFit);
        finishIcon = (SkinImageView) findViewById(R.id.iconFinish);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyLayout = findViewById(R.id.emptyLayout);
        clickHelpView = findViewById(R.id.clickHelpView);
        addButton = (TTFTextView) findViewById(R.id.btnAdd);
        minerTypesLayout = findViewById(R.id.minerTypesLayout);
        TTFTextView titleBtnAll = (TTFTextView) findViewById(R.id.minerListTitleBtnAll);
        TTFTextView titleBtnMinerPro = (TTFTextView) findViewById(R.id.minerListTitleBtnMinerPro);
        TTFTextView titleBtnGpu = (TTFTextView) findViewById(R.id.minerListTitleBtnGPU);
        SkinImageView shareButton = (SkinImageView) findViewById(R.id.minerListShareBtn);
        filterInput = (TTFEditText) findViewById(R.id.minerListFilterInput);
        TTFTextView filterKeywordPre = (TTFTextView) findViewById(R.id.minerFilterKeywordPre);
        electricityButton = (TTFTextView) findViewById(R.id.btnElectricity);
        TTFTextView filterOtherParams = (TTFTextView) findViewById(R.id.minerFilterOtherParams);
        switchButton = (TTFTextView) findViewById(R.id.minerListSwitchBtn);
        separateLine = (SkinCommonView) findViewById(R.id.minerFilterLayoutSeparateLine);
        modelTitle = (TTFTextView) findViewById(R.id.minerModelTitle);
        supportCurrencyTitle = (TTFTextView) findViewById(R.id.minerSupportCurrencyTitle);
        column3Title = (TTFTextView) findViewById(R.id.minerListColumn3);
        // Decided before binding, because the two layouts bind different header views.
        wideScreen = DensityUtils.isWideScreen(this);
        if (wideScreen) {
            expanded1 = (TTFTextView) findViewById(R.id.minerListExpanded1);
            expanded2 = (TTFTextView) findViewById(R.id.minerListExpanded2);
            expanded3 = (TTFTextView) findViewById(R.id.minerListExpanded3);
            column2Bottom = (TTFTextView) findViewById(R.id.minerListExpanded4);
        } else {
            titleLeftLayout = (RelativeLayout) findViewById(R.id.minerListTitleLeftLayout);
            column2Top = (TTFTextView) findViewById(R.id.minerListColumn2Top);
            column2Bottom = (TTFTextView) findViewById(R.id.minerListColumn2Bottom);
        }
        dailyRevenueTitle = ResourceUtils.getStringById(this, R.string.Pool_Miner_Daily_Revenue);
        dailyElectricityCostTitle = ResourceUtils.getStringById(this, R.string.Pool_Miner_Daily_Electricity_Cost);
        ResourceUtils.getStringById(this, R.string.Pool_Current_Price);
        dailyProfitsTitle = ResourceUtils.getStringById(this, R.string.Pool_Miner_Daily_Profits);
        hashRateTitle = ResourceUtils.getStringById(this, R.string.Pool_Hash_Rate);
        minerPowerTitle = ResourceUtils.getStringById(this, R.string.Pool_Miner_Power);
        unitPowerTitle = ResourceUtils.getStringById(this, R.string.Pool_Unit_Power);
        breakevenPriceTitle = ResourceUtils.getStringById(this, R.string.Pool_Breakeven_Price);
        DensityUtils.setStatusBarMode(this, true);
        DensityUtils.setNavBarMode(this, true);
        DensityUtils.fitStatusBar(statusBarFitView);
        DensityUtils.applyRecyclerPadding(recyclerView);
        minerTypesLayout.setVisibility(View.GONE);
        finishIcon.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        displayItems = MapBuilder.createDisplayList(recyclerView, 1);
        adapter = new CurrencyPopupHolder(this, displayItems, false);
        // Puts the adapter in edit mode for this screen.
        adapter.editMode = true;
        adapter.setOnMultiItemEventListener(this);
        recyclerView.setAdapter(adapter);
        miners = new ArrayList<>();
        electricityButton.setOnClickListener(this);
        electricityPopup = new ElectricityDialog(this);
        String unitFormat = ResourceUtils.getStringById(this, R.string.Pool_Filter_Electricity_Unit);
        String electricityText = HashrateFormatter.format(electricityPopup.getPrice(), electricityPopup.getDecimalDigits())
                + unitFormat.replace("*", electricityPopup.getCurrencyUnit());
        electricityButton.setText(electricityText);
        // Gives the adapter the same price the button shows.
        adapter.electricityPrice = electricityPopup.getPrice();
        electricityPopup.setOnElectricityDialogEventListener(new ElectricityDialogListener(14, this, unitFormat));
        separateLine.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 14));
        showDefaultListMode();
        switchButton.setOnClickListener(this);
        minerEditDialog = new MinerEditDialog(this);
        minerEditDialog.setOnMinerEditDialogListener(new MinerEditListener(this, 22));
        column3Title.setOnClickListener(this);
        // Connects typing in the filter field to a text watcher.
        filterInput.addTextChangedListener(new ListenerTextWatcher(this, 26));
        addButton.setOnClickListener(this);
    }

    /**
     * Shows the loading dialog and then requests the list again on every resume, including the
     * return from MinerListActivity.
     */
    @Override
    public final void onResume() {
        super.onResume();
        showLoadingDialog();
        ApiClient.post(this, "allselfselectminers", null, new CallbackAdapter2(this, 20));
    }

    public final void onEmptyClick() {
    }

    /**
     * Marks the button as selected, opens the popup below statusBarFitView offset by
     * dropDownOffsetY, and shows clickHelpView while it is open.
     */
    @Override
    public final void showFilterPopup() {
        electricityButton.setBackgroundResource(R.drawable.pool_filter_button_back_select);
        electricityButton.setTextColorById(R.color.pool_text_color_select);
        electricityButton.setDrawableResource(0, R.drawable.home_arrow_blue);
        electricityPopup.showAsDropDown(statusBarFitView, 0, dropDownOffsetY);
        clickHelpView.setVisibility(View.VISIBLE);
    }

    public final void onItemSwipe(MiningCoinInfo miningCoinInfo) {
    }

    /**
     * A null miner is ignored. Without a stored user name, or with isOutOfDate set, a toast is
     * shown and LoginActivity opens instead of sending the request.
     */
    @Override
    public final void deleteMiner(MinerCoinInfo minerCoinInfo) {
        if (minerCoinInfo != null) {
            if (!TextUtils.isEmpty(SettingsPrefs.getString("userName")) && !SettingsPrefs.getBoolean("isOutOfDate")) {
                showLoadingDialog();
                HashMap map = new HashMap<>();
                // The server request identifies the miner only by its id; this method does not
                // change miners or displayItems itself.
                map.put("id", minerCoinInfo.getId());
                ApiClient.post(this, "deleteselfselectminer", map, new DeleteResultCallback(this, 23));
                return;
            }
            AppUtil.showShortToast(this, ResourceUtils.getStringById(this, R.string.Miner_Optional_Need_Login_To_Delete));
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Flips sortOrder between 1 and -1 and matches the arrow. For example, 1 becomes -1 with the
     * ascending icon. The adapter's minerListHolder, when present, has its own column3Title, which
     * gets the same icon. refreshList then rebuilds the rows.
     */
    @Override
    public final void toggleHashrateSort() {
        // No arrow means the breakeven mode is active, so the tap is ignored.
        if (column3Title.getCurrentDrawableRightId() == 0) {
            return;
        }
        if (sortOrder == 1) {
            sortOrder = -1;
            column3Title.setDrawableResource(0, R.drawable.miner_list_icon_sort_asc);
        } else {
            sortOrder = 1;
            column3Title.setDrawableResource(0, R.drawable.miner_list_icon_sort_desc);
        }
        MinerListHolder holder = adapter.minerListHolder;
        if (holder != null) {
            if (sortOrder == 1) {
                holder.column3Title.setDrawableResource(0, R.drawable.miner_list_icon_sort_desc);
            } else {
                holder.column3Title.setDrawableResource(0, R.drawable.miner_list_icon_sort_asc);
            }
        }
        refreshList();
    }
}
