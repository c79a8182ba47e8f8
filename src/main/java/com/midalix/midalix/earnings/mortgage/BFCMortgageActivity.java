/*
 * Lists the signed-in user's BFC mortgage records and shows the BFC pool's mortgage details on
 * demand. onCreate wires the views and a RecyclerView over the shared mortgages list, then
 * loadMortgageHistory fills that list from the "loadmortgagehistory" endpoint. The refresh control
 * runs loadPoolInfo. It reads pool details from a local table when that table exists; otherwise it
 * fetches them, caches them and parses them. Both paths end in showPoolInfo, which fills the toast
 * view and reveals the loading overlay behind it. Tapping a record opens MortgageDetailActivity,
 * and a cancel result coming back from it reloads the history.
 */
package com.midalix.midalix.earnings.mortgage;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import unnamed.CallbackHub;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.http.ApiCallback;
import unnamed.ApiClient;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;
import unnamed.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BFCMortgageActivity extends BaseActivity implements View.OnClickListener,
        MortgageAdapter.OnMortgageAdapterListener {

    /**
     * Overlay shown behind the pool-info toast; tapping it, or closing the toast, hides it again.
     */
    private View loadingView;
    private ToastView toastView;
    private View backToTopView;

    private View emptyView;
    private RecyclerView recyclerView;

    /**
     * Supplies both the existence check for the pool cache table and the SQLiteDatabase that
     * loadPoolInfo queries directly.
     */
    private CallbackHub databaseManager;
    /**
     * Handed to the adapter at creation, so loadMortgageHistory edits this same list in place and
     * then asks the adapter to refresh instead of replacing the list.
     */
    private List<MortgageEntity> mortgages;
    private MortgageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout2.bfc_mortgage);

        databaseManager = CallbackHub.getInstance();
        DensityUtils.setStatusBarLightMode(this, true);
        View toolbar = findViewById(R.id.toolbar);
        DensityUtils.setStatusBarPadding(toolbar);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.view_refresh).setOnClickListener(this);
        loadingView = findViewById(R.id.view_loading);
        loadingView.setOnClickListener(this);

        toastView = (ToastView)findViewById(R.id.view_toast);
        toastView.setActivity(this);
        toastView.setOnToastViewListener(new ToastView.OnToastViewListener() {
            @Override
            public void onClose() {
                // Closing the toast also hides the overlay that showPoolInfo revealed, and
                // restores the light status bar.
                ViewUtils.hide(loadingView);
                DensityUtils.setStatusBarLightMode(BFCMortgageActivity.this, true);
            }
        });

        backToTopView = findViewById(R.id.iv_back_top);
        backToTopView.setOnClickListener(this);

        emptyView = findViewById(R.id.layout_empty);
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItem = 0;
                LinearLayoutManager lm = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (lm != null) {
                    firstVisibleItem = lm.findFirstVisibleItemPosition();
                }

                // The back-to-top button appears only once the first visible row is past position
                // 6: position 7 shows it and position 6 hides it. Without a LinearLayoutManager
                // the position stays 0, so the button stays hidden.
                if (firstVisibleItem > 6) {
                    backToTopView.setVisibility(View.VISIBLE);
                } else {
                    backToTopView.setVisibility(View.GONE);
                }
            }
        });

        mortgages = new ArrayList<>();
        adapter = new MortgageAdapter(this, mortgages);
        adapter.setOnMortgageAdapterListener(this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadMortgageHistory();
    }

    /**
     * A missing table means nothing has been cached yet, so the info is fetched from the server.
     * cachePoolInfo then creates the table, so every later refresh reads the cache instead of the
     * network.
     */
    private void loadPoolInfo() {
        if (databaseManager.tableExists("homepage_pool_bfc")) {
            String[] columns = {"pool_info"};
            String selection = "pool_name=?";
            String[] selectionArgs = {"fish"};
            Cursor cursor = ((SQLiteDatabase) databaseManager.target).query(CallbackHub.quoteTableName("homepage_pool_bfc"),
                    columns, selection, selectionArgs, null, null, null, null);
            // Only the first matching row is used. If the table exists but holds no row, the toast
            // opens with a blank address, ratio and link.
            if (cursor.moveToNext()) {
                String result = cursor.getString(cursor.getColumnIndex("pool_info"));
                parsePoolInfo(result);
            } else {
                showPoolInfo("", "", "");
            }
            cursor.close();
        } else {
            fetchPoolInfo();
        }
    }

    private void fetchPoolInfo() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("currency_code", "bfc");
        ApiClient.request(this, "poolinfo", params, new ApiCallback() {
            @Override
            public void onFailure(String error, int code) {
                // A failed fetch still opens the toast, with blank values, so the refresh tap
                // always produces a visible result.
                hideLoading();
                showPoolInfo("", "", "");
            }

            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                String result = response.optString("result", "");
                // The "result" text is stored as-is and parsed only after it has been cached.
                cachePoolInfo(result);
            }
        });
    }

    private void loadMortgageHistory() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("currency_code", "bfc");
        params.put("user_name", SettingsPrefs.getString("account_name"));
        ApiClient.request(BFCMortgageActivity.this, "loadmortgagehistory", params, new ApiCallback() {
            @Override
            public void onFailure(String error, int code) {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();

                // Clearing first keeps repeated loads from appending duplicates. A failed request
                // skips this, so the previous list stays on screen.
                mortgages.clear();

                JSONArray array = response.optJSONArray("result");
                // A missing or non-array "result" yields zero rows, which makes the empty view
                // visible below.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);

                    MortgageEntity mortgage = new MortgageEntity();
                    // The currency code is set here rather than read from the record. The detail
                    // screen uses it for display, for the cancel request and for explorer lookups.
                    mortgage.setSimple_currency("bfc");
                    mortgage.setId(object.optString("id", ""));
                    mortgage.setCurrency(object.optString("currency", ""));
                    mortgage.setAmount(object.optDouble("amount", 0));
                    mortgage.setTimestamp(object.optLong("timestamp", 0));
                    mortgage.setAddress(object.optString("address", ""));
                    mortgage.setBack_txid(object.optString("back_txid", ""));
                    mortgage.setTxid(object.optString("txid", ""));
                    mortgage.setStatus(object.optString("status", ""));
                    mortgage.setStatus_desc(object.optString("status_desc", ""));

                    mortgages.add(mortgage);
                }

                adapter.refresh();
                // The list has just been replaced, so the back-to-top button is hidden until the
                // user scrolls past row 6 again.
                backToTopView.setVisibility(View.GONE);

                if (mortgages.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only the first element of the array is used. Text that is not a JSON array, or an empty
     * array, throws JSONException and falls back to blank values.
     */
    private void parsePoolInfo(String result) {
        try {
            JSONArray array = new JSONArray(result);
            JSONObject object = array.getJSONObject(0);

            String ratio = object.optString("mortgage_ratio", "");

            showPoolInfo(object.optString("mortgage_addr", ""), ratio,
                    object.optString("tutorial_url", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            showPoolInfo("", "", "");
        }
    }

    /**
     * The table has to exist before insertRow can write into it. Once it exists, loadPoolInfo
     * reads from it instead of calling the server.
     */
    private void cachePoolInfo(String result) {
        databaseManager.createTextTable("homepage_pool_bfc",
                new String[]{"pool_name", "pool_info"});
        saveCacheRow("homepage_pool_bfc",
                "pool_name",
                "pool_info", "fish", result);
        parsePoolInfo(result);
    }

    /**
     * Builds a two-column row in which the key column holds keyVal and the value column holds val.
     */
    private void saveCacheRow(String table, String columnKey, String columnVal, String keyVal, String val) {
        ContentValues values = new ContentValues();
        values.put(columnKey, keyVal);
        values.put(columnVal, val);
        databaseManager.insertRow(table, values);
    }

    public void showPoolInfo(String address, String ratio, String url) {
        // The format string receives the "scale" preference, the ratio and "BFC", in that order.
        String content = String.format(ResourceUtils.getString(BFCMortgageActivity.this,
                R.string2.bfc_mortgage_pool_info), SettingsPrefs.getString("scale"),
                ratio, "BFC");
        // The HTML is the formatted text, then the address, then the url used as both link target
        // and link text. Empty values leave blank lines and an empty link.
        toastView.showHtml(content + "<br/>" + address + "<br/><a href=\"" + url + "\">" + url + "</a>");
        ViewUtils.show(loadingView);
    }

    @Override
    public void onMortgageClick(MortgageEntity entity) {
        Intent intent = new Intent(this, MortgageDetailActivity.class);
        intent.putExtra("mortgage_entity", entity);
        // Request code 1001 is the one onActivityResult checks before reloading.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The detail screen returns 1002 after a mortgage was cancelled.
        if (requestCode == 1001 && resultCode == 1002) {
            loadMortgageHistory();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.view_refresh:
                loadPoolInfo();
                break;

            case R.id.view_loading:
                // Tapping the overlay dismisses both the overlay and the toast in one step.
                ViewUtils.hide(loadingView);
                toastView.hide();
                break;

            case R.id.iv_back_top:
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }
}
