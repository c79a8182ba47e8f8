/*
 * Shows hashrate that the stored current account has sent: a transfer list filtered by date range,
 * a sell-side chart, and a second rentable chart with a switch. Unlike the received screen, the
 * account, coin and key are read from stored settings on every request, not from intent extras.
 * onCreate defaults the range to the last seven days and sends the detail and chart requests.
 * Tapping a date field sets dateTarget and opens a date picker. applyPickedDate uses dateTarget to
 * decide which bound a picked date updates, so dateTarget must be set before a date is applied.
 * The search button reloads the details using the two date texts.
 */
package com.midalix.midalix.readonly.earnings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.SwitchView;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.hashrate_transfer_line_chart.LineChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;
import com.midalix.midalix.settings.hash_distribution.sent.ChartDurationButtonsView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CallbackHub2;
import unnamed.CallbackRouter;
import unnamed.ChartSizeChangedListener;
import unnamed.DateFormatter;
import unnamed.DelegatingListener;
import unnamed.DensityUtils;
import unnamed.GlobalLayoutDispatcher;
import unnamed.HashrateSwitchListener;
import unnamed.HistoryAdapter;
import unnamed.JsonCallbackHandler;
import unnamed.ResourceUtils;
import unnamed.SentChartDurationListener;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.TimePickerDialog2;
import unnamed.ViewUtils;

/**
 * The click listener covers the finish button, both date fields and the search button.
 */
public class ReadonlyHashrateSentHistoryActivity extends BaseActivity implements View.OnClickListener {

    public SkinCommonView statusBarView;
    public SkinImageView finishButton;
    public TTFTextView titleText;

    public CommonCoordinateLayout coordinateLayout;
    public LinearLayout helpLayout;

    public TTFTextView chartTitle;
    public ChartDurationButtonsView chartDurationButtons;
    public TTFTextView chartYAxisUnit;
    public LineChart lineChart;

    public TTFTextView startDateText;
    public TTFTextView endDateText;
    public TTFTextView searchButton;

    public RecyclerView recyclerView;
    public View emptyLayout;

    /**
     * Used when the language tag contains "zh"; datePicker is used otherwise.
     */
    public TimePickerDialog2 chineseDatePicker;
    public TimePickerEN datePicker;
    // 1 = picking the start date, 2 = picking the end date
    public int dateTarget;
    /**
     * Both bounds are stored in seconds since the epoch and are converted to milliseconds only for
     * display formatting.
     */
    public long startTimestamp;
    public long endTimestamp;

    public String accountName;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Final and shared with the adapter, so it is always the same list instance.
     */
    public final ArrayList items = new ArrayList<>();

