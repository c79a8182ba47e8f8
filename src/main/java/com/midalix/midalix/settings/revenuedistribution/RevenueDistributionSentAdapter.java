/*
 * Binds a list of dividend recipients into rows that show the name, the address (or a
 * no-description string when the address is empty) and a percentage. Taps on each row's action
 * view go to a listener by position. The adapter keeps the caller's list and reads it on every
 * bind, so the caller changes that list and then notifies the adapter. The display mode controls
 * only whether the percentage is visible.
 */
package com.midalix.midalix.settings.revenuedistribution;

import unnamed.DividendData;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import unnamed.ResourceUtils;

import java.util.List;

public class RevenueDistributionSentAdapter extends RecyclerView.Adapter<RevenueDistributionSentAdapter.SentViewHolder> {
    private final Context context;
    private final List<DividendData> items;
    private final OnItemEventListener listener;
    /**
     * Mode 0 makes the percentage opaque and any other value makes it fully transparent.
     * setDisplayMode affects only rows bound afterwards, so the caller must notify the adapter to
     * refresh rows already on screen.
     */
    private int displayMode = 0;

    public RevenueDistributionSentAdapter(Context context, List<DividendData> items, OnItemEventListener onItemEventListener) {
        this.context = context;
        this.items = items;
        this.listener = onItemEventListener;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override public void onBindViewHolder(SentViewHolder viewHolder, final int position) {
        DividendData item = items.get(position);
        viewHolder.titleView.setText(item.getName());
        if (TextUtils.isEmpty(item.getAddress())) {
            viewHolder.subtitleView.setText(ResourceUtils.getString(context, R.string.No_Description));
        } else {
            viewHolder.subtitleView.setText(item.getAddress());
        }
        // The percent value is joined with a percent sign, so 25 shows as "25%".
        viewHolder.percentView.setText(item.getPercent() + "%");
        viewHolder.actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound, not a value looked up at
                // click time.
                listener.onItemClicked(position);
            }
        });

        // The percentage is only shown in display mode 0
        if (displayMode == 0) {
            viewHolder.percentView.setAlpha(1f);
        } else {
            // At alpha 0 the text is invisible but the view keeps its space, so the row layout is
            // the same in both modes.
            viewHolder.percentView.setAlpha(0f);
        }
    }

    @Override
    public SentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_revenue_distribution_sent, parent, false);
        return new SentViewHolder(view);
    }

    static class SentViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView percentView;
        View actionView;

        public SentViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            percentView = itemView.findViewById(R.id.percent);
            actionView = itemView.findViewById(R.id.action);
        }
    }

    public interface OnItemEventListener {
        void onItemClicked(int position);
    }
}
