/*
 * Lists the BFC mortgage history for the stored API key and opens a detail screen for a tapped
 * record. Creation wires the views and requests the history at once, refilling the list shared
 * with the adapter and toggling the empty view. The refresh icon calls refreshData, which shows an
 * announcement from pool info cached in the read_only table when a row for this account and "bfc"
 * exists. Otherwise it fetches the info, stores it through saveMortgageInfo and reads it back
 * through loadCachedInfo, so the announcement is built from the stored copy. The announcement
 * panel overlays the list and hides when tapped or when the toast view closes.
 */
package com.midalix.midalix.readonly.earnings;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import unnamed.CallbackHub;
import com.midalix.midalix.customview.ToastView;
import unnamed.ApiClient;
import com.midalix.midalix.http.ApiCallback;
import com.midalix.midalix.earnings.mortgage.MortgageAdapter;
import com.midalix.midalix.earnings.mortgage.MortgageDetailActivity;
import com.midalix.midalix.earnings.mortgage.MortgageEntity;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.DensityUtils;
import unnamed.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadOnlyBFCMortgageActivity extends BaseActivity implements View.OnClickListener, MortgageAdapter.OnMortgageAdapterListener {

    private RecyclerView recyclerView;
    private View emptyView;
    private View backToTopButton;
    private MortgageAdapter mortgageAdapter;
    /**
     * Passed to the adapter by reference, so it is cleared and refilled in place, and refresh() is
     * called after each refill.
     */
    private List<MortgageEntity> mortgageList;
    /**
     * Singleton helper backing the read_only cache table used by the announcement.
     */
    private CallbackHub dbHelper;
    /**
     * Overlay container that showMortgageToast shows; a tap on it or the toast's close callback
     * hides it.
     */
    private View toastPanel;
    private ToastView toastView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mortgage);
        dbHelper = CallbackHub.getInstance();
        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.fitStatusBar(findViewById(R.id.ll_title));
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_refresh).setOnClickListener(this);
        toastPanel=findViewById(R.id.layout_toast);
        toastPanel.setOnClickListener(this);
        toastView=(ToastView)findViewById(R.id.toast_view);
        toastView.setActivity(this);
        toastView.setOnToastViewListener(new ToastView.OnToastViewListener() {
            @Override
            public void onClose() {
                ViewUtils.hide(toastPanel);
                // Reapplies the light status bar once the toast closes.
                DensityUtils.setLightStatusBar(ReadOnlyBFCMortgageActivity.this, true);
            }
        });
        backToTopButton = findViewById(R.id.btn_back_to_top);
        backToTopButton.setOnClickListener(this);
        emptyView = findViewById(R.id.layout_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A missing layout manager counts as position 0. An empty list yields -1, and
                // position 3 also hides the button, while position 7 shows it.
                int visibleItemPosition = manager == null ? 0 : manager.findFirstVisibleItemPosition();
                // Show the back-to-top button once the list is scrolled past a few items
                if (visibleItemPosition > 6) {
                    backToTopButton.setVisibility(View.VISIBLE);
                } else {
                    backToTopButton.setVisibility(View.GONE);
                }
            }
        });
        // The list and adapter are created before loadMortgageHistory runs, because its success
        // callback fills this list and refreshes this adapter.
        mortgageList = new ArrayList<>();
        mortgageAdapter = new MortgageAdapter(this, mortgageList);
        mortgageAdapter.setOnMortgageAdapterListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mortgageAdapter);
        loadMortgageHistory();
    }

    /**
     * Requests account home data for BFC. Success persists and then displays it through
     * saveMortgageInfo. Failure only hides loading, so nothing is cached and no announcement
     * appears.
     */
    private void fetchMortgageInfo() {
        showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("apikey", SettingsPrefs.getString("api_key"));
        params.put("currency_code", "bfc");
        ApiClient.request(this, "apikeyhome", params, new ApiCallback() {
            @Override
            public void onFailure(String error, int code) {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                saveMortgageInfo(response);
            }
        });
    }

    /**
     * Failure only hides loading, leaving the current list and empty-view state as they were.
     */
    private void loadMortgageHistory() {
        showLoading();
        Map<String,Object> params=new HashMap<>();
        params.put("currency_code","bfc");
        params.put("apikey", SettingsPrefs.getString("api_key"));
        ApiClient.request(this, "loadapikeymortgagehistory", params, new ApiCallback(){

            @Override
            public void onFailure(String error, int code) {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                hideLoading();
                // Clearing first makes a reload replace the records instead of appending to them.
                mortgageList.clear();
                JSONArray result = response.optJSONArray("result");
                for (int i = 0; i < result.length(); i++) {
                    JSONObject mortgageObject = result.optJSONObject(i);
                    MortgageEntity mortgage = new MortgageEntity();
                    // The request is filtered to bfc, so every entity gets the same short currency
                    // code.
                    mortgage.setSimple_currency("bfc");
                    // Absent fields fall back to empty strings, 0 for amount and 0 for timestamp.
                    mortgage.setId(mortgageObject.optString("id", ""));
                    mortgage.setCurrency(mortgageObject.optString("currency", ""));
                    mortgage.setAmount(mortgageObject.optDouble("amount", 0));
                    mortgage.setTimestamp(mortgageObject.optLong("timestamp", 0));
                    mortgage.setAddress(mortgageObject.optString("address", ""));
                    mortgage.setBack_txid(mortgageObject.optString("back_txid", ""));
                    mortgage.setTxid(mortgageObject.optString("txid", ""));
                    mortgage.setStatus(mortgageObject.optString("status", ""));
                    mortgage.setStatus_desc(mortgageObject.optString("status_desc", ""));
                    mortgageList.add(mortgage);
                }
                mortgageAdapter.refresh();
                // Hidden after each reload; the scroll listener shows it again once the first
                // visible item passes position 6.
                backToTopButton.setVisibility(View.GONE);
                if (mortgageList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // Stores the fetched info in the read-only table, creating the table or row as needed
    private void saveMortgageInfo(JSONObject response) {
        // The whole result object is stored as text in the info column.
        JSONObject info = response.optJSONObject("result");
        String accountName = SettingsPrefs.getString("account_name");
        // Rows are keyed by account_name plus currency, so each account keeps at most one BFC row
        // here.
        if (dbHelper.tableExists("read_only")) {
            Cursor cursor = dbHelper.queryTable("read_only",
                    new String[]{"info"}, "account_name=? AND currency=?",
                    new String[]{accountName, "bfc"}, null);
            if (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                values.put("account_name", accountName);
                values.put("currency", "bfc");
                values.put("info", info.toString());
                // month_hashrate is written as an empty string on every save, so an update also
                // blanks any value stored in that column.
                values.put("month_hashrate", "");
                dbHelper.updateRows("read_only", values,
                        "account_name=? AND currency=?", new String[]{accountName, "bfc"});
            } else {
                ContentValues values = new ContentValues();
                values.put("account_name", accountName);
                values.put("currency", "bfc");
                values.put("info", info.toString());
                values.put("month_hashrate", "");
                dbHelper.insertRow("read_only", values);
            }
            cursor.close();
        } else {
            // Creates the table with these four columns before the first insert.
            dbHelper.createTextTable("read_only",
                    new String[]{"account_name", "currency", "info", "month_hashrate"});
            ContentValues values = new ContentValues();
            values.put("account_name", accountName);
            values.put("currency", "bfc");
            values.put("info", info.toString());
            values.put("month_hashrate", "");
            dbHelper.insertRow("read_only", values);
        }

        // Reads back what was just written, so the announcement always comes from the stored row.
        loadCachedInfo();
    }


    /**
     * The pool_info text is parsed as a JSON array and only its first element is used. Text that
     * fails to parse is logged and no announcement is shown.
     */
    private void parsePoolInfo(String poolInfo) {
        try {
            JSONArray result=new JSONArray(poolInfo);
            JSONObject  infoRes=result.optJSONObject(0);
            // Missing keys become empty strings in the announcement.
            showMortgageToast(infoRes.optString("mortgage_addr",""),infoRes.optString("mortgage_ratio",""),infoRes.optString("tutorial_url",""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers must ensure the read_only table exists; saveMortgageInfo creates it and refreshData
     * checks it first. Only the first matching row is used, because the loop breaks after one
     * pass, and no row means nothing is shown.
     */
    private void loadCachedInfo() {
        String accountName = SettingsPrefs.getString("account_name");
        Cursor cursor = dbHelper.queryTable("read_only",
                new String[]{"info"},
                "account_name=? AND currency=?",
                new String[]{accountName, "bfc"}, null);
        while (cursor.moveToNext()) {
            String info = cursor.getString(0);
            try {
                JSONObject baseInfo=new JSONObject(info);
                String poolInfo=baseInfo.optString("pool_info");
                parsePoolInfo(poolInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        }
        cursor.close();
    }

    public void showMortgageToast(String address,String percent, String link) {
        // Fills the template with the stored scale setting, the ratio and the fixed label BFC, in
        // that order.
        String content = String.format(ResourceUtils.getString(this, R.string.mortgage_announcement_content),
                SettingsPrefs.getString("scale"), percent, "BFC");
        // With address A and link L the HTML becomes content, then <br/>A<br/>, then a link
        // element whose target and visible text are both L.
        toastView.showHtml(content + "<br/>" + address + "<br/><a href=\"" + link + "\">" + link + "</a>");
        ViewUtils.show(toastPanel);
    }


    // Uses the cached pool info when present, otherwise fetches it
    public void refreshData() {
        // Mirrors the key used by saveMortgageInfo and loadCachedInfo: the account name plus
        // "bfc".
        String accountName = SettingsPrefs.getString("account_name");
        if (dbHelper.tableExists("read_only")) {
            // This cursor only tests whether a row exists; loadCachedInfo runs its own query, and
            // this cursor is closed afterwards.
            Cursor cursor = dbHelper.queryTable("read_only",
                    new String[]{"info"},
                    "account_name=? AND currency=?",
                    new String[]{accountName, "bfc"}, null);
            if (cursor.moveToNext()) {
                // Once a row exists, the cached info is reused and the refresh icon no longer
                // refetches it.
                loadCachedInfo();
            } else {
                fetchMortgageInfo();
            }
            cursor.close();
        } else {
            fetchMortgageInfo();
        }
    }


    @Override
    public void onMortgageClick(MortgageEntity mortgageEntity) {
        Intent intent = new Intent(this, MortgageDetailActivity.class);
        // The entity travels to the detail screen as an extra under the key mortgage_entity.
        intent.putExtra("mortgage_entity", mortgageEntity);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_toast:
                // A tap on the overlay both hides the panel and dismisses the toast view.
                ViewUtils.hide(toastPanel);
                toastView.dismiss();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_refresh:
                refreshData();
                break;
            case R.id.btn_back_to_top:
                // Scrolling back to the top lets the scroll listener hide this button again once
                // position 6 or lower is first visible.
                recyclerView.smoothScrollToPosition(0);
                break;

        }
    }

}
