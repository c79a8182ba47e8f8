/*
 * Bottom-sheet dialog for picking a whole number of hours, 1 to 24, on a cyclic wheel. onCreate
 * sizes the window to the screen, builds the wheel, and parks the container just below the visible
 * area. show or showAtHour then slide it up once layout gives its height, and dismiss slides it
 * back down before the real dismissal. The animating flag is set during that slide down, so taps
 * on the blank and dismiss areas are ignored while it runs. HoursPickerClickedListener receives
 * the confirmed hour count and a notice when dismissal begins.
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
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;

public class HoursPickerAlarm extends BaseDialog implements View.OnClickListener {


    private Context context;

    private WheelView wheelView;
    private LinearLayout container;
    /**
     * Index 0 is used as the width and index 1 as the height.
     */
    private int[] screenSize;
    private TTFTextView hourText;
    private HoursPickerClickedListener hoursListener;
    /**
     * Subtracted from the screen height to give the container's hidden resting Y.
     */
    private int bottomOffset;
    private boolean animating;
    /**
     * How far the container rises: its height minus 100dp, measured again on each show.
     */
    private int slideDistance;


    public HoursPickerAlarm(Context context) {
        super(context, R.style.shareDialog);
        this.context = context;
    }

    private void initWheel() {
        hourText = (TTFTextView) findViewById(R.id.ttv_hourpicker_select);
        wheelView = (WheelView) findViewById(R.id.wheelview_hourpicker_hours);
        wheelView.setTextSize(22);
        wheelView.setCyclic(true);

        List<String> hours = new ArrayList<>();
        // Wheel index i is labelled i + 1, so index 0 shows "1" and index 23 shows "24".
        for (int i = 0; i < 24; i++) {
            hours.add(String.valueOf(i + 1));
        }

        wheelView.setAdapter(new ArrayWheelAdapter(hours));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override public void onItemSelected(int index) {
                // The label follows the wheel as it scrolls; index 4 shows "5" plus the localized
                // Hours word.
                hourText.setText((index + 1) + " " + ResourceUtils.getString(context, R.string.Hours));
            }
        });

        wheelView.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        wheelView.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        wheelView.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));
    }

    @Override
    public void dismiss() {
        if (hoursListener != null) {
            // The listener is told before any animation, even when the container is null.
            hoursListener.onDismissed();
        }

        // If onCreate never ran, this returns without closing the dialog.
        if (container == null) return;

        // Reverse of the slide up: with screen height 2000, bottomOffset 100 and slideDistance
        // 500, y goes from 1400 through 1462.5 to 1900.
        ObjectAnimator slideDownAnimator = ObjectAnimator.ofFloat(container, "y", screenSize[1] - bottomOffset - slideDistance,
                screenSize[1] - bottomOffset - slideDistance * 7f / 8, screenSize[1] - bottomOffset);
        slideDownAnimator.setDuration(400);
        slideDownAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideDownAnimator.setRepeatCount(0);
        slideDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override public void onAnimationEnd(Animator animation) {
                // The real dismissal happens only when the slide ends; a cancelled slide clears
                // the flag but leaves the dialog open.
                HoursPickerAlarm.super.dismiss();
                animating = false;
            }

            @Override public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        slideDownAnimator.start();
    }

    public void setOnHoursPickedListener(HoursPickerClickedListener hoursPickedListener) {
        this.hoursListener = hoursPickedListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_hourpicker_confirm:
                if (hoursListener != null) {
                    // Reports wheel index + 1 and leaves the dialog open.
                    hoursListener.onHoursSelected(wheelView.getCurrentItem() + 1);
                }
                break;
            // This case has no break, so once its animating check passes it falls into the
            // dismiss-area case, which checks again and then dismisses.
            case R.id.linearlayout_hourpicker_blank:
                if (animating) {
                    return;
                }
            case R.id.dialogDismissArea:
                if (animating) {
                    return;
                }
                dismiss();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hours_picker_alarm);

        screenSize = DensityUtils.getScreenSize();
        bottomOffset = DensityUtils.getBottomOffset(context);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = screenSize[0];
        lp.height = screenSize[1];
        // Clearing the window animations leaves the container slide as the only motion.
        lp.windowAnimations = -1;
        window.setAttributes(lp);

        window.setGravity(Gravity.BOTTOM);

        initWheel();

        findViewById(R.id.button_hourpicker_confirm).setOnClickListener(this);
        findViewById(R.id.dialogDismissArea).setOnClickListener(this);
        findViewById(R.id.linearlayout_hourpicker_blank).setOnClickListener(this);
        container = (LinearLayout) findViewById(R.id.linearlayout_hourpicker_container);
        // Parks the container just below the visible area until a show slides it up.
        container.setY(screenSize[1] - bottomOffset);
    }

    public void showAtHour(int hours) {
        super.show();

        if (wheelView != null && hourText != null && container != null) {
            // Expects hours from 1 to 24; hours - 1 is the wheel index.
            wheelView.setCurrentItem(hours - 1);
            hourText.setText(hours + " " + ResourceUtils.getString(context, R.string.Hours));

            // The container's height is only known after layout. The listener removes itself, so
            // each call runs the slide once.
            container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // With height 800px and 100dp = 300px, slideDistance is 500. With screen 2000
                    // and offset 100, the container rises from 1900 through 1837.5 to 1400, and
                    // its last 100dp stays below the visible area.
                    slideDistance = container.getHeight() - DensityUtils.dp(context, 100);

                    container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    ObjectAnimator slideDownAnimator = ObjectAnimator.ofFloat(container, "y", screenSize[1] - bottomOffset,
                            screenSize[1] - bottomOffset - 1f * slideDistance / 8, screenSize[1] - bottomOffset - slideDistance);
                    slideDownAnimator.setDuration(400);
                    slideDownAnimator.setRepeatCount(0);
                    slideDownAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    slideDownAnimator.start();
                }
            });
        }
    }

    @Override
    public void show() {
        // Unlike showAtHour, this keeps the wheel's current item and label, then runs the same
        // slide up.
        super.show();

        if (container == null) {
            return;
        }

        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                slideDistance = container.getHeight() - DensityUtils.dp(context, 100);
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ObjectAnimator slideDownAnimator = ObjectAnimator.ofFloat(container, "y", screenSize[1] - bottomOffset,
                        screenSize[1] - bottomOffset - 1f * slideDistance / 8, screenSize[1] - bottomOffset - slideDistance);
                slideDownAnimator.setDuration(400);
                slideDownAnimator.setRepeatCount(0);
                slideDownAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                slideDownAnimator.start();

            }
        });

    }

    public interface HoursPickerClickedListener {
        void onHoursSelected(int selectedHours);

        void onDismissed();
    }
}
