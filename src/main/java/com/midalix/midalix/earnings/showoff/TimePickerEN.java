/*
 * Bottom-anchored dialog for choosing a year, month and day on three WheelViews with English month
 * names, which hands the choice to an OnTimePickerEnSelected listener as strings, with month and
 * day padded to two digits. onCreate sizes the window, styles the wheels and fills them through
 * initWheels. The month and year selection listeners rebuild the day wheel so its length matches
 * the chosen month, with February following the Gregorian leap-year rule. show and showWithDate
 * open the dialog, wait for the first layout to measure the panel, then slide it up. dismiss
 * slides the panel back down and closes the window only when that animation ends. The screenSize,
 * navigationOffset and slideDistance fields are shared by both animations, and slideDistance stays
 * 0 until the first layout callback has run.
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

public class TimePickerEN extends BaseDialog implements View.OnClickListener {
    private Context context;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    /**
     * Filled in onCreate from DensityUtils.getScreenSize. Index 0 is used as the window width, and
     * index 1 as the height and as the base of every y position in the slide animations.
     */
    private int[] screenSize;
    private LinearLayout pickerLayout;
    /**
     * Subtracted from screenSize[1], so the hidden panel position is the screen height minus this
     * value.
     */
    private int navigationOffset;
    /**
     * Panel height minus dp2px(context, 100), computed in the global-layout callbacks of show and
     * showWithDate. Until one of them runs it keeps the int default 0.
     */
    private int slideDistance;


    /**
     * A year-wheel index i maps to year startYear + i. The list holds 18 years, so the default
     * range is 2013 to 2030.
     */
    private int startYear = 2013;
    private boolean yearCyclic = false;
    private boolean monthCyclic = false;
    private boolean dayCyclic = false;

    /**
     * onDateSelected gets the year label as shown and the month and day padded to two digits.
     * onDismiss fires at the start of every dismiss, including the one that follows onDateSelected
     * on OK.
     */
    public interface OnTimePickerEnSelected {
        void onDateSelected(String year, String month, String day);

        void onDismiss();
    }

    private OnTimePickerEnSelected selectedListener;

    public void setSelectedListener(OnTimePickerEnSelected listener) {
        this.selectedListener = listener;
    }

    public TimePickerEN(Context context) {
        super(context, R.style.shareDialog);
        this.context = context;
    }

    /**
     * Overrides the first year and whether each wheel wraps around. The one-argument constructor
     * keeps 2013 and non-cyclic wheels.
     */
    public TimePickerEN(Context context, int startYear, boolean yearCyclic, boolean monthCyclic, boolean dayCyclic) {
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
        setContentView(R.layout.time_picker_en);
        screenSize = DensityUtils.getScreenSize();
        navigationOffset = DensityUtils.getNavigationBarHeight(context);

        // The dialog window covers the whole screen and sits at the bottom. Its windowAnimations
        // value is set to -1, and the panel's movement comes from the y animations in show and
        // dismiss.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenSize[0];
        params.height = screenSize[1];
        params.windowAnimations = -1;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);

        monthWheel = (WheelView) findViewById(R.id.month);
        monthWheel.setTextSize(18);
        dayWheel = (WheelView) findViewById(R.id.day);
        dayWheel.setTextSize(18);
        yearWheel = (WheelView) findViewById(R.id.year);
        yearWheel.setTextSize(18);


        yearWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        yearWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        yearWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));


        monthWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        monthWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        monthWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));


        dayWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        dayWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        dayWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));


        // initWheels dereferences all three wheel fields directly and in its listeners, so it has
        // to run after they are assigned above.
        initWheels();

        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        pickerLayout = (LinearLayout) findViewById(R.id.datapickerlayout);
        // Parks the panel at the same y the show animation starts from, so it stays off-screen
        // until the slide-up begins. show and dismiss return early while this field is still null.
        pickerLayout.setY(screenSize[1] - navigationOffset);
    }

    private void initWheels() {
        // months holds the labels in calendar order, so a month-wheel index is the zero-based
        // month. longMonths and shortMonths mark names as 31-day or 30-day, and a name in neither
        // list is February.
        final String months[] = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        final String longMonths[] = new String[]{"January", "March", "May", "July", "August", "October", "December"};
        final String shortMonths[] = new String[]{"April", "June", "September", "November"};

        final List longMonthsList = Arrays.asList(longMonths);
        final List shortMonthsList = Arrays.asList(shortMonths);

        List monthList = new ArrayList();
        for (int i = 0; i < months.length; i++) {
            monthList.add(months[i]);
        }
        monthWheel.setCyclic(monthCyclic);
        monthWheel.setAdapter(new ArrayWheelAdapter(monthList));
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The old day index is read before the adapter is replaced so it can be clamped to
                // the new length. For example, index 30 (day 31) becomes index 29 after switching
                // to June.
                int day = dayWheel.getCurrentItem();

                String item = months[index];
                if (longMonthsList.contains(item)) {
                    List dayList = new ArrayList();
                    for (int i = 0; i < 31; i++) {
                        dayList.add(String.valueOf(i + 1));
                    }
                    dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                } else if (shortMonthsList.contains(item)) {
                    List dayList = new ArrayList();
                    for (int i = 0; i < 30; i++) {
                        dayList.add(String.valueOf(i + 1));
                    }
                    dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                    clampDay(day);

                } else {
                    // February: 29 days in a leap year, otherwise 28
                    int curYear = yearWheel.getCurrentItem() + startYear;
                    if ((curYear % 4 == 0 && curYear % 100 != 0) || curYear % 400 == 0) {
                        List dayList = new ArrayList();
                        for (int i = 0; i < 29; i++) {
                            dayList.add(String.valueOf(i + 1));
                        }
                        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                        clampDay(day);
                    } else {
                        List dayList = new ArrayList();
                        for (int i = 0; i < 28; i++) {
                            dayList.add(String.valueOf(i + 1));
                        }
                        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                        clampDay(day);
                    }
                }
            }
        });


        yearWheel.setCyclic(yearCyclic);
        List yearList = new ArrayList();
        for (int i = 0; i < 18; i++) {
            yearList.add(String.valueOf(startYear + i));
        }
        yearWheel.setAdapter(new ArrayWheelAdapter(yearList));
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only February's length depends on the year, so for any other month the day wheel
                // is left unchanged.
                int day = dayWheel.getCurrentItem();

                String item = months[monthWheel.getCurrentItem()];
                if (item.equals(months[1])) {
                    // index is the new year-wheel position, so curYear matches the label built as
                    // startYear + i.
                    int curYear = index + startYear;
                    if ((curYear % 4 == 0 && curYear % 100 != 0) || curYear % 400 == 0) {
                        List dayList = new ArrayList();
                        for (int i = 0; i < 29; i++) {
                            dayList.add(String.valueOf(i + 1));
                        }
                        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                        clampDay(day);
                    } else {
                        List dayList = new ArrayList();
                        for (int i = 0; i < 28; i++) {
                            dayList.add(String.valueOf(i + 1));
                        }
                        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
                        clampDay(day);
                    }
                }
            }
        });


        dayWheel.setCyclic(dayCyclic);
        // The day wheel starts with 31 entries, the length for January at month index 0.
        List dayList = new ArrayList();
        for (int i = 0; i < 31; i++) {
            dayList.add(String.valueOf(i + 1));
        }
        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
    }


    // Moves the day wheel to the last day if the previous selection no longer exists
    private void clampDay(int day) {
        // Example: with 28 items the last index is 27, so a saved index of 30 moves to 27 (day
        // 28), while an index of 10 is left as it is.
        if (day > dayWheel.getAdapter().getItemsCount() - 1) {
            dayWheel.setCurrentItem(dayWheel.getAdapter().getItemsCount() - 1);
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ok) {
            if (selectedListener != null) {
                // Day labels are the text "1" to "31", so single digits get a leading zero: "7"
                // becomes "07".
                String day = String.valueOf(dayWheel.getAdapter().getItem(dayWheel.getCurrentItem()));
                if (day.length() < 2) {
                    day = "0" + day;
                }

                // Month labels are names, not numbers, so the number comes from the wheel index
                // plus one: index 2 gives "3", padded to "03".
                String month = String.valueOf(monthWheel.getCurrentItem() + 1);
                if (month.length() < 2) {
                    month = "0" + month;
                }

                // The year is the label text unchanged, for example "2016".
                String year = String.valueOf(yearWheel.getAdapter().getItem(yearWheel.getCurrentItem()));

                selectedListener.onDateSelected(year, month, day);
            }
            // dismiss runs after the callback, so the listener sees onDateSelected before
            // onDismiss.
            dismiss();
        } else if (id == R.id.tvCancel || id == R.id.back) {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        // onDismiss is reported at once, before the 400 ms slide-down. The window itself closes
        // later, in onAnimationEnd.
        if (null != selectedListener) {
            this.selectedListener.onDismiss();
        }
        if (null == pickerLayout) {
            return;
        }
        // Keyframes reverse the show animation. With screen height 2400, navigationOffset 0,
        // slideDistance 600 and a stored navigation_bar_android_15 of 0, they give y1 = 1800, y2 =
        // 2400 - 525 = 1875 and y3 = 2400.
        float y1 = this.screenSize[1] - this.navigationOffset - this.slideDistance - SettingsPrefs.getInt("navigation_bar_android_15");
        float y2 = this.screenSize[1] - this.navigationOffset - ((7.0f * this.slideDistance) / 8.0f);
        float y3 = this.screenSize[1] - this.navigationOffset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.pickerLayout, "y", y1, y2, y3);
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(0);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls BaseDialog's dismiss rather than this override, which would start the
                // animation again and report onDismiss a second time.
                TimePickerEN.super.dismiss();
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
        // super.show creates the dialog on first use, running onCreate, so pickerLayout has been
        // assigned by the time it is checked below.
        super.show();
        if (null == this.pickerLayout) {
            return;
        }
        // The panel height is only known after layout, so the slide waits for the first global
        // layout. The listener then removes itself so later layouts do not replay the animation.
        this.pickerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: a 900 px panel with dp2px(context, 100) returning 300 gives
                // slideDistance 600. With screen height 2400, navigationOffset 0 and a stored
                // value of 0, the y keyframes are then 2400, 2325 and 1800.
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
     * month and day are zero-based indexes (0 means January or day 1), while year is a calendar
     * year. With startYear 2013, year 2015 selects index 2. The day list is rebuilt for the given
     * month and year.
     */
    public void showWithDate(int year, int month, int day) {
        // Calls super.show directly instead of show, then presets all three wheels before running
        // the same layout-driven slide-up.
        super.show();
        if (null == this.yearWheel || null == this.monthWheel || null == this.dayWheel || null == this.pickerLayout) {
            return;
        }
        // year must lie between startYear and startYear + 17 for the index to address an existing
        // entry.
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setCurrentItem(month);
        int dayCount = 31;
        // month is zero-based here, so 1 is February and 3, 5, 8 and 10 are April, June, September
        // and November. For example, month 1 with year 2016 gives 29 days.
        if (month == 1) {
            dayCount = ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
        } else if (month == 3 || month == 5 || month == 8 || month == 10) {
            dayCount = 30;
        }
        List dayList = new ArrayList();
        for (int i = 0; i < dayCount; i++) {
            dayList.add(String.valueOf(i + 1));
        }
        dayWheel.setAdapter(new ArrayWheelAdapter(dayList));
        // The given index is set first, and clampDay then pulls it back if it is past the end: day
        // 30 in a 30-day month becomes index 29.
        dayWheel.setCurrentItem(day);
        clampDay(day);
        // The wheel values are set before this listener is added, so they are already in place
        // when the panel slides up.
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
