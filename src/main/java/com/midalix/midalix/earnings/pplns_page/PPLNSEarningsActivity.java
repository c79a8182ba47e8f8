/*
 * Lists PPLNS reward records for one currency over a chosen date range. onCreate reads the
 * currency from the launching intent, sets a default range, shows it in the two date texts and
 * calls fetchEarnings, which sends the range in seconds to the server with the account name.
 * Tapping a date text records in dateTarget which end is being edited and opens a date picker
 * preset to that text. applyPickedDate turns a year, month and day into a timestamp, writes it
 * into the end named by dateTarget, and keeps start no later than end and neither after today. The
 * search button fetches again with the current range.
 */
package com.midalix.midalix.earnings.pplns_page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.showoff.TimePickerEN;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.AppUtil;
import unnamed.HistoryAdapter;
import unnamed.ApiClient;
import unnamed.StringUtils;
import unnamed.DelegatingListener;
import unnamed.CallbackRouter;
import unnamed.DateFormatter;
import unnamed.SwitchedCallback;
import unnamed.ViewUtils;
import unnamed.SqlUnionUtil;
import unnamed.TimePickerDialog2;
import unnamed.DensityUtils;

public class PPLNSEarningsActivity extends BaseActivity implements View.OnClickListener {

    public static final int INITIAL_STATE = 0;

    public SkinCommonView statusBarFit;
    public SkinImageView finishButton;

    public RecyclerView recyclerView;
    public View emptyLayout;
    /**
     * The adapter is built over this same list.
     */
    public final ArrayList items = new ArrayList<>();

    public HistoryAdapter adapter;
    public String currencyCode;
    public String displayCode;
    /**
     * Read from the default_timestamp extra; when it is non-zero, both ends of the first range are
     * set to it.
     */
    public long defaultTimestamp;

    public SkinCommonView transBack;
    public TTFTextView startDateText;
    public TTFTextView endDateText;
    public TTFTextView searchButton;
    /**
     * 1 means the start date is being edited and 2 the end. applyPickedDate treats any value other
     * than 1, including the initial 0, as the end.
     */
    public int dateTarget = 0;
    /**
     * onCreate sets this and todayTimestamp to the same value, the start of the current UTC day in
     * seconds; picked dates are capped at it.
     */
    public long maxStartTimestamp = 0;
    public long todayTimestamp = 0;
    public long startTimestamp = 0;
    public long endTimestamp = 0;
    public TimePickerDialog2 chineseDatePicker;
    public TimePickerEN englishDatePicker;

    /**
     * Puts the two codes under the keys onCreate reads. default_timestamp is not set here, so
     * onCreate falls back to the seven-day range.
     */
    public static void launch(Context context, String currencyCode, String displayCode) {
        Intent intent = new Intent(context, PPLNSEarningsActivity.class);
        intent.putExtra("currency_code", currencyCode);
        intent.putExtra("display_code", displayCode);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pplns_earnings);

        statusBarFit = findViewById(R.id.pplnsEarningsActivityStatusBarFit);
        finishButton = findViewById(R.id.pplnsEarningsActivityFinishButton);
        startDateText = findViewById(R.id.pplnsEarningsActivityStartDateText);
        endDateText = findViewById(R.id.pplnsEarningsActivityEndDateText);
        searchButton = findViewById(R.id.pplnsEarningsActivitySearchButton);
        recyclerView = findViewById(R.id.pplnsEarningsActivityRecyclerView);
        emptyLayout = findViewById(R.id.pplnsEarningsActivityEmptyLayout);
        transBack = findViewById(R.id.pplnsEarningsActivityTransBack);

        // getExtras is used directly, so this activity needs an intent carrying extras, as launch
        // provides.
        Bundle instance = getIntent().getExtras();
        currencyCode = instance.getString("currency_code", "");
        displayCode = instance.getString("display_code", "");
        long timestamp1 = instance.getLong("default_timestamp", 0L);
        defaultTimestamp = timestamp1;

        DensityUtils.setLightStatusBar(this, true);
        DensityUtils.setTransparentStatusBar(this, true);
        DensityUtils.setStatusBarFitView(statusBarFit);
        DensityUtils.disableOverScroll(recyclerView);

        finishButton.setOnClickListener(this);

        adapter = new HistoryAdapter(this, items, 3);

