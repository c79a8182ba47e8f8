/*
 * RecyclerView adapter that lists CurrencyOption entries as single-choice rows, each with a title
 * and a check icon. A title is the option's name followed by its URL in parentheses, or a fallback
 * string when the name is empty, with a prefix added for recommended entries. A tap moves the
 * checked flag to that option and reports its adapter position to the listener. The click handler
 * never notifies the adapter, so the check icon moves only after the rows are bound again.
 */
package com.midalix.midalix.settings.payout.dialog_exchange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

import unnamed.CurrencyOption;

import java.util.List;

public class ExchangeAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference. A null list is counted as empty.
     */
    private List exchanges;
    private OnExchangeItemClickListener itemClickListener;
    private final int selectedColor;
    private final int normalColor;

    public ExchangeAdapter(Context context, List exchanges) {
        this.context = context;
        this.exchanges = exchanges;
        // Both values are color resource IDs, which setTextColorById resolves.
        this.selectedColor = R.color.pool_text_color_select;
        this.normalColor = R.color.pool_text_color_hard;
    }

    @Override
    public int getItemCount() {
        return this.exchanges == null ? 0 : this.exchanges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CurrencyOption item = (CurrencyOption) this.exchanges.get(position);
        ExchangeViewHolder itemHolder = (ExchangeViewHolder) holder;
        String name = item.getName();
        // When StringUtils2.isEmpty(name) holds, the Settings_Other_Exchange string is used and
        // the URL is dropped. Otherwise a name "A" with URL "u" gives "A (u)".
        String title = StringUtils2.isEmpty(name) ?
                ResourceUtils.getString(this.context, R.string.Settings_Other_Exchange) : name + " (" + item.getUrl() + ")";
        // The recommend value is compared as the string "1". Calling equals on the literal means a
        // null value simply fails the test.
        if ("1".equals(item.getRecommend())) {
            title = ResourceUtils.getString(this.context, R.string.Settings_Recommended_Prefix) + title;
        }
        itemHolder.nameText.setText(title);
        if (item.isChecked()) {
            itemHolder.nameText.setTextColorById(this.selectedColor);
            itemHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.nameText.setTextColorById(this.normalColor);
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            itemHolder.checkIcon.setVisibility(View.INVISIBLE);
        }
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no listener set, a tap changes nothing, not even the checked flags.
                if (ExchangeAdapter.this.itemClickListener != null) {
                    // Clears every flag before setting one, so exactly one option ends up checked.
                    for (int i = 0; i < ExchangeAdapter.this.exchanges.size(); i++) {
                        ((CurrencyOption) ExchangeAdapter.this.exchanges.get(i)).setChecked(false);
                    }
                    ((CurrencyOption) ExchangeAdapter.this.exchanges.get(holder.getAdapterPosition())).setChecked(true);
                    // The position is read from the holder at click time, so it follows any row
                    // moves since the bind.
                    ExchangeAdapter.this.itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setOnExchangeItemClickListener(OnExchangeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExchangeViewHolder(
                LayoutInflater.from(this.context).inflate(R.layout.item_exchange, parent, false));
    }

    static class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private TTFTextView nameText;
        private SkinImageView checkIcon;

        public ExchangeViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.checkIcon = itemView.findViewById(R.id.iv_checked);
        }
    }

    public interface OnExchangeItemClickListener {
        void onItemClick(int i);
    }
}
