package unnamed;

import android.view.View;
import android.widget.TextView;

import com.midalix.midalix.customview.TTFTextView;

/**
 * A row of the mining calendar list (item_calendar_content); CalendarAdapter looks its views up.
 */
public final class CalendarContentViewHolder extends BaseViewHolder {
    public View shareButton;
    public TTFTextView commonTitle;
    public View contentLayout;
    public TextView dateText;
    public TextView titleText;
    public TTFTextView contentText;
    public View detailButton;
    public TextView detailText;
    public View detailArrow;
    public View bottomSeparateLine;

    public CalendarContentViewHolder(View itemView) {
        super(itemView);
    }
}
