/*
 * Shows currencies, each with an icon, a display code and a check mark that follows the item's
 * isChecked flag. The adapter never changes that flag itself. A row tap passes the tapped item to
 * OnDefaultCurrencyItemEventListener. The owner then decides the new checked state and notifies
 * the adapter to repaint.
 */
package com.midalix.midalix.settings.accountlist;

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

public class DefaultCurrencySelectAdapter extends RecyclerView.Adapter {

    public interface OnDefaultCurrencyItemEventListener {
        void onCurrencyClicked(CurrencyItem currency);
    }

    private final Context context;
    /**
     * Held by reference, so the caller may refill or edit this list and then notify the adapter.
     */
    private final List currencies;
    private OnDefaultCurrencyItemEventListener listener;

    public DefaultCurrencySelectAdapter(Context context, List currencies) {
        this.context = context;
        this.currencies = currencies;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (currencies == null) {
            return 0;
        }

        return currencies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RecyclerView.ViewHolder itemHolder = viewHolder;

        CurrencyViewHolder holder = (CurrencyViewHolder) viewHolder;
        CurrencyItem currency = (CurrencyItem) currencies.get(position);
        // A value of -1 marks a currency with no bundled drawable, so its icon is fetched from its
        // image URL; any other value is used directly as a drawable resource.
        if (currency.getResourceID() == -1) {
            CurrencyIconUtil.loadCurrencyIcon(context, currency.getImageUrl(), holder.iconView);
        } else {
            holder.iconView.setImageResource(currency.getResourceID());
        }

        holder.codeText.setText(currency.getDisplay_code());

        if (currency.isChecked()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the cell the same size whether it is checked or
            // not.
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The item is looked up through the adapter position at click time, not
                    // captured at bind. With no listener set, clicks are ignored.
                    listener.onCurrencyClicked((CurrencyItem) currencies.get(itemHolder.getAdapterPosition()));
                }
            }
        });
    }

    public void setOnDefaultCurrencyItemEventListener(OnDefaultCurrencyItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_default_currency_select, viewGroup, false);
        return new CurrencyViewHolder(v);
    }

    static class CurrencyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final SkinImageView checkIcon;
        private final TTFTextView codeText;

        public CurrencyViewHolder(View view) {
            super(view);

            // The three cell views are looked up once, when the cell layout is inflated.
            iconView = (ImageView) view.findViewById(R.id.default_currency_icon);
            checkIcon = (SkinImageView) view.findViewById(R.id.default_currency_check_icon);
            codeText = (TTFTextView) view.findViewById(R.id.default_currency_text);
        }
    }
}
