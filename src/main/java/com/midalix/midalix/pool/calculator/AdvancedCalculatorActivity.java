/*
 * Collects hashrate, power, price, electricity, difficulty and date inputs on a form and forwards
 * them to CalculationResultActivity. onCreate fills in the currency price, rate, unit labels and
 * optional tip from the intent extras. It also sets the start date to today and the end date two
 * years later, reads a default electricity price from settings, and attaches text watchers and two
 * date pickers. Tapping a date records which field is being edited in pickingDateField, opens the
 * picker for the current language and scrolls the form if needed; the picked value comes back
 * through setDateText. Calculate checks that the end date is after the start date before launching
 * the result screen.
 */
package com.midalix.midalix.pool.calculator;

import android.content.Intent;
import androidx.core.view.ViewCompat;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;


import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtil;
import unnamed.CallbackAdapter;
import unnamed.CallbackDispatcher3;
import unnamed.DateFormatter;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import unnamed.HashrateFormatter;
import unnamed.IncomeRatioWatcher;
import unnamed.ListenerTextWatcher;
import unnamed.MultiDispatcher;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.TimePickerDialog2;
import unnamed.ViewUtils;
import unnamed.DensityUtils;

public class AdvancedCalculatorActivity extends BaseActivity implements View.OnClickListener {
    public static final int CLASS_INIT = 0;

    /**
     * Scale prefix from the "scale" extra. It is shown before the unit in the hashrate label and
     * forwarded unchanged as "scale".
     */
    public String hashRateScale;

    public View rootView;

    /**
     * Sent to the result screen as "amount_precision" and read nowhere else in this class.
     */
    public final int  amountPrecision = 8;

    public static final int DEFAULT_CODE = 0;

    /**
     * Holds the calculator tip from the extras, or empty text when there is none; its text is
     * forwarded as "calculator_tip".
     */
    public TTFTextView tipsText;

    public TTFEditText currencyPriceInput, rateInput;

    public TTFTextView calculateButton;

    public TTFTextView switchButton;

    public TTFEditText hashRateInput, powerInput, minerPriceInput;

    public TTFEditText electricityInput, difficultyIncreaseInput, incomeRatioInput;

    public TTFTextView startDateText, endDateText;

    public ScrollView scrollView;

    /**
     * Used when the language tag contains "zh"; all other tags use gregorianDatePicker.
     */
    public TimePickerDialog2 chineseDatePicker;

    public TimePickerEN gregorianDatePicker;

    /**
     * Set to 1 while the start date is being picked and 2 for the end date. setDateText reads it
     * to choose the target label, so it must be set before a picker opens.
     */
    public int pickingDateField;

