/*
 * Shows a bottom sheet for picking a start and an end time of day with one pair of cyclic wheels
 * (hours 0–23, minutes 0–59) shared by two tabs. currentTab decides which stored pair,
 * startHour/startMinute or endHour/endMinute, the wheel callbacks write to, and switching tabs
 * reloads the wheels from the other pair and swaps the tab styles. updateTimeText turns the active
 * pair into zero-padded "HH:mm" text, which OK hands to the listener. show and showWithTimes wait
 * for layout and then slide the container up, and dismiss slides it back down and closes the
 * dialog only when that animation ends.
 */
package com.midalix.midalix.settings.alarmsettings;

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
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ChainedCalcUtils;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;

public class TimePickerAlarm extends BaseDialog implements View.OnClickListener {
    /**
     * Color resource id given to the text of whichever tab is not active.
     */
    private final int selectedColor;
    private Context context;
    private LinearLayout wheelContainer;
    /**
     * Upward travel of the sheet in pixels, measured in the layout callback; dismiss reuses it, so
     * it is 0 if dismiss runs before any layout.
     */
    private int slideDistance;

    /**
     * currentTab starts equal to startTab, so the first switchToStartTab call returns early
     * without touching the wheels or the styles.
     */
    private int currentTab = 1;
    private int startTab = 1;
    private int endTab = 2;
    /**
     * Stay empty until a wheel is moved or showWithTimes sets them, and OK passes them on as they
     * are, so a tab that was never touched reports "".
     */
    private String startTimeText = "";
    private String endTimeText = "";
    private String startLabel;
    private String endLabel;
    private int[] screenSize;
    private int statusBarHeight;
    private TTFTextView startTimeView;
    private TTFTextView endTimeView;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private TimePickerClickedListener timePickerListener;
    /**
     * True while the closing slide runs; onClick reads it to ignore close, OK and backdrop taps.
     */
    private boolean animating;
    /**
     * Default to 0; the wheel callbacks and showWithTimes are what set them.
     */
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;


    public interface TimePickerClickedListener {
        void onDismissed();

        void onTimeSelected(String startTime, String endTime);
    }

    public TimePickerAlarm(Context context) {
        super(context, R.style.shareDialog);
        this.context = context;
        selectedColor = R.color.pool_text_color_light;
    }

