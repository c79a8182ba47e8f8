package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.utils.CurrencyIconUtil;

import java.util.ArrayList;

/**
 * The coins of the earnings summary's currency filter: icon and code, a checked row shown
 * selected. A tap toggles the coin (kind 0 also its extra coins, see CoinClickListener).
 */
public final class CurrencySelectAdapter extends ItemAdapter {
    public final Context context;
    public final ArrayList items;
    public final int kind;
    // The search text the list was last filtered by.
    public String filterText;

    public CurrencySelectAdapter(Context context, ArrayList items, int kind) {
        this.context = context;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CurrencyViewHolder(LayoutInflater.from(context).inflate(R.layout.view_item_single_select_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CurrencyViewHolder viewHolder = (CurrencyViewHolder) holder;
        CurrencyItem item = (CurrencyItem) items.get(position);
        viewHolder.codeText.setText(item.getDisplay_code());
        CurrencyIconUtil.loadIcon(context, item.getImageUrl(), viewHolder.icon);
        viewHolder.itemView.setSelected(item.isChecked());
        viewHolder.itemView.setOnClickListener(new CoinClickListener(this, item, viewHolder, 0));
    }
}