    public HistoryAdapter adapter;
    /**
     * Shown together with a date picker as a backdrop.
     */
    public SkinCommonView transBackView;
    public SkinLinearLayout chartParentLayout;
    public SwitchView chartSwitchView;
    public TTFTextView rentableChartDurationLabel;
    public LineChart rentableLineChart;
    public TTFTextView rentableLineChartBottomTips;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readonly_hashrate_sent_history);

        statusBarView = (SkinCommonView) findViewById(R.id.readonlyHashrateSentHistoryStatusBarFit);
        titleText = (TTFTextView) findViewById(R.id.readonlyHashrateSentHistoryTitleText);
        finishButton = (SkinImageView) findViewById(R.id.readonlyHashrateSentHistoryFinishButton);

        coordinateLayout = (CommonCoordinateLayout) findViewById(R.id.readonlyHashrateSentHistoryCoordinateLayout);
        helpLayout = (LinearLayout) findViewById(R.id.readonlyHashrateSentHistoryCoordinateHelpLayout);

        chartTitle = (TTFTextView) findViewById(R.id.readonlyHashrateSentHistoryChartTitle);
        chartDurationButtons = (ChartDurationButtonsView) findViewById(R.id.readonlyHashrateSentHistoryChartDurationButtons);
        chartYAxisUnit = (TTFTextView) findViewById(R.id.readonlyHashrateSentHistoryChartYAxisUnit);
        lineChart = (LineChart) findViewById(R.id.readonlyHashrateSentHistoryLineChart);

        startDateText = (TTFTextView) findViewById(R.id.readonlyHashrateSentHistoryStartDateText);
        endDateText = (TTFTextView) findViewById(R.id.readonlyHashrateSentHistoryEndDateText);
        searchButton = (TTFTextView) findViewById(R.id.readonlyHashrateSentHistorySearchButton);

        recyclerView = (RecyclerView) findViewById(R.id.readonlyHashrateSentHistoryRecyclerView);
        emptyLayout = findViewById(R.id.readonlyHashrateSentHistoryEmptyLayout);

        transBackView = (SkinCommonView) findViewById(R.id.readonlyHashrateSentHistoryTransBack);

        chartParentLayout = (SkinLinearLayout) findViewById(R.id.readonlyHashrateSentHistoryChartParentLayout);
        chartSwitchView = (SwitchView) findViewById(R.id.readonlyHashrateSentHistoryChartSwitchView);
        rentableChartDurationLabel = (TTFTextView) findViewById(R.id.readonlyHashrateSentHistoryRentableChartDurationLabel);
        rentableLineChart = (LineChart) findViewById(R.id.readonlyHashrateRentableLineChart);
        rentableLineChartBottomTips = (TTFTextView) findViewById(R.id.readonlyHashrateRentableLineChartBottomTips);

        // Status bar placeholder sizing plus transparent, light-mode status bar styling.
        DensityUtils.fitStatusBar(statusBarView);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.setupRecyclerView(recyclerView);

        finishButton.setOnClickListener(this);
        accountName = SettingsPrefs.getString("account_name"); //获取存储中当前矿库名字
        SettingsPrefs.getString("account_description");
        String title = ResourceUtils.getString(ReadonlyHashrateSentHistoryActivity.this, R.string.Rent_History_Detail_Dialog_Title_Placeholder);
        // The first "*" in the template is replaced by the account name, and that span is
        // highlighted using the name's length.
        titleText.setText(StringUtils2.highlight(title.replace("*", accountName), title.indexOf("*"), title.indexOf("*") + accountName.length(), R.color.pool_text_color_select));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HistoryAdapter(this, items, 6);
        recyclerView.setAdapter(adapter);

        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        chineseDatePicker = new TimePickerDialog2(this);
        // Each picker gets its own listener object built around this activity.
        chineseDatePicker.listener = new CallbackHub2(this, 11);
        datePicker = new TimePickerEN(this);
        datePicker.setSelectedListener(new DelegatingListener(this, 15));
        searchButton.setOnClickListener(this);

        // 6 * 24 * 60 * 60 = 518400 seconds, so the start is six days before now. Together with
        // today, the default range shows seven calendar days.
        startTimestamp = System.currentTimeMillis() / 1000L - (6 * 24 * 60 * 60);
        endTimestamp = System.currentTimeMillis() / 1000L;
        // The seconds are multiplied by 1000 because the formatter takes milliseconds; the
        // resulting yyyy-MM-dd strings also become the request dates.
        String startDate = DateFormatter.format(startTimestamp * 1000, "yyyy-MM-dd");
        String endDate = DateFormatter.format(endTimestamp * 1000, "yyyy-MM-dd");
        startDateText.setText(startDate);
        endDateText.setText(endDate);

        coordinateLayout.setHelpLayout(helpLayout);
        coordinateLayout.setRecyclerView(recyclerView);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 21));
        // When the chart block changes size, the coordinate layout is passed to the listener so
        // the layout can react.
        chartParentLayout.setOnSizeChangedListener(new ChartSizeChangedListener(coordinateLayout, chartParentLayout));

        // The initial detail request uses the same default strings that the date fields display.
        loadSentDetails(startDate, endDate);
        loadSentChart("1");
        chartDurationButtons.setOnChartDurationButtonsClickedListener(new SentChartDurationListener(this));
        // The switch listener is built on this activity and drives the chart toggle.
        chartSwitchView.setOnSwitchViewEventListener(new HashrateSwitchListener(this));
    }

    /**
     * Currency and user name are read from settings on each call, so a stored change takes effect
     * on the next search. The dates are sent as the strings given.
     */
    public final void loadSentDetails(String startDate, String endDate) {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("currency_code", SettingsPrefs.getString("current_coin")); //获取存储中当前币种名字
        params.put("apikey", SettingsPrefs.getString("api_key"));
        params.put("user_name", SettingsPrefs.getString("account_name")); //获取用户名
        params.put("start_date", startDate);
        params.put("end_date", endDate);
        ApiClient.request(this, "apikeytransferselldetail", params, new CallbackRouter(ReadonlyHashrateSentHistoryActivity.this, 18));
    }

    /**
     * Same chart endpoint as the received screen but with trade "sell". days goes to the response
     * handler as well, so the handler knows which duration it received.
     */
    public final void loadSentChart(String days) {
        chartTitle.setText(String.format(ResourceUtils.getString(ReadonlyHashrateSentHistoryActivity.this, R.string.Line_Chart_Title_Hashrate_Sent),SettingsPrefs.getString("current_coin_display_name")));

        showLoadingDialog();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("currency_code", SettingsPrefs.getString("current_coin"));
        params.put("apikey", SettingsPrefs.getString("api_key"));
        params.put("user_name", SettingsPrefs.getString("account_name"));
        params.put("duration", days);
        params.put("trade", "sell");
        ApiClient.request(this, "apikeygettransferchart", params, new JsonCallbackHandler(28, this, days));
    }

    /**
     * The picked parts are joined as year-month-day plus "-00-00-00" and parsed in GMT. The result
     * is midnight UTC of that day, in seconds. If parsing fails or returns null, timestamp stays
     * 0.
     */
    public final void applyPickedDate(String year, String month, String day) {
        StringBuilder dateTemp = new StringBuilder();
        dateTemp.append(year).append("-").append(month).append("-").append(day);
        dateTemp.append("-00-00-00");
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        long timestamp = 0;
        try {
            // Dividing the millisecond value by 1000 gives the seconds since epoch for any date.
            Date date = sdf.parse(dateTemp.toString());
            if (date != null) {
                // the millisecond value divided by 1000 is the seconds since epoch
                timestamp = date.getTime() / 1000L;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new start is always accepted. If it is on or after the current end, the end is moved
        // to the same day, so the range is never inverted.
        if (dateTarget == 1) {
            startTimestamp = timestamp;
            startDateText.setText(DateFormatter.format(startTimestamp * 1000, "yyyy-MM-dd"));
            if (startTimestamp >= endTimestamp) {
                endTimestamp = timestamp;
                endDateText.setText(DateFormatter.format(endTimestamp * 1000, "yyyy-MM-dd"));
            }
        } else {
            // A new end is accepted only if it is not before the start; equal is allowed.
            // Otherwise a toast appears and the old end is kept.
            if (timestamp >= startTimestamp) {
                endTimestamp = timestamp;
                endDateText.setText(DateFormatter.format(endTimestamp * 1000, "yyyy-MM-dd"));
            } else {
                AppUtil.showShortToast(ReadonlyHashrateSentHistoryActivity.this, ResourceUtils.getString(ReadonlyHashrateSentHistoryActivity.this, R.string.Error_End_Date_Select_Tips));
            }
        }
    }

    @Override public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            if (id == R.id.readonlyHashrateSentHistoryFinishButton) {
                finish();
            } else if (id == R.id.readonlyHashrateSentHistoryStartDateText) {
                dateTarget = 1;
                // The text before any space is split on "-". The picker opens only when exactly
                // three parts result, as with the yyyy-MM-dd text this class writes. Month and day
                // are each passed as the value minus one.
                String[] date = startDateText.getText().toString().split(" ")[0].split("-");
                if (date.length == 3) {
                    // The language tag decides which picker opens; both receive the same
                    // arguments.
                    if (SettingsPrefs.getLanguageTag().contains("zh")) {
                        chineseDatePicker.showAt(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]) - 1);
                    } else {
                        datePicker.showWithDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]) - 1);
                    }
                    // The backdrop is shown only when a picker actually opens.
                    ViewUtils.showView(transBackView);
                }
            } else if (id == R.id.readonlyHashrateSentHistoryEndDateText) {
                // The end field works like the start field, but sets target 2 so that
                // applyPickedDate runs the end-date check.
                dateTarget = 2;
                String[] date = endDateText.getText().toString().split(" ")[0].split("-");
                if (date.length == 3) {
                    if (SettingsPrefs.getLanguageTag().contains("zh")) {
                        chineseDatePicker.showAt(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]) - 1);
                    } else {
                        datePicker.showWithDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]) - 1);
                    }
                    ViewUtils.showView(transBackView);
                }
            } else if (id == R.id.readonlyHashrateSentHistorySearchButton) {
                // The search sends the displayed date texts, which applyPickedDate keeps in
                // yyyy-MM-dd form, rather than the stored timestamps.
                loadSentDetails(startDateText.getText().toString(), endDateText.getText().toString());
            }
        }
    }

}
