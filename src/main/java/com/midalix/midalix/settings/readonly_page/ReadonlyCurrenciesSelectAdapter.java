/*
 * Shows a list of coins, each cell with an icon, display code and check mark, and flips a coin's
 * checked flag when its cell is tapped. The flag is stored on the CurrencyItem itself, in the list
 * the adapter holds by reference. After a flip, every row is rebound and the optional listener is
 * told, so an owner such as ReadonlyCurrenciesSelectDialog can refresh state that depends on all
 * the flags.
 */
package com.midalix.midalix.settings.readonly_page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.utils.CurrencyIconUtil;

import unnamed.CurrencyItem;

import java.util.List;

public class ReadonlyCurrenciesSelectAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held by reference. ReadonlyCurrenciesSelectDialog passes its own selectedCurrencies list,
     * which it refills and then notifies this adapter about.
     */
    private final List items;
    private OnItemEventListener itemEventListener;
    public ReadonlyCurrenciesSelectAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurrencyItemHolder itemHolder = (CurrencyItemHolder) holder;
        CurrencyItem item = (CurrencyItem) items.get(position);
        // A resource id of -1 means there is no bundled icon, so the icon is loaded from the
        // item's image URL instead.
        if (item.getResourceID() == -1) {
            CurrencyIconUtil.loadCurrencyIconFromUrl(context, item.getImageUrl(), itemHolder.iconView);
        } else {
            itemHolder.iconView.setImageResource(item.getResourceID());
        }
        itemHolder.codeText.setText(item.getDisplay_code());
        // Checked coins are fully opaque with the check mark shown.
        if (item.isChecked()) {
            itemHolder.checkMark.setVisibility(View.VISIBLE);
            itemHolder.iconView.setAlpha(1f);
            itemHolder.codeText.setAlpha(1f);
        } else {
            // Unchecked coins fade to 40% opacity; INVISIBLE keeps the check mark's space so the
            // cell layout doesn't shift.
            itemHolder.checkMark.setVisibility(View.INVISIBLE);
            itemHolder.iconView.setAlpha(0.4f);
            itemHolder.codeText.setAlpha(0.4f);
        }

        // Reinstalled on each bind so a recycled cell toggles the coin it now shows.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(item);
            }
        });
    }

    /**
     * A coin was tapped. The flag is flipped before the optional listener runs, so the listener
     * sees the new state.
     */
    public void toggle(CurrencyItem item) {
        item.setChecked(!item.isChecked());
        // A full rebind restyles the tapped cell. The listener is optional here, unlike in
        // ReadonlyAdapter.
        notifyDataSetChanged();
        if (itemEventListener != null) {
            itemEventListener.onSelectionChanged();
        }
    }

    public void setOnItemEventListener(OnItemEventListener listener) {
        this.itemEventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.page_readonly_currency_select_item, parent, false);
        return new CurrencyItemHolder(view);
    }

    static class CurrencyItemHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TTFTextView codeText;
        private final SkinImageView checkMark;
        public CurrencyItemHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.currency_select_item_icon);
            checkMark = (SkinImageView) itemView.findViewById(R.id.currency_select_item_check);
            codeText = (TTFTextView) itemView.findViewById(R.id.currency_select_item_code);
        }
    }

    public interface OnItemEventListener {
        /**
         * Carries no data; the receiver reads the check flags from the items.
         */
        void onSelectionChanged();
    }
}
