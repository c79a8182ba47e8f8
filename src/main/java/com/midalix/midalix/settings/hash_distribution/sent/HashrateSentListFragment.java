/*
 * Shows the outgoing hashrate transfers of the host activity's coin and mining user. The screen
 * has summary figures, a sortable and filterable transfer list, and two line charts. onViewCreated
 * binds the views, builds the adapter over mShowSortData, and requests "loadtransferinfo" for the
 * figures and contact. It also replays a list result that arrived before the views existed.
 * handleTransferList puts every transfer in mAllSortData and the ones that pass the hide-finished
 * filter in mShowSortData, sorts, and then reloads whichever chart is visible. The requests and
 * most clicks cast hostActivity to HashrateDistributionListActivity; the chart and summary
 * requests skip silently for any other host.
 */
package com.midalix.midalix.settings.hash_distribution.sent;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseFragment;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.hashrate_transfer_line_chart.LineChart;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;
import com.midalix.midalix.settings.hash_distribution.HashrateDistributionListActivity;
import com.midalix.midalix.settings.hash_distribution.IHashrateDistributionFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import android.text.TextUtils;
import unnamed.ChartSizeChangedListener;
import unnamed.CoordinateLayoutGlobalListener;
import unnamed.DensityUtils;
import unnamed.HashrateSentItem;
import unnamed.HashrateSentSortComparator;
import unnamed.JsonCallbackHandler;
import unnamed.PushMessageHandler;
import unnamed.RentChartSwitchListener;
import unnamed.RentHistoryAdapter;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.SwitchedCallback;
import unnamed.ViewUtils;
import unnamed.MapBuilder;

