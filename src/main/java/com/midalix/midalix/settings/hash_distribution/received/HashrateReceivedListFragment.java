/*
 * Shows the hashrate transfers this user has received, filtered by seller name and an optional
 * hide-finished checkbox, above a line chart of received hashrate for a day or month span. Data
 * comes in through setHistoryData, which is parsed into allList and then filtered into
 * filteredList, the list the adapter draws. If data arrives before onViewCreated has found the
 * views, it is held in pendingData and replayed once at the end of onViewCreated. Each data load
 * also reloads the chart through the "gettransferchart" request. Separately, showBuyDetail fetches
 * one transfer's daily rows and opens them in historyLoader.
 */
package com.midalix.midalix.settings.hash_distribution.received;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.hashrate_transfer_line_chart.LineChart;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.IHashrateDistributionFragment;
import com.midalix.midalix.settings.hash_distribution.sent.ChartDurationButtonsView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CallbackAdapter2;
import unnamed.AnimatedValueUpdater;
import unnamed.ApiClient;
import unnamed.DensityUtils;
import unnamed.FocusAnimatorListener;
import unnamed.GlobalLayoutListener;
import unnamed.HashrateReceivedItem;
import unnamed.JsonCallbackHandler;
import unnamed.ListenerTextWatcher;
import unnamed.MapBuilder;
import unnamed.RentHistoryDetailDialog;
import unnamed.ReceivedChartDurationListener;
import unnamed.ResourceUtils;

public class HashrateReceivedListFragment extends BaseFragment implements IHashrateDistributionFragment, View.OnClickListener {
    public RecyclerView recyclerView;
    public HashrateReceivedAdapter adapter;
    public SkinLinearLayout emptyLayout;
    public View filterLayout;
    public TTFEditText keywordInput;
    public SkinImageView checkBox;
    public TTFTextView checkBoxText;
    public ChartDurationButtonsView durationButtons;
    public TTFTextView chartTitle;
    public TTFTextView chartYAxisUnit;
    public LineChart lineChart;

    /**
     * Only ever cleared and refilled in place, never reassigned after onViewCreated, so the
     * adapter built on it keeps showing the current rows.
     */
    public ArrayList filteredList;
    /**
     * Every item parsed by the last non-null setHistoryData; filterList reads from here and never
     * changes it.
     */
    public ArrayList allList;

    public RentHistoryDetailDialog historyLoader;
    public ArrayList pendingItems;

    /**
     * Set with pendingData when setHistoryData runs before emptyLayout exists; onViewCreated
     * consumes both once.
     */
    public boolean dataPending = false;
    public JSONObject pendingData;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hashrate_received_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyLayout = (SkinLinearLayout) view.findViewById(R.id.receivedHistoryEmptyLayout);
        emptyLayout.setBackgroundResource(R.drawable.color_white_back);

        recyclerView = (RecyclerView) view.findViewById(R.id.receivedHistoryRecyclerView);
        DensityUtils.disableOverScroll(recyclerView);

        // The list comes from the RecyclerView setup call and must exist before the adapter below
        // is built on it.
        filteredList = MapBuilder.setupRecyclerView(recyclerView, LinearLayoutManager.VERTICAL);

        allList = new ArrayList();

        adapter = new HashrateReceivedAdapter(hostActivity, filteredList);
        adapter.setOnHashrateReceivedItemListener(new CallbackAdapter2(this, 5));
        recyclerView.setAdapter(adapter);

        // Reused by every showBuyDetail call to show the fetched days.
        historyLoader = new RentHistoryDetailDialog(hostActivity);

        pendingItems = new ArrayList();

        filterLayout = view.findViewById(R.id.receivedHistoryFilterKeywordInputLayout);

        keywordInput = (TTFEditText) view.findViewById(R.id.receivedHistoryFilterKeywordInput);
        keywordInput.addTextChangedListener(new ListenerTextWatcher(this, 17));

        checkBox = (SkinImageView) view.findViewById(R.id.hashrateReceivedFilterCheckBox);
        // The icon and its label both go to onClick, which handles them the same way.
        checkBox.setOnClickListener(this);

        checkBoxText = (TTFTextView) view.findViewById(R.id.hashrateReceivedFilterCheckBoxText);
        checkBoxText.setOnClickListener(this);

        view.findViewById(R.id.hashrateReceivedFilterSearchButton).setOnClickListener(this);

