/*
 * Lists a pool's blocks for one currency, together with 3-, 7-, 30- and 90-day luck values. launch
 * puts the currency and display codes into the Intent, and onCreate reads them back. onCreate
 * connects the pull layout to the help layout, list and refresh header, then wraps a
 * HistoryAdapter over the items list in a HeaderWrapperAdapter with a load-more footer. It
 * finishes by showing a loading dialog and calling loadBlocks(0). loadBlocks sets isLoading and
 * requests "getblocksstatistics" for the given end timestamp, adding a "getpplnslucky" request
 * only when that timestamp is 0. Pull-to-refresh repeats that first-page load.
 */
package com.midalix.midalix.earnings.pplns_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.pullview.HeaderWrapperAdapter;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.DelegatingListener;
import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.HistoryAdapter;
import unnamed.NestedLongBitSet;
import unnamed.ScrollStateHandler;

/**
 * PPLNS 区块历史页面
 */
public class PoolBlockListActivity extends BaseActivity implements View.OnClickListener, CommonCoordinateAndPullLayout.OnCoordinateAndPullListener {
    /**
     * Used both as an Intent extra key and as the request parameter name in loadBlocks. Renaming
     * it changes the key the server receives.
     */
    public static final String CURRENCY_CODE = "currency_code";
    /**
     * Intent extra key; it is written by launch and read in onCreate.
     */
    public static final String DISPLAY_CODE = "display_code";

    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;
    public CommonCoordinateAndPullLayout coordinateLayout;
    public View refreshHeader;
    public LinearLayout helpLayout;
    public TTFTextView lucky3DaysValue;
    public TTFTextView lucky7DaysValue;
    public TTFTextView lucky30DaysValue;
    public TTFTextView lucky90DaysValue;
    public RelativeLayout listTitleLayout;
    public RecyclerView recyclerView;
    public SkinImageView scrollTopButton;

    public String currencyCode;
    public String displayCode;

    /**
     * Final, so the list object given to HistoryAdapter in onCreate is the same one for the
     * activity's whole life.
     */
    public final ArrayList items = new ArrayList();

    public HeaderWrapperAdapter adapter;

    public TTFTextView loadMoreText;

    public int pageIndex = 0;

    // 是否在加载中
    public boolean isLoading = false;

    // 是否还有更多
    public boolean hasMore = true;

    /**
     * Builds the Intent with both codes that onCreate expects. If either is missing, its field is
     * left null.
     */
    public static void launch(Context context, String currencyCode, String displayCode) {
        Intent intent = new Intent(context, PoolBlockListActivity.class);
        intent.putExtra(CURRENCY_CODE, currencyCode);
        intent.putExtra(DISPLAY_CODE, displayCode);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pool_block_list);

        statusBarFit = (SkinCommonView) findViewById(R.id.poolBlockListActivityStatusBarFit);
        finishButton = (SkinImageView) findViewById(R.id.poolBlockListActivityFinishButton);
        coordinateLayout = (CommonCoordinateAndPullLayout) findViewById(R.id.poolBlockListActivityCoordinateLayout);
        refreshHeader = findViewById(R.id.poolBlockListActivityRefreshHeader);
        helpLayout = (LinearLayout) findViewById(R.id.poolBlockListActivityCoordinateHelpLayout);
        lucky3DaysValue = (TTFTextView) findViewById(R.id.poolBlockListActivityLucky3DaysValue);
        lucky7DaysValue = (TTFTextView) findViewById(R.id.poolBlockListActivityLucky7DaysValue);
        lucky30DaysValue = (TTFTextView) findViewById(R.id.poolBlockListActivityLucky30DaysValue);
        lucky90DaysValue = (TTFTextView) findViewById(R.id.poolBlockListActivityLucky90DaysValue);
        listTitleLayout = (RelativeLayout) findViewById(R.id.poolBlockListActivityListTitleLayout);
        recyclerView = (RecyclerView) findViewById(R.id.poolBlockListActivityRecyclerView);
        scrollTopButton = (SkinImageView) findViewById(R.id.poolBlockListActivityScrollTopButton);

        Intent intent = getIntent();
        currencyCode = intent.getStringExtra(CURRENCY_CODE);
        displayCode = intent.getStringExtra(DISPLAY_CODE);

        // The status bar is made translucent first; fitStatusBar then sizes statusBarFit so
        // content does not sit under it.
        DensityUtils.setTranslucentStatusBar(this, true);
        DensityUtils.setStatusBarLightMode(this, true);

        DensityUtils.fitStatusBar(statusBarFit);
        DensityUtils.bindScrollTopButton(recyclerView, scrollTopButton);

        finishButton.setOnClickListener(this);

        // Help layout, list and refresh header are all set before the listener. A pull then lands
        // in onPullRefresh on this activity.
        coordinateLayout.setHelpLayout(helpLayout);
        coordinateLayout.setRecyclerView(recyclerView);
        coordinateLayout.setRefreshHeader(refreshHeader);
        coordinateLayout.setOnCoordinateAndPullListener(this);

        // Runs on every layout pass of the list title, using a dispatcher built with this activity
        // and 17.
        listTitleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 17));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // HistoryAdapter is wrapped so that footer views can be added around its rows.
        adapter = new HeaderWrapperAdapter(new HistoryAdapter(this, items, 5));

        View loadMoreView = LayoutInflater.from(this).inflate(R.layout.layout_load_more, null);
        loadMoreText = (TTFTextView) loadMoreView.findViewById(R.id.footerLoadMoreTextView);
        // footer 的 view type 从 200000 开始
        SparseArrayCompat<View> footerViews = adapter.footerViews;
        // The footer map is empty at this point, so the load-more view gets key 200000. A second
        // footer appended the same way would get 200001.
        footerViews.put(footerViews.size() + 200000, loadMoreView);
        // The footer is registered before the adapter is attached, so the first layout already
        // includes it.
        recyclerView.setAdapter(adapter);

        // Scroll state changes go to a ScrollStateHandler built with this activity and 5.
        recyclerView.addOnScrollListener(new ScrollStateHandler(this, 5));
        scrollTopButton.setOnClickListener(this);

        // 读取数据
        showLoadingDialog();
        // An end timestamp of 0 requests the first page and also triggers the luck request.
        loadBlocks(0);
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        int id = view.getId();

        if (id == R.id.poolBlockListActivityFinishButton) {
            finish();
        } else if (id == R.id.poolBlockListActivityScrollTopButton) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Sends the block request; the response is handled by a NestedLongBitSet built with this
     * activity and the same endTimestamp. A value of 0 also fetches the luck values.
     */
    public final void loadBlocks(long endTimestamp) {
        // Marks a load as in progress before the request is sent.
        isLoading = true;

        Map<String, Object> params = new HashMap<>();
        params.put(CURRENCY_CODE, currencyCode);
        // The long is stored boxed as a Long in the parameter map.
        params.put("end_timestamp", endTimestamp);

        ApiClient.request(this, "getblocksstatistics", params, new NestedLongBitSet(this, endTimestamp));

        // Luck values are fetched only for the first page, so later pages leave the shown luck
        // values unchanged.
        if (endTimestamp == 0) {
            Map<String, Object> paramsLucky = new HashMap<>();
            paramsLucky.put(CURRENCY_CODE, currencyCode);
            ApiClient.request(this, "getpplnslucky", paramsLucky, new DelegatingListener(this, 5));
        }
    }

    @Override
    public final void onPullRefresh() {
        // A refresh restarts from timestamp 0, so it reloads the first page and the luck values
        // together.
        loadBlocks(0);
    }
}
