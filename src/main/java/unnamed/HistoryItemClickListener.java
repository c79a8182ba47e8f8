package unnamed;

import android.view.View;

/**
 * Click on a quick-view history row: kind 0 is the row itself, kind 1 its edit icon. Both go to
 * the adapter's item listener with the holder's current position; without a listener the click
 * does nothing.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final QuickViewHistoryAdapter adapter;
    public final BaseViewHolder holder;
    public final int kind;

    public HistoryItemClickListener(QuickViewHistoryAdapter adapter, BaseViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        QuickViewHistoryAdapter.OnItemEventListener listener = adapter.onItemEventListener;
        int position = holder.getBindingAdapterPosition();
        if (listener == null || position == -1) {
            return;
        }
        if (kind == 0) {
            listener.onItemClick(position);
        } else {
            listener.onItemDetail(position);
        }
    }
}
