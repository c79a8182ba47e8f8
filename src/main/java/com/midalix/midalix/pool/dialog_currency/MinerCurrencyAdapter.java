/*
 * Binds currency items into a two-column grid of icon-and-name cells with one highlighted
 * position. Sizes are converted from dp once in the constructor. The highlight is tracked by
 * adapter position in selectedId rather than on the items, and a click updates selectedId, reports
 * the position to the listener and rebinds every row. Icons come from a bundled resource or, when
 * the item has none, from its image URL; the "all" entry shows no icon.
 */
package com.midalix.midalix.pool.dialog_currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.DensityUtils;

import unnamed.CurrencyItem;

import java.util.List;

public class MinerCurrencyAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;

    /**
     * These hold colour resource ids, not resolved colours; setTextColorById resolves them at bind
     * time.
     */
    private final int textColor, selectedTextColor;
    private final int itemWidth, marginEnd, paddingStart;
    /**
     * Starts at 0, so the first row is highlighted until a click changes it.
     */
    private int selectedId;

    private OnMinerCurrencySelectListener listener;

    public MinerCurrencyAdapter(Context context, List items) {
        this.context = context;
        this.items = items;

        this.textColor = R.color.pool_text_color_hard;
        this.selectedTextColor = R.color.pool_text_color_select;
        this.itemWidth = DensityUtils.dpToPx(context, 20.0F);
        this.marginEnd = DensityUtils.dpToPx(context, 10.0F);
        this.paddingStart = DensityUtils.dpToPx(context, 16.0F);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CurrencyViewHolder c = (CurrencyViewHolder) holder;

        c.container.setBackgroundResource(R.drawable.round_badge_bg);

        c.skinView.setBackgroundResource(R.color.pool_separate_line_color);

        // Two-column grid: pad the outer edge of each column.
        if (position % 2 == 0) {
            // Example: positions 0, 2 and 4 get paddingStart on the left, and positions 1, 3 and 5
            // get it on the right.
            c.container.setPadding(paddingStart, 0, 0, 0);
        } else {
            c.container.setPadding(0, 0, paddingStart, 0);
        }

        CurrencyItem item = (CurrencyItem) items.get(position);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)c.iconView.getLayoutParams();
        c.nameView.setText(item.getDisplay_code());

        // The "all" entry matches case-insensitively and collapses the icon to zero width with no
        // margin, so the name starts at the edge. Other rows restore the 20 dp width and 10 dp
        // margin, which matters because holders are reused across positions.
        if (item.getCurrency().equalsIgnoreCase("all")) {
            layoutParams.width = 0;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.width = itemWidth;
            layoutParams.rightMargin = marginEnd;
            int resId = item.getResourceID();
            // A resource id of -1 means there is no bundled icon, so the image is loaded from the
            // item's URL instead.
            if (resId == -1) {
                CurrencyIconUtil.loadCurrencyIconFromUrl(context, item.getImageUrl(), c.iconView);
            } else {
                CurrencyIconUtil.loadResourceIcon(context, resId, c.iconView);
            }
        }

        c.iconView.setLayoutParams(layoutParams);
        // Compares the bound position with selectedId. Each click calls notifyDataSetChanged, so
        // every row is re-evaluated and only the matching one gets the selected colour.
        c.nameView.setTextColorById(position == selectedId ? selectedTextColor : textColor);

        c.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click does nothing, not even a highlight change.
                if (null != listener) {
                    // The position is read at click time, not the bound one, because items can
                    // shift after binding. It is RecyclerView.NO_POSITION (-1) for a row being
                    // removed.
                    selectedId = c.getAdapterPosition();
                    listener.onCurrencySelected(c.getAdapterPosition());
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnMinerCurrencySelectListener(OnMinerCurrencySelectListener l) {
        this.listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_miner_currency, parent, false);
        return new CurrencyViewHolder(view);
    }

    static class CurrencyViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout container;
        private ImageView iconView;
        private TTFTextView nameView;
        private SkinCommonView skinView;

        public CurrencyViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.currencyContainer);
            iconView = (ImageView) itemView.findViewById(R.id.currencyIcon);
            nameView = (TTFTextView) itemView.findViewById(R.id.currencyName);
            skinView = (SkinCommonView) itemView.findViewById(R.id.common_skin_view);
        }
    }

    public static interface OnMinerCurrencySelectListener {
        void onCurrencySelected(int position);
    }
}
