/*
 * Shows, for one account and currency passed in as intent extras, a list of received hashrate
 * transfers and a line chart of received hashrate. onCreate binds the views, reads the extras,
 * builds a highlighted title and attaches an adapter to the shared items list. It then sends two
 * requests: a buy-side transfer detail request and a chart request for duration "1". Each
 * request's response goes to a callback object built around this activity. loadReceivedChart can
 * be called again later with another duration, and a listener built on this activity is registered
 * on the duration buttons.
 */
package com.midalix.midalix.readonly.earnings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.hashrate_transfer_line_chart.LineChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;
import com.midalix.midalix.settings.hash_distribution.sent.ChartDurationButtonsView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiClient;
import unnamed.CallbackDispatcher;
import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.HistoryAdapter;
import unnamed.ChartDurationListener;
import unnamed.JsonCallbackHandler;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils;
import unnamed.StringUtils2;

/**
 * The click listener handles only the finish button; the other interactions go through separate
 * listener objects.
 */
public class ReadonlyHashrateReceivedHistoryActivity extends BaseActivity implements View.OnClickListener {

    public SkinCommonView statusBarView;
    public SkinImageView finishButton;
    public TTFTextView titleText;

    public CommonCoordinateLayout coordinateLayout;
    public LinearLayout helpLayout;

    public TTFTextView chartTitle;
    public ChartDurationButtonsView chartDurationButtons;
    public TTFTextView chartYAxisUnit;
    public LineChart lineChart;

    public RecyclerView recyclerView;
    public View emptyLayout;

    /**
     * Set only when the launching intent has extras; a missing key gives an empty string.
     */
    public String accountName;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Final, and the same instance is handed to the adapter, so whatever fills this list and the
     * adapter always share it.
     */
    public final ArrayList items = new ArrayList<>();

    public HistoryAdapter adapter;
    public String currencyCode;
    public String displayCode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readonly_hashrate_received_history);

        statusBarView = (SkinCommonView) findViewById(R.id.readonlyHashrateReceivedHistoryStatusBarFit);
        titleText = (TTFTextView) findViewById(R.id.readonlyHashrateReceivedHistoryTitleText);
        finishButton = (SkinImageView) findViewById(R.id.readonlyHashrateReceivedHistoryFinishButton);

        coordinateLayout = (CommonCoordinateLayout) findViewById(R.id.readonlyHashrateReceivedHistoryCoordinateLayout);
        helpLayout = (LinearLayout) findViewById(R.id.readonlyHashrateReceivedHistoryCoordinateHelpLayout);

        chartTitle = (TTFTextView) findViewById(R.id.readonlyHashrateReceivedHistoryChartTitle);
        chartDurationButtons = (ChartDurationButtonsView) findViewById(R.id.readonlyHashrateReceivedHistoryChartDurationButtons);
        chartYAxisUnit = (TTFTextView) findViewById(R.id.readonlyHashrateReceivedHistoryChartYAxisUnit);
        lineChart = (LineChart) findViewById(R.id.readonlyHashrateReceivedHistoryLineChart);

        recyclerView = (RecyclerView) findViewById(R.id.readonlyHashrateReceivedHistoryRecyclerView);
        emptyLayout = findViewById(R.id.readonlyHashrateReceivedHistoryEmptyLayout);

        // The status bar is made transparent with light-mode icons, and the placeholder view is
        // sized to fit under it.
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.fitStatusBar(statusBarView);
        DensityUtils.setupRecyclerView(recyclerView);

        finishButton.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each key defaults to an empty string, so the later title and request code gets ""
            // rather than null for a missing key.
            accountName = bundle.getString("account_name", "");
            currencyCode = bundle.getString("currency_code", "");
            displayCode = bundle.getString("display_code", "");
        }
        String title = ResourceUtils.getString(ReadonlyHashrateReceivedHistoryActivity.this, R.string.Rent_History_Detail_Dialog_Title_Placeholder);
        // The highlight range starts at the first "*" and spans the name's length. For example,
        // with title "Detail *" and name "abc", "*" is at index 7, so indices 7 to 10 are
        // highlighted in "Detail abc".
        titleText.setText(StringUtils2.highlight(title.replace("*", accountName), title.indexOf("*"), title.indexOf("*") + accountName.length(), R.color.pool_text_color_select));

        // The adapter renders the shared items list.
        adapter = new HistoryAdapter(this, items, 6);
        StringUtils.setLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);

        // The coordinate layout needs both the help layout and the list in order to coordinate
        // them.
        coordinateLayout.setHelpLayout(helpLayout);
        coordinateLayout.setRecyclerView(recyclerView);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 20));

        // The loading dialog is shown before the request, and loadReceivedChart shows it again for
        // the chart request.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("apikey", SettingsPrefs.getString("api_key"));
        params.put("currency_code", currencyCode);
        params.put("user_name", accountName);
        ApiClient.request(ReadonlyHashrateReceivedHistoryActivity.this, "apikeytransferbuydetail", params, new CallbackDispatcher(ReadonlyHashrateReceivedHistoryActivity.this, 17));
        // The chart starts with duration "1".
        loadReceivedChart("1");
        // The listener is registered after the first chart request, so the initial load does not
        // depend on any button press.
        chartDurationButtons.setOnChartDurationButtonsClickedListener(new ChartDurationListener(this));

    }

    /**
     * The chart title is built by formatting the localized template with displayCode. The request
     * uses trade "buy", and days goes both into the params and into the response handler, so the
     * handler knows which duration it received.
     */
    public final void loadReceivedChart(String days) {
        chartTitle.setText(String.format(ResourceUtils.getString(ReadonlyHashrateReceivedHistoryActivity.this, R.string.Line_Chart_Title_Hashrate_Received), displayCode));

        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("currency_code", currencyCode);
        params.put("apikey", SettingsPrefs.getString("api_key"));
        params.put("user_name", accountName);
        params.put("duration", days);
        params.put("trade", "buy");
        ApiClient.request(this, "apikeygettransferchart", params, new JsonCallbackHandler(27, this, days));
    }

    /**
     * A null view or any other id is ignored.
     */
    @Override public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.readonlyHashrateReceivedHistoryFinishButton) {
                finish();
            }
        }

    }
}