        StringUtils.setLinearLayoutManager(recyclerView, RecyclerView.VERTICAL);
        recyclerView.setAdapter(adapter);

        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);

        chineseDatePicker = new TimePickerDialog2(this);
        chineseDatePicker.listener = new DelegatingListener(this, 0);
        englishDatePicker = new TimePickerEN(this);
        englishDatePicker.setSelectedListener(new CallbackRouter(this, 0));
        searchButton.setOnClickListener(this);

        if (timestamp1 != 0L) {
            endTimestamp = timestamp1;
            startTimestamp = timestamp1;
        } else {
            // Epoch seconds rounded down to a multiple of 86400, which is the start of the current
            // UTC day. Example: 1,000,000 minus its remainder 49,600 gives 950,400. The default
            // start is 604,800 seconds (seven days) earlier.
            endTimestamp = System.currentTimeMillis() / 1000 - System.currentTimeMillis() / 1000 % 86400;
            startTimestamp = endTimestamp - 86400 * 7;
        }
        todayTimestamp = maxStartTimestamp = System.currentTimeMillis() / 1000 - System.currentTimeMillis() / 1000 % 86400;

        // Timestamps are in seconds, so they are multiplied by 1000 for the formatter. onClick
        // later splits these texts on the space and the dashes, so the format must keep that
        // shape.
        String start = DateFormatter.format(startTimestamp * 1000, "yyyy-MM-dd HH:mm");
        String end = DateFormatter.format(endTimestamp * 1000, "yyyy-MM-dd HH:mm");
        startDateText.setText(start);
        endDateText.setText(end);

        fetchEarnings(startTimestamp, endTimestamp);
    }

    /**
     * Shows the loading dialog, then sends the request. With a stored api_key, the apikey method
     * is used and the key is added to the parameters. start_date and end_date are epoch seconds,
     * and the response goes to SwitchedCallback.
     */
    public final void fetchEarnings(long startTimestamp, long endTimestamp) {
        showLoadingDialog();
        String method;
        String apiKey = SettingsPrefs.getString("api_key");

        HashMap<String, Object> map = new HashMap();
        if (!TextUtils.isEmpty(apiKey)) {
            method = "getapikeyuserpplnsreward";
            map.put("apikey", apiKey);
        } else
            method = "getuserpplnsreward";
        map.put("currency_code", currencyCode);
        map.put("user_name", SettingsPrefs.getString("account_name"));
        map.put("start_date", startTimestamp);
        map.put("end_date", endTimestamp);

        ApiClient.request(this, method, map, new SwitchedCallback(this, 29));
    }

    /**
     * Builds year-month-day-00-00-00 and parses it in GMT, so the result is the start of that UTC
     * day in seconds, the same alignment as todayTimestamp.
     */
    public final void applyPickedDate(String year, String month, String day) {
        long timestamp = 0L;
        String dateString = SqlUnionUtil.concat(year, "-", month, "-", day).append("-00-00-00").toString();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        try {
            Date tempDate = dateFormat.parse(dateString);
            // The millisecond value is divided by 1000 to give seconds. If parsing fails, nothing
            // is applied.
            if (tempDate != null) {
                // seconds from the millisecond value
                timestamp = tempDate.getTime() / 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (dateTarget == 1) {
            // A start after today is pulled back to today, and the end is moved up to the start if
            // it would come first. Example: picking the day after today sets start to today.
            startTimestamp = Math.min(timestamp, maxStartTimestamp);
            startDateText.setText(DateFormatter.format(startTimestamp * 1000, "yyyy-MM-dd HH:mm"));
            if (endTimestamp < startTimestamp) {
                endTimestamp = startTimestamp;
                endDateText.setText(DateFormatter.format(endTimestamp * 1000, "yyyy-MM-dd HH:mm"));
            }
        } else {
            // An end before the start is refused with a toast and nothing changes; otherwise the
            // end is capped at today.
            if (timestamp >= startTimestamp) {
                endTimestamp = Math.min(timestamp, todayTimestamp);
                endDateText.setText(DateFormatter.format(endTimestamp * 1000, "yyyy-MM-dd HH:mm"));
                return;
            }
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Error_End_Date_Select_Tips));
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pplnsEarningsActivityFinishButton) {
            finish();

        } else if (id == R.id.pplnsEarningsActivityStartDateText) {
            dateTarget = 1;
            // Takes the date part before the space and splits it on dashes. With anything other
            // than three parts no picker opens, though dateTarget has already been set.
            String dateText = startDateText.getText().toString().split(" ")[0];
            String[] splitDate = dateText.split("-");
            if (splitDate.length == 3) {
                // Language tags containing zh get the other picker. Both pickers receive the month
                // and day reduced by one.
                if (SettingsPrefs.getLanguageTag().contains("zh")) {
                    chineseDatePicker.showAt(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]) - 1, Integer.parseInt(splitDate[2]) - 1);
                } else {
                    englishDatePicker.showWithDate(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]) - 1, Integer.parseInt(splitDate[2]) - 1);
                }
                ViewUtils.showView(transBack);
            }
        } else if (id == R.id.pplnsEarningsActivityEndDateText) {
            dateTarget = 2;
            String dateText = endDateText.getText().toString().split(" ")[0];
            String[] splitDate = dateText.split("-");
            if (splitDate.length == 3) {
                if (SettingsPrefs.getLanguageTag().contains("zh")) {
                    chineseDatePicker.showAt(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]) - 1, Integer.parseInt(splitDate[2]) - 1);
                } else {
                    englishDatePicker.showWithDate(Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]) - 1, Integer.parseInt(splitDate[2]) - 1);
                }
                ViewUtils.showView(transBack);
            }
        } else if (id == R.id.pplnsEarningsActivitySearchButton) {
            // Uses the range as last adjusted by applyPickedDate, or the initial one.
            fetchEarnings(startTimestamp, endTimestamp);
        }
    }
}
