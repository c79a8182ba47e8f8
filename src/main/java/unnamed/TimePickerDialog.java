/*
 * Presents a dialog with hour and minute wheels for editing a start–end time range given as
 * "H:M-H:M". Tapping the start or end label switches which endpoint the wheels edit, loading that
 * endpoint's stored hour and minute and swapping the label highlights. setTimeRange opens the
 * dialog with parsed values, and show hides the content until a layout listener fires. dismiss
 * notifies the listener and starts an exit animation, and submit reports both endpoint texts after
 * that.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.contrarywind.view.WheelView;
import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.alarmsettings.TimePickerAlarm;

import java.util.ArrayList;

public final class TimePickerDialog extends SkinAwareDialog2 implements View.OnClickListener {
    public WheelView hourWheel, minuteWheel;
    /**
     * 1 is the start endpoint and 2 the end. Because it starts at 1, selectStartTime returns early
     * until the end endpoint has been chosen at least once.
     */
    public int currentSelection = 1;
    /**
     * Holds a color resource id, not a resolved color; it is passed to setTextColorById for the
     * label that is not being edited.
     */
    public final int selectedTextColor;
    public final int startSelection = 1;
    public final int endSelection = 2;
    public int startHour, startMinute, endHour, endMinute;
    public TimePickerAlarm.TimePickerClickedListener clickedListener;
    /**
     * Formatted time texts of each endpoint; submit reports these strings, not the hour and minute
     * ints.
     */
    public String startTimeText = "";
    public String endTimeText = "";
    public LinearLayout contentLayout;
    public TTFTextView startTimeView, endTimeView;
    /**
     * From and to values handed to the exit animation in dismiss.
     */
    public float animStart, animEnd;
    public String startLabel, endLabel;
    /**
     * Set by dismiss and cleared only by dismissImmediately.
     */
    public boolean dismissing;

    public TimePickerDialog(BaseActivity context) {
        super(context, R.style.shareDialog);
        this.selectedTextColor = R.color.pool_text_color_light;
    }

    // Closes the dialog without running the exit animation.
    public static void dismissImmediately(TimePickerDialog dialog) {
        dialog.superDismiss();
        // Cleared after the real dismiss so that a later opening accepts submit and cancel taps
        // again.
        dialog.dismissing = false;
    }

    @Override
    public final void dismiss() {
        // The listener hears of the dismissal before any animation starts, including on calls that
        // return at the null check below.
        if (clickedListener != null) {
            clickedListener.onDismissed();
        }
        if (contentLayout == null) return;
        // Blocks cancel, submit and backdrop taps from starting a second exit animation while one
        // is running.
        dismissing = true;
        // This method does not call the base dismiss itself; in this class only dismissImmediately
        // does.
        ViewUtils.animate(contentLayout, 400L, animStart, animEnd, new DialogDismissCallback(this, 2));
    }

    public final void selectStartTime() {
        // Repeated taps on the current endpoint do nothing, so wheel positions are not reset.
        if (currentSelection == startSelection) return;
        currentSelection = startSelection;
        // Hour and minute serve directly as wheel indices because the adapters list 0 to 23 and 0
        // to 59 in order.
        hourWheel.setCurrentItem(startHour);
        minuteWheel.setCurrentItem(startMinute);
        startTimeView.setBackgroundResource(R.drawable.warn_picker_back);
        startTimeView.setTextColorById(R.color.text_color_white);
        int whiteColor = R.color.common_back_white_color;
        endTimeView.setBackgroundResource(whiteColor);
        endTimeView.setTextColorById(selectedTextColor);
    }

    public final void updateTimeText(int selection) {
        String hourStr;
        String minuteStr;
        if (selection == startSelection) {
            // Single digits get a leading zero: startHour 7 and startMinute 5 give "07:05", while
            // values of 10 and above are used as they are.
            hourStr = String.valueOf(startHour);
            if (startHour < 10) hourStr = "0" + startHour;
            minuteStr = String.valueOf(startMinute);
            if (startMinute < 10) minuteStr = "0" + startMinute;
            startTimeText = StringUtils2.concat(hourStr, ":", minuteStr);
            // The label shows the From or To prefix followed by the time text.
            StringUtils.appendAndSetText(new StringBuilder().append(startLabel), startTimeText, startTimeView);
        } else {
            hourStr = String.valueOf(endHour);
            if (endHour < 10) hourStr = "0" + endHour;
            minuteStr = String.valueOf(endMinute);
            if (endMinute < 10) minuteStr = "0" + endMinute;
            endTimeText = StringUtils2.concat(hourStr, ":", minuteStr);
            StringUtils.appendAndSetText(new StringBuilder().append(endLabel), endTimeText, endTimeView);
        }
    }

    public final void setTimeRange(String timeRange) {
        // Calls the base show, not this class's show, which makes the base run onCreate on first
        // use, and then repeats the fade-in setup at the end.
        super.show();
        if (startTimeView == null || endTimeView == null ||  contentLayout == null) return;

        // "08:30-17:45" gives a start of 8:30 and an end of 17:45. A string without '-' or ':'
        // throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        String[] timeRangeParts = timeRange.split("-");
        String[] startParts = timeRangeParts[0].split(":");
        String[] endParts = timeRangeParts[1].split(":");
        // The texts are kept as given, so an unpadded input such as "8:5" is reported unchanged
        // unless updateTimeText reformats it.
        startTimeText = timeRangeParts[0];
        endTimeText = timeRangeParts[1];
        StringUtils.appendAndSetText(new StringBuilder().append(startLabel), startTimeText, startTimeView);
        StringUtils.appendAndSetText(new StringBuilder().append(endLabel), endTimeText, endTimeView);
        startHour = Integer.valueOf(startParts[0]);
        startMinute = Integer.valueOf(startParts[1]);
        endHour = Integer.valueOf(endParts[0]);
        endMinute = Integer.valueOf(endParts[1]);
        // The wheels are set directly because the selectStartTime call below returns early when
        // the start endpoint is already current.
        hourWheel.setCurrentItem(startHour);
        minuteWheel.setCurrentItem(startMinute);
        selectStartTime();

        // The content starts invisible at its resting offset; the global layout listener
        // registered next fires after the following layout pass.
        contentLayout.setTranslationY(0.0F);
        contentLayout.setAlpha(0.0F);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 26));
    }

    @Override
    public final void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.startTime) {
            selectStartTime();
        } else if (viewId == R.id.endTime) {
            // Same guard and highlight swap as selectStartTime, mirrored for the end endpoint.
            if (currentSelection == endSelection) return;
            currentSelection = endSelection;
            hourWheel.setCurrentItem(endHour);
            minuteWheel.setCurrentItem(endMinute);
            endTimeView.setBackgroundResource(R.drawable.warn_picker_back);
            endTimeView.setTextColorById(R.color.text_color_white);
            startTimeView.setBackgroundResource(R.color.common_back_white_color);
            startTimeView.setTextColorById(selectedTextColor);
        } else if (viewId == R.id.btnSubmit) {
            // Submit closes first and then reports, so the listener receives onDismissed before
            // onTimeSelected.
            if (dismissing) return;
            dismiss();
            if (clickedListener != null) {
                clickedListener.onTimeSelected(startTimeText, endTimeText);
            }
        } else if (viewId == R.id.btnCancel || viewId == R.id.transBack) {
            // Cancel and backdrop taps close without reporting a selection.
            if (dismissing) return;
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_picker_alarm);
        setFullScreenWindow();

        // A trailing space separates each label from the time text appended after it.
        startLabel = ResourceUtils.getString(getContext(), R.string.From) + " ";
        endLabel = ResourceUtils.getString(getContext(), R.string.To) + " ";

        // The two spacer wheels get ten blank entries and no selection listener.
        ArrayList<String> emptyList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            emptyList.add("");
        }
        WheelView emptyWheel1 = findViewById(R.id.empty1);
        emptyWheel1.setTextSize(22.0F);
        emptyWheel1.setAdapter(new CallbackDispatcher3(emptyList, 6));

        WheelView emptyWheel2 = findViewById(R.id.empty2);
        emptyWheel2.setTextSize(22.0F);
        emptyWheel2.setAdapter(new CallbackDispatcher3(emptyList, 6));

        hourWheel = findViewById(R.id.hourWheel);
        hourWheel.setTextSize(22.0F);
        // Cyclic wheels wrap around, so scrolling past 23 lands on 0.
        hourWheel.setCyclic(true);

        ArrayList<String> hourList = new ArrayList<>();
        // Each item's index equals its hour, which the code setting wheels from stored hours
        // depends on.
        for (int i = 0; i < 24; i++) {
            hourList.add(String.valueOf(i));
        }
        hourWheel.setAdapter(new CallbackDispatcher3(hourList, 6));
        hourWheel.setOnItemSelectedListener(new RawSqlQuery(this, null, 8, false));

        minuteWheel = findViewById(R.id.minuteWheel);
        minuteWheel.setTextSize(22.0F);
        minuteWheel.setCyclic(true);

        ArrayList<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.valueOf(i));
        }
        minuteWheel.setAdapter(new CallbackDispatcher3(minuteList, 6));
        minuteWheel.setOnItemSelectedListener(new RawSqlQuery(this, null, 0, false));

        hourWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        hourWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        hourWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));

        minuteWheel.setTextColorOut(ChainedCalcUtils.getColor(R.color.picker_text_color_out));
        minuteWheel.setTextColorCenter(ChainedCalcUtils.getColor(R.color.pool_text_color_hard));
        minuteWheel.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));

        emptyWheel1.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));
        emptyWheel2.setDividerColor(ChainedCalcUtils.getColor(R.color.pool_separate_line_color));

        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.transBack).setOnClickListener(this);

        contentLayout = findViewById(R.id.contentLayout);
        // Kept hidden until the layout listener added in show or setTimeRange runs.
        contentLayout.setAlpha(0.0F);

        startTimeView = findViewById(R.id.startTime);
        endTimeView = findViewById(R.id.endTime);
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
    }

    @Override
    public final void show() {
        super.show();
        if (contentLayout == null) return;
        contentLayout.setTranslationY(0.0F);
        contentLayout.setAlpha(0.0F);
        // A new listener is added on each call to show.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutDispatcher(this, 26));
    }

    private void superDismiss() {
        super.dismiss();
    }
}
