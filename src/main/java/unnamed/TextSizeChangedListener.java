package unnamed;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.calendar.CalendarActivity;

/**
 * The value column title of the calendar's halving tab changed width: the value column of every
 * halving row follows it.
 */
public final class TextSizeChangedListener implements TTFTextView.OnSizeChangedListener {
    public final CalendarActivity activity;

    public TextSizeChangedListener(CalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (activity.calendarData != null && width != oldWidth) {
            activity.calendarData.valueColumnWidth = width;
            activity.calendarData.notifyDataSetChanged();
        }
    }
}
