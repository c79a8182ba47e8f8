/*
 * Binds a list of station messages to RecyclerView rows, each showing a title, HTML content and a
 * formatted time, styled by whether the message has been read. onCreateViewHolder inflates one row
 * layout, and the holder caches its four views. onBindViewHolder fills those views from the
 * message at that position. Taps are reported by position through an optional listener, which is
 * read when the tap happens, so it can be set before or after binding.
 */
package com.midalix.midalix.pool.station_message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;

import java.util.List;

import unnamed.DateFormatter;

import unnamed.StationMessage;

public class StationMessageAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * The caller's list is kept by reference, so the caller can change it and then call a notify
     * method to refresh the rows.
     */
    private final List<StationMessage> items;
    private OnItemEventListener listener;

    public StationMessageAdapter(Context context, List<StationMessage> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StationMessageViewHolder viewHolder = (StationMessageViewHolder)holder;
        StationMessage msg = items.get(position);

        // Both branches set the background and both text colours, so a recycled holder never keeps
        // the read or unread styling of the row it showed before.
        if (msg.isHasRead()) {
            viewHolder.containerView.setBackgroundResource(R.drawable.station_message_bg_read);
            viewHolder.titleView.setTextColorById(R.color.pool_text_color_light);
            viewHolder.contentView.setTextColorById(R.color.pool_text_color_light);
        } else {
            viewHolder.containerView.setBackgroundResource(R.drawable.station_message_bg_unread);
            viewHolder.titleView.setTextColorById(R.color.pool_text_color_hard);
            viewHolder.contentView.setTextColorById(R.color.pool_text_color_hard);
        }

        viewHolder.titleView.setText(msg.getTitle());
        viewHolder.contentView.setHtmlText(msg.getContent());

        // The stored time is treated as seconds and turned into milliseconds for the formatter,
        // e.g. 1 becomes 1000. The long literal keeps the multiplication in long arithmetic.
        long createdAt = msg.getCreatedAt() * 1000L;
        viewHolder.timeView.setText(DateFormatter.format(createdAt, "yyyy-MM-dd HH:mm:ss"));

        // The position is captured at bind time, and the listener field is read only when the tap
        // happens, so a listener set after binding still receives taps.
        viewHolder.itemView.setOnClickListener(v0 -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(R.layout.item_station_message, parent, false);
        return new StationMessageViewHolder(view);
    }

    /**
     * Looks up the row's four views once per inflated layout, so binding does not search the view
     * tree again.
     */
    static class StationMessageViewHolder extends RecyclerView.ViewHolder {

        private final SkinCommonView containerView;
        private final TTFTextView titleView;
        private final TTFTextView contentView;
        private final TTFTextView timeView;

        public StationMessageViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.common_view);
            titleView = view.findViewById(R.id.text_view_title);
            contentView = view.findViewById(R.id.text_view_content);
            timeView = view.findViewById(R.id.text_view_time);
        }

    }

    public interface OnItemEventListener {
        void onItemClick(int index);
    }

}
