/*
 * Click handler for one row of a CurrencySelectAdapter. It flips the row item's checked flag, and
 * for kind 0 also copies the new flag to the item's extra coins. It then asks the adapter to
 * rebind that row at its holder's current position.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class CoinClickListener implements View.OnClickListener {
    public final int kind;
    public final CurrencySelectAdapter adapter;
    public final CurrencyItem item;
    public final CurrencyViewHolder holder;

    public CoinClickListener(CurrencySelectAdapter currencySelectAdapter, CurrencyItem currencyItem, CurrencyViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.adapter = currencySelectAdapter;
        this.item = currencyItem;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CurrencySelectAdapter currencySelectAdapter = this.adapter;
        CurrencyViewHolder viewHolder = this.holder;
        CurrencyItem currencyItem = this.item;
        switch (kind) {
            case 0:
                currencyItem.setChecked(!currencyItem.isChecked());
                ArrayList<CurrencyItem> extraCoinList = currencyItem.getExtraCoinList();
                // A null or empty extra list is skipped. Otherwise each extra gets the parent's
                // new state: if the parent goes from false to true, three extras all become true,
                // even ones already true.
                if (extraCoinList != null && !extraCoinList.isEmpty()) {
                    for (int index = 0; index < extraCoinList.size(); index++) {
                        extraCoinList.get(index).setChecked(currencyItem.isChecked());
                    }
                }
                currencySelectAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                return;
            default:
                currencyItem.setChecked(!currencyItem.isChecked());
                currencySelectAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                return;
        }
    }
}
