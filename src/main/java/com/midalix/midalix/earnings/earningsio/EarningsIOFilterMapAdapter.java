/*
 * Shows filter chips as a single-choice list whose selection is kept in the items' own selected
 * flags. Tapping an unselected chip clears every flag, sets its own, rebinds all rows and reports
 * onSelected. Tapping the selected chip reports onReselected only when that chip has a tip. The
 * listener must be set before any chip is tapped, since it is called without a null check.
 */
package com.midalix.midalix.earnings.earningsio;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;

import java.util.List;

import unnamed.EarningsFilterItem;

public class EarningsIOFilterMapAdapter extends RecyclerView.Adapter<EarningsIOFilterMapAdapter.FilterViewHolder> {


    private final List<EarningsFilterItem> filters;

    private final Context context;

    private EarningsIOFilterMapAdapter.OnEarningsFilterItemEventListener listener;

    public EarningsIOFilterMapAdapter(Context context, List<EarningsFilterItem> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, final int position) {

        final EarningsFilterItem filter = filters.get(position);
        holder.titleText.setText(filter.title);

        // Text colour, background and icon all follow the selected flag, so a recycled holder is
        // fully restyled.
        if (filter.selected) {
            holder.titleText.setTextColorById(R.color.colorF2BaseText);
            holder.itemLayout.setBackgroundResource(R.drawable.shape_white_colore3f4f4_50);
            holder.checkIcon.setImageResource(R.drawable.ic_earnings_filter_selected);
        } else {
            holder.titleText.setTextColorById(R.color.colorF2DarkBodyText);
            holder.itemLayout.setBackgroundResource(R.drawable.shape_transparent_colore3f4f4_50);
            holder.checkIcon.setImageResource(R.drawable.ic_earnings_filter_add);
        }
        // The check icon appears only for filters carrying a tip, whatever their selected state.
        if (TextUtils.isEmpty(filter.tip)) {
            holder.checkIcon.setVisibility(View.GONE);
        } else {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current selection never changes state. It only reopens its tip, if
                // one exists.
                if (filter.selected) {
                    if (!TextUtils.isEmpty(filter.tip)) {
                        EarningsIOFilterMapAdapter.this.listener.onReselected(filter);
                    }
                    return;
                }
                // 取消其他已经选中的filter
                for (EarningsFilterItem f : EarningsIOFilterMapAdapter.this.filters) {
                    f.selected = false;
                }
                // 点击的这个filter设为选中
                filter.selected = true;

                // Rebinds all rows, because the previously selected row, wherever it is, must lose
                // its styling.
                EarningsIOFilterMapAdapter.this.notifyDataSetChanged();
                EarningsIOFilterMapAdapter.this.listener.onSelected(filter);
            }
        });
    }

    public void setOnEarningsFilterItemEventListener(EarningsIOFilterMapAdapter.OnEarningsFilterItemEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflates with the adapter's context rather than the parent's.
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.item_earnings_filter_map, parent, false);
        return new FilterViewHolder(rootView);
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        private final TTFTextView titleText;
        private final SkinLinearLayout itemLayout;
        private final SkinImageView checkIcon;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.layout_earnings_filter);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }

    public interface OnEarningsFilterItemEventListener {
        void onReselected(EarningsFilterItem filter);

        void onSelected(EarningsFilterItem filter);
    }

}
