/*
 * Binds a list of BatchRevenueTransferItem rows that the caller passes in and still holds, so
 * edits and removals here change that same list. Each RowHolder builds three RowWatchers once,
 * told apart by a field index, and they write into whichever item the holder is currently bound
 * to. Binding detaches the item while it fills the texts, then reattaches it. A remove click
 * deletes the row from the list and then calls the listener's onClearRequested.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.revenuedistribution.BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener;

import java.util.List;

/**
 * Rows of the batch revenue distribution form: recipient account, share in percent (at most two
 * decimals), description, the row's error and a remove button. Every edit is written into the row
 * item and reported to the listener.
 */
public final class BatchRevenueTransferAdapter extends RecyclerView.Adapter<BatchRevenueTransferAdapter.RowHolder> {
    public final Context context;
    public final double remainingPercentage;
    /**
     * Kept by reference: items.remove in the click handler changes the caller's list.
     */
    public final List<BatchRevenueTransferItem> items;
    public BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener listener;

    public BatchRevenueTransferAdapter(Context context, double remainingPercentage, List<BatchRevenueTransferItem> items) {
        this.context = context;
        this.remainingPercentage = remainingPercentage;
        this.items = items;
    }

    public void setOnBatchRevenueTransferItemListener(BatchRevenueTransferAdapter$OnBatchRevenueTransferItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.item_batch_revenue_transfer, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        BatchRevenueTransferItem item = items.get(position);
        // The holder's watchers write into the bound item; it is swapped before the texts are set.
        holder.item = null;
        holder.nameInput.setText(item.userName);
        holder.proportionInput.setText(item.proportion);
        holder.descriptionInput.setText(item.description);
        holder.item = item;
        // A null or empty errorMessage hides the error line.
        if (TextUtils.isEmpty(item.errorMessage)) {
            holder.errorText.setVisibility(View.GONE);
        } else {
            holder.errorText.setVisibility(View.VISIBLE);
            holder.errorText.setText(item.errorMessage);
        }
        holder.removeButton.setOnClickListener(v -> {
            // Read at click time rather than captured at bind, because rows shift after a removal;
            // a holder that is no longer bound reports -1, which the check below rejects.
            int pos = holder.getAdapterPosition();
            // The last row stays, so the form never becomes empty.
            if (pos < 0 || items.size() <= 1) {
                return;
            }
            items.remove(pos);
            if (listener != null) {
                listener.onClearRequested();
            }
        });
    }

    public final class RowHolder extends RecyclerView.ViewHolder {
        public final TTFEditText nameInput;
        public final TTFEditText proportionInput;
        public final TTFEditText descriptionInput;
        public final TTFTextView errorText;
        public final View removeButton;
        public BatchRevenueTransferItem item;

        public RowHolder(View view) {
            super(view);
            nameInput = view.findViewById(R.id.itemBatchRevenueName);
            proportionInput = view.findViewById(R.id.itemBatchRevenueProportion);
            descriptionInput = view.findViewById(R.id.itemBatchRevenueDescription);
            errorText = view.findViewById(R.id.itemBatchRevenueError);
            removeButton = view.findViewById(R.id.itemBatchRevenueRemove);
            // Field index 0 writes userName, 1 writes proportion, and any other index writes
            // description.
            nameInput.addTextChangedListener(new RowWatcher(0));
            proportionInput.addTextChangedListener(new RowWatcher(1));
            descriptionInput.addTextChangedListener(new RowWatcher(2));
        }

        private final class RowWatcher implements TextWatcher {
            private final int field;

            RowWatcher(int field) {
                this.field = field;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (item == null) {
                    return;
                }
                // Stored values are trimmed, e.g. " 12 " is kept as "12".
                String text = s.toString().trim();
                if (field == 0) {
                    item.userName = text;
                } else if (field == 1) {
                    // Example: "12.345" has its point at 2, and 6 - 2 - 1 = 3 digits follow it, so
                    // the final character is deleted and nothing is stored. The deletion fires
                    // this watcher again with "12.34", which passes and is stored and reported.
                    int point = text.indexOf('.');
                    // At most two digits after the decimal point.
                    if (point >= 0 && text.length() - point - 1 > 2) {
                        s.delete(s.length() - 1, s.length());
                        return;
                    }
                    // A lone point, typed before any digit, is kept as an empty share.
                    item.proportion = ".".equals(text) ? "" : text;
                } else {
                    item.description = text;
                }
                // Reached only for accepted edits made while an item is bound, so neither binding
                // nor the trimming delete reports a change.
                if (listener != null) {
                    listener.onItemChanged(item);
                }
            }
        }
    }
}
