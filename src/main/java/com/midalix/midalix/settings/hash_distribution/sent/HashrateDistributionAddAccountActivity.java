/*
 * Form for sending hashrate to another account: a recipient name checked with "checkusername", a
 * start and end date and an amount. The mining user, currency, total and remaining balance, unit
 * and names of accounts already receiving come from intent extras, and "loadtransferhistory" is
 * requested on start. Picking a start date recomputes the shown balance from transferHistory
 * entries still running after that date. updateSubmitButtonState sets the submit button's alpha,
 * and onClick accepts submit only at full alpha. Submit first warns when the name is already in
 * the existing list, then validateTransfer sends "transferhashrate" with validate_only set.
 */
package com.midalix.midalix.settings.hash_distribution.sent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.CheckAccountNameButton;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.CallbackDispatcher2;
import unnamed.CurrencyItem;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import com.midalix.midalix.dialog.TwoBtnTipsDialog;
import unnamed.HashrateFormatter;
import unnamed.HashrateInputWatcher;
import unnamed.HashrateSentItem;
import unnamed.JsonCallbackHandler;
import unnamed.MapBuilder;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.StringUtils2;
import unnamed.StringUtils;
import unnamed.TimePickerDialog2;
import unnamed.ViewUtils;
import unnamed.AccountInfo2;

