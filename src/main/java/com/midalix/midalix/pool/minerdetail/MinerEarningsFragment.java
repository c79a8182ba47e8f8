/*
 * Lists the coins a miner supports in a RecyclerView, with sort and electricity-price filter
 * buttons that each toggle a dropdown popup. onCreateView reads the serialized miner from the
 * arguments, binds its coin list to a CoinAdapter, sorts it with type 0 and builds both popups.
 * The electricity popup's current price is copied into that adapter. onClick keeps at most one
 * popup open by dismissing the other before toggling, and dismissPopup and showPopup restyle the
 * matching button and set the coordinate layout's mode. The hosting activity also calls
 * dismissPopup and reads both popup fields.
 */
package com.midalix.midalix.pool.minerdetail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.Collections;
import java.util.List;

import unnamed.CallbackAdapter2;
import unnamed.CallbackDispatcher2;
import unnamed.CoinAdapter;
import unnamed.DensityUtils;
import com.midalix.midalix.pool.dialog_electricity.ElectricityDialog;
import unnamed.GlobalLayoutDispatcher;
import unnamed.HashrateFormatter;
import unnamed.ImageLoader;
import unnamed.MapBuilder;
import unnamed.MinerCoinInfo;
import unnamed.MinerSortAdapter;
import unnamed.MinerSortComparator;
import unnamed.MinerSortDialogView;
import unnamed.MinerSortListener;
import unnamed.ResourceUtils;
import unnamed.StringUtils;
import unnamed.SwitchClickListener;

public class MinerEarningsFragment extends BaseFragment implements View.OnClickListener {

    public View rootView, titleLayout;
    public Context context;
    public TTFTextView sortFilterButton, electricityFilterButton;

    public LinearLayout helpLayout, filterLayout;
    public CommonCoordinateLayout coordinateLayout;
    public RecyclerView recyclerView;
    public ImageView minerImage;

    public CoinAdapter sortAdapter;
    public MinerCoinInfo miner;
    /**
     * The miner's coin list; sortMiners reorders this object in place.
     */
    public List supportCoins;

