/*
 * Shows a full-screen dialog with year, month and day WheelViews whose labels carry the suffixes
 * 年, 月 and 日. onCreate fills 100 years from startYear, 12 months and 31 days, applies theme
 * colours and attaches selection listeners. showAt positions the wheels on a given date and
 * rebuilds the day list for that month's length. Submit sends the selected parts to the listener.
 * dismiss notifies the listener and hands the content to ViewUtils.animateDismiss, while
 * finishDismiss reaches the base Dialog dismiss.
 */
package unnamed;

import com.midalix.midalix.earnings.showoff.TimePickerZH;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.view.Gravity;

import com.contrarywind.view.WheelView;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.earnings.showoff.TimePickerZH.OnTimePickerZhSelected;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TimePickerDialog2 extends SkinAwareDialog2 implements View.OnClickListener {
    public TimePickerZH.OnTimePickerZhSelected listener;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView yearWheel;
    public int startYear;
    public boolean yearCyclic;
    public boolean monthCyclic;
    public boolean dayCyclic;
    public ArrayList dayList;
    public LinearLayout contentLayout;
    public float startTranslationY;
    public float endTranslationY;

    /**
     * Only this constructor sets startYear to 1970 and makes all three wheels cyclic.
     */
    public TimePickerDialog2(BaseActivity context) {
        super(context, R.style.shareDialog);
        startYear = 1970;
        yearCyclic = true;
        monthCyclic = true;
        dayCyclic = true;
    }

    /**
     * With this constructor the fields keep Java defaults: startYear 0 and no cyclic wheels.
     */
    public TimePickerDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Calls the base Dialog dismiss directly, so the override's listener call and animation are
     * not repeated.
     */
    public static void finishDismiss(TimePickerDialog2 dialog) {
        dialog.superDismiss();
    }

    @Override
    public void dismiss() {
        TimePickerZH.OnTimePickerZhSelected timePickerZH$OnTimePickerZhSelected = this.listener;
        if (timePickerZH$OnTimePickerZhSelected != null) {
            timePickerZH$OnTimePickerZhSelected.onDismiss();
        }
        // Before onCreate has run, contentLayout is null, and the method returns after the
        // listener call without reaching the base Dialog dismiss.
        if (this.contentLayout == null) {
            return;
        }
        ViewUtils.animateDismiss(contentLayout, 400L, startTranslationY, endTranslationY, new DialogDismissCallback(this, 4));
    }

    /**
     * An index past the last day is clamped to the last one. For example, index 30 with 28 items
     * selects index 27. Smaller indices, including negatives, pass through unchanged.
     */
    public void setDay(int dayIndex) {
        if (dayIndex > this.dayWheel.getAdapter().getItemsCount() - 1) {
            this.dayWheel.setCurrentItem(this.dayWheel.getAdapter().getItemsCount() - 1);
        } else {
            this.dayWheel.setCurrentItem(dayIndex);
        }
    }

    /**
     * As the code uses them, activationDate is a full year and activationYear is a zero-based
     * month index, where 0 is January and 1 is February.
     */
    public void showAt(int activationDate, int activationYear, int dayIndex) {
        // Dialog.show creates the dialog on first display, which runs onCreate and assigns the
        // wheels, so it must come before the null checks.
        super.show();
        WheelView wheelView = this.yearWheel;
        if (wheelView != null && this.monthWheel != null && this.dayWheel != null && this.contentLayout != null) {
            // The year item is the offset from startYear. For example, 1995 with startYear 1970
            // selects item 25.
            wheelView.setCurrentItem(activationDate - this.startYear);
            this.monthWheel.setCurrentItem(activationYear);
            int dayCount = 31;
            // Index 1 is February and follows the Gregorian leap rule: 2000 and 2024 give 29, 1900
            // and 2023 give 28. Indices 3, 5, 8 and 10 are April, June, September and November,
            // which get 30 days. All other months keep 31.
            if (activationYear == 1) {
                dayCount = ((activationDate % 4 == 0 && activationDate % 100 != 0) || activationDate % 400 == 0) ? 29 : 28;
            } else if (activationYear == 3 || activationYear == 5 || activationYear == 8 || activationYear == 10) {
                dayCount = 30;
            }
            this.dayList.clear();
            for (int i = 1; i <= dayCount; i++) {
                this.dayList.add(i + "日");
            }
            this.dayWheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter(this.dayList));
            // This runs after the new adapter is set, so clamping uses the rebuilt count. For
            // example, day index 30 in February 2023 lands on 28日.
            setDay(dayIndex);
            this.contentLayout.setTranslationY(0);
            this.contentLayout.setAlpha(0);
            this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 28));
        }
    }

    @Override
    public void onClick(View view) {
        // Only submit reports a date. Cancel and transBack just dismiss, and any other id is
        // ignored.
        if (view.getId() != R.id.btnSubmit) {
            if (view.getId() == R.id.btnCancel || view.getId() == R.id.transBack) {
                dismiss();
                return;
            }
            return;
        }
        if (this.listener != null) {
            String year = StringUtils.formatValue(1, 0, String.valueOf(this.yearWheel.getAdapter().getItem(this.yearWheel.getCurrentItem())));
            String month = StringUtils.formatValue(1, 0, String.valueOf(this.monthWheel.getAdapter().getItem(this.monthWheel.getCurrentItem())));
            // Month and day are zero-padded to two characters, so "3" becomes "03". The year is
            // left as it is.
            if (month.length() < 2) {
                month = "0" + month;
            }
            String day = StringUtils.formatValue(1, 0, String.valueOf(this.dayWheel.getAdapter().getItem(this.dayWheel.getCurrentItem())));
            if (day.length() < 2) {
                day = "0" + day;
            }
            this.listener.onDateSelected(year, month, day);
        }
        // This runs even when no listener is set, so submit always closes.
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.time_picker_zh);
        setFullScreenWindow();
        this.yearWheel = (WheelView) findViewById(R.id.yearWheel);
        this.yearWheel.setTextSize(18.0f);
        this.monthWheel = (WheelView) findViewById(R.id.monthWheel);
        this.monthWheel.setTextSize(18.0f);
        this.dayWheel = (WheelView) findViewById(R.id.dayWheel);
        this.dayWheel.setTextSize(18.0f);
        this.yearWheel.setTextColorOut(ChainedCalcUtils.getThemeColor(R.color.picker_text_color_out));
        this.yearWheel.setTextColorCenter(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_hard));
        this.yearWheel.setDividerColor(ChainedCalcUtils.getThemeColor(R.color.pool_separate_line_color));
        this.monthWheel.setTextColorOut(ChainedCalcUtils.getThemeColor(R.color.picker_text_color_out));
        this.monthWheel.setTextColorCenter(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_hard));
        this.monthWheel.setDividerColor(ChainedCalcUtils.getThemeColor(R.color.pool_separate_line_color));
        this.dayWheel.setTextColorOut(ChainedCalcUtils.getThemeColor(R.color.picker_text_color_out));
        this.dayWheel.setTextColorCenter(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_hard));
        this.dayWheel.setDividerColor(ChainedCalcUtils.getThemeColor(R.color.pool_separate_line_color));
        String[] monthNums = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        // These are the 31-day and 30-day month labels, passed to the month wheel's selection
        // listener.
        String[] months_big = new String[]{"1月", "3月", "5月", "7月", "8月", "10月", "12月"};
        String[] months_little = new String[]{"4月", "6月", "9月", "11月"};
        List<String> list_big = Arrays.asList(months_big);
        List<String> list_little = Arrays.asList(months_little);
        ArrayList<String> months = new ArrayList();
        months.addAll(Arrays.asList(monthNums));
        this.yearWheel.setCyclic(this.yearCyclic);
        ArrayList years = new ArrayList();
        // With startYear 1970 the labels run from 1970年 to 2069年.
        for (int i = 0; i < 100; i++) {
            years.add((this.startYear + i) + "年");
        }
        this.yearWheel.setAdapter(new CallbackDispatcher3(years, 6));
        this.yearWheel.setCurrentItem(0);
        this.yearWheel.setGravity(Gravity.CENTER);
        this.yearWheel.setOnItemSelectedListener(new RawSqlQuery(this, monthNums, 10, false));
        this.monthWheel.setCyclic(this.monthCyclic);
        this.monthWheel.setAdapter(new CallbackDispatcher3(months, 6));
        this.monthWheel.setOnItemSelectedListener(new AlarmSettingsRepository(17, monthNums, this, list_big, list_little));
        this.dayWheel.setCyclic(dayCyclic);
        this.dayList = new ArrayList();
        // The dialog starts with 31 days, and showAt replaces this list for the chosen month.
        for (int i = 1; i <= 31; i++) {
            this.dayList.add(i + "日");
        }
        this.dayWheel.setAdapter(new CallbackDispatcher3(dayList, 6));
        this.dayWheel.setOnItemSelectedListener(new RawSqlQuery(this, monthNums, 21, false));
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.transBack).setOnClickListener(this);
        this.contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        // The content starts fully transparent. show and showAt reset alpha and translation the
        // same way before registering a GlobalLayoutDispatcher.
        this.contentLayout.setAlpha(0);
    }

    @Override
    public void show() {
        // The base show runs first because on first display it triggers onCreate, which assigns
        // contentLayout.
        super.show();
        View view = this.contentLayout;
        if (view == null) {
            return;
        }
        view.setTranslationY(0);
        contentLayout.setAlpha(0);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 28));
    }

    /**
     * This is the only path from this class to the base Dialog dismiss.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
