/*
 * Makes and binds the two-tab filter row: create builds a full-width row holding the all-coins tab
 * and the miner-supported-coins tab, and bind sets the row's top and bottom edges from two flags.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;

/**
 * The two-tab filter row of MultiAdapter (type 1). The edges above and below the row show only
 * when asked for.
 */
public final class FilterHolder extends RecyclerView.ViewHolder {
    public final TextView firstTab;
    public final TextView secondTab;

    public FilterHolder(LinearLayout itemView, TextView firstTab, TextView secondTab) {
        super(itemView);
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    public static FilterHolder create(Context context, ViewGroup parent) {
        LinearLayout row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView first = new TextView(context);
        first.setText(R.string.Pool_All_Coins);
        TextView second = new TextView(context);
        second.setText(R.string.Pool_Miner_Support_Coin);
        // Both tabs get width 0 and weight 1, so they split the row's width in half whatever the
        // length of their text.
        row.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(second, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return new FilterHolder(row, first, second);
    }

    /**
     * Each edge is 1 dp of padding, turned into pixels by DensityUtils; a false flag sets that
     * side to 0, and the left and right padding are reset to 0 on every call.
     */
    public void bind(boolean showTopEdge, boolean showBottomEdge) {
        int edge = DensityUtils.dp2px(itemView.getContext(), 1);
        itemView.setPadding(0, showTopEdge ? edge : 0, 0, showBottomEdge ? edge : 0);
    }
}
