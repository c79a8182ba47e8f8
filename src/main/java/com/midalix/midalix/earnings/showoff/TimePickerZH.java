/*
 * Bottom-anchored dialog for picking a date on three WheelViews whose labels end in 年, 月 and 日. It
 * reports the chosen date to an OnTimePickerZhSelected listener as digit strings. onCreate sizes
 * the window, styles the wheels and calls initWheels, which offers 100 years from startYear and
 * rebuilds the day wheel whenever the month or year changes, with February following the Gregorian
 * leap-year rule. The day labels live in the dayList field, which the year listener, the month
 * listener and showWithDate each clear and refill in place. That field must therefore have been
 * created by initWheels before any of them run. show and showWithDate slide the panel up once it
 * has been laid out, and dismiss slides it down and closes the window when that animation ends.
 */
package com.midalix.midalix.earnings.showoff;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.midalix.midalix.R;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.SettingsPrefs;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseDialog;

public class TimePickerZH extends BaseDialog implements View.OnClickListener {
    private Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Filled in onCreate. Index 0 is used as the window width, and index 1 as the height and the
     * base of every animated y position.
     */
    private int[] screenSize;
    private LinearLayout pickerLayout;
    private int navigationOffset;
    /**
     * Starts at 400 and is replaced by the panel height minus dp2px(context, 100) in the layout
     * callbacks of show and showWithDate, so a dismiss before then uses 400.
     */
    private int slideDistance = 400;

    /**
     * Year index i maps to startYear + i. With 100 entries the default range is 1970 to 2069, and
     * all three wheels wrap around by default.
     */
    private int startYear = 1970;
    private boolean yearCyclic = true;
    private boolean monthCyclic = true;
    private boolean dayCyclic = true;

    /**
     * onDateSelected receives the labels with their suffix removed, and the month and day padded
     * to two digits. onDismiss fires at the start of every dismiss.
     */
    public interface OnTimePickerZhSelected {
        void onDateSelected(String year, String month, String day);

        void onDismiss();
    }

    private OnTimePickerZhSelected selectedListener;

    public void setSelectedListener(OnTimePickerZhSelected listener) {
        this.selectedListener = listener;
    }

    public TimePickerZH(Context context) {
        super(context, R.style.shareDialog);
        this.context = context;
    }

    /**
     * Overrides the first year and the wrap-around of each wheel. The one-argument constructor
     * keeps 1970 and cyclic wheels.
     */
    public TimePickerZH(Context context, int startYear, boolean yearCyclic, boolean monthCyclic, boolean dayCyclic) {
        super(context, R.style.shareDialog);
        this.context = context;
        this.startYear = startYear;
        this.yearCyclic = yearCyclic;
        this.monthCyclic = monthCyclic;
        this.dayCyclic = dayCyclic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_picker_zh);

        screenSize = DensityUtils.getScreenSize();
        navigationOffset = DensityUtils.getNavigationBarHeight(context);

        // The window covers the full screen and is anchored at the bottom. The visible motion
        // comes from the panel's y animations, not from a window animation.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenSize[0];
        params.height = screenSize[1];
        params.windowAnimations = -1;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        yearWheel = (WheelView) findViewById(R.id.year);
        yearWheel.setTextSize(18);
        monthWheel = (WheelView) findViewById(R.id.month);
        monthWheel.setTextSize(18);
        dayWheel = (WheelView) findViewById(R.id.day);
        dayWheel.setTextSize(18);

        yearWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        yearWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        yearWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));


        monthWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        monthWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        monthWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));

        dayWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        dayWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        dayWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));

        // initWheels uses all three wheel fields, so it has to run after they are assigned above.
        initWheels();

        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        pickerLayout = (LinearLayout) findViewById(R.id.datapickerlayout);
        // Places the panel at the start y of the show animation, below the visible area, until the
        // slide-up begins.
        pickerLayout.setY(this.screenSize[1] - this.navigationOffset);
    }

    private void initWheels() {
        // Index i of months is the zero-based month, so months[1] is February. A label in neither
        // longMonths nor shortMonths is February.
        final String months[] = new String[]{"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
        final String longMonths[] = new String[]{"1月", "3月", "5月", "7月", "8月", "10月", "12月"};
        final String shortMonths[] = new String[]{"4月", "6月", "9月", "11月"};
        final List longMonthsList = Arrays.asList(longMonths);
        final List shortMonthsList = Arrays.asList(shortMonths);

        List monthList = new ArrayList();
        monthList.addAll(Arrays.asList(months));


        yearWheel.setCyclic(yearCyclic);
        List yearList = new ArrayList();
        // Labels are the year followed by 年, so startYear 1970 gives "1970年" at index 0; onClick
        // strips that last character again.
        for (int i = 0; i < 100; i++) {
            yearList.add(startYear + i + "年");
        }
        yearWheel.setAdapter(new ArrayWheelAdapter(yearList));
        yearWheel.setCurrentItem(0);
        yearWheel.setGravity(Gravity.CENTER);
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The day index is saved before the list is rebuilt, so clampDay can restore it or
                // cap it.
                int day = dayWheel.getCurrentItem();

                // Only February's length depends on the year, so the day list for any other month
                // is left as it is.
                String item = months[monthWheel.getCurrentItem()];
                if (item.equals(months[1])) {
                    // With the default startYear 1970, index 30 is 2000, which passes the % 400
                    // test and gets 29 days; index 31 is 2001 and gets 28.
                    int curYear = index + startYear;
                    if ((curYear % 4 == 0 && curYear % 100 != 0) || curYear % 400 == 0) {
                        // The same dayList instance is reused here: it is emptied, refilled and
                        // then wrapped in a new adapter.
                        dayList.clear();
                        for (int i = 1; i <= 29; i++) {
                            dayList.add(i + "日");
                        }
                        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                        clampDay(day);
                    } else {
                        dayList.clear();
                        for (int i = 1; i <= 28; i++) {
                            dayList.add(i + "日");
                        }
                        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                        clampDay(day);
                    }
                }
            }
        });


        monthWheel.setCyclic(monthCyclic);
        monthWheel.setAdapter(new ArrayWheelAdapter(monthList));
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int day = dayWheel.getCurrentItem();

                String item = months[index];
                if (longMonthsList.contains(item)) {
                    dayList.clear();
                    for (int i = 1; i <= 31; i++) {
                        dayList.add(i + "日");
                    }
                    dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                    // Thirty-one entries cover every possible index, so the old index is set
                    // directly without clampDay.
                    dayWheel.setCurrentItem(day);
                } else if (shortMonthsList.contains(item)) {
                    dayList.clear();
                    for (int i = 1; i <= 30; i++) {
                        dayList.add(i + "日");
                    }
                    dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                    clampDay(day);
                } else {
                    // February: 29 days in a leap year, otherwise 28
                    int curYear = yearWheel.getCurrentItem() + startYear;
                    if ((curYear % 4 == 0 && curYear % 100 != 0) || curYear % 400 == 0) {
                        dayList.clear();
                        for (int i = 1; i <= 29; i++) {
                            dayList.add(i + "日");
                        }
                        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                        clampDay(day);
                    } else {
                        dayList.clear();
                        for (int i = 1; i <= 28; i++) {
                            dayList.add(i + "日");
                        }
                        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                        clampDay(day);
                    }
                }
            }
        });

        dayWheel.setCyclic(dayCyclic);
        // This assignment creates the dayList field that the listeners above and showWithDate
        // later clear. It runs inside onCreate, so showWithDate can rely on it once super.show has
        // run.
        dayList = new ArrayList();
        for (int i = 1; i <= 31; i++) {
            dayList.add(i + "日");
        }
        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
    }

    /**
     * Holds the day labels "1日" to "31日"; it is null until initWheels runs.
     */
    private List dayList;

    // Restores the day selection, falling back to the last day if it no longer exists
    private void clampDay(int day) {
        // Example: after switching to a 30-day month, old index 30 (31日) becomes 29 (30日), while
        // old index 14 is set back to 14.
        if (day > dayWheel.getAdapter().getItemsCount() - 1) {
            dayWheel.setCurrentItem(dayWheel.getAdapter().getItemsCount() - 1);
        } else {
            dayWheel.setCurrentItem(day);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ok) {
            if (selectedListener != null) {
                // Each label ends in a one-character suffix, which substring drops: "2020年" gives
                // "2020".
                String year = String.valueOf(yearWheel.getAdapter().getItem(yearWheel.getCurrentItem()));
                year = year.substring(0, year.length() - 1);

                String month = String.valueOf(monthWheel.getAdapter().getItem(monthWheel.getCurrentItem()));
                // "3月" becomes "3" and then "03"; "12月" becomes "12" and needs no padding.
                month = month.substring(0, month.length() - 1);
                if (month.length() < 2) {
                    month = "0" + month;
                }

                String day = String.valueOf(dayWheel.getAdapter().getItem(dayWheel.getCurrentItem()));
                // "7日" becomes "7" and then "07".
                day = day.substring(0, day.length() - 1);
                if (day.length() < 2) {
                    day = "0" + day;
                }

                selectedListener.onDateSelected(year, month, day);
            }
            // dismiss follows the callback, so onDateSelected reaches the listener before
            // onDismiss.
            dismiss();
        } else if (id == R.id.tvCancel || id == R.id.back) {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        // onDismiss is reported immediately, while the window closes only after the 400 ms
        // slide-down.
        if (null != selectedListener) {
            selectedListener.onDismiss();
        }
        if (null == pickerLayout) {
            return;
        }
        // Example: with the default slideDistance 400, screen height 2400, navigationOffset 100
        // and a stored value of 0, the keyframes are 1900, 2300 - 350 = 1950 and 2300.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.pickerLayout,
                "y",
                screenSize[1] - navigationOffset - slideDistance - SettingsPrefs.getInt("navigation_bar_android_15"),
                screenSize[1] - navigationOffset - slideDistance * 7.0f / 8.0f,
                screenSize[1] - navigationOffset);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Goes to BaseDialog's dismiss, since calling this override again would restart
                // the animation and repeat onDismiss.
                TimePickerZH.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void show() {
        // super.show runs onCreate the first time, which assigns pickerLayout before the null
        // check.
        super.show();
        if (null == this.pickerLayout) {
            return;
        }
        // The slide needs the measured panel height, so it waits for the first layout and removes
        // the listener so it runs only once.
        this.pickerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: a 900 px panel with dp2px returning 300 gives 600. With screen height
                // 2400, navigationOffset 0 and a stored value of 0, the keyframes are 2400, 2325
                // and 1800.
                slideDistance = pickerLayout.getHeight() - DensityUtils.dp2px(context, 100.0f);
                pickerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ObjectAnimator animator = ObjectAnimator.ofFloat(pickerLayout,
                        "y",
                        screenSize[1] - navigationOffset,
                        screenSize[1] - navigationOffset - slideDistance * 1.0f / 8.0f,
                        screenSize[1] - navigationOffset - slideDistance - SettingsPrefs.getInt("navigation_bar_android_15"));
                animator.setDuration(400);
                animator.setRepeatCount(0);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        });
    }

    /**
     * month and day are zero-based indexes (0 means 1月 or 1日), while year is a calendar year. With
     * startYear 1970, year 2020 selects index 50. The day list is rebuilt for the given month and year.
     */
    public void showWithDate(int year, int month, int day) {
        // Calls super.show directly, so the wheels exist, then presets them before the slide-up
        // starts.
        super.show();
        if (null == this.yearWheel || null == this.monthWheel || null == this.dayWheel || null == this.pickerLayout) {
            return;
        }
        // year must lie between startYear and startYear + 99 for the index to address an existing
        // label.
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setCurrentItem(month);
        int dayCount = 31;
        // month is zero-based, so 1 is February and 3, 5, 8 and 10 are the 30-day months April,
        // June, September and November.
        if (month == 1) {
            dayCount = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
        } else if (month == 3 || month == 5 || month == 8 || month == 10) {
            dayCount = 30;
        }
        // Reuses the dayList built by initWheels, which exists because super.show above has
        // already run onCreate.
        dayList.clear();
        for (int i = 1; i <= dayCount; i++) {
            dayList.add(i + "日");
        }
        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
        // Here clampDay both sets and caps the index. With year 2021 and month 1 the list has 28
        // entries, so day 30 becomes index 27 (28日).
        clampDay(day);
        // Same measure-and-slide sequence as show, run after the wheels already hold the requested
        // date.
        this.pickerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                slideDistance = pickerLayout.getHeight() - DensityUtils.dp2px(context, 100.0f);
                pickerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ObjectAnimator animator = ObjectAnimator.ofFloat(pickerLayout,
                        "y",
                        screenSize[1] - navigationOffset,
                        screenSize[1] - navigationOffset - slideDistance * 1.0f / 8.0f,
                        screenSize[1] - navigationOffset - slideDistance - SettingsPrefs.getInt("navigation_bar_android_15"));
                animator.setDuration(400);
                animator.setRepeatCount(0);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
            }
        });
    }

}
