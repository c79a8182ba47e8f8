/*
 * Looks up the five text views of one sent-list row once, when the holder is created, so binding
 * code can fill them without searching the view tree again.
 */
package unnamed;

import android.view.View;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

/**
 * Row of the sent hashrate list: buyer, hashrate, period, days done and the status badge.
 */
public final class RentHistoryViewHolder extends BaseViewHolder {
    public final TTFTextView nameText;
    public final TTFTextView hashrateText;
    public final TTFTextView periodText;
    public final TTFTextView daysText;
    public final TTFTextView statusText;

    public RentHistoryViewHolder(View view) {
        super(view);
        // Each id must exist in the row layout, or findViewById gives null.
        nameText = view.findViewById(R.id.itemRentHistoryName);
        hashrateText = view.findViewById(R.id.itemRentHistoryHashrate);
        periodText = view.findViewById(R.id.itemRentHistoryPeriod);
        daysText = view.findViewById(R.id.itemRentHistoryDays);
        statusText = view.findViewById(R.id.itemRentHistoryStatus);
    }
}