    /**
     * Made visible through ViewUtils.showView whenever a date picker opens.
     */
    public SkinCommonView transBg; //遮罩

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_calculator);

        rootView = findViewById(R.id.rootView);

        View statusBarFit = findViewById(R.id.advancedCalculatorActivityStatusBarFit);
        DensityUtils.fitStatusBar(statusBarFit);

        View insetsLayout = findViewById(R.id.advancedCalculatorActivityInsetsLayout);
        DensityUtils.applyInsets(insetsLayout);

        findViewById(R.id.advancedCalculatorActivityFinishButton).setOnClickListener(this);

        scrollView = (ScrollView) findViewById(R.id.advancedCalculatorActivityScrollView);

        startDateText = (TTFTextView) findViewById(R.id.advancedCalculatorActivityStartDate);
        endDateText = (TTFTextView) findViewById(R.id.advancedCalculatorActivityEndDate);
        transBg = (SkinCommonView) findViewById(R.id.advancedCalculatorActivityTransBg);

        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        transBg.setOnClickListener(this);

        switchButton = (TTFTextView) findViewById(R.id.advancedCalculatorActivitySwitchButton);
        // For the en-US language tag, the switch button gets 9-size text and 5dp by 2dp padding;
        // other languages keep the layout values.
        if ("en-US".equals(SettingsPrefs.getLanguageTag())) {
            switchButton.setTextSize(9);
            switchButton.setPadding(DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 2), DensityUtils.dpToPx(this, 5), DensityUtils.dpToPx(this, 2));
        }
        switchButton.setOnClickListener(this);

        TTFTextView hashRateUnit = (TTFTextView) findViewById(R.id.advancedCalculatorActivityHashRateUnit);
        hashRateInput = (TTFEditText) findViewById(R.id.advancedCalculatorActivityHashRateInput);
        powerInput = (TTFEditText) findViewById(R.id.advancedCalculatorActivityPowerInput);
        TTFTextView minerPriceUnit = (TTFTextView) findViewById(R.id.advancedCalculatorActivityMinerPriceUnit);
        minerPriceInput = (TTFEditText) findViewById(R.id.advancedCalculatorActivityMinerPriceInput);
        TTFTextView electricityUnit = (TTFTextView) findViewById(R.id.advancedCalculatorActivityElectricityUnit);
        electricityInput = (TTFEditText) findViewById(R.id.advancedCalculatorActivityElectricityInput);
        difficultyIncreaseInput = (TTFEditText) findViewById(R.id.advancedCalculatorActivityDifficultyIncreaseInput);
        TTFTextView currencyPriceUnit = (TTFTextView) findViewById(R.id.advancedCalculatorActivityCurrencyPriceUnit);
        currencyPriceInput = (TTFEditText) findViewById(R.id.advancedCalculatorActivityCurrencyPriceInput);
        rateInput = (TTFEditText) findViewById(R.id.advancedCalculatorActivityRateInput);
        incomeRatioInput = (TTFEditText) findViewById(R.id.advancedCalculatorActivityIncomeRatioInput);
        TTFTextView incomeRatioTips = (TTFTextView) findViewById(R.id.advancedCalculatorActivityIncomeRatioTips);

        incomeRatioInput.addTextChangedListener(new IncomeRatioWatcher(this, incomeRatioTips, 0));

        View tipsLayout = findViewById(R.id.advancedCalculatorActivityTipsLayout);
        tipsText = (TTFTextView) findViewById(R.id.advancedCalculatorActivityTipsText);

        BaseBundle bundle = getIntent().getExtras();
        // Read even when there are no extras, because the electricity default below picks its JSON
        // branch by this symbol.
        String currencySymbol = HashrateFormatter.getCurrencySymbol();
        if (null != bundle) {
            bundle.getString("currency_code");
            String currencyPrice = bundle.getString("currency_price");
            String rate = bundle.getString("rate");
            String unit = bundle.getString("unit");
            hashRateScale = bundle.getString("scale");
            bundle.getString("hashrate");

            hashRateUnit.setText(hashRateScale + unit + "/s");

            currencyPriceUnit.setText(currencySymbol);
            currencyPriceInput.setText(currencyPrice);
            rateInput.setText(rate);
            minerPriceUnit.setText(currencySymbol);
            electricityUnit.setText(ResourceUtils.getString(this, R.string.Pool_Filter_Electricity_Unit).replace("*", currencySymbol));

            String calculatorTip = bundle.getString("calculator_tip", "");

            // The tip row is hidden and its text cleared when the extra is missing or empty, so an
            // empty string is forwarded later.
            if (TextUtils.isEmpty(calculatorTip)) {
                tipsText.setText("");
                tipsLayout.setVisibility(View.GONE);
            } else {
                tipsText.setText(calculatorTip);
                tipsLayout.setVisibility(View.VISIBLE);
            }
        }


        long currentTimeMillis = System.currentTimeMillis();
        String startTime = DateFormatter.format(currentTimeMillis, "yyyy-MM-dd");
        startDateText.setText(startTime);
        String[] array = startTime.split("-");
        // The end date keeps the month and day and adds 2 to the year. The first "-"-separated
        // field N is parsed, and its text in the string is replaced by N + 2.
        endDateText.setText(startTime.replace(array[0], String.valueOf(Integer.valueOf(array[0]) + 2)));

        // The stored value is JSON holding per-currency objects. "$" selects "usd" and any other
        // symbol selects "cny"; that object's "default_value" fills the electricity field, or
        // empty if the key is absent. Only JSONException is caught here.
        String electricityJson = SettingsPrefs.getString("electricity_price");
        if (!TextUtils.isEmpty(electricityJson)) {
            try {
                JSONObject jsonObject = new JSONObject(electricityJson);
                if ("$".equals(currencySymbol)) {
                    jsonObject = jsonObject.optJSONObject("usd");
                } else {
                    jsonObject = jsonObject.optJSONObject("cny");
                }
                electricityInput.setText(jsonObject.optString("default_value", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The "*" marker in the income ratio placeholder is replaced with 100%.
        incomeRatioTips.setText(ResourceUtils.getString(this, R.string.To_PPS_Placeholder).replace("*", "100%"));

        // One watcher instance is shared by seven inputs, so an edit to any of them reaches the
        // same callback object.
        ListenerTextWatcher listenerTextWatcher = new ListenerTextWatcher(this, 3);
        hashRateInput.addTextChangedListener(listenerTextWatcher);
        powerInput.addTextChangedListener(listenerTextWatcher);
        minerPriceInput.addTextChangedListener(listenerTextWatcher);
        electricityInput.addTextChangedListener(listenerTextWatcher);
        difficultyIncreaseInput.addTextChangedListener(listenerTextWatcher);
        currencyPriceInput.addTextChangedListener(listenerTextWatcher);
        incomeRatioInput.addTextChangedListener(listenerTextWatcher);

        chineseDatePicker = new TimePickerDialog2(this, R.style.shareDialog);
        // Years start at 2009 and do not wrap, while the month and day columns wrap around.
        chineseDatePicker.startYear = 2009;
        chineseDatePicker.yearCyclic = false;
        chineseDatePicker.monthCyclic = true;
        chineseDatePicker.dayCyclic = true;
        chineseDatePicker.listener = new CallbackDispatcher3(this, 5);

        // The theme is shareDialog and month and day do not wrap; years start at 2009.
        gregorianDatePicker = new TimePickerEN(this, 2009, false, false, false);
        gregorianDatePicker.setSelectedListener(new MultiDispatcher(this, 5));

        calculateButton = (TTFTextView) findViewById(R.id.advancedCalculatorActivityCalculateButton);
        calculateButton.setOnClickListener(this);

        ViewCompat.setOnApplyWindowInsetsListener(scrollView, new CallbackAdapter(this, 6));

    }

    /**
     * Writes the picked parts as year-month-day into the start field when pickingDateField is 1,
     * and into the end field for any other value. The parts are joined exactly as given, and the
     * calculate step later parses this text.
     */
    public final void setDateText(String year, String month, String day) {
        if (pickingDateField == 1) {
            startDateText.setText(year + "-" + month + "-" + day);
        } else {
            endDateText.setText(year + "-" + month + "-" + day);
        }
    }

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.advancedCalculatorActivityFinishButton) {
            // Sends a broadcast with action "CalculatorActivity" before closing.
            sendBroadcast(new Intent("CalculatorActivity"));
            finish();

        } else if (viewId == R.id.advancedCalculatorActivityStartDate) {
            // Set before the picker opens, so the picked date is written to the start field.
            pickingDateField = 1;
            // Anything after a space is dropped, then the text splits on "-". Month and day are
            // passed minus one, so a month of 05 and a day of 10 open the picker at indexes 4 and
            // 9. With anything other than three parts, no picker or mask is shown, but the scroll
            // check below still runs.
            String[] arrays = startDateText.getText().toString().split(" ")[0].split("-");
            if (arrays.length == 3) {
                // Language tags containing "zh" use the TimePickerDialog2 picker; all others use
                // TimePickerEN.
                if (SettingsPrefs.getLanguageTag().contains("zh")) {
                    chineseDatePicker.showAt(Integer.parseInt(arrays[0]), Integer.parseInt(arrays[1]) - 1, Integer.parseInt(arrays[2]) - 1);
                } else {
                    gregorianDatePicker.showWithDate(Integer.parseInt(arrays[0]), Integer.parseInt(arrays[1]) - 1, Integer.parseInt(arrays[2]) - 1);
                }
                ViewUtils.showView(transBg);
            }
            // Scroll up when the picker would cover the date field
            int[] location = new int[2];
            startDateText.getLocationInWindow(location);
            // maxHeight is the space between the bottom of the field and the bottom of the root
            // view. If that is less than 220dp plus the navigation bar, the form scrolls by the
            // shortfall. Example: a 2000px root with the field top at 1700px and 100px tall leaves
            // 200px; at 3px per dp with a 120px bar the need is 780px, so it scrolls 580px.
            int maxHeight = rootView.getHeight() - location[1] - startDateText.getMeasuredHeight();
            if (maxHeight < DensityUtils.dpToPx(this, 220) +
                    DensityUtils.getNavigationBarHeight(this)) {
                scrollView.scrollBy(0, DensityUtils.dpToPx(this, 220) + DensityUtils.getNavigationBarHeight(this) - maxHeight);
            }


        } else if (viewId == R.id.advancedCalculatorActivityEndDate) {
            // Same flow as for the start date, with 2 so the picked date goes to the end field.
            pickingDateField = 2;
            String[] arrays = endDateText.getText().toString().split(" ")[0].split("-");
            if (arrays.length == 3) {
                if (SettingsPrefs.getLanguageTag().contains("zh")) {
                    chineseDatePicker.showAt(Integer.parseInt(arrays[0]), Integer.parseInt(arrays[1]) - 1, Integer.parseInt(arrays[2]) - 1);
                } else {
                    gregorianDatePicker.showWithDate(Integer.parseInt(arrays[0]), Integer.parseInt(arrays[1]) - 1, Integer.parseInt(arrays[2]) - 1);
                }
                ViewUtils.showView(transBg);
            }
            int[] location = new int[2];
            endDateText.getLocationInWindow(location);
            int maxHeight = rootView.getHeight() - location[1] - endDateText.getMeasuredHeight();
            if (maxHeight < DensityUtils.dpToPx(this, 220) +
                    DensityUtils.getNavigationBarHeight(this)) {
                scrollView.scrollBy(0, DensityUtils.dpToPx(this, 220) + DensityUtils.getNavigationBarHeight(this) - maxHeight);
            }
        } else if (viewId == R.id.advancedCalculatorActivitySwitchButton) {
            finish();
            // Zero enter and exit animations, so the screen closes without a transition.
            overridePendingTransition(0, 0);

        } else if (viewId == R.id.advancedCalculatorActivityCalculateButton) {

            // Any alpha other than fully opaque is treated as disabled, and the tap is ignored.
            if (view.getAlpha() != 1.0f) {
                return;
            }
            //利润收益
            String startTimeValue = startDateText.getText().toString() + "-00-00-00";
            // Zero time fields are appended to each date before parsing, so the dates are compared
            // by day alone.
            long startTime = DateFormatter.parseDate(startTimeValue);
            String endTimeValue = endDateText.getText().toString() + "-00-00-00";
            long endTime = DateFormatter.parseDate(endTimeValue);

            // An end date equal to or before the start date shows an error toast and stops.
            if (endTime <= startTime) {
                AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Error_End_Date_Select_Tips));
                return;
            }
            Intent intent = new Intent(this, CalculationResultActivity.class);
            // Each input is sent as trimmed text, and the dates are sent without the time fields
            // appended above.
            intent.putExtra("hashrate", hashRateInput.getText().toString().trim());
            intent.putExtra("scale", hashRateScale);
            intent.putExtra("power", powerInput.getText().toString().trim());
            intent.putExtra("miner_price", minerPriceInput.getText().toString().trim());
            intent.putExtra("electricity", electricityInput.getText().toString().trim());
            intent.putExtra("start_time", startDateText.getText().toString().trim());
            intent.putExtra("end_time", endDateText.getText().toString().trim());
            intent.putExtra("difficulty_adjustment", difficultyIncreaseInput.getText().toString().trim());
            intent.putExtra("currency_price", currencyPriceInput.getText().toString().trim());
            intent.putExtra("income_ratio", incomeRatioInput.getText().toString().trim());
            intent.putExtra("calculator_tip", tipsText.getText().toString());
            intent.putExtra("amount_precision", amountPrecision);

            startActivity(intent);
        }
    }
}
