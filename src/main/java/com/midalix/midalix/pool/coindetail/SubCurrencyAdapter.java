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

/**
 * Horizontal chip list with single selection. Style 0 uses one set of background and text colours,
 * and any other style value uses the second set.
 */
public class SubCurrencyAdapter extends RecyclerView.Adapter {

    private final Context context;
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
        // A null list is shown as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CoinNameViewHolder vh = (CoinNameViewHolder) holder;

        // Selection state is kept on the CurrencyItem objects, so it survives rebinds and is
        // shared with the owner of the list.
        final MiningCoinInfo item = (MiningCoinInfo) items.get(i);
        if (item.isSelected()) {
            if (style == 0) {
                vh.nameView.setBackgroundResource(2131230910);
                vh.nameView.setTextColorById(2131099712);
            } else {
                vh.nameView.setBackgroundResource(2131231422);
                vh.nameView.setTextColorById(2131100524);
            }
        } else {
            if (style == 0) {
                vh.nameView.setBackgroundResource(2131230909);
                vh.nameView.setTextColorById(2131099711);
            } else {
                vh.nameView.setBackgroundResource(2131231454);
                vh.nameView.setTextColorById(2131100494);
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
                // A full rebind is used because the previously selected chip can be at any
                // position.
                notifyDataSetChanged();

                // The listener runs after the flags are updated, so it sees the clicked item as
                // the only selected one.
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
        View view = LayoutInflater.from(context).inflate(2131493203, parent, false);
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