    private void setupWheels() {
        // The labels keep a trailing space because they are put directly in front of the "HH:mm"
        // text.
        startLabel = ResourceUtils.getString(getContext(), R.string.From) + " ";
        endLabel = ResourceUtils.getString(getContext(), R.string.To) + " ";

        // set invisible wheel
        List<String> invisible = new ArrayList<>();
        // Ten empty entries make the two side wheels draw no text but still show the same divider
        // lines as the real wheels.
        for (int i = 0; i < 10; i++) {
            invisible.add("");
        }
        WheelView invisible1 = (WheelView) findViewById(R.id.invisible1);
        invisible1.setTextSize(22);
        invisible1.setAdapter(new ArrayWheelAdapter(invisible));

        WheelView invisible2 = (WheelView) findViewById(R.id.invisible2);
        invisible2.setTextSize(22);
        invisible2.setAdapter(new ArrayWheelAdapter(invisible));

        // setup hour wheel
        hourWheel = (WheelView) findViewById(R.id.hour_wheel);
        hourWheel.setTextSize(22);
        // Cyclic, so scrolling past 23 wraps back to 0.
        hourWheel.setCyclic(true);
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.valueOf(i));
        }
        hourWheel.setAdapter(new ArrayWheelAdapter(hours));
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each list holds 0..n-1 in order, so the selected index is the value itself, e.g.
                // index 7 means hour 7.
                if (currentTab == startTab) {
                    startHour = index;
                } else {
                    endHour = index;
                }
                updateTimeText(currentTab);
            }
        });

        // setup minute wheel
        minuteWheel = (WheelView) findViewById(R.id.minute_wheel);
        minuteWheel.setTextSize(22);
        minuteWheel.setCyclic(true);
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minutes.add(String.valueOf(i));
        }
        minuteWheel.setAdapter(new ArrayWheelAdapter(minutes));
        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (currentTab == startTab) {
                    startMinute = index;
                } else {
                    endMinute = index;
                }
                updateTimeText(currentTab);
            }
        });

        hourWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        hourWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        hourWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));

        minuteWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        minuteWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        minuteWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));

        invisible1.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));
        invisible2.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));
    }

    private void switchToEndTab() {
        // Returning early keeps the wheels from being reset to the stored end values when that tab
        // is already active.
        if (currentTab == endTab) return;
        currentTab = endTab;
        hourWheel.setCurrentItem(endHour);
        minuteWheel.setCurrentItem(endMinute);
        endTimeView.setBackgroundResource(R.drawable.time_picker_alarm_time_bg);
        endTimeView.setTextColorById(R.color.text_color_white);

        startTimeView.setBackgroundResource(R.color.colorAccent);
        startTimeView.setTextColorById(selectedColor);
    }

    private void switchToStartTab() {
        if (currentTab == startTab) return;
        currentTab = startTab;
        hourWheel.setCurrentItem(startHour);
        minuteWheel.setCurrentItem(startMinute);
        startTimeView.setBackgroundResource(R.drawable.time_picker_alarm_time_bg);
        startTimeView.setTextColorById(R.color.text_color_white);
        endTimeView.setBackgroundResource(R.color.colorAccent);
        endTimeView.setTextColorById(selectedColor);
    }

    /**
     * The parameter shadows the field; callers pass currentTab. With startHour 7 and startMinute 5
     * this builds "07:05" and shows the start label followed by "07:05".
     */
    private void updateTimeText(int currentTab) {
        if (currentTab == startTab) {
            String hour = String.valueOf(startHour);
            if (startHour < 10) {
                hour = "0" + startHour;
            }
            String minute = String.valueOf(startMinute);
            if (startMinute < 10) {
                minute = "0" + startMinute;
            }
            startTimeText = hour + ":" + minute;
            startTimeView.setText(startLabel + startTimeText);
        } else {
            String hour = String.valueOf(endHour);
            if (endHour < 10) {
                hour = "0" + endHour;
            }
            String minute = String.valueOf(endMinute);
            if (endMinute < 10) {
                minute = "0" + endMinute;
            }
            endTimeText = hour + ":" + minute;
            endTimeView.setText(endLabel + endTimeText);
        }
    }

    @Override
    public void dismiss() {
        // The listener hears onDismissed at the start of every dismiss, including the one made by
        // OK, before the slide even begins.
        if (null != timePickerListener) {
            timePickerListener.onDismissed();
        }

        // Without a container the method returns before super.dismiss, so the dialog stays open.
        if (wheelContainer == null) return;

        // Keyframes run from the open position down past the bottom edge. With a screen height of
        // 2000, a status bar of 50 and slideDistance 600 they are 1350, 1425 and 1950.
        float[] slideUp = {screenSize[1] - statusBarHeight - slideDistance,
                screenSize[1] - statusBarHeight - slideDistance * 7.0f / 8.0f,
                (float) screenSize[1] - statusBarHeight};
        ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(wheelContainer, "y", slideUp);
        slideUpAnimator.setDuration(400);
        slideUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideUpAnimator.setRepeatCount(0);
        slideUpAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is closed only after the slide ends; a cancelled slide clears the
                // flag but leaves the dialog open.
                TimePickerAlarm.super.dismiss();
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideUpAnimator.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                // Close, OK and backdrop taps are ignored while a slide runs.
                if (animating) return;
                dismiss();
                break;
            case R.id.ok_btn:
                if (animating) return;
                // dismiss runs first, so the listener gets onDismissed and then onTimeSelected,
                // both carrying the texts held at the moment of the tap.
                dismiss();
                if (null != timePickerListener) {
                    timePickerListener.onTimeSelected(startTimeText, endTimeText);
                }
                break;
            case R.id.time_picker_backdrop:
                if (animating) return;
                dismiss();
                break;
            case R.id.start_time_tab:
                switchToStartTab();
                break;
            case R.id.end_time_tab:
                switchToEndTab();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_picker_alarm);

        // set screen size, and status bar height
        screenSize = DensityUtils.getScreenSize();
        statusBarHeight = DensityUtils.getStatusBarHeight(context);

        Window window = getWindow();
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        // The window covers the whole screen, which lets the container be placed and animated by
        // absolute y positions.
        windowAttributes.width = screenSize[0];
        windowAttributes.height = screenSize[1];
        windowAttributes.windowAnimations = -1;
        window.setAttributes(windowAttributes);
        window.setGravity(Gravity.BOTTOM);


        setupWheels();


        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.time_picker_backdrop).setOnClickListener(this);

        wheelContainer = (LinearLayout) findViewById(R.id.time_picker_container);
        // Starting at the bottom edge keeps the sheet hidden until the slide-up moves it into
        // view.
        wheelContainer.setY(screenSize[1] - statusBarHeight);


        startTimeView = (TTFTextView) findViewById(R.id.start_time_tab);
        endTimeView = (TTFTextView) findViewById(R.id.end_time_tab);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views exist after it; the null check
        // covers the case where they were not created.
        super.show();
        if (wheelContainer == null) return;

        wheelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Slides up by the container height minus 100dp, so the last 100dp stays below the
                // screen edge. A height of 700px at 3px per dp gives 400; with a screen height of
                // 2000 and a status bar of 50 the keyframes are 1950, 1900 and 1550.
                slideDistance = wheelContainer.getHeight() - DensityUtils.dpToPx(context, 100.0F);
                // Removing the listener makes the slide run once per show, not on every later
                // layout pass.
                wheelContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float[] slideUp = {screenSize[1] - statusBarHeight,
                        screenSize[1] - statusBarHeight - slideDistance * 1.0f / 8.0f,
                        screenSize[1] - statusBarHeight - slideDistance};
                ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(wheelContainer, "y", slideUp);
                slideUpAnimator.setDuration(400);
                slideUpAnimator.setRepeatCount(0);
                slideUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                slideUpAnimator.start();
            }
        });
    }


    public void setTimePickerListener(TimePickerClickedListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    /**
     * Expects "HH:mm-HH:mm". "08:30-17:05" sets start 8:30 and end 17:05 and shows the texts
     * exactly as given. Input without "-" or ":" throws an index error, and non-numeric parts
     * throw NumberFormatException.
     */
    public void showWithTimes(String timeString) {
        super.show();
        if (startTimeView == null || endTimeView == null || wheelContainer == null) return;
        String[] split = timeString.split("-");
        String[] splitStartTime = split[0].split(":");
        String[] splitEndTime = split[1].split(":");
        startTimeText = split[0];
        endTimeText = split[1];
        startTimeView.setText(startLabel + startTimeText);
        endTimeView.setText(endLabel + endTimeText);

        startHour = Integer.valueOf(splitStartTime[0]);
        startMinute = Integer.valueOf(splitStartTime[1]);
        endHour = Integer.valueOf(splitEndTime[0]);
        endMinute = Integer.valueOf(splitEndTime[1]);

        // The wheels are set here because switchToStartTab returns early when the start tab is
        // already active; from the end tab it would set them again and restyle both tabs.
        hourWheel.setCurrentItem(startHour);
        minuteWheel.setCurrentItem(startMinute);

        switchToStartTab();

        wheelContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                slideDistance = wheelContainer.getHeight() - DensityUtils.dpToPx(context, 100.0F);
                wheelContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                float[] slideUp = {screenSize[1] - statusBarHeight,
                        screenSize[1] - statusBarHeight - slideDistance * 1.0f / 8.0f,
                        screenSize[1] - statusBarHeight - slideDistance};
                ObjectAnimator slideUpAnimator = ObjectAnimator.ofFloat(wheelContainer, "y", slideUp);
                slideUpAnimator.setDuration(400);
                slideUpAnimator.setRepeatCount(0);
                slideUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                slideUpAnimator.start();
            }
        });
    }
}
