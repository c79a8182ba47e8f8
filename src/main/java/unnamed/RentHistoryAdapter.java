/*
 * List adapter that shows hashrate rental records, one inflated item_rent_history row per record.
 * onCreateViewHolder inflates the row. onBindViewHolder fills the row from the item at that
 * position: status badge, buyer name, hashrate, start and end dates, and transferred-day progress.
 * It also attaches a click listener built with the item. The list passed to the constructor is
 * stored, not copied, so later changes to it appear on the next count or bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;
import java.util.List;

public final class RentHistoryAdapter extends ItemAdapter {
    public final Context context;
    public final RentHistoryDetailDialog helper;
    public final List items;

    @Override
    public final int getItemCount() {
        List<HashrateSentItem> list = this.items;
        // A null list reports zero rows instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        RentHistoryViewHolder viewHolder = (RentHistoryViewHolder) holder;
        TTFTextView statusText = viewHolder.statusText;
        HashrateSentItem item = (HashrateSentItem) this.items.get(position);
        // Status matching ignores case; an unrecognised status leaves the badge's background and
        // text as the view already had them.
        boolean equals = "not-start".equalsIgnoreCase(item.status);
        Context context = this.context;
        if (equals) {
            statusText.setBackgroundResource(R.drawable.miner_earings_level_5);
            statusText.setText(ResourceUtils.getString(context, R.string.Rent_History_Not_Start));
        } else if ("processing".equalsIgnoreCase(item.status)) {
            statusText.setBackgroundResource(R.drawable.miner_earings_level_1);
            statusText.setText(ResourceUtils.getString(context, R.string.Rent_History_Processing));
        } else if ("done".equalsIgnoreCase(item.status)) {
            statusText.setBackgroundResource(R.drawable.rent_history_cancelled_back);
            statusText.setText(ResourceUtils.getString(context, R.string.Rent_History_Done));
        } else if ("cancelled".equalsIgnoreCase(item.status)) {
            statusText.setBackgroundResource(R.drawable.rent_history_cancelled_back);
            statusText.setText(ResourceUtils.getString(context, R.string.Rent_History_Cancelled));
        }
        viewHolder.nameText.setText(item.buyName);
        TTFTextView hashrateText = viewHolder.hashrateText;
        // Hashrate reads as hashes, a space, then scale, styled with the unit and a /s suffix.
        StringUtils.setHashrateTextViewStyle(new StringBuilder().append(item.hashes).append(" ").append(item.scale), item.unit, "/s", hashrateText);
        long startTime = item.startTimestamp;
        // Timestamps are in seconds and are multiplied by 1000 for the millisecond value passed to
        // the formatter.
        String start = DateFormatter.format(startTime * 1000L, "yyyy-MM-dd HH:mm");
        String end = DateFormatter.format(item.endTimestamp * 1000L, "yyyy-MM-dd HH:mm");
        TTFTextView periodText = viewHolder.periodText;
        periodText.setText(start + " / " + end);
        // Whole days by integer division: a 172800-second span gives 2, and 129600 seconds also
        // truncates to 1.
        long days = (item.endTimestamp - item.startTimestamp) / 86400L;
        String daysLabel = ResourceUtils.getString(context, R.string.Days);
        TTFTextView daysText = viewHolder.daysText;
        // Progress reads as transferred/total, for example 1/2, followed by the localized Days
        // label.
        StringUtils.setHashrateTextViewStyle(new StringBuilder().append(item.transferredDays).append("/").append(days), " ", daysLabel, daysText);
        viewHolder.itemView.setOnClickListener(new ClickListener(this, item, 5));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_rent_history, group, false);
        return new RentHistoryViewHolder(view);
    }

    public RentHistoryAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.items = arrayList;
        // The detail dialog and the empty selection list are created once per adapter.
        this.helper = new RentHistoryDetailDialog(context);
        this.selectedItems = new ArrayList();
    }

    public String formatPattern;
    public String emptyMessage;
    public CurrencyItem formatter;
    public String currencyUnit;
    public LoadingDialog listener;
    public final ArrayList selectedItems;
}