        chartTitle = (TTFTextView) view.findViewById(R.id.receivedHashrateFragmentChartTitle);

        durationButtons = (ChartDurationButtonsView) view.findViewById(R.id.receivedHashrateFragmentChartDurationButtons);
        durationButtons.setOnChartDurationButtonsClickedListener(new ReceivedChartDurationListener(this));

        chartYAxisUnit = (TTFTextView) view.findViewById(R.id.receivedHistoryChartYAxisUnit);
        lineChart = (LineChart) view.findViewById(R.id.receivedHistoryLineChart);

        CommonCoordinateLayout coordinateLayout = (CommonCoordinateLayout) view.findViewById(R.id.receivedHistoryCoordinateLayout);
        coordinateLayout.setHelpLayout((LinearLayout) view.findViewById(R.id.receivedHistoryCoordinateHelpLayout));
        coordinateLayout.setRecyclerView(recyclerView);
        coordinateLayout.setStatusBarHeight(DensityUtils.getStatusBarHeight(hostActivity));

        emptyLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, coordinateLayout, 2));

        // By now emptyLayout is set, so the replayed call renders instead of stashing again;
        // pendingData is cleared afterwards to drop the held JSON.
        if (dataPending) {
            dataPending = false;
            setHistoryData(pendingData);
            pendingData = null;
        }
    }

    /**
     * emptyLayout is assigned only in onViewCreated, so null here means the views are not built
     * yet and the data is kept for later.
     */
    public final void setHistoryData(JSONObject data) {
        if (emptyLayout == null) {
            pendingData = data;
            dataPending = true;
            return;
        }

        if (data == null) {
            // Null data only switches to the empty view; allList and filteredList keep their
            // previous rows.
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            filteredList.clear();
            allList.clear();
            // Each element of "result" becomes one item; missing string fields default to "" and
            // the start time to 0.
            JSONArray result = data.optJSONArray("result");
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                HashrateReceivedItem receivedItem = new HashrateReceivedItem();
                receivedItem.id = item.optString("id", "");
                receivedItem.daysTransferred = item.optString("days_transferred", "");
                receivedItem.startTimestamp = item.optLong("start_timestamp", 0L);
                item.optLong("end_timestamp", 0L);
                receivedItem.sellName = item.optString("sell_name", "");
                receivedItem.hashes = item.optString("hashes", "");
                item.optLong("invalid_at", 0L);
                receivedItem.scale = item.optString("scale", "");
                receivedItem.unit = item.optString("unit", "");
                receivedItem.status = item.optString("status", "");
                allList.add(receivedItem);
            }

            // Applies the current keyword and checkbox state to the freshly parsed rows.
            filterList();
        }

        // Runs for null data too, using whichever span the buttons hold ("1" or "30").
        loadChart(durationButtons.getCurrentDurationType());
    }

    /**
     * Rebuilds filteredList from allList. When the checkbox is on, items with status "done" or
     * "cancelled" (any case) are dropped first. A non-empty keyword then keeps only items whose
     * sellName contains it, case-sensitively. Example: checked, keyword "ab": "xabc"/"processing"
     * stays, "abd"/"DONE" is dropped, "AB"/"processing" is dropped.
     */
    public final void filterList() {
        filteredList.clear();
        String keyword = MapBuilder.getText(keywordInput);
        for(int i = 0; i < allList.size(); i++) {
            HashrateReceivedItem item = (HashrateReceivedItem) allList.get(i);
            // The checked state lives in the view tag; a null tag counts as unchecked.
            if (checkBox.getTag() != null && ((Boolean) checkBox.getTag())) {
                if ("done".equalsIgnoreCase(item.status) || "cancelled".equalsIgnoreCase(item.status)) {
                    continue;
                }

                if (!TextUtils.isEmpty(keyword)) {
                    if (item.sellName.contains(keyword)) {
                        filteredList.add(item);
                    }
                } else {
                    filteredList.add(item);
                }
            } else if (!TextUtils.isEmpty(keyword)) {
                if (item.sellName.contains(keyword)) {
                    filteredList.add(item);
                }
            } else {
                filteredList.add(item);
            }
        }

        // Must follow the rebuild so the adapter redraws from the new contents.
        adapter.notifyDataSetChanged();

        if (filteredList == null || filteredList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hashrateReceivedFilterCheckBox || id == R.id.hashrateReceivedFilterCheckBoxText) {
            // Null tag counts as unchecked, so the first tap checks the box.
            if (checkBox.getTag() != null && (boolean) checkBox.getTag()) {
                checkBox.setTag(false);
                checkBox.setImageResource(R.drawable.hashrate_history_checkbox_uncheck);
                checkBoxText.setTextColorById(R.color.pool_text_color_hard);
            } else {
                checkBox.setTag(true);
                checkBox.setImageResource(R.drawable.hashrate_history_checkbox_checked);
                checkBoxText.setTextColorById(R.color.pool_text_color_select);
            }

            filterList();
        } else if (id == R.id.hashrateReceivedFilterSearchButton) {
            // Toggles the filter bar between 0 and 50 dp; any other height, such as mid-animation,
            // ignores the tap.
            if (filterLayout.getMeasuredHeight() == 0) {
                animateFilterHeight(DensityUtils.dpToPx(hostActivity, 50));
            } else if (filterLayout.getMeasuredHeight() == DensityUtils.dpToPx(hostActivity, 50)) {
                animateFilterHeight(DensityUtils.dpToPx(hostActivity, 0));
            }
        }
    }

    /**
     * Animates from the bar's current measured height to newHeight over 200 ms, with the update
     * and end listeners built from this fragment and the target height.
     */
    public final void animateFilterHeight(int newHeight) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(filterLayout.getMeasuredHeight(), newHeight);
        valueAnimator.addUpdateListener(new AnimatedValueUpdater(this, 4));
        valueAnimator.addListener(new FocusAnimatorListener(this, newHeight, 0));
        valueAnimator.setDuration(200L);
        valueAnimator.start();
    }

    public final void loadChart(String type) {
        Activity activity = hostActivity;
        // Does nothing unless the host is a HashrateDistributionListActivity, whose coin and
        // mining user build the title and the request.
        if (activity != null && activity instanceof HashrateDistributionListActivity) {
            chartTitle.setText(String.format(ResourceUtils.t(activity, R.string.Line_Chart_Title_Hashrate_Received), ((HashrateDistributionListActivity) hostActivity).currentCoin.getDisplay_code()));
            showLoadingDialog();

            HashMap map = new HashMap();
            map.put("currency_code", ((HashrateDistributionListActivity) hostActivity).currentCoin.getCurrency());
            map.put("user_name", ((HashrateDistributionListActivity) hostActivity).miningUser.getName());
            map.put("duration", type);
            // Fixed to the "buy" side, matching the received list; type is passed on so the
            // response handler knows which span it answers.
            map.put("trade", "buy");
            ApiClient.V(hostActivity, "gettransferchart", map, new JsonCallbackHandler(12, this, type));
        }
    }

    /**
     * A received transfer was tapped: its days ("newtransferhistorybuydetail") open in the detail
     * dialog (type 0: no cancel or extend, those belong to the sender).
     */
    public final void showBuyDetail(final HashrateReceivedItem item) {
        // Requires the host to be a HashrateDistributionListActivity for its mining user and coin.
        final HashrateDistributionListActivity activity = (HashrateDistributionListActivity) hostActivity;
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_name", activity.miningUser.getName());
        params.put("currency_code", activity.currentCoin.getCurrency());
        params.put("id", item.id);
        ApiClient.request(hostActivity, "newtransferhistorybuydetail", params, new com.midalix.midalix.http.JsonObjectCallBack() {
            @Override
            public void onError(int type, String tag) {
                // On failure only the loading dialog closes; no detail dialog opens.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess2(JSONObject response) {
                dismissLoadingDialog();
                JSONObject result = response.optJSONObject("result");
                ArrayList<unnamed.RentDetailEntry> entries = new ArrayList<>();
                String contact = null;
                // A missing "result" still opens the dialog, with no rows and a null contact.
                if (result != null) {
                    contact = result.optString("contact", null);
                    JSONArray days = result.optJSONArray("list");
                    // The null check sits in the loop condition, so a missing "list" gives zero
                    // rows.
                    for (int i = 0; days != null && i < days.length(); i++) {
                        JSONObject day = days.optJSONObject(i);
                        entries.add(new unnamed.RentDetailEntry(day.optString("date", ""), day.optString("hashes", ""),
                                day.optString("real_hashes", ""), day.optString("account", "")));
                    }
                }
                historyLoader.populate(0, item.sellName, entries, item.status, item.id, item.userName,
                        activity.currentCoin, item.startTimestamp, contact);
            }
        });
    }
}
