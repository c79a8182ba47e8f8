/*
 * Binds a list of received-hashrate records to rows that show a name, a rate with its unit, a
 * formatted time, an amount in days and a status badge. ReceivedViewHolder looks up the five text
 * views once, onBindViewHolder fills them, and a row tap hands that row's current item to the
 * optional listener.
 */
package com.midalix.midalix.settings.hash_distribution.received;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.DateFormatter;
import unnamed.ResourceUtils;

import unnamed.HashrateReceivedItem;

import java.util.List;

public class HashrateReceivedAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * The caller's list is kept as passed, not copied, so changes to it must be followed by
     * adapter notifications. A null list shows zero rows.
     */
    private final List<HashrateReceivedItem> items;
    private OnHashrateReceivedItemListener itemListener;

    public HashrateReceivedAdapter(Context context,List<HashrateReceivedItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hashrate_received, parent, false);
        return new ReceivedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ReceivedViewHolder itemHolder = (ReceivedViewHolder) holder;
        HashrateReceivedItem item = items.get(position);
        // Status matches ignore case. A null or unknown status clears the text and background.
        if ("not-start".equalsIgnoreCase(item.getStatus())) {
            itemHolder.statusText.setBackgroundResource(R.drawable.miner_earings_level_5);
            itemHolder.statusText.setText(ResourceUtils.getString(context, R.string.Rent_History_Not_Start));
        } else if ("processing".equalsIgnoreCase(item.getStatus())) {
            itemHolder.statusText.setBackgroundResource(R.drawable.miner_earings_level_1);
            itemHolder.statusText.setText(ResourceUtils.getString(context, R.string.Rent_History_Processing));
        } else if ("done".equalsIgnoreCase(item.getStatus())) {
            itemHolder.statusText.setBackgroundResource(R.drawable.rent_history_cancelled_back);
            itemHolder.statusText.setText(ResourceUtils.getString(context, R.string.Rent_History_Done));
        } else if ("cancelled".equalsIgnoreCase(item.getStatus())) {
            itemHolder.statusText.setBackgroundResource(R.drawable.rent_history_cancelled_back);
            itemHolder.statusText.setText(ResourceUtils.getString(context, R.string.Rent_History_Cancelled));
        } else {
            itemHolder.statusText.setBackgroundResource(0);
            itemHolder.statusText.setText("");
        }
        itemHolder.nameText.setText(item.getName());
        // A rate of 12.5 with unit "T" and suffix "H" shows as "12.5 TH/s".
        itemHolder.hashrateText.setText(item.getHashrate() + " " + item.getHashrateUnit() + item.getHashrateSuffix() + "/s");
        // The timestamp is multiplied by 1000 to turn seconds into milliseconds; the 1000L literal
        // keeps the product in long arithmetic.
        String time = DateFormatter.format(item.getTimestamp() * 1000L, "yyyy-MM-dd HH:mm");
        itemHolder.timeText.setText(time);

        itemHolder.amountText.setText(item.getAmount() + " " + ResourceUtils.getString(context, R.string.Days));

        // The listener and the position are read when the tap happens, so a listener set after
        // binding still works and a row that moved reports its current item.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemListener!=null){
                    int adapterPosition = itemHolder.getAdapterPosition();
                    // NO_POSITION means the holder no longer maps to an item, for example after
                    // removal, so the tap is dropped.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        itemListener.onItemClick(items.get(adapterPosition));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    static class ReceivedViewHolder extends RecyclerView.ViewHolder{
        private final TTFTextView nameText;
        private final TTFTextView hashrateText;
        private final TTFTextView timeText;
        private final TTFTextView amountText;
        private final TTFTextView statusText;

        ReceivedViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.hr_name);
            hashrateText = itemView.findViewById(R.id.hr_speed);
            timeText = itemView.findViewById(R.id.hr_time);
            amountText = itemView.findViewById(R.id.btc_amount);
            statusText = itemView.findViewById(R.id.hashStatus);
        }
    }

    public void setOnHashrateReceivedItemListener(OnHashrateReceivedItemListener itemListener){
        this.itemListener = itemListener;
    }

    public interface OnHashrateReceivedItemListener{
        void onItemClick(HashrateReceivedItem item);
    }
}
