/*
 * Binds a list of DividendData to revenue-distribution rows, each showing the distributor and its
 * percentage share. The caller sets context, items and itemCount directly before the list is
 * shown: onCreateViewHolder inflates rows with context, and onBindViewHolder casts each item to
 * DividendData.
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
 * Rows of the received revenue distributions: the account giving the share and the share. With
 * extra-coin columns shown (itemCount above 0) the share column is left to the extra list.
 */
public final class ReceivedRecipientAdapter extends RecyclerView.Adapter<ReceivedRecipientAdapter.RowHolder> {
    public Context context;
    public List items;
    /**
     * Not the row count: any value above 0 hides every row's share text.
     */
    public int itemCount;

    @Override
    public int getItemCount() {
        // A null items list shows no rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_revenue_distribution_received, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        DividendData data = (DividendData) items.get(position);
        holder.distributorText.setText(data.distributor);
        // A proportion of 25 shows as "25%".
        holder.proportionText.setText(data.proportion + "%");
        // Alpha 0 makes the share invisible while it still takes its place in the layout.
        holder.proportionText.setAlpha(itemCount > 0 ? 0f : 1f);
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TTFTextView distributorText;
        public final TTFTextView proportionText;

        public RowHolder(View view) {
            super(view);
            distributorText = view.findViewById(R.id.itemRevenueReceivedDistributor);
            proportionText = view.findViewById(R.id.itemRevenueReceivedProportion);
        }
    }
}
