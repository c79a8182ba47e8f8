/*
 * Binds a list of PayoutStatusRecord objects to rows inflated from item_payout_status_history.
 * Each bind picks a striped background by position, maps the setting flag to a localized label and
 * appends a UTC suffix to both times. The list is held by reference, so a caller changes it and
 * then calls refresh to redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

/**
 * Rows of the payout status history: the status set (paused or active), when it was set and when
 * it took effect, on striped backgrounds.
 */
public final class PayoutStatusAdapter extends RecyclerView.Adapter<PayoutStatusAdapter.StatusViewHolder> {
    public final Context context;
    public final List items;

    public PayoutStatusAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, since no position-level change is reported.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payout_status_history, parent, false));
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        // Elements are cast, so anything other than a PayoutStatusRecord in the list throws
        // ClassCastException when its row binds.
        PayoutStatusRecord record = (PayoutStatusRecord) items.get(position);
        // Even positions get white and odd ones gray, so rows 0, 1 and 2 show white, gray, white.
        holder.itemView.setBackgroundResource(position % 2 == 0 ? R.color.common_back_white_color : R.color.common_back_gray_color);
        holder.statusText.setText(ResourceUtils.getString(context, "Y".equals(record.setting) ? R.string.Payout_Status_Paused : R.string.Payout_Status_Active));
        // Server text is shown as it comes; a null time is concatenated as "null UTC".
        holder.operatedText.setText(record.operatedAt + " UTC");
        holder.effectiveText.setText(record.effectiveAt + " UTC");
    }

    public static final class StatusViewHolder extends RecyclerView.ViewHolder {
        public final TTFTextView statusText;
        public final TTFTextView operatedText;
        public final TTFTextView effectiveText;

        public StatusViewHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.itemPayoutStatusValue);
            operatedText = view.findViewById(R.id.itemPayoutStatusOperatedTime);
            effectiveText = view.findViewById(R.id.itemPayoutStatusEffectiveTime);
        }
    }
}
