/*
 * A screen that shows one miner worker's detail rows and its hashrate history. onCreate reads the
 * worker and the miner event flag from the launching intent, then binds the info rows and the
 * chart. It then loads the account name, API key, wallet address and coin from settings. Next it
 * shows the loading dialog and requests the history, using the anonymous endpoint when a wallet
 * address is stored. The public fields are read by helpers such as MinerEventDetailListener, which
 * takes userName, apiKey, currencyCode and worker from here.
 */
package com.midalix.midalix.miners.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ApiClient;
import unnamed.ChartColors;
import unnamed.DismissListener;
import unnamed.DispatchCallback;
import unnamed.KotlinExtensionMain;
import unnamed.LineChartConfigListener;
import unnamed.LoadingDialog;
import unnamed.MinerWorker;
import unnamed.SettingsPrefs;
import unnamed.WorkerShowListener;

public class WorkerDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent with a default of false. It decides whether the connections row gets a
     * click listener or is removed from the layout.
     */
    public boolean supportMinerEvent;

    public ChartColors chartController;
    public MinerWorker worker;
    public LineChart lineChart;
    public LinearLayout legendLayout;
    public TTFTextView yAxisName;
    public final ArrayList timeLabels = new ArrayList();
    public final ArrayList chartLines = new ArrayList();
    public ChartColors lineChartConfig;

    public WorkerInfoItem hashrate15mItem;

    public WorkerInfoItem hashrate24hItem;

    public WorkerInfoItem localHashrateItem;

    public WorkerInfoItem staleRateItem;

    public WorkerInfoItem delayRateItem;

    public WorkerInfoItem lastShareTimeItem;

    public WorkerInfoItem groupNameItem;

    public WorkerInfoItem lastShareIpItem;

    public WorkerInfoItem lastSharePositionItem;

    public WorkerInfoItem connections24hItem;
    public String userName;
    public String apiKey;
    public String walletAddress;
    public String currencyCode;
    public LoadingDialog loadingDialog2;
    public SkinCommonView transBgView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_worker_detail);
        KotlinExtensionMain.fitStatusBar(this.findViewById(R.id.statusBarFit));
        Intent intent = this.getIntent();
        // The "worker" extra must be present, because getWorker_name is called on it a few lines
        // below, still inside onCreate.
        this.worker = (MinerWorker) intent.getSerializableExtra("worker");
        this.supportMinerEvent = intent.getBooleanExtra("support_miner_event", false);
        View iconFinishView = this.findViewById(R.id.iconFinish);
        iconFinishView.setOnClickListener(this);
        this.legendLayout = this.findViewById(R.id.legendLayout);
        // The legend starts hidden.
        this.legendLayout.setVisibility(View.GONE);
        TTFTextView workerNameView = this.findViewById(R.id.workerName);
        String workerName = this.worker.getWorker_name();
        workerNameView.setText(workerName);
        this.yAxisName = this.findViewById(R.id.chartYAxisName);
        this.lineChart = this.findViewById(R.id.workerLineChart);
        // The chart is given a LineChartConfigListener bound to this activity through
        // setMeasuredListener.
        this.lineChart.setMeasuredListener(new LineChartConfigListener(this));
        this.hashrate15mItem = (WorkerInfoItem) this.findViewById(R.id.itemHashrate15m);
        this.hashrate24hItem = (WorkerInfoItem) this.findViewById(R.id.itemHashrate24h);
        this.localHashrateItem = (WorkerInfoItem) this.findViewById(R.id.itemLocalHashrate);
        this.staleRateItem = (WorkerInfoItem) this.findViewById(R.id.itemStaleRate);
        this.delayRateItem = (WorkerInfoItem) this.findViewById(R.id.itemDelayRate);
        this.lastShareTimeItem = (WorkerInfoItem) this.findViewById(R.id.itemLastShareTime);
        this.groupNameItem = (WorkerInfoItem) this.findViewById(R.id.itemGroupName);
        this.lastShareIpItem = (WorkerInfoItem) this.findViewById(R.id.itemLastShareIP);
        this.lastSharePositionItem = (WorkerInfoItem) this.findViewById(R.id.itemLastSharePosition);
        this.connections24hItem = (WorkerInfoItem) this.findViewById(R.id.itemConnections24H);
        this.transBgView = this.findViewById(R.id.workerDetailTransBgView);
        KotlinExtensionMain.applyTransBackground(this.transBgView);
        // Only with miner-event support does the connections row react to clicks. Otherwise the
        // row is removed from the layout.
        if (this.supportMinerEvent) {
            this.connections24hItem.setOnWorkerInfoItemEventListener(new MinerEventDetailListener(this));
        } else {
            // GONE, not INVISIBLE, so the row also gives up its space in the layout.
            this.connections24hItem.setVisibility(View.GONE);
        }

        this.userName = SettingsPrefs.getString("account_name");
        this.apiKey = SettingsPrefs.getString("api_key");
        this.walletAddress = SettingsPrefs.getString("wallet_address");
        String coin = SettingsPrefs.getString("current_coin");
        // Lowercasing with Locale.ENGLISH keeps the code the same on every device locale. For
        // example, "BTC" always becomes "btc", even where the locale has its own rules for the
        // letter I.
        this.currencyCode = coin.toLowerCase(Locale.ENGLISH);
        // The dialog is built on currentActivity from BaseActivity. Its show and dismiss listeners
        // are both bound to this activity.
        this.loadingDialog2 = new LoadingDialog(this.currentActivity);
        this.loadingDialog2.setOnShowListener(new WorkerShowListener(this));
        this.loadingDialog2.setOnDismissListener(new DismissListener(this, 4));

        // The loading dialog is shown before the request is sent, so it covers the wait for the
        // history.
        this.showLoadingDialog();
        HashMap params = new HashMap();
        String apiName;

        // Example: with a stored wallet address, the request goes to
        // anonymousworkerhashratehistory with currency_code, address and worker_name. With an
        // empty address, it goes to workerhashratehistory with user_name in place of address.
        boolean noAddress = TextUtils.isEmpty(this.walletAddress);
        if (!noAddress) {
            params.put("currency_code", this.currencyCode);
            params.put("address", this.walletAddress);
            String name = this.worker.getWorker_name();

            params.put("worker_name", name);
            apiName = "anonymousworkerhashratehistory";
        } else {
            params.put("currency_code", this.currencyCode);
            params.put("user_name", this.userName);
            String name = this.worker.getWorker_name();

            params.put("worker_name", name);
            apiName = "workerhashratehistory";
        }

        // The response is delivered to DispatchCallback with this activity; code 13 is its default
        // branch (11 is the sign-in SMS code).
        ApiClient.request(this, apiName, params, new DispatchCallback(this, 13));
    }

    @Override
    public void onClick(View view) {
        // In the code shown, only the finish icon registers this listener, so every other view id
        // is ignored.
        if (view.getId() == R.id.iconFinish) {
            this.finish();
        }
    }
}
