/*
 * Lets the user pick a later end date for one transfer and submits it as a validate-only
 * "transferextend" request. onCreate reads the transfer id, start timestamp and account name from
 * the extras. It sets minEndTime, in seconds, to the later of today's midnight read as GMT and the
 * start timestamp. Tapping the end date opens the Chinese or English picker, preset to the picked
 * date or to one day after minEndTime. DatePickerListener hands the picked day to setEndDate,
 * which accepts only days after minEndTime and then enables submit.
 */
package com.midalix.midalix.settings.hash_distribution.sent;

import android.os.Bundle;
import android.view.View;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.earnings.showoff.TimePickerEN;
import com.midalix.midalix.earnings.showoff.TimePickerZH;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.ApiClient;
import unnamed.AppUtil;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.JsonCallbackHandler;
import unnamed.PasskeyVerifier;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;
import unnamed.TimePickerDialog2;
import unnamed.ViewUtils;

public class HashrateTransferExtendActivity extends BaseActivity implements View.OnClickListener {

    public SkinCommonView mStatusBarFit;
    public SkinImageView mFinishImage;
    public TTFTextView mEndDateHelperButton;
    public TTFTextView mEndDateButton;
    public TTFTextView mSubmitButton;

    public TimePickerDialog2 mDatePickerDialog;
    public TimePickerEN mDefaultPickerDialog;

    public SkinCommonView mTransBackView;
    public PasskeyVerifier passkeyVerifier;

    /**
     * The timestamps here are Unix seconds, and endTime 0 means no end date has been accepted yet.
     */
    public String mRentId = "";
    public long mStartTime = 0;
    public String mWalletName = "";
    public long minEndTime;
    public long endTime = 0;

    @Override
    public void onClick(View v) {

        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.hashrateTransferExtendFinishButton) {
            finish();
        } else if (id == R.id.hashrateTransferExtendEndDateButton
                || id == R.id.hashrateTransferExtendEndDateButtonHelper) {

            // After a pick, the date is read back from the button text written by setEndDate
            // ("yyyy-MM-dd HH:mm"): the part before the space is split on "-", and anything other
            // than three parts aborts.
            if (endTime != 0) {
                String[] days = mEndDateButton.getText().toString().split(" ")[0].split("-");
                if (days.length != 3) {
                    return;
                }
                // A language tag containing "zh" uses TimePickerDialog2, and any other tag uses
                // TimePickerEN. Month and day are passed one lower, so month 5 day 7 opens at
                // indexes 4 and 6.
                if (SettingsPrefs.getLanguageTag().contains("zh")) {
                    mDatePickerDialog.showAt(Integer.parseInt(days[0]), Integer.parseInt(days[1]) - 1, Integer.parseInt(days[2]) - 1);
                } else {
                    mDefaultPickerDialog.showWithDate(Integer.parseInt(days[0]), Integer.parseInt(days[1]) - 1, Integer.parseInt(days[2]) - 1);
                }
                ViewUtils.showView(mTransBackView);
            } else {
                // Before any pick, the picker opens one day (86400 s) after minEndTime, converted
                // to milliseconds for DateFormatter.
                String[] days = DateFormatter.format((minEndTime + 86400) * 1000, "yyyy-MM-dd").split("-");
                if (days.length != 3) {
                    return;
                }
                if (SettingsPrefs.getLanguageTag().contains("zh")) {
                    mDatePickerDialog.showAt(Integer.parseInt(days[0]), Integer.parseInt(days[1]) - 1, Integer.parseInt(days[2]) - 1);
                } else {
                    mDefaultPickerDialog.showWithDate(Integer.parseInt(days[0]), Integer.parseInt(days[1]) - 1, Integer.parseInt(days[2]) - 1);
                }
                ViewUtils.showView(mTransBackView);
            }

        } else if (id == R.id.hashrateTransferExtendSubmitButton) {

            // Only setEndDate sets alpha 1, so any lower alpha means no valid date yet and the tap
            // is ignored.
            if (mSubmitButton.getAlpha() < 1) {
                return;
            }

            showLoadingDialog();
            HashMap map = new HashMap();
            map.put("user_name", mWalletName);
            map.put("id", mRentId);
            // end_time is in seconds and validate_only is "1"; the same map is also handed to the
            // JsonCallbackHandler built with 14.
            map.put("end_time", endTime);
            map.put("validate_only", "1");

            ApiClient.request(this, "transferextend", map, new JsonCallbackHandler(14, this, map));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hashrate_transfer_extend);

        passkeyVerifier = new PasskeyVerifier(this);

