/*
 * Lists sub-currencies as selectable name chips in a RecyclerView, with a single selection stored
 * on the MiningCoinInfo items themselves. Binding picks one of two colour schemes from style, 0
 * versus any other value, for selected and unselected chips. A click clears every item's flag,
 * marks the clicked one, rebinds the whole list and passes the item to the listener.
 */
package com.midalix.midalix.pool.coindetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;

import unnamed.MiningCoinInfo;

public class SubCurrencyAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Kept as the caller's list, not a copy, so changes made outside appear after refresh()
     * rebinds the rows.
     */
    public final List items;
    private final int style;
    public OnSubCurrencyItemEventListener listener;

    public SubCurrencyAdapter(Context context, List items, int style) {
        this.context = context;
        this.items = items;
        this.style = style;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than causing a failure.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CoinNameViewHolder vh = (CoinNameViewHolder) holder;

        // Because selection lives on the item, each rebind reflects the current flags; the click
        // handler captures this item rather than the position.
        final MiningCoinInfo item = (MiningCoinInfo) items.get(position);
        if (item.isSelected()) {
            if (style == 0) {
                vh.nameView.setBackgroundResource(R.drawable.sub_currency_bg_select);
                vh.nameView.setTextColorById(R.color.sub_currency_text_color_select);
            } else {
                vh.nameView.setBackgroundResource(R.drawable.sub_currency_bg_select_style_two);
                vh.nameView.setTextColorById(R.color.text_color_white);
            }
        } else {
            if (style == 0) {
                vh.nameView.setBackgroundResource(R.drawable.sub_currency_bg_normal);
                vh.nameView.setTextColorById(R.color.sub_currency_text_color_normal);
            } else {
                vh.nameView.setBackgroundResource(R.drawable.sub_currency_bg_normal_style_two);
                vh.nameView.setTextColorById(R.color.pool_text_color_light);
            }
        }
        vh.nameView.setText(item.getDisplay_code());
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single selection: clear every item before selecting the clicked one.
                for (int j = 0; j < items.size(); j += 1) {
                    MiningCoinInfo item = (MiningCoinInfo) items.get(j);
                    item.setSelected(false);
                }
                item.setSelected(true);
                // Rebinds all rows because the previously selected chip, wherever it is, must
                // switch back to the unselected scheme.
                notifyDataSetChanged();

                // The listener is called after the flags change and the rebind is requested, so it
                // already sees the new item as selected.
                if (listener != null) {
                    listener.onItemClicked(item);
                }
            }
        });
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setOnSubCurrencyItemEventListener(OnSubCurrencyItemEventListener l) {
        this.listener = l;
    }

    public static interface OnSubCurrencyItemEventListener {
        void onItemClicked(MiningCoinInfo item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sub_currency, parent, false);
        return new CoinNameViewHolder(view);
    }

    static class CoinNameViewHolder extends RecyclerView.ViewHolder {

        private final TTFTextView nameView;

        public CoinNameViewHolder(View view) {
            super(view);
            this.nameView = (TTFTextView) view.findViewById(R.id.currencyItem);
        }
    }
}