    public ElectricityDialog electricityPopup;
    public MinerSortDialogView sortPopup;
    public int sortType = 0;
    /**
     * Unit template from resources; its "*" is replaced with the electricity popup's unit.
     */
    public String electricityUnit;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        electricityUnit = ResourceUtils.getString(this.context, R.string.Pool_Filter_Electricity_Unit);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The miner arrives as a Serializable under "miner"; when it is absent, the list setup
            // below is skipped.
            miner = (MinerCoinInfo) bundle.getSerializable("miner");
        }
        rootView = LayoutInflater.from(this.context).inflate(R.layout.fragment_miner_earnings, container, false);

        String dailyProducedLabel = ResourceUtils.getString(this.context, R.string.Miner_Detail_Daily_Produced);
        String dailyRevenueLabel = ResourceUtils.getString(this.context, R.string.Miner_Detail_Daily_Revenue);
        String coinPriceLabel = ResourceUtils.getString(this.context, R.string.Coin_List_Coin_Price);
        String electricityCostLabel = ResourceUtils.getString(this.context, R.string.Pool_Miner_Daily_Electricity_Cost);
        TextView top = rootView.findViewById(R.id.minerListColumn2Top);
        TTFTextView bottom = rootView.findViewById(R.id.minerListColumn2Bottom);

        // The top header reads produced/price, and the bottom line joins revenue and electricity
        // cost with "/" through MapBuilder.
        top.setText(dailyProducedLabel + "/" + coinPriceLabel);
        MapBuilder.setJoinedText(new StringBuilder().append(dailyRevenueLabel), "/", electricityCostLabel, bottom);

        coordinateLayout = rootView.findViewById(R.id.coordinateLayout);
        helpLayout = rootView.findViewById(R.id.coordinateHelpLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        if (miner != null) {
            StringUtils.configureRecyclerView(recyclerView, 1);
            supportCoins = miner.getSupportCoins();
            sortAdapter = new CoinAdapter(this.context, supportCoins);
            recyclerView.setAdapter(sortAdapter);
            // Sorts once with type 0, matching the first sort label put on the button further
            // down.
            sortMiners(0);
        }
        coordinateLayout.setHelpLayout(helpLayout);
        coordinateLayout.setRecyclerView(recyclerView);
        coordinateLayout.setStatusBarHeight(DensityUtils.getStatusBarHeight(this.context));
        filterLayout = rootView.findViewById(R.id.filterLayout);
        filterLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 12));
        titleLayout = rootView.findViewById(R.id.minerListTitleLayout);
        minerImage = rootView.findViewById(R.id.imageView);
        ImageLoader.load(this.context, miner.getImg_path_url(), R.drawable.miner_picture_empty, minerImage);
        electricityFilterButton = rootView.findViewById(R.id.filterBtnElectricity);
        sortFilterButton = rootView.findViewById(R.id.filterBtnSort);
        electricityFilterButton.setOnClickListener(this);
        sortFilterButton.setOnClickListener(this);

        electricityPopup = new ElectricityDialog(context);
        // Seeds the list adapter with the popup's current price, then rebinds so the rows reflect
        // it.
        sortAdapter.electricityPrice = electricityPopup.getPrice();
        sortAdapter.notifyDataSetChanged();
        String buttonText = HashrateFormatter.formatValue(electricityPopup.getCurrencyType(), electricityPopup.getPrice()) +
                electricityUnit.replace("*", electricityPopup.getUnit());
        electricityFilterButton.setText(buttonText);
        electricityPopup.setOnElectricityDialogEventListener(new CallbackAdapter2(this, 18));

        MinerSortDialogView dialogView = new MinerSortDialogView(this.context);
        // Full width, content height, a transparent background and no dismissal on outside
        // touches.
        dialogView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        dialogView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogView.setAnimationStyle(-1);
        dialogView.setBackgroundDrawable(new ColorDrawable());
        dialogView.setOutsideTouchable(false);
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dlaiog_miner_sort_layout, null);
        dialogView.setContentView(contentView);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MinerSortAdapter adapter = new MinerSortAdapter();
        adapter.context = context;
        // sortKeys holds all four sort labels while items holds only the first two; sortMiners
        // likewise sorts only for types 0 and 1.
        adapter.sortKeys = new String[]{ResourceUtils.getString(this.context, R.string.Pool_Miner_Sort_1),
                ResourceUtils.getString(this.context, R.string.Pool_Miner_Sort_2),
                ResourceUtils.getString(this.context, R.string.Pool_Miner_Sort_3),
                ResourceUtils.getString(this.context, R.string.Pool_Miner_Sort_4)};
        adapter.items = new String[]{ResourceUtils.getString(this.context, R.string.Pool_Miner_Sort_1),
                ResourceUtils.getString(this.context, R.string.Pool_Miner_Sort_2)};
        dialogView.adapter = adapter;
        recyclerView.setAdapter(adapter);
        adapter.setOnMinerSortItemClickListener(new CallbackDispatcher2(dialogView, 24));
        contentView.findViewById(R.id.transBack).setOnClickListener(new SwitchClickListener(dialogView, 17));
        sortPopup = dialogView;

        // The button starts on the first sort label, matching the type 0 sort done above.
        String defaultSortText = ResourceUtils.getString(this.context, R.string.Pool_Miner_Sort_1);
        sortFilterButton.setText(defaultSortText);
        sortPopup.setOnMinerSortDialogEventListener(new MinerSortListener(this, 21));
        return rootView;
    }

    /**
     * Leaves a null or empty list untouched and does not scroll. Types 0 and 1 sort supportCoins
     * in place with a MinerSortComparator given this fragment and the type. Any other value skips
     * sorting but still scrolls to the top and refreshes the adapter.
     */
    public final void sortMiners(int type) {
        if (supportCoins == null || supportCoins.size() == 0) return;
        if (type == 0) {
            Collections.sort(supportCoins, new MinerSortComparator(this, type));
        } else if (type == 1) {
            Collections.sort(supportCoins, new MinerSortComparator(this, type));
        }
        // Returns to the first row so the reordered list is seen from its start.
        recyclerView.scrollToPosition(0);
        sortAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filterBtnSort) {
            // Closing the other popup first keeps at most one open. For example, tapping sort
            // while electricity is open closes electricity, finds sort closed, sets mode 2 and
            // shows sort; a second tap on sort closes it.
            dismissPopup(3);
            // A null popup is routed to dismissPopup, which then only resets the mode.
            if (sortPopup == null || sortPopup.isShowing()) {
                dismissPopup(2);
            } else {
                // The mode is set before showing because the dismiss above reset it to 0.
                coordinateLayout.setMode(2);
                showPopup(2);
            }
        } else if (id == R.id.filterBtnElectricity) {
            dismissPopup(2);
            if (electricityPopup == null || electricityPopup.isShowing()) {
                dismissPopup(3);
            } else {
                coordinateLayout.setMode(3);
                showPopup(3);
            }
        }
    }

    // Mode 2 is the sort popup, mode 3 the electricity popup.
    public final void dismissPopup(int mode) {
        // Only a popup that was showing gets the normal look back (hard text color, normal
        // background, gray arrow). Any mode other than 2 or 3 closes nothing.
        int textColorResId = R.color.pool_text_color_hard;
        int drawableResId = R.drawable.pool_filter_button_back_normal;
        if (mode != 2) {
            if (mode == 3) {
                if (electricityPopup != null && electricityPopup.isShowing()) {
                    electricityPopup.dismiss();
                    electricityFilterButton.setBackgroundResource(drawableResId);
                    electricityFilterButton.setTextColorById(textColorResId);
                    electricityFilterButton.setCompoundDrawable(0, R.drawable.home_arrow_gray);
                }
            }
        } else if (sortPopup != null && sortPopup.isShowing()) {
            sortPopup.dismiss();
            sortFilterButton.setBackgroundResource(drawableResId);
            sortFilterButton.setTextColorById(textColorResId);
            sortFilterButton.setCompoundDrawable(0, R.drawable.home_arrow_gray);
        }
        // Runs on every call, so the layout mode returns to 0 even when nothing was open.
        coordinateLayout.setMode(0);
    }

    /**
     * Applies the selected look (select color and background, blue arrow) and drops the popup
     * below coordinateLayout. It never sets the layout mode; onClick does that first.
     */
    public final void showPopup(int mode) {
        int textColorResId = R.color.pool_text_color_select;
        // The vertical offset is the title row's top minus 4dp, e.g. a top of 300px at density 3.0
        // gives 300 - 12 = 288px.
        int topHeight = titleLayout.getTop() - DensityUtils.dpToPx(context, 4.0F);
        int drawableResId = R.drawable.pool_filter_button_back_select;
        if (mode != 2) {
            if (mode == 3 && electricityPopup != null) {
                electricityFilterButton.setBackgroundResource(drawableResId);
                electricityFilterButton.setTextColorById(textColorResId);
                electricityFilterButton.setCompoundDrawable(0, R.drawable.home_arrow_blue);
                electricityPopup.showAsDropDown(coordinateLayout, 0, topHeight);
            }
        } else if (sortPopup != null) {
            sortFilterButton.setBackgroundResource(drawableResId);
            sortFilterButton.setTextColorById(textColorResId);
            sortFilterButton.setCompoundDrawable(0, R.drawable.home_arrow_blue);
            sortPopup.showAsDropDown(coordinateLayout, 0, topHeight);
        }
    }

}
