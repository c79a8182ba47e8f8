/*
 * Lets a user pick an account, a date range, an income or outcome type and a file format, then
 * requests an export of revenue history. onCreate reads the stored credentials and the launch
 * extras, builds the default one-month range, and creates exactly one of two date pickers
 * depending on the language tag. Picker results come back through applyDate, which uses dateTarget
 * (set when a date field is tapped) to decide whether the start or end date is being edited. The
 * export click picks one of three request methods by which credential is present (wallet address,
 * then api key, then user name) and sends the shared startTime and endTime.
 */
package com.midalix.midalix.earnings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Space;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.SelectUserDialog;
import unnamed.AppUtil;
import unnamed.CallbackHolder;
import unnamed.ApiClient;
import unnamed.DateFormatter;
import unnamed.SwitchedCallback;
import unnamed.ViewUtils;
import unnamed.SqlUnionUtil;
import unnamed.MultiDispatcher;
import unnamed.CallbackDispatcher3;
import unnamed.TimePickerDialog2;
import unnamed.ExportMiningUserListener;
import unnamed.DensityUtils;
import unnamed.AccountInfo2;

public class ExportRevenueListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stored credentials read in onCreate; which of these is non-empty decides the visible
     * controls, how mining users are loaded and which export request is sent.
     */
    public String apiKey;
    public String walletAddress;
    public String userName;
    public String accountName;

    /**
     * Launch extras; currencyCodes is derived from the two codes in onCreate and sent as the
     * currency list of every export request.
     */
    public String currencyCode;
    public String mainCurrencyCode;
    public String displayCode;
    public String currencyCodes;
    public boolean supportPplns;
    public boolean isMultiCurrency;

    public View accountSelectLayout;
    public TTFTextView accountButton;
    public ArrayList<AccountInfo2> miningUsers;
    public ArrayList<AccountInfo2> selectedMiningUsers;
    public SelectUserDialog miningUserDialog;
    public View transBg;
    public TimePickerDialog2 localizedDatePicker;
    public TimePickerEN englishDatePicker;
    /**
     * Selected range in seconds: both are multiplied by 1000 before formatting, and the fallback
     * in onClick divides the current millis by 1000.
     */
    public long startTime;
    public long endTime;
    /**
     * Upper bounds for both dates, set to the midnight of the current day in onCreate, so neither
     * date can go past today.
     */
    public long maxStartTime;
    public long maxEndTime;
    // 1: the start date is being picked, 2: the end date
    public int dateTarget = 1;
    public TTFTextView startDateText;
    public TTFTextView endDateText;
    public TTFTextView incomeButton;
    public TTFTextView outcomeButton;
    public Space typeButtonsSpace;
    public View excelLayout;
    public View excelCheckedIcon;
    public View excelUncheckedIcon;
    public View csvLayout;
    public View csvCheckedIcon;
    public View csvUncheckedIcon;

    /**
     * mainCurrencyCode is only put when non-null; onCreate reads a missing extra as an empty
     * string, which makes currencyCodes just currencyCode.
     */
    public static void launch(Activity activity,
                              String currencyCode, String mainCurrencyCode, String displayCode,
                              boolean supportPplns, boolean isMultiCurrency
    ) {
        Intent intent = new Intent(activity, ExportRevenueListActivity.class);
        intent.putExtra("currency_code", currencyCode);
        intent.putExtra("display_code", displayCode);
        if (mainCurrencyCode != null) {
            intent.putExtra("main_currency_code", mainCurrencyCode);
        }
        intent.putExtra("support_pplns", supportPplns);
        intent.putExtra("is_multi_currency", isMultiCurrency);
        activity.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_revenue_list);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.fitStatusBar(findViewById(R.id.exportRevenueListStatusBarFit));
        findViewById(R.id.exportRevenueListFinishButton).setOnClickListener(this);

        accountSelectLayout = findViewById(R.id.exportRevenueListAccountSelectLayout);
        accountButton = findViewById(R.id.exportRevenueListAccountButton);

        startDateText = findViewById(R.id.exportRevenueListStartDateText);
        startDateText.setOnClickListener(this);
        endDateText = findViewById(R.id.exportRevenueListEndDateText);
        endDateText.setOnClickListener(this);
        transBg = findViewById(R.id.exportRevenueListTransBg);

        incomeButton = findViewById(R.id.exportRevenueListTypeIncomeButton);
        incomeButton.setOnClickListener(this);
        outcomeButton = findViewById(R.id.exportRevenueListTypeOutcomeButton);
        outcomeButton.setOnClickListener(this);
        typeButtonsSpace = findViewById(R.id.exportRevenueListTypeButtonsSpace);

        findViewById(R.id.exportRevenueListExportButton).setOnClickListener(this);

        excelLayout = findViewById(R.id.exportRevenueListFormatExcelLayout);
        excelLayout.setOnClickListener(this);
        excelCheckedIcon = findViewById(R.id.exportRevenueListFormatExcelCheckboxChecked);
        excelUncheckedIcon = findViewById(R.id.exportRevenueListFormatExcelCheckboxUncheck);
        csvLayout = findViewById(R.id.exportRevenueListFormatCsvLayout);
        csvLayout.setOnClickListener(this);
        csvCheckedIcon = findViewById(R.id.exportRevenueListFormatCsvCheckboxChecked);
        csvUncheckedIcon = findViewById(R.id.exportRevenueListFormatCsvCheckboxUncheck);

        apiKey = SettingsPrefs.getString("api_key");
        walletAddress = SettingsPrefs.getString("wallet_address");
        userName = SettingsPrefs.getString("userName");

        // Tags record the chosen type: the export branch reads only incomeButton's tag, so true
        // means income and false means outcome.
        incomeButton.setTag(true);
        outcomeButton.setTag(false);
        // With an api key, the stored authority string limits the type: without "3" only outcome
        // is offered, and otherwise without "4" only income is. performClick runs the onClick
        // branch so tags and styling match.
        if (!TextUtils.isEmpty(apiKey)) {
            String authority = SettingsPrefs.getString("authority_api_key");
            if (!authority.contains("3")) {
                incomeButton.setVisibility(View.GONE);
                typeButtonsSpace.setVisibility(View.GONE);
                outcomeButton.performClick();
            } else if (!authority.contains("4")) {
                outcomeButton.setVisibility(View.GONE);
                typeButtonsSpace.setVisibility(View.GONE);
                incomeButton.performClick();
            }
        } else if (!TextUtils.isEmpty(walletAddress)) {
            accountSelectLayout.setVisibility(View.GONE);
        }
        Bundle bundle = getIntent().getExtras();
        currencyCode = bundle.getString("currency_code", "");
        displayCode = bundle.getString("display_code", "");
        mainCurrencyCode = bundle.getString("main_currency_code", "");
        supportPplns = bundle.getBoolean("support_pplns", false);
        isMultiCurrency = bundle.getBoolean("is_multi_currency", false);
        // For example a main code "X" and code "Y" give "X,Y"; an empty main code leaves just "Y".
        if (TextUtils.isEmpty(mainCurrencyCode)) {
            currencyCodes = currencyCode;
        } else {
            currencyCodes = mainCurrencyCode + "," + currencyCode;
        }

        accountName = SettingsPrefs.getString("account_name");
        accountButton.setText(accountName);
        accountButton.setOnClickListener(this);
        miningUsers = new ArrayList<>();
        selectedMiningUsers = new ArrayList<>();
        // The current account is preselected by name; onClick matches dialog entries against this
        // list by name.
        selectedMiningUsers.add(new AccountInfo2(accountName));
        // Mining users are loaded only when there is no wallet address: from the api key directly,
        // or else by an asynchronous "mininguser" request behind a loading dialog.
        if (TextUtils.isEmpty(walletAddress)) {
            if (!TextUtils.isEmpty(apiKey)) { // 账户接口key
                miningUsers.clear();
                miningUsers.addAll(ViewUtils.getMiningUsers(apiKey));
            } else if (!TextUtils.isEmpty(userName)) {
                showLoadingDialog();
                ApiClient.request(this, "mininguser", null, new MultiDispatcher(this, 27));
            }
        }

        miningUserDialog = new SelectUserDialog(this);
        miningUserDialog.setOnMiningUserSelectDialogListener(new ExportMiningUserListener(this, accountName));

        // MILLIS_PER_DAY is long, so multiplying by 30 gives 2,592,000,000 without int overflow.
        final long MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
        final long MILLIS_PER_MONTH = MILLIS_PER_DAY * 30;
        // The default start is 30 days before now, formatted to a day and parsed back with a zero
        // time suffix so both bounds fall at the start of a day.
        String startDate = DateFormatter.format(
                System.currentTimeMillis() - MILLIS_PER_MONTH, "yyyy-MM-dd");
        startTime = DateFormatter.parse(startDate + "-00-00-00");
        startDateText.setText(startDate);

        String endDate = DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd");
        endTime = DateFormatter.parse(endDate + "-00-00-00");
        endDateText.setText(endDate);

        maxStartTime = maxEndTime = endTime;
        // Only one picker is created; onClick relies on englishDatePicker being null to fall back
        // to localizedDatePicker.
        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            englishDatePicker = new TimePickerEN(this);
            englishDatePicker.setSelectedListener(new SwitchedCallback(this, 0));
        } else {
            localizedDatePicker = new TimePickerDialog2(this);
            localizedDatePicker.listener = new CallbackDispatcher3(this, 27);
        }
    }

    public static final int DEFAULT_FLAG;

    /**
     * Builds "year-month-day-00-00-00" and parses it to seconds. A start date is clamped to today,
     * and if it passes the end date the end is moved to match, so the range never inverts. An end
     * date earlier than the start is rejected with a toast and leaves both values unchanged.
     */
    public final void applyDate(String year, String month, String day) {
        long timeValue = DateFormatter.parse(SqlUnionUtil.concat(year, "-", month, "-", day).append("-00-00-00").toString());
        if (dateTarget == 1) {
            startTime = Math.min(timeValue, maxStartTime);
            startDateText.setText(DateFormatter.format(startTime * 1000, "yyyy-MM-dd"));
            if (endTime < startTime) {
                endTime = startTime;
                endDateText.setText(DateFormatter.format(endTime * 1000, "yyyy-MM-dd"));
            }
        } else if (timeValue >= startTime) {
            endTime = Math.min(timeValue, maxEndTime);
            endDateText.setText(DateFormatter.format(endTime * 1000, "yyyy-MM-dd"));
        } else {
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Error_End_Date_Select_Tips));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.exportRevenueListAccountButton) {
            // Each user is marked selected only if its name appears in selectedMiningUsers;
            // previous marks are cleared first so stale selections do not persist.
            for (int i = 0; i < miningUsers.size(); i++) {
                miningUsers.get(i).setSelected(false);
                for (int j = 0; j < selectedMiningUsers.size(); j++) {
                    if (selectedMiningUsers.get(j).getName().equals(miningUsers.get(i).getName())) {
                        miningUsers.get(i).setSelected(true);
                        break;
                    }
                }
            }
            miningUserDialog.setUsers(miningUsers);

        } else if (id == R.id.exportRevenueListFinishButton) {
            finish();

        } else if (id == R.id.exportRevenueListStartDateText) {
            dateTarget = 1;
            // A zero start falls back to now in seconds; the value is formatted to split it into
            // year, month and day for the picker.
            long time = startTime == 0 ? System.currentTimeMillis() / 1000 : startTime;
            String nowDate = DateFormatter.format(time * 1000, "yyyy-MM-dd");
            String[] nowDates = nowDate.split("-");
            if (nowDates.length != 3) {
                return;
            }
            // Month and day are each passed minus one, converting the one-based date fields to
            // zero-based values.
            if (englishDatePicker != null)
                englishDatePicker.showWithDate(Integer.parseInt(nowDates[0]), Integer.parseInt(nowDates[1]) - 1, Integer.parseInt(nowDates[2]) - 1);
            else {
                localizedDatePicker.showAt(Integer.parseInt(nowDates[0]), Integer.parseInt(nowDates[1]) - 1, Integer.parseInt(nowDates[2]) - 1);
            }
            ViewUtils.show(transBg);

        } else if (id == R.id.exportRevenueListEndDateText) {
            dateTarget = 2;
            // Same as the start branch, but dateTarget 2 makes applyDate write the end date.
            long time = endTime == 0 ? System.currentTimeMillis() / 1000 : endTime;
            String nowDate = DateFormatter.format(time * 1000, "yyyy-MM-dd");
            String[] nowDates = nowDate.split("-");
            if (nowDates.length != 3) {
                return;
            }
            if (englishDatePicker != null)
                englishDatePicker.showWithDate(Integer.parseInt(nowDates[0]), Integer.parseInt(nowDates[1]) - 1, Integer.parseInt(nowDates[2]) - 1);
            else {
                localizedDatePicker.showAt(Integer.parseInt(nowDates[0]), Integer.parseInt(nowDates[1]) - 1, Integer.parseInt(nowDates[2]) - 1);
            }
            ViewUtils.show(transBg);

        } else if (id == R.id.exportRevenueListTransBg) {
            // Dismisses whichever picker was created and hides the overlay shown when a date field
            // was tapped.
            if (localizedDatePicker != null) {
                localizedDatePicker.dismiss();
            }
            if (englishDatePicker != null) {
                englishDatePicker.dismiss();
            }
            ViewUtils.hide(transBg);
        } else if (id == R.id.exportRevenueListTypeIncomeButton) {
            incomeButton.setTag(true);
            outcomeButton.setTag(false);
            incomeButton.setTextColorById(R.color.text_color_white);
            incomeButton.setBackgroundResource(R.drawable.common_blue_small_corner_back);
            outcomeButton.setTextColorById(R.color.pool_text_color_light);
            outcomeButton.setBackgroundResource(R.drawable.common_gray_small_corner_border);
        } else if (id == R.id.exportRevenueListTypeOutcomeButton) {
            incomeButton.setTag(false);
            outcomeButton.setTag(true);
            outcomeButton.setTextColorById(R.color.text_color_white);
            outcomeButton.setBackgroundResource(R.drawable.common_blue_small_corner_back);
            incomeButton.setTextColorById(R.color.pool_text_color_light);
            incomeButton.setBackgroundResource(R.drawable.common_gray_small_corner_border);
        } else if (id == R.id.exportRevenueListFormatExcelLayout) {
            excelCheckedIcon.setVisibility(View.VISIBLE);
            excelUncheckedIcon.setVisibility(View.GONE);
            csvCheckedIcon.setVisibility(View.GONE);
            csvUncheckedIcon.setVisibility(View.VISIBLE);
        } else if (id == R.id.exportRevenueListFormatCsvLayout) {
            // A dimmed CSV option (alpha below 1) ignores clicks, so Excel stays chosen.
            if (view.getAlpha() < 1) {
                return;
            }
            excelCheckedIcon.setVisibility(View.GONE);
            excelUncheckedIcon.setVisibility(View.VISIBLE);
            csvCheckedIcon.setVisibility(View.VISIBLE);
            csvUncheckedIcon.setVisibility(View.GONE);
        } else if (id == R.id.exportRevenueListExportButton) {
            showLoadingDialog();

            HashMap<String, Object> params = new HashMap<>();
            String methodName;
            // Wallet address has priority over api key, and api key over user name, matching the
            // order used in onCreate.
            if (!TextUtils.isEmpty(walletAddress)) {
                methodName = ((boolean) incomeButton.getTag() ?
                        "loadanonymousmultiincomehistory" : "loadanonymousmultioutcomehistory");
                params.put("address", walletAddress);
                params.put("currency_code", currencyCodes);
            } else if (!TextUtils.isEmpty(apiKey)) { // 账户接口key
                methodName = ((boolean) incomeButton.getTag() ?
                        "loadapikeymultiincomehistory" : "loadapikeymultioutcomehistory");
                params.put("apikey", apiKey);
                params.put("currency_code_list", currencyCodes);
                // The mining user list is the account button's displayed text, not
                // selectedMiningUsers.
                params.put("mining_user_list", accountButton.getText().toString());
                params.put("user_name", SettingsPrefs.getString("account_name"));
            } else {
                methodName = ((boolean) incomeButton.getTag() ?
                        "loadmultiincomehistory" : "loadmultioutcomehistory");
                params.put("currency_code_list", currencyCodes);
                params.put("user_name", userName);
                params.put("mining_user_list", accountButton.getText().toString());
            }
            // Both bounds are sent in seconds as held in the fields, whichever branch was taken.
            params.put("start_time", startTime);
            params.put("end_time", endTime);
            ApiClient.request(currentActivity, methodName, params, new CallbackHolder(this, 29));
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
