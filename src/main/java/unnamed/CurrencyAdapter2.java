/*
 * Adapter that shows a list of CurrencyItem rows for a MinerDetailActivity. Each row is inflated
 * from the single-select currency layout. Binding puts the item's icon and display code into the
 * holder and attaches a ClickListener built from this adapter, the item and code 8. The listener
 * field holds the callback passed to setOnSingleSelectCurrencyItemEventListener.
 */
package unnamed;

import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.pool.minerdetail.MinerDetailActivity;
import com.midalix.midalix.pool.minerdetail.SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener;

import java.util.ArrayList;

public final class CurrencyAdapter2 extends ItemAdapter {

    public final Context activity;

    public final ArrayList<CurrencyItem> currencyItems;
    public SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener listener;

    public CurrencyAdapter2(MinerDetailActivity minerDetailActivity, ArrayList<CurrencyItem> currencyItems) {
        this.activity = minerDetailActivity;
        // The list is kept by reference, and getItemCount reads its size on each call, so later
        // changes to it show after the adapter is refreshed.
        this.currencyItems = currencyItems;
    }

    @Override
    public final int getItemCount() {
        return this.currencyItems.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        CurrencyViewHolder holder = (CurrencyViewHolder) baseViewHolder;
        ImageView imageView = holder.icon;
        CurrencyItem currencyItem = this.currencyItems.get(position);
        // A resource id of -1 marks an item with no bundled image, so its image URL is loaded
        // instead. Any other id is set directly as a drawable resource.
        if (currencyItem.getResourceID() == -1) {
            ImageLoader.loadImage(this.activity, currencyItem.getImageUrl(), imageView);
        } else {
            imageView.setImageResource(currencyItem.getResourceID());
        }
        holder.codeText.setText(currencyItem.getDisplay_code());
        // Each bind sets a fresh click listener, replacing the one left from the item the view
        // showed before.
        holder.itemView.setOnClickListener(new ClickListener(this, currencyItem, 8));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the list attaches the returned view itself.
        return new CurrencyViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_single_select_currency_layout, viewGroup, false));
    }

    public void setOnSingleSelectCurrencyItemEventListener(SingleSelectCurrencyAdapter.OnSingleSelectCurrencyItemEventListener listener) {
        this.listener = listener;
    }
}
