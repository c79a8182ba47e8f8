/*
 * Binds a list of MonitorMessage objects to rows inflated from item_push_message, one row per
 * element. onCreateViewHolder inflates the layout and caches its four views in MessageViewHolder,
 * and onBindViewHolder casts the element at the position and fills those views. The constructor
 * keeps the caller's list itself, not a copy, so a caller that changes that list then calls
 * refresh to redraw.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

/**
 * Rows of the monitor message list (PushActivity): time, account, and what the alarm says. Unread
 * messages show a dot.
 */
public final class MessageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List items;

    public MessageAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested and onBindViewHolder never reads
        // it.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_push_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonitorMessage message = (MonitorMessage) items.get(position);
        MessageViewHolder vh = (MessageViewHolder) holder;
        vh.timeView.setText(DateFormatter.format(message.createdAt, "yyyy-MM-dd HH:mm"));
        // The description names the account when there is one, else the account name.
        String account = TextUtils.isEmpty(message.description) ? message.userName : message.description;
        // For example, an account "main" with displayCode "XYZ" shows "main (XYZ)".
        vh.accountView.setText(account + " (" + message.displayCode + ")");
        // pushType is compared as text: "1" fills in the offline worker count and their names
        // joined by ", ", "2" fills in the measured hashrate and the threshold, and any other
        // value clears the text so a recycled row does not keep an older message.
        if ("1".equals(message.pushType)) {
            // A null worker array is treated as empty, giving a count of 0 and an empty name list.
            String[] workers = message.workers == null ? new String[0] : message.workers;
            vh.contentView.setText(String.format(ResourceUtils.getString(context, R.string.push_message_workers_offline),
                    workers.length, TextUtils.join(", ", workers)));
        } else if ("2".equals(message.pushType)) {
            vh.contentView.setText(String.format(ResourceUtils.getString(context, R.string.push_message_hashrate_low),
                    message.monitorHashrate, message.threshold));
        } else {
            vh.contentView.setText("");
        }
        // INVISIBLE, unlike GONE, keeps the dot's space, so read and unread rows keep the same
        // layout.
        vh.unreadDot.setVisibility(message.hasRead ? View.INVISIBLE : View.VISIBLE);
    }

    /** Redraws every row, e.g. after all messages were marked read. */
    public void refresh() {
        notifyDataSetChanged();
    }

    static final class MessageViewHolder extends RecyclerView.ViewHolder {
        final TTFTextView timeView;
        final TTFTextView accountView;
        final TTFTextView contentView;
        final View unreadDot;

        MessageViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.pushMessageTime);
            accountView = itemView.findViewById(R.id.pushMessageAccount);
            contentView = itemView.findViewById(R.id.pushMessageContent);
            unreadDot = itemView.findViewById(R.id.pushMessageUnreadDot);
        }
    }
}