public class HashrateSentListFragment
        extends BaseFragment
        implements View.OnClickListener, IHashrateDistributionFragment {

    public RecyclerView mRecyclerView;                      // 最近记录列表
    public JSONObject mResult;                              // 最近记录结果
    /**
     * Set together with mResult when handleTransferList runs before onViewCreated; onViewCreated
     * clears the flag and replays the stored result.
     */
    public boolean mIsFragmentInflate = false;              // 是否有待处理的结果
    public SkinLinearLayout mEmptyLayout;                   // 空布局
    /**
     * mAllSortData keeps every loaded transfer in server order. mShowSortData is the adapter's
     * list: the filtered, sorted subset that is rebuilt from mAllSortData when the filter toggles.
     */
    public ArrayList mAllSortData;
    public ArrayList mShowSortData;
    public RentHistoryAdapter mRentHistoryAdapter;          // 最近记录适配器

    public TTFTextNumber mRemainedHashrate;                 // 剩余算力
    public TTFTextView mRemainedUnit;                       // 剩余算力单位
    public TTFTextNumber mTotalHashrate;                    // 总算力
    public TTFTextView mTotalUnit;                          // 总算力单位
    public TTFTextNumber mRentedHashrate;                   // 已租算力
    public TTFTextView mRentedUnit;                         // 已租算力单位
    public HashrateSentListSortBottomDialog mSortDialog;    // 排序弹框

    public SkinImageView mFilterButton;                     // "隐藏已完成&已取消的"按钮
    public TTFTextView mFilterButtonText;                   // "隐藏已完成&已取消的"文本

    /**
     * Stays null until showTransferInfo succeeds, and the add-account button does nothing while it
     * is null.
     */
    public String mContact;                                 // 联系方式

    public LineChart mSentHistoryChart;                     // 历史已租折线图
    public TTFTextView mChartYAxisUnit;
    public ChartDurationButtonsView mChartDurationButtons;  // 时间跨度按钮组

    // 可租定时数据
    public LineChart mRentableHistoryChart;                 // 历史可租折线图
    public TTFTextView mRentableTips;                       // 历史可租折线图底部文字
    public TTFTextView mRentableChartDurationLabel;         // 历史可租折线图当前时间跨度文本

    public TTFTextView mAddButton;                          // 添加租赁账号按钮

    /**
     * The type is the duration string, "30" or "1" from ChartDurationClickListener or the buttons'
     * current type. It is sent with trade "sell" and also handed to the JsonCallbackHandler built
     * with 13.
     */
    public final void loadTransferChart(String type) {

        if (hostActivity == null || !(hostActivity instanceof HashrateDistributionListActivity)) {
            return;
        }

        showLoadingDialog();

        HashMap hashMap = new HashMap();
        hashMap.put("currency_code", ((HashrateDistributionListActivity) hostActivity).currentCoin.getCurrency());
        hashMap.put("user_name", ((HashrateDistributionListActivity) hostActivity).miningUser.getName());
        hashMap.put("duration", type);
        hashMap.put("trade", "sell");
        ApiClient.request(hostActivity, "gettransferchart", hashMap, new JsonCallbackHandler(13, this, type));
    }

    /**
     * Requests the remaining-hashrate chart data for the same coin and user, with no duration; the
     * response goes to the PushMessageHandler built with this fragment and 8.
     */
    public final void loadRemainedChart() {

        if (hostActivity == null || !(hostActivity instanceof HashrateDistributionListActivity)) {
            return;
        }

        showLoadingDialog();

        HashMap hashMap = new HashMap();
        hashMap.put("currency_code", ((HashrateDistributionListActivity) hostActivity).currentCoin.getCurrency());
        hashMap.put("user_name", ((HashrateDistributionListActivity) hostActivity).miningUser.getName());

        ApiClient.request(hostActivity, "gettransferremainedchart", hashMap, new PushMessageHandler(this, 8));
    }


    // 未指定排序方式时使用保存的排序方式，仍未设置则默认为2
    public final void sortRecords(int type) {
        // Type 0 means "not chosen". The saved "hashrate_sent_list_sort_type" is tried next, and
        // if that also gives 0 the type becomes 2. A dialog choice of 3 is used as is. Only
        // mShowSortData is sorted; mAllSortData keeps server order.
        if (type == 0) {
            type = SettingsPrefs.getInt("hashrate_sent_list_sort_type");
        }
        if (type == 0) {
            type = 2;
        }

        mShowSortData.sort(new HashrateSentSortComparator(type));
    }

    /**
     * 处理租赁列表
     *
     * @param result
     */
    public final void handleTransferList(JSONObject result) {

        // A null mEmptyLayout means onViewCreated has not bound the views yet. The result, even a
        // null one, is parked and replayed at the end of onViewCreated.
        if (mEmptyLayout == null) {
            // 请求完成视图未创建
            mResult = result;
            mIsFragmentInflate = true;
            return;
        }

        // A null result shows the empty layout but leaves both lists as they were; the chart
        // reload below still runs.
        if (result == null) {

            mEmptyLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {

            // Both lists are cleared in place because the adapter holds mShowSortData.
            mShowSortData.clear();
            mAllSortData.clear();
            JSONArray array = result.optJSONArray("result");

            for (int i = 0; i < array.length(); i++) {
                HashrateSentItem item = new HashrateSentItem();
                JSONObject object = array.optJSONObject(i);
                // Every item gets the host's mining user name. This cast is unchecked, so the
                // fragment must be hosted by HashrateDistributionListActivity.
                item.userName = ((HashrateDistributionListActivity) hostActivity).miningUser.getName();
                ((HashrateDistributionListActivity) hostActivity).miningUser.getDescription();
                item.id = object.optString("id", "");
                item.buyName = object.optString("buy_name", "");
                item.hashes = object.optString("hashes", "");
                item.scale = object.optString("scale", "");
                item.unit = object.optString("unit", "");
                item.startTimestamp = object.optLong("start_timestamp", 0);
                item.endTimestamp = object.optLong("end_timestamp", 0);
                item.status = object.optString("status", "");
                item.transferredDays = object.optInt("transferred_days", 0);

                // The filter button's tag holds the checkbox state. A null tag, as before the
                // first toggle, shows everything. The status test ignores case, so "DONE" is
                // hidden as well as "done".
                if (mFilterButton.getTag() != null && (Boolean) mFilterButton.getTag()) {
                    // 过滤不显示已完成&已取消的
                    if (!"done".equalsIgnoreCase(item.status) && !"cancelled".equalsIgnoreCase(item.status)) {
                        mShowSortData.add(item);
                    }
                } else {
                    mShowSortData.add(item);
                }
                // Every item lands in mAllSortData whatever the filter, so toggling the filter
                // later needs no new request.
                mAllSortData.add(item);
            }

            // Sorting happens before notifyDataSetChanged, so the adapter draws the final order
            // once.
            sortRecords(0);
            mRentHistoryAdapter.notifyDataSetChanged();
            if (mShowSortData == null || mShowSortData.size() == 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Only one chart is reloaded: the sent chart with its current duration when it is visible,
        // otherwise the rentable chart when that is visible, and neither when both are hidden.
        if (mSentHistoryChart.getVisibility() == View.VISIBLE) {

            loadTransferChart(mChartDurationButtons.getCurrentDurationType());
        } else if (mRentableHistoryChart.getVisibility() == View.VISIBLE) {

            loadRemainedChart();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_hashrate_sent_list, container, false);
    }

    @Override
    public final void onClick(View v) {

        int id = v.getId();

        if (id == R.id.hashrateDistributionAddReceiveAccountButton) {

            // The add screen needs the contact and the remaining hashrate, which showTransferInfo
            // supplies; until that response arrives the click is ignored.
            if (hostActivity == null || !(hostActivity instanceof HashrateDistributionListActivity) || mContact == null || mRemainedHashrate.getCurrentValue() == null) {
                return;
            }

            // 添加收算力账号
            Intent intent = new Intent(hostActivity, HashrateDistributionAddAccountActivity.class);

            intent.putExtra("mining_user", ((HashrateDistributionListActivity) hostActivity).miningUser);
            intent.putExtra("currency", ((HashrateDistributionListActivity) hostActivity).currentCoin);
            intent.putExtra("remaining_hash", mRemainedHashrate.getCurrentValue());
            intent.putExtra("hash_unit", mRemainedUnit.getText().toString());
            intent.putExtra("total_hash", mTotalHashrate.getCurrentValue());
            intent.putExtra("contact", mContact);

            // Collects the buyer names of transfers whose status is exactly "not-start" or
            // "processing". The filter only hides done or cancelled transfers, so reading
            // mShowSortData gives the same names whether the filter is on or off.
            ArrayList<String> accountList = new ArrayList<>();
            for (int i = 0; i < mShowSortData.size(); i++) {
                if ("not-start".equals(((HashrateSentItem) mShowSortData.get(i)).status)
                        || "processing".equals(((HashrateSentItem) mShowSortData.get(i)).status)
                        ) {

                    accountList.add(((HashrateSentItem) mShowSortData.get(i)).buyName);
                }
            }
            intent.putStringArrayListExtra("account_list", accountList);

            startActivityWithAnim(intent);

        } else if (id == R.id.remainingHashrateTitle) {
            // The two title taps show their explanation text in the host's toast view and reveal
            // the host's dimmed backdrop.
            HashrateDistributionListActivity activity = (HashrateDistributionListActivity) hostActivity;
            activity.toastView.showText(ResourceUtils.getString(hostActivity, R.string.Hashrate_Distribution_Remaining_Hashrate_Tips));
            ViewUtils.showView(activity.transBackView);

        } else if (id == R.id.totalHashrateTitle) {
            HashrateDistributionListActivity activity = (HashrateDistributionListActivity) hostActivity;
            activity.toastView.showText(ResourceUtils.getString(hostActivity, R.string.Hashrate_Distribution_Total_Hashrate_Tips));
            ViewUtils.showView(activity.transBackView);

        } else if (id == R.id.hashrateSentFilterCheckBox || id == R.id.hashrateSentFilterCheckBoxText) {

            // Tag true means hiding is on, so this tap turns it off and shows all transfers. A
            // null or false tag turns hiding on. Both paths refill mShowSortData in place from
            // mAllSortData and re-sort with the saved type.
            if (mFilterButton.getTag() != null && (Boolean) mFilterButton.getTag()) {
                // 显示已完成&已取消的
                mFilterButton.setTag(false);
                mFilterButton.setImageResource(R.drawable.hashrate_history_checkbox_uncheck);
                mFilterButtonText.setTextColorById(R.color.pool_text_color_hard);
                mShowSortData.clear();
                mShowSortData.addAll(mAllSortData);
            } else {
                // 隐藏已完成&已取消的
                mFilterButton.setTag(true);
                mFilterButton.setImageResource(R.drawable.hashrate_history_checkbox_checked);
                mFilterButtonText.setTextColorById(R.color.pool_text_color_select);
                mShowSortData.clear();
                for (int i = 0; i < mAllSortData.size(); i++) {
                    HashrateSentItem item = (HashrateSentItem) mAllSortData.get(i);
                    if (!"done".equalsIgnoreCase(item.status) && !"cancelled".equalsIgnoreCase(item.status)) {
                        mShowSortData.add(item);
                    }
                }
            }
            sortRecords(0);
            mRentHistoryAdapter.notifyDataSetChanged();

        } else if (id == R.id.hashrateSentFilterSearchButton) {

            // Passes the same "currency" and "mining_user" extras that
            // HashrateSentHistorySearchActivity reads in onCreate.
            Intent intent = new Intent(hostActivity, HashrateSentHistorySearchActivity.class);
            intent.putExtra("currency", ((HashrateDistributionListActivity) hostActivity).currentCoin);
            intent.putExtra("mining_user", ((HashrateDistributionListActivity) hostActivity).miningUser);
            startActivityWithAnim(intent);

        } else if (id == R.id.titleRentDate) {
            // The chosen sort order comes back through the SwitchedCallback built with this
            // fragment and 7.
            mSortDialog.show();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // 底部按钮适配导航栏
        DensityUtils.fitNavigationBar(view.findViewById(R.id.hashrateDistributionAddReceiveAccountButtonLayout));

        // 排序
        TTFTextView rentSortButton = (TTFTextView) view.findViewById(R.id.titleRentDate);
        TTFTextView rentDuration = (TTFTextView) view.findViewById(R.id.titleRentDuration);
        // For the "en-US" language tag the two header labels shrink to 10sp.
        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            rentSortButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            rentDuration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        rentSortButton.setOnClickListener(this);

        mAddButton = (TTFTextView) view.findViewById(R.id.hashrateDistributionAddReceiveAccountButton);
        mAddButton.setOnClickListener(this);

        mRemainedHashrate = (TTFTextNumber) view.findViewById(R.id.remainedHashrate);
        mRemainedUnit = (TTFTextView) view.findViewById(R.id.remainedHashrateUnit);
        mTotalHashrate = (TTFTextNumber) view.findViewById(R.id.currentHashrate);
        mTotalUnit = (TTFTextView) view.findViewById(R.id.currentHashrateUnit);
        mRentedHashrate = (TTFTextNumber) view.findViewById(R.id.rentHashrate);
        mRentedUnit = (TTFTextView) view.findViewById(R.id.rentHashrateUnit);


        mEmptyLayout = (SkinLinearLayout) view.findViewById(R.id.rentHistoryEmptyLayout);
        mEmptyLayout.setBackgroundResource(R.drawable.color_white_back);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rentHistoryRecyclerView);
        // The list comes from MapBuilder and is shared with the adapter below, so later code must
        // mutate this instance and never reassign it.
        mShowSortData = MapBuilder.setupRecyclerView(mRecyclerView, 1);

        mAllSortData = new ArrayList();

        mRentHistoryAdapter = new RentHistoryAdapter(hostActivity, mShowSortData);
        mRentHistoryAdapter.listener = getLoadingDialog();
        // This line casts hostActivity without the instanceof check used for the requests, so the
        // fragment must be attached to HashrateDistributionListActivity.
        mRentHistoryAdapter.formatter = ((HashrateDistributionListActivity) hostActivity).currentCoin;
        mRecyclerView.setAdapter(mRentHistoryAdapter);

        // 提示文本
        TTFTextView mEmptyText = (TTFTextView) view.findViewById(R.id.commonEmptyLayoutTextView);
        mEmptyText.setText(ResourceUtils.getString(hostActivity, R.string.Revenue_Distribution_Sent_Empty_Text));

        // 说明
        View hashrateDescription = view.findViewById(R.id.totalHashrateTitle);
        hashrateDescription.setOnClickListener(this);
        View remainedHashrateDescription = view.findViewById(R.id.remainingHashrateTitle);
        remainedHashrateDescription.setOnClickListener(this);

        // 隐藏已完成&已取消的
        mFilterButton = (SkinImageView) view.findViewById(R.id.hashrateSentFilterCheckBox);
        mFilterButton.setOnClickListener(this);
        mFilterButtonText = (TTFTextView) view.findViewById(R.id.hashrateSentFilterCheckBoxText);
        mFilterButtonText.setOnClickListener(this);

        // 搜索记录
        view.findViewById(R.id.hashrateSentFilterSearchButton).setOnClickListener(this);

        // 图表
        mChartDurationButtons = ((ChartDurationButtonsView) view.findViewById(R.id.sentHashrateFragmentChartDurationButtons));
        // Month and day button taps reach loadTransferChart through ChartDurationClickListener.
        mChartDurationButtons.setOnChartDurationButtonsClickedListener(new ChartDurationClickListener(this));
        mChartYAxisUnit = (TTFTextView) view.findViewById(R.id.rentHistoryChartYAxisUnit);
        mSentHistoryChart = (LineChart) view.findViewById(R.id.rentHistoryLineChart);
        mRentableHistoryChart = (LineChart) view.findViewById(R.id.rentableLineChart);
        mRentableTips = (TTFTextView) view.findViewById(R.id.rentableLineChartBottomTips);
        mRentableChartDurationLabel = (TTFTextView) view.findViewById(R.id.sentHashrateFragmentRentableChartDurationLabel);
        ((SwitchView) view.findViewById(R.id.rentHistoryChartSwitchView)).setOnSwitchViewEventListener(new RentChartSwitchListener(this));

        // 坐标指示器
        CommonCoordinateLayout mCoordinateLayout = (CommonCoordinateLayout) view.findViewById(R.id.rentHistoryCoordinateLayout);
        mCoordinateLayout.setHelpLayout((LinearLayout) view.findViewById(R.id.rentHistoryCoordinateHelpLayout));
        mCoordinateLayout.setRecyclerView(mRecyclerView);
        mCoordinateLayout.setStatusBarHeight(DensityUtils.getStatusBarHeight(hostActivity));
        View mValueBoardLayout = view.findViewById(R.id.rentHistoryValuesBoardLayout);
        View mValueBoardTitleLayout = view.findViewById(R.id.rentHistoryListTitleLayout);
        // Layout passes of the add button drive a CoordinateLayoutGlobalListener holding this
        // fragment, the coordinate layout and the two value-board layouts.
        mAddButton.getViewTreeObserver().addOnGlobalLayoutListener(new CoordinateLayoutGlobalListener(this, mCoordinateLayout, mValueBoardLayout, mValueBoardTitleLayout));
        ((SkinLinearLayout) view.findViewById(R.id.rentHistoryChartParentLayout)).setOnSizeChangedListener(new ChartSizeChangedListener(mCoordinateLayout, mValueBoardLayout));

        // Summary request: an error only closes the loading dialog, while success goes to
        // showTransferInfo, which closes it too.
        if (hostActivity != null && (hostActivity instanceof HashrateDistributionListActivity)) {

            showLoadingDialog();
            HashMap hashMap = new HashMap();
            hashMap.put("currency_code", ((HashrateDistributionListActivity) hostActivity).currentCoin.getCurrency());
            hashMap.put("user_name", ((HashrateDistributionListActivity) hostActivity).miningUser.getName());

            ApiClient.request(hostActivity, "loadtransferinfo", hashMap, new com.midalix.midalix.http.JsonObjectCallBack() {
                @Override
                public void onError(int type, String tag) {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess2(JSONObject response) {
                    showTransferInfo(response);
                }
            });
        }

        // 排序弹框配置
        mSortDialog = new HashrateSentListSortBottomDialog(hostActivity);
        mSortDialog.setOnHashrateSentListSortBottomDialogListener(new SwitchedCallback(this, 7));

        // Replayed last, after mEmptyLayout, mFilterButton, the adapter and both charts exist,
        // because handleTransferList touches all of them. The flag is cleared before the call and
        // the parked result is dropped after it.
        if (mIsFragmentInflate) {
            mIsFragmentInflate = false;
            handleTransferList(mResult);
            mResult = null;
        }
    }

    /**
     * "loadtransferinfo": the account's current, remaining and transferred hashrate of the coin,
     * their unit, and the contact phone that transfers need.
     */
    public final void showTransferInfo(JSONObject response) {
        // Dismissed first so the dialog closes even when "result" is missing.
        dismissLoadingDialog();
        JSONObject result = response.optJSONObject("result");
        if (result == null) {
            return;
        }
        // Missing figures show as 0.0.
        mRemainedHashrate.setFormattedValue(2, String.valueOf(result.optDouble("remainingHash", 0.0d)));
        mTotalHashrate.setFormattedValue(2, String.valueOf(result.optDouble("currentHash", 0.0d)));
        mRentedHashrate.setFormattedValue(2, String.valueOf(result.optDouble("transferedHash", 0.0d)));
        String scale = result.optString("scale");
        String unit = result.optString("unit");
        // "T" + "hash" + "/s" shows as "TH/s"; without a unit only the scale shows.
        String unitText = TextUtils.isEmpty(unit) ? scale : (scale + unit + "/s").replace("hash", "H");
        mRemainedUnit.setText(unitText);
        mTotalUnit.setText(unitText);
        mRentedUnit.setText(unitText);
        // The adapter receives the scale, the unit with "hash" turned into "H", and the contact
        // string.
        mRentHistoryAdapter.formatPattern = scale;
        mRentHistoryAdapter.emptyMessage = unit.replace("hash", "H");
        // Defaults to "" rather than null, so after any successful response the add button's
        // contact check passes.
        mContact = result.optString("contact", "");
        // The "isOpenGA" flag from the response is saved to settings, defaulting to false.
        SettingsPrefs.putBoolean("is_open_ga", result.optBoolean("isOpenGA", false));
        mRentHistoryAdapter.currencyUnit = mContact;
    }
}
