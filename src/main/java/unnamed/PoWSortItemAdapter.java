/*
 * Supplies the rows of a list of sort options shown in PoWListActivity. Each row displays one
 * string from sortTexts and is coloured as selected when its position equals selectedIndex. Each
 * bind also attaches a DispatchingClickListener built with code 28, this adapter and the holder.
 * The activity field must be set before views are created, because it supplies the inflater.
 */
package unnamed;

import com.midalix.midalix.pool.pow.PoWSortAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.pow.PoWListActivity;
import com.midalix.midalix.pool.pow.PoWSortAdapter.OnPoWSortItemClickListener;

public final class PoWSortItemAdapter extends ItemAdapter {

    public PoWListActivity activity;

    public String[] sortTexts;

    public int selectedIndex;

    public PoWSortAdapter.OnPoWSortItemClickListener itemClickListener;

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.item_pow_sort, parent, false);
        PoWSortViewHolder holder = new PoWSortViewHolder(v);
        holder.sortText = (TTFTextView) v.findViewById(R.id.sortText);
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        PoWSortViewHolder holder2 = (PoWSortViewHolder) holder;
        TTFTextView sortText = holder2.sortText;
        // position indexes sortTexts directly, so the array must still be the one getItemCount
        // measured.
        sortText.setText(sortTexts[position]);

        // Both branches set a colour because a recycled holder keeps the colour of the row it
        // showed before.
        if (position == selectedIndex) {
            sortText.setTextColorById(R.color.pool_text_color_select);
        } else {
            sortText.setTextColorById(R.color.pool_text_color_hard);
        }

        holder2.itemView.setOnClickListener(new DispatchingClickListener(28, this, holder2));
    }

    @Override
    public final int getItemCount() {
        String[] sortTexts = this.sortTexts;
        // A null array gives an empty list instead of a crash.
        if (sortTexts == null) {
            return 0;
        }
        return sortTexts.length;
    }

    public void setOnMinerSortItemClickListener(PoWSortAdapter.OnPoWSortItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
