/*
 * Click handler for one list row that holds the row's adapter, item, position and a kind chosen
 * when it is built. Kind 0 treats the adapter as a coin list: it unchecks every currency, checks
 * the clicked one, refreshes the list and reports the position. Any other kind treats the adapter
 * as a quick-view list. There, only a click on an account entry that is not yet selected marks the
 * animation as played and reports the entry at that position.
 */
package unnamed;

import com.midalix.midalix.readonly.leftdrawer.QuickViewAdapter;
import com.midalix.midalix.settings.payout.CoinsAdapter;
import android.view.View;

import com.midalix.midalix.readonly.leftdrawer.QuickViewAdapter.OnQuickViewItemEventListener;
import com.midalix.midalix.settings.payout.CoinsAdapter.OnItemClickedListener;

import java.util.List;

public final class AdapterClickListener implements View.OnClickListener {

    /**
     * 0 selects the coin-list path; every other value, including negatives, takes the quick-view
     * path.
     */
    public final int kind;
    public final Object item;
    public final int position;
    public final ItemAdapter owner;

    public AdapterClickListener(ItemAdapter owner, Object item, int position, int kind) {
        this.kind = kind;
        this.item = item;
        this.position = position;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        ItemAdapter owner = this.owner;
        Object item = this.item;
        switch (kind) {
            case 0:
                {
                    CoinsAdapter adapter = (CoinsAdapter) (Object) owner;
                    List items = adapter.coins;
                    // Clearing all items before checking the clicked one leaves it as the only
                    // checked item, provided it belongs to this list.
                    for (int index = 0; index < items.size(); index++) {
                        ((CurrencyItem) items.get(index)).setChecked(false);
                    }
                    ((CurrencyItem) item).setChecked(true);
                    // A full refresh is needed because any row's checked state may have changed,
                    // not only this one.
                    adapter.notifyDataSetChanged();
                    CoinsAdapter.OnItemClickedListener listener = adapter.itemClickListener;
                    if (listener != null) {
                        listener.onItemClicked(position);
                    }
                    return;
                }
            default:
                // A click on an entry that is already selected does nothing at all.
                if (!((AccountEntry) item).selected) {
                    QuickViewListAdapter quickViewAdapter = (QuickViewListAdapter) owner;
                    quickViewAdapter.animationPlayed = true;
                    QuickViewAdapter.OnQuickViewItemEventListener listener = quickViewAdapter.itemEventListener;
                    if (listener != null) {
                        // The entry is read again from the adapter's list at the stored position,
                        // not taken from the held item.
                        listener.onItemClicked((AccountEntry) quickViewAdapter.items.get(position));
                    }
                }
        }
    }
}
