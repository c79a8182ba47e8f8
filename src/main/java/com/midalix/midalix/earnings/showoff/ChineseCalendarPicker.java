package com.midalix.midalix.earnings.showoff;

import android.content.Context;

/**
 * The day picker of the hash-to-rent screen: TimePickerZH under the names that screen uses. The
 * listener hears the picked day, and onCancel whenever the picker closes (after OK as well).
 */
public class ChineseCalendarPicker extends TimePickerZH {

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String monthOfYear, String dayOfMonth);

        void onCancel();
    }

    public ChineseCalendarPicker(Context context) {
        super(context);
    }

    public void setOnDateSelectedListener(final OnDateSelectedListener listener) {
        setSelectedListener(new OnTimePickerZhSelected() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                listener.onDateSelected(year, month, day);
            }

            @Override
            public void onDismiss() {
                listener.onCancel();
            }
        });
    }

    /** Opens the picker on the day; month and day are zero-based indexes. */
    public void setDate(int year, int month, int day) {
        showWithDate(year, month, day);
    }
}