public class HashrateDistributionAddAccountActivity extends BaseActivity implements View.OnClickListener {
    public AccountInfo2 miningUser;
    public CurrencyItem currency;
    public PasskeyVerifier progressDialog;
    public CheckAccountNameButton checkNameButton;
    public TTFEditText accountNameInput, hashrateInput;
    public TTFTextView startDateText, endDateText, remainingValueText, submitButton;
    public View transBack;
    public TimePickerDialog2 startDatePicker;
    public TimePickerEN endDatePicker;
    /**
     * Seconds since the epoch at GMT midnight of the picked day; 0 means not picked yet.
     */
    public long startTime, endTime;
    /**
     * Names from the "account_list" extra; submit compares the typed name against it by exact
     * match.
     */
    public ArrayList existingAccounts;
    public TwoBtnTipsDialog accountExistDialog;
    public static final int DEFAULT_VALUE = 0;
    public int totalHash, remainingHash;
    public String hashUnit;
    /**
     * Read by onDateSelected as HashrateSentItem entries; while empty, nothing is subtracted from
     * totalHash.
     */
    public ArrayList transferHistory;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashrate_distribution_add_account);
        DensityUtils.setStatusBarTransparent(this, true);
        DensityUtils.setNavigationBarTransparent(this, true);
        progressDialog = new PasskeyVerifier(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        miningUser = (AccountInfo2) extras.getSerializable("mining_user");
        currency = (CurrencyItem) extras.getSerializable("currency");
        // A missing extra falls back to "0", so the balance starts at 0.
        remainingHash = Integer.parseInt(HashrateFormatter.format(Double.parseDouble(extras.getString("remaining_hash", "0")), 0));
        totalHash = Integer.parseInt(HashrateFormatter.format(Double.parseDouble(extras.getString("total_hash", "0")), 0));
        hashUnit = extras.getString("hash_unit", "");
        existingAccounts = extras.getStringArrayList("account_list");

        DensityUtils.fitStatusBar(findViewById(R.id.hashrateDistributionAddAccountStatusBarFit));

        findViewById(R.id.hashrateDistributionAddAccountFinishButton).setOnClickListener(this);

        accountNameInput = (TTFEditText) findViewById(R.id.hashrateDistributionAccountNameInput);
        checkNameButton = (CheckAccountNameButton) findViewById(R.id.hashrateDistributionCheckAccountNameButton);
        checkNameButton.inputEditText = accountNameInput;
        checkNameButton.setOnClickListener(this);
        accountNameInput.addTextChangedListener(new HashrateInputWatcher(this, 0));

        startDateText = (TTFTextView) findViewById(R.id.btnStartDate);
        endDateText = (TTFTextView) findViewById(R.id.btnEndDate);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        findViewById(R.id.btnStartDateHelper).setOnClickListener(this);
        findViewById(R.id.btnEndDateHelper).setOnClickListener(this);
        transBack = findViewById(R.id.hashrateDistributionAddAccountTransBack);

        startDatePicker = new TimePickerDialog2(this);
        // Both pickers share one listener type; which picker opens depends on the language, not on
        // which date is edited, and datePickerTarget tells onDateSelected which date it is.
        startDatePicker.listener = new DatePickerListener();

        endDatePicker = new TimePickerEN(this);
        endDatePicker.setSelectedListener(new DatePickerListener());

        hashrateInput = (TTFEditText) findViewById(R.id.hashrateInput);
        hashrateInput.addTextChangedListener(new HashrateInputWatcher(this, 1));

        ((TTFTextView) findViewById(R.id.hashrateUnit)).setText(hashUnit);
        remainingValueText = (TTFTextView) findViewById(R.id.hashrateDistributionAddAccountRemainingValue);
        remainingValueText.setText(String.format(ResourceUtils.getString(this, R.string.Available_Account_Balance_Value), String.valueOf(remainingHash), hashUnit));

        submitButton = (TTFTextView) findViewById(R.id.hashrateDistributionAddAccountSubmitButton);
        submitButton.setOnClickListener(this);

        accountExistDialog = new TwoBtnTipsDialog(this);
        accountExistDialog.setOnCommonTextDialogListener(new TwoBtnTipsDialog.OnCommonTextDialogListener() {
            /** "Continue" sends the transfer to an account that already has one. */
            @Override
            public void onConfirm() {
                accountExistDialog.dismiss();
                validateTransfer();
            }

            @Override
            public void onCancel() {
                accountExistDialog.dismiss();
            }
        });

        transferHistory = new ArrayList();

        TTFTextView tips = (TTFTextView) findViewById(R.id.hashrateDistributionAddAccountTips);
        // The "*" in the tips template is replaced by the highlight string, which is coloured from
        // the star's index for the highlight's length. Example: template "Pay * now" and highlight
        // "fee" give "Pay fee now", highlighted from index 4 for 3 characters.
        tips.setText(StringUtils2.highlight(ResourceUtils.getString(currentActivity, R.string.Add_Hashrate_Distribution_Tips).replace("*", ResourceUtils.getString(currentActivity, R.string.Add_Hashrate_Distribution_Tips_Highlight)),
                new int[]{ResourceUtils.getString(currentActivity, R.string.Add_Hashrate_Distribution_Tips).indexOf("*")},
                new int[]{ResourceUtils.getString(currentActivity, R.string.Add_Hashrate_Distribution_Tips_Highlight).length()},
                R.color.pool_text_color_select,
                true));

        showLoadingDialog();
        HashMap map = new HashMap();
        map.put("currency_code", currency.getCurrency());
        map.put("user_name", miningUser.getName());
        // The loading dialog shown above is left for the response handler to close.
        ApiClient.V(this, "loadtransferhistory", map, new CallbackDispatcher2(this, 7));
    }


    /**
     * Builds "year-month-day-00-00-00" from the picker parts and turns it into GMT-midnight
     * seconds. The result goes to the start or end date according to datePickerTarget.
     */
    public final void onDateSelected(String year, String month, String day) {
        StringBuilder date = new StringBuilder().append(year).append("-").append(month).append("-").append(day);
        long dateTime = parseDateToTimestamp(date.append("-00-00-00").toString());

        if (this.datePickerTarget == 1) {
            String todayDateStr = DateFormatter.q(System.currentTimeMillis(), "yyyy-MM-dd") + "-00-00-00";
            long todayDateTime = parseDateToTimestamp(todayDateStr);
            // A date on or before today sets nothing and leaves the amount and balance as they are.
            if (dateTime <= todayDateTime) {
                // 选择日期必须大于系统当前日期
                return;
            } else {
                startTime = dateTime;
                startDateText.setText(DateFormatter.q(startTime * 1000, "yyyy-MM-dd HH:mm"));
                startDateText.setTextColorById(R.color.pool_text_color_hard);

                // A start on or after the current end clears the end date back to its placeholder.
                if (startTime >= endTime) {
                    endTime = 0L;
                    endDateText.setText(ResourceUtils.getString(this, R.string.End_Time_Placeholder));
                    endDateText.setTextColorById(R.color.pool_text_color_light);
                }
            }

            // The entered amount is cleared whenever a start date is accepted, since the balance
            // below is recomputed.
            hashrateInput.setText("");

            // Adds up hashes of "not-start" or "processing" transfers ending after the new start.
            // Example: total 100; a processing 30 ending later, a not-start 20 ending earlier and
            // a done 40 give used 30 and remaining 70. Each counted hashes value must parse as an
            // int.
            int usedHashrate = 0;
            for(int i = 0; i < transferHistory.size(); i++) {
                HashrateSentItem item = (HashrateSentItem) transferHistory.get(i);
                if (("not-start".equalsIgnoreCase(item.status) || "processing".equalsIgnoreCase(item.status)) && item.endTimestamp > dateTime) {
                    usedHashrate += Integer.parseInt(item.hashes);
                }
            }

            remainingHash = totalHash - usedHashrate;
            remainingValueText.setText(String.format(ResourceUtils.getString(this, R.string.Available_Account_Balance_Value), String.valueOf(remainingHash), hashUnit));
        } else if (dateTime > startTime) {
            endTime = dateTime;
            endDateText.setText(DateFormatter.q(endTime * 1000, "yyyy-MM-dd HH:mm"));
            endDateText.setTextColorById(R.color.pool_text_color_hard);
        } else {
            AppUtil.showShortToast(this, ResourceUtils.getString(this, R.string.Error_End_Time_Select_Tips));
        }

        // Runs for every outcome, including the rejected ones, so the button always matches the
        // fields.
        updateSubmitButtonState();
    }


    /**
     * Parses "yyyy-MM-dd-HH-mm-ss" in GMT and returns whole seconds; an unparsable string returns
     * 0. Example: any midnight string gives a multiple of 86400.
     */
    public final long parseDateToTimestamp(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        long timestamp = 0L;
        String dateStr;
        try {
            dateStr = sdf.parse(date).getTime() / 1000 + "";
        } catch (Exception e) {
            e.printStackTrace();
            return timestamp;
        }

        return Long.parseLong(dateStr);
    }

    /**
     * 1 for the start date and 2 for the end date; set in onClick before a picker opens.
     */
    public int datePickerTarget;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hashrateDistributionAddAccountFinishButton) {
            finish();
        } else if (id == R.id.hashrateDistributionCheckAccountNameButton) {
            // Proceeds only when the button is fully opaque and idle, so taps during a running
            // check are ignored.
            if (checkNameButton.getAlpha() == 1 && checkNameButton.isIdleState()) {
                checkNameButton.showLoading();
                HashMap map = new HashMap();
                map.put("currency_code", currency.getCurrency());
                map.put("user_name", miningUser.getName());
                map.put("recipient_user_name", accountNameInput.getText().toString().trim());
                ApiClient.V(this, "checkusername", map, new JsonObjectCallBack() {
                    @Override
                    public void onError(int type, String tag) {
                        checkNameButton.showIdleState();
                    }

                    @Override
                    public void onSuccess2(JSONObject response) {
                        // The recipient exists: the button shows its success mark.
                        checkNameButton.showIdleState();
                        checkNameButton.successImage.setVisibility(View.VISIBLE);
                        updateSubmitButtonState();
                    }
                });
            }
        } else if (id == R.id.btnStartDate || id == R.id.btnStartDateHelper) {
            datePickerTarget = 1;
            // Keeps the text before the first space; the placeholder has no "-", which falls back
            // to tomorrow, since the start must be after today.
            String dateStr = startDateText.getText().toString().split(" ")[0];

            if (!dateStr.contains("-")) {
                dateStr = DateFormatter.q(System.currentTimeMillis() + 24*60*60*1000, "yyyy-MM-dd");
            }

            String dateArray[] = dateStr.split("-");
            if (dateArray.length == 3) {
                if (SettingsPrefs.getLanguage().contains("zh")) {
                    // Month and day are passed to the picker minus one.
                    startDatePicker.showAt(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]) - 1);
                } else {
                    endDatePicker.showWithDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]) - 1);
                }

                ViewUtils.showView(transBack);
            }
        } else if (id == R.id.btnEndDate || id == R.id.btnEndDateHelper) {
            datePickerTarget = 2;

            String dateStr = endDateText.getText().toString().split(" ")[0];

            if (!dateStr.contains("-")) {
                if (startTime != 0L) {
                    // With no end picked, the picker opens one day after the start, or tomorrow if
                    // no start is set either.
                    dateStr = DateFormatter.q(startTime * 1000 + 24 * 60 * 60 * 1000, "yyyy-MM-dd");
                } else {
                    dateStr = DateFormatter.q(System.currentTimeMillis() + 24 * 60 * 60 * 1000, "yyyy-MM-dd");
                }
            }

            String dateArray[] = dateStr.split("-");
            if (dateArray.length == 3) {
                if (SettingsPrefs.getLanguage().contains("zh")) {
                    startDatePicker.showAt(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]) - 1);
                } else {
                    endDatePicker.showWithDate(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]) - 1);
                }

                ViewUtils.showView(transBack);
            }
        } else if (id == R.id.hashrateDistributionAddAccountSubmitButton && !(submitButton.getAlpha() < 1)) {
            String accountName = MapBuilder.getText(accountNameInput);
            // The warning dialog's confirm runs validateTransfer; cancel only closes it.
            if (this.existingAccounts.contains(accountName)) {
                accountExistDialog.showWithButtons(ResourceUtils.getString(this, R.string.Tips), ResourceUtils.getString(this, R.string.Hashrate_Distribution_Account_Exist_Tips),
                        ResourceUtils.getString(this, R.string.Cancel),
                        ResourceUtils.getString(this, R.string.Hashrate_Distribution_Account_Exist_Continue));
            } else {
                validateTransfer();
            }
        }
    }


    /**
     * Sends the transfer with validate_only "1" and times in seconds; the same map goes to the
     * response handler.
     */
    public final void validateTransfer() {
        showLoadingDialog();
        HashMap map = new HashMap();
        map.put("currency_code", currency.getCurrency());
        map.put("user_name", miningUser.getName());
        StringUtils.putText(accountNameInput, map, "buy_name");
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("hashrate", hashrateInput.getText());
        map.put("validate_only", "1");
        ApiClient.V(this, "transferhashrate", map, new JsonCallbackHandler(10, this, map));
    }


    /**
     * Full alpha needs a name, both dates and an amount other than empty or exactly "0". The check
     * is on the string, so "00" passes.
     */
    public final void updateSubmitButtonState() {
        String rate = MapBuilder.getText(hashrateInput);
        if (!TextUtils.isEmpty(accountNameInput.getText().toString().trim()) && startTime != 0L && endTime != 0L && !TextUtils.isEmpty(rate) && !"0".equals(rate)) {
            submitButton.setAlpha(1f);
        } else {
            submitButton.setAlpha(0.4f);
        }
    }

    /**
     * Both date pickers report here: the picked day goes to onDateSelected, and closing a picker
     * hides the dim backdrop.
     */
    final class DatePickerListener implements TimePickerEN.OnTimePickerEnSelected, TimePickerZH.OnTimePickerZhSelected {
        @Override
        public void onDateSelected(String year, String month, String day) {
            HashrateDistributionAddAccountActivity.this.onDateSelected(year, month, day);
        }

        @Override
        public void onDismiss() {
            ViewUtils.hideView(transBack);
        }
    }
}