        mStatusBarFit = (SkinCommonView) findViewById(R.id.hashrateTransferExtendStatusBarFit);
        mFinishImage = (SkinImageView) findViewById(R.id.hashrateTransferExtendFinishButton);
        mEndDateHelperButton = (TTFTextView) findViewById(R.id.hashrateTransferExtendEndDateButtonHelper);
        mEndDateButton = (TTFTextView) findViewById(R.id.hashrateTransferExtendEndDateButton);
        mSubmitButton = (TTFTextView) findViewById(R.id.hashrateTransferExtendSubmitButton);
        mTransBackView = (SkinCommonView) findViewById(R.id.hashrateTransferExtendTransBack);

        // 设置状态栏和导航栏透明
        DensityUtils.setTranslucentStatusBar(HashrateTransferExtendActivity.this, true);
        DensityUtils.setTranslucentNavigationBar(HashrateTransferExtendActivity.this, true);

        // 适配沉浸状态栏
        DensityUtils.fitStatusBar(mStatusBarFit);

        mFinishImage.setOnClickListener(this);

        if (getIntent().getExtras() != null) {
            mRentId = getIntent().getExtras().getString("id", "");
            mStartTime = getIntent().getExtras().getLong("start_timestamp", 0);
            mWalletName = getIntent().getExtras().getString("account_name", "");
        }

        // Today's date from DateFormatter gets "-00-00-00" appended so parseDateToTimestamp yields
        // its midnight. A start timestamp later than that midnight raises the minimum to the
        // start.
        minEndTime = Math.max(parseDateToTimestamp(DateFormatter.format(System.currentTimeMillis(), "yyyy-MM-dd") + "-00-00-00"), mStartTime);

        mEndDateButton.setOnClickListener(this);
        mEndDateHelperButton.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);

        mDatePickerDialog = new TimePickerDialog2(this);
        mDatePickerDialog.listener = new DatePickerListener();

        mDefaultPickerDialog = new TimePickerEN(this);
        mDefaultPickerDialog.setSelectedListener(new DatePickerListener());
    }

    /**
     * The input must match "yyyy-MM-dd-HH-mm-ss" and is read as GMT. A parse failure prints the
     * stack trace and returns 0.
     */
    public final long parseDateToTimestamp(String date) {

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("gmt"));
        long timestamp = 0;
        try {
            Date dateTime = format.parse(date);
            if (dateTime != null) {
                // The millisecond value divided by 1000, so 1234567890123 becomes 1234567890.
                timestamp = dateTime.getTime() / 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * The picked day becomes midnight GMT and must be strictly after minEndTime, so picking the
     * minimum day itself is rejected. A failed parse gives 0, which is rejected whenever
     * minEndTime is 0 or more.
     */
    public final void setEndDate(String year, String month, String day) {

        StringBuilder time = new StringBuilder();
        time.append(year).append("-").append(month).append("-").append(day).append("-00-00-00");
        long end = parseDateToTimestamp(time.toString());

        if (end > minEndTime) {
            endTime = end;
            // Written as "yyyy-MM-dd HH:mm" because onClick splits this text on the space and "-"
            // to preset the picker.
            mEndDateButton.setText(DateFormatter.format(end * 1000, "yyyy-MM-dd HH:mm"));
            mEndDateButton.setTextColorById(R.color.pool_text_color_hard);
            if (endTime != 0) {
                mSubmitButton.setAlpha(1);
            } else {
                mSubmitButton.setAlpha(0.4f);
            }
        } else {
            String format = ResourceUtils.getString(HashrateTransferExtendActivity.this, R.string.Extended_Date_Error);
            // The error toast fills the Extended_Date_Error text with the minimum date as
            // "yyyy-MM-dd".
            AppUtil.showShortToast(HashrateTransferExtendActivity.this, String.format(format, DateFormatter.format(minEndTime * 1000, "yyyy-MM-dd")));
        }
    }

    /**
     * Both date pickers report here: the picked day becomes the new end date, and closing a
     * picker hides the dim backdrop.
     */
    final class DatePickerListener implements TimePickerEN.OnTimePickerEnSelected, TimePickerZH.OnTimePickerZhSelected {
        @Override
        public void onDateSelected(String year, String month, String day) {
            // The picker's year, month and day strings go straight into setEndDate.
            setEndDate(year, month, day);
        }

        @Override
        public void onDismiss() {
            // Closing either picker hides the backdrop that onClick showed when opening it.
            ViewUtils.hideView(mTransBackView);
        }
    }
}
