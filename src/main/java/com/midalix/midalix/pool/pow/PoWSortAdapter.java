/*
 * Lists four fixed status filter labels, highlights the selected one and reports taps by index.
 * The label array is built once from string resources in the constructor. The selected index is
 * kept in the adapter, so the highlight is reapplied on every rebind.
 */
package com.midalix.midalix.pool.pow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import unnamed.ResourceUtils;

public class PoWSortAdapter extends RecyclerView.Adapter {

    private Context context;
    private String[] sortNames;
    /**
     * Starts at 0, so the first label is highlighted before any tap.
     */
    private int selectedIndex;
    private OnPoWSortItemClickListener listener;

    public PoWSortAdapter(Context context) {
        this.context = context;
        sortNames = new String[]{
                ResourceUtils.getString(context, R.string.TEXT_ANY_STATUS),
                ResourceUtils.getString(context, R.string.TEXT_ONLINE),
                ResourceUtils.getString(context, R.string.TEXT_DEAD),
                ResourceUtils.getString(context, R.string.TEXT_DELETED)
        };
    }

    /**
     * Returns the array itself, indexed the same way as the positions passed to the listener.
     */
    public String[] getSortNames() {
        return sortNames;
    }

    @Override
    public int getItemCount() {
        return sortNames == null ? 0 : sortNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoWSortViewHolder viewHolder = (PoWSortViewHolder) holder;

        viewHolder.sortText.setText(sortNames[position]);

        // Only the row at selectedIndex gets the theme color, and every other row is reset to the
        // light colour. This matters because a recycled row may still carry an old highlight.
        if (position == selectedIndex){
            viewHolder.sortText.setTextColorById(R.color.text_theme_color);
        }else {
            viewHolder.sortText.setTextColorById(R.color.text_light_black);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The holder's current adapter position is read when the click happens, rather
                    // than using the position from bind time.
                    selectedIndex = holder.getAdapterPosition();
                    listener.onSortItemClicked(selectedIndex);
                    // Rebinds every row so the old highlight is cleared and the new one is drawn.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnMinerSortItemClickListener(OnPoWSortItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_pow_sort, parent, false);

        return new PoWSortViewHolder(view);
    }

    public interface OnPoWSortItemClickListener {
        void onSortItemClicked(int selectedIndex);
    }

    static class PoWSortViewHolder extends RecyclerView.ViewHolder {
        private TTFTextView sortText;

        public PoWSortViewHolder(View itemView) {
            super(itemView);
            sortText = itemView.findViewById(R.id.tv_sort_text);
        }
    }
}
