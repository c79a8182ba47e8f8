/*
 * Lists sort option labels from items in item_pool_miner_sort rows, marking the row at
 * selectedIndex. Each row has a label and a description text. Clicks go to
 * DispatchingClickListener with code 18, the adapter and the holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.dialog_sort.MinerSortAdapter.OnMinerSortItemClickListener;

public final class MinerSortAdapter extends ItemAdapter {
    public Context context;
    public OnMinerSortItemClickListener itemClickListener;
    public String[] items;
    public String[] sortKeys;
    public int selectedIndex;

    @Override
    public final int getItemCount() {
        String[] items = this.items;
        // A null items array counts as empty.
        return items == null ? 0 : items.length;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        TwoTextViewHolder holder = (TwoTextViewHolder) baseViewHolder;
        TTFTextView sortText = holder.primaryText;
        sortText.setText(this.items[position]);
        TTFTextView descriptionText = holder.secondaryText;
        // The description is cleared on every bind, so a recycled row never shows earlier text.
        descriptionText.setText("");
        // The selected row uses the select color for both texts; other rows use the hard color for
        // the label and the light one for the description.
        if (position == this.selectedIndex) {
            sortText.setTextColorById(R.color.pool_text_color_select);
            descriptionText.setTextColorById(R.color.pool_text_color_select);
        } else {
            sortText.setTextColorById(R.color.pool_text_color_hard);
            descriptionText.setTextColorById(R.color.pool_text_color_light);
        }
        holder.itemView.setOnClickListener(new DispatchingClickListener(18, this, holder));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_pool_miner_sort, parent, false);
        TwoTextViewHolder holder = new TwoTextViewHolder(view);
        // onBindViewHolder reads sortText from primaryText and sortDescription from secondaryText.
        holder.primaryText = (TTFTextView) view.findViewById(R.id.sortText);
        holder.secondaryText = (TTFTextView) view.findViewById(R.id.sortDescription);
        return holder;
    }

    public void setOnMinerSortItemClickListener(OnMinerSortItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
