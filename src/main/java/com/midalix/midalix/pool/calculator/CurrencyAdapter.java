/*
 * Shows CurrencyItem rows with an icon and a display code, coloring the code of the item whose
 * currency equals selectedCurrency, ignoring case. A tap reports the row's adapter position
 * through OnCurrencySelectListener. setSelectedCurrency only stores the value, so the highlight
 * changes once rows are rebound.
 */
package com.midalix.midalix.pool.calculator;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.CurrencyIconUtil;

import java.util.List;

import unnamed.CurrencyItem;

public class CurrencyAdapter extends RecyclerView.Adapter {

    private Context context;

    private List items;

    /**
     * Starts as the empty string, which never matches, so no row is highlighted until a currency
     * is set.
     */
    private String selectedCurrency;

    private OnCurrencySelectListener selectListener;

    public CurrencyAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        selectedCurrency = "";
    }

    /**
     * Does not notify the adapter; the caller must trigger a rebind to refresh colors.
     */
    public void setSelectedCurrency(String currency) {
        selectedCurrency = currency;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CurrencyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_currency_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CurrencyViewHolder viewHolder = (CurrencyViewHolder) holder;
        final RecyclerView.ViewHolder capturedHolder = holder;
        CurrencyItem item = (CurrencyItem) items.get(position);
        String currency = item.getCurrency();

        viewHolder.codeText.setText(item.getDisplay_code());

        int resourceID = item.getResourceID();

        // A resource ID of -1 marks an item without a bundled icon, so its image is loaded from
        // the item's URL instead.
        if (resourceID == -1) {
            CurrencyIconUtil.loadCurrencyIconFromUrl(context, item.getImageUrl(), viewHolder.iconView);
        } else {
            viewHolder.iconView.setImageResource(resourceID);
        }
        // 设置字体颜色
        if (!TextUtils.isEmpty(selectedCurrency) && selectedCurrency.equalsIgnoreCase(currency)) {
            // Both branches set a color so recycled rows lose an old highlight.
            viewHolder.codeText.setTextColorById(R.color.text_secondition);
        } else {
            viewHolder.codeText.setTextColorById(R.color.text_black);
        }
        // The position is read at click time, so it matches the row's current place in the
        // adapter.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onCurrencySelected(capturedHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public void setOnCurrencySelectListener(OnCurrencySelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnCurrencySelectListener {
        void onCurrencySelected(int pos);
    }

    static class CurrencyViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;

        private TTFTextView codeText;

        CurrencyViewHolder(View itemView) {
            super(itemView);

            iconView = (ImageView) itemView.findViewById(R.id.icon_currency);
            codeText = (TTFTextView) itemView.findViewById(R.id.text_currency_code);
        }
    }
}
