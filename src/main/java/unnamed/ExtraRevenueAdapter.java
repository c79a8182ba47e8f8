/*
 * Lays out one horizontal row per DividendData in items, with one right-aligned cell per entry of
 * columnWidths. Every cell in a row shows that row's proportion followed by "%". The owner fills
 * columnWidths and then calls refresh() to redraw all rows.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.customview.TTFTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extra-coin columns of the revenue distribution list: one row per distribution, one cell per
 * column width, each showing the row's share.
 */
public final class ExtraRevenueAdapter extends RecyclerView.Adapter<ExtraRevenueAdapter.RowHolder> {
    public final Context context;
    public final List items;
    /**
     * Pixel widths, one per cell. An empty list gives empty rows. Example: [120, 80] gives two
     * cells, 120 px and 80 px wide.
     */
    public List<Integer> columnWidths = new ArrayList<>();

    public ExtraRevenueAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // WRAP_CONTENT width makes each row as wide as the sum of its cell widths.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // Recycled rows still hold the cells of an earlier bind, so those are removed first;
        // otherwise cells would pile up.
        row.removeAllViews();
        // Every entry of items must be a DividendData, or this cast throws.
        DividendData data = (DividendData) items.get(position);
        for (Integer width : columnWidths) {
            TTFTextView cell = new TTFTextView(context);
            cell.setGravity(Gravity.RIGHT);
            cell.setText(data.proportion + "%");
            row.addView(cell, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public RowHolder(LinearLayout view) {
            super(view);
        }
    }
}
