/*
 * Binds each RentDetailEntry of the given list to one inflated row, filling the date, the promised
 * and delivered hashrate, and the account column. The list is kept by reference, so its owner
 * changes it in place and calls refresh to redraw. type is a public field the owner sets, and it
 * only decides whether the account column shows.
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
 * Days of one hashrate transfer in its detail dialog. type 0 received, 1 sent, anything else a
 * rented record, which also shows the account column.
 */
public final class RentHistoryDetailAdapter extends RecyclerView.Adapter<RentHistoryDetailAdapter.RowHolder> {
    public final Context context;
    public final List entries;
    public int type;

    public RentHistoryDetailAdapter(Context context, List entries) {
        this.context = context;
        this.entries = entries;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows instead of failing.
        return entries == null ? 0 : entries.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_rent_history_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        RentDetailEntry entry = (RentDetailEntry) entries.get(position);
        holder.dateText.setText(entry.date);
        holder.hashrateText.setText(entry.hashrate);
        holder.realText.setText(entry.realHashrate);
        // Visibility is set on every bind because rows are recycled; for example type 2 shows the
        // account, while type 0 or 1 hides it.
        holder.accountText.setVisibility(type == 0 || type == 1 ? View.GONE : View.VISIBLE);
        holder.accountText.setText(entry.account);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TTFTextView dateText;
        public final TTFTextView hashrateText;
        public final TTFTextView realText;
        public final TTFTextView accountText;

        public RowHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.itemRentDetailDate);
            hashrateText = view.findViewById(R.id.itemRentDetailHashrate);
            realText = view.findViewById(R.id.itemRentDetailReal);
            accountText = view.findViewById(R.id.itemRentDetailAccount);
        }
    }
}
