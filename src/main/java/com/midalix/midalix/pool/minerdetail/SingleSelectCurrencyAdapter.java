/*
 * Binds a list of CurrencyItem objects into rows that each show an icon and a display code, and
 * reports a tap on a row through one optional listener. The adapter keeps the list it was given
 * rather than a copy and reads it on every bind, so the caller's later changes appear once the
 * adapter is notified. Each item's icon comes either from a bundled drawable or from a URL.
 */
package com.midalix.midalix.pool.minerdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.CurrencyIconUtil;

import unnamed.CurrencyItem;

import java.util.List;

public class SingleSelectCurrencyAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Raw List expected to hold CurrencyItem objects; a null list counts as empty in getItemCount.
     */
    private final List currencies;
    private OnSingleSelectCurrencyItemEventListener itemEventListener;

    public SingleSelectCurrencyAdapter(Context context, List currencies) {
        this.context = context;
        this.currencies = currencies;
    }

    @Override
    public int getItemCount() {
        return currencies == null ? 0 : currencies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SingleSelectCurrencyViewHolder selectCurrencyViewHolder = (SingleSelectCurrencyViewHolder) holder;
        CurrencyItem item = (CurrencyItem)currencies.get(position);
        // A resource ID of -1 marks an item with no bundled drawable, so its icon is fetched from
        // the item's image URL instead.
        if (item.getResourceID() == -1){
            CurrencyIconUtil.loadCurrencyIconFromUrl(context, item.getImageUrl(), selectCurrencyViewHolder.icon);
        }else {
            selectCurrencyViewHolder.icon.setImageResource(item.getResourceID());
        }

        selectCurrencyViewHolder.codeText.setText(item.getDisplay_code());

        // The listener field is read when the click happens, not at bind time, so a listener set
        // after binding still gets taps; the item passed on is the one captured for this position
        // during the bind.
        selectCurrencyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemEventListener != null) {
                    itemEventListener.onItemSelected(item);
                }
            }
        });
    }

    public void setOnSingleSelectCurrencyItemEventListener(OnSingleSelectCurrencyItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_single_select_currency, parent, false);
        return new SingleSelectCurrencyViewHolder(view);
    }

    public interface OnSingleSelectCurrencyItemEventListener {
        void onItemSelected(CurrencyItem curItem);
    }

    static class SingleSelectCurrencyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TTFTextView codeText;

        public SingleSelectCurrencyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_currency_icon);
            codeText = itemView.findViewById(R.id.tv_currency_code);
        }
    }
}
