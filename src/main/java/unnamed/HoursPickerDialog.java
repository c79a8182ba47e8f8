/*
 * Full-screen dialog with a cyclic wheel of hours 1 to 24 that reports the chosen hour to a
 * HoursPickerClickedListener. onCreate builds the views. show() and showAtHour() make the content
 * transparent and add a GlobalLayoutDispatcher layout listener to it. dismiss() notifies the
 * listener and then passes the content to ViewUtils.animateOut with a 400 ms duration and a
 * TaskRunnable3. Wheel items are zero-based while hours are one-based, so the code subtracts one
 * or adds one at each crossing.
 */
package unnamed;

import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.alarmsettings.HoursPickerAlarm.HoursPickerClickedListener;

import java.util.ArrayList;

public final class HoursPickerDialog extends SkinAwareDialog2 implements View.OnClickListener {

    public final BaseActivity activity;

    public WheelView hourWheel;
    public TTFTextView titleView;
    public LinearLayout contentLayout;

    public HoursPickerAlarm.HoursPickerClickedListener pickerListener;

    /**
     * These values are passed to ViewUtils.animateOut in dismiss(). Nothing in this class assigns
     * them, so they stay 0 unless other code sets them.
     */
    public float animAlpha;
    public float animTranslation;
    /**
     * Set when dismiss() starts the exit animation. onClick reads it to ignore further cancel
     * taps.
     */
    public boolean dismissing;

    public HoursPickerDialog(BaseActivity activity) {
        super(activity, R.style.shareDialog);
        this.activity = activity;
    }

    /**
     * Closes the dialog through Dialog's own dismiss, skipping the listener call and the
     * animation.
     */
    public static void dismissWithoutAnimation(HoursPickerDialog dialog) {
        dialog.superDismiss();
    }

    @Override
    public void dismiss() {
        // The listener is notified before the view check. If onCreate has not run, contentLayout
        // is null and the method returns without animating or closing the dialog.
        HoursPickerAlarm.HoursPickerClickedListener listener = this.pickerListener;
        if (listener != null) {
            listener.onDismissed();
        }
        if (contentLayout == null) {
            return;
        }
        this.dismissing = true;
        ViewUtils.animateOut(
            this.contentLayout, 400L, this.animAlpha, this.animTranslation,
            new TaskRunnable3(this, 25)
        );
    }

    /**
     * Expects an hour from 1 to 24. For example, hour 7 selects wheel item 6 and sets the title to
     * "7 " followed by the Hours string.
     */
    public void showAtHour(int hour) {
        super.show();
        // The views exist only after onCreate. The first super.show() runs onCreate, and these
        // checks skip the setup if the views are still missing.
        if (this.hourWheel != null && this.titleView != null && this.contentLayout != null) {
            this.hourWheel.setCurrentItem(hour - 1);
            this.titleView.setText(hour + " " + ResourceUtils.getString(this.activity, R.string.Hours));
            // Same reset as in show(): the content is placed at translation 0 and made fully
            // transparent before the layout listener is added.
            this.contentLayout.setTranslationY(0.0f);
            this.contentLayout.setAlpha(0.0f);
            this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new GlobalLayoutDispatcher(this, 8)
            );
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel and the transparent backdrop share one path. Taps that arrive while dismissing is
        // set do nothing.
        switch (view.getId()) {
            case R.id.btnCancel:
            case R.id.transBack:
                if (!this.dismissing) {
                    dismiss();
                    break;
                }
                break;
            case R.id.btnSubmit:
                HoursPickerAlarm.HoursPickerClickedListener listener = this.pickerListener;
                if (listener != null) {
                    // Converts the item back to an hour: item 0 gives 1 and item 23 gives 24.
                    // Submitting does not dismiss the dialog here.
                    listener.onHoursSelected(this.hourWheel.getCurrentItem() + 1);
                    return;
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hours_picker_alarm);
        setFullScreenWindow();
        this.titleView = findViewById(R.id.tvTitle);
        WheelView wheelView = findViewById(R.id.hourWheel);
        this.hourWheel = wheelView;
        wheelView.setTextSize(22.0f);
        this.hourWheel.setCyclic(true);
        // Items "1" to "24" in order, so index i holds hour i + 1. This matches the -1 in
        // showAtHour and the +1 in onClick.
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            arrayList.add(String.valueOf(i));
        }
        this.hourWheel.setAdapter(new CallbackDispatcher3(arrayList, 6));
        this.hourWheel.setOnItemSelectedListener(new CallbackDispatcher2(this, 11));
        this.hourWheel.setTextColorOut(ChainedCalcUtils.getThemeColor(R.color.picker_text_color_out));
        this.hourWheel.setTextColorCenter(ChainedCalcUtils.getThemeColor(R.color.pool_text_color_hard));
        this.hourWheel.setDividerColor(ChainedCalcUtils.getThemeColor(R.color.pool_separate_line_color));
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.transBack).setOnClickListener(this);
        this.contentLayout = findViewById(R.id.contentLayout);
        // Starts transparent, so nothing shows until show() resets the content and attaches the
        // layout listener.
        this.contentLayout.setAlpha(0.0f);
    }

    @Override
    public void show() {
        super.show();
        // Null until onCreate has run; super.show() above runs it on the first show.
        if (this.contentLayout == null) {
            return;
        }
        this.contentLayout.setTranslationY(0.0f);
        this.contentLayout.setAlpha(0.0f);
        this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            new GlobalLayoutDispatcher(this, 8)
        );
    }

    // Closes the dialog directly, bypassing the animated dismiss() above
    private void superDismiss() {
        super.dismiss();
    }
}
