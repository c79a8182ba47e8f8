/*
 * Shows a list of MinerEvent objects as plain text lines; context and events are set from outside
 * before the list is shown, and a null events list shows no rows.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

import java.util.ArrayList;

/**
 * Rows of the 24h connections panel: one line per miner event, its time and kind (and how many
 * times, when more than once).
 */
public final class MiningUserAdapter extends RecyclerView.Adapter<MiningUserAdapter.EventHolder> {
    public Context context;
    public ArrayList events;

    @Override
    public final int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public final EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is a bare TextView built in code, so no layout file is inflated; side padding is
        // 10 dp and top and bottom get half of it.
        TextView text = new TextView(context);
        int padding = DensityUtils.dpToPx(context, 10.0f);
        text.setPadding(padding, padding / 2, padding, padding / 2);
        text.setTextColor(context.getResources().getColor(R.color.pool_text_color_hard));
        return new EventHolder(text);
    }

    @Override
    public final void onBindViewHolder(EventHolder holder, int position) {
        // event.time is in seconds and is multiplied by 1000 for the formatter; an event with
        // count 3 ends in " x3", while count 1 adds nothing.
        MinerEvent event = (MinerEvent) events.get(position);
        ((TextView) holder.itemView).setText(DateFormatter.format(event.time * 1000L, "MM-dd HH:mm") + "  " + event.type + (event.count > 1 ? " x" + event.count : ""));
    }

    public static final class EventHolder extends RecyclerView.ViewHolder {
        public EventHolder(TextView itemView) {
            super(itemView);
        }
    }
}
