/*
 * Backs the miner sort list by showing a two-entry option set while keeping a four-entry set for
 * lookups by index. Each row is bound with its title, an empty subtitle and a color that marks
 * whether it is the selected row. A row click records the row's adapter position as the selection,
 * reports it to the registered listener and redraws every row so the highlight moves. Without a
 * listener, a click changes nothing, not even the selection.
 */
package com.midalix.midalix.pool.dialog_sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;

public class MinerSortAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] allOptions;
    private String[] shortOptions;
    private String[] currentOptions;

    /**
     * Index of the highlighted row. It starts at 0, so the first option shows as selected before
     * any click.
     */
    private int selectedPosition;

    private OnMinerSortItemClickListener itemClickListener;

    public MinerSortAdapter(Context context) {
        this.context = context;

        allOptions = new String[]{
                ResourceUtils.getString(context, R.string.miner_sort_option_rejection),
                ResourceUtils.getString(context, R.string.miner_sort_option_reported_hashrate),
                ResourceUtils.getString(context, R.string.miner_sort_option_last_share),
                ResourceUtils.getString(context, R.string.miner_sort_option_daily_revenue)
        };
        shortOptions = new String[]{
                ResourceUtils.getString(context, R.string.miner_sort_option_rejection),
                ResourceUtils.getString(context, R.string.miner_sort_option_reported_hashrate)
        };

        // Only the two-entry array is displayed. Its entries are the first two of allOptions in
        // the same order, so a displayed position 0 or 1 also indexes the same label in
        // allOptions.
        currentOptions = shortOptions;
    }

    public String[] getSortOptions() {
        return allOptions;
    }

    @Override
    public int getItemCount() {
        return currentOptions==null? 0 : currentOptions.length;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder v, int position) {
        final MinerSortViewHolder holder = (MinerSortViewHolder) v;
        holder.titleView.setText(currentOptions[position]);
        // The subtitle is cleared on every bind, so a recycled row does not keep earlier text.
        holder.subtitleView.setText("");

        if (position == selectedPosition) {
            holder.titleView.setTextColorById(R.color.miner_dialog_sort_option_selected_text_color);
            holder.subtitleView.setTextColorById(R.color.miner_dialog_sort_option_selected_text_color);
        } else {
            holder.titleView.setTextColorById(R.color.miner_dialog_sort_option_unselected_text_color);
            holder.subtitleView.setTextColorById(R.color.miner_dialog_sort_option_unselected_text_color_less);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read when the click happens rather than captured at bind
                    // time, because a recycled holder's bound position can be stale by then.
                    selectedPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(selectedPosition);
                    // Rebinds all rows so the previous row loses its selected color and the
                    // clicked one gains it.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnMinerSortItemClickListener(OnMinerSortItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_miner_sort, parent, false);
        return new MinerSortViewHolder(view);
    }

    public interface OnMinerSortItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up the title and subtitle views once per inflated row, so binding does not search the
     * layout again.
     */
    static class MinerSortViewHolder extends RecyclerView.ViewHolder {

        private TTFTextView titleView;
        private TTFTextView subtitleView;

        public MinerSortViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.sort_option_title);
            subtitleView = view.findViewById(R.id.sort_option_subtitle);
        }
    }
}
