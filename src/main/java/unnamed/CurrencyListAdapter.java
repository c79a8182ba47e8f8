/*
 * Adapter that lists coins as icon-and-name rows, tinting the currently selected currency. The
 * activity and currency list must be assigned before the list is shown, because rows are inflated
 * with the activity and bound from the list. Each bound row gets a fresh click listener tied to
 * this adapter and its holder.
 */
package unnamed;

import com.midalix.midalix.pool.calculator.CurrencyAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.pool.calculator.CalculatorActivity;
import com.midalix.midalix.pool.calculator.CurrencyAdapter.OnCurrencySelectListener;

import java.util.List;

public final class CurrencyListAdapter extends ItemAdapter {

    public CalculatorActivity activity;

    public List currencies;

    public String selectedCurrency;

    public CurrencyAdapter.OnCurrencySelectListener selectListener;

    @Override
    public final int getItemCount() {
        List currencies = this.currencies;
        // A list that was never assigned counts as empty, so no row is bound.
        if (currencies == null) {
            return 0;
        }
        return currencies.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        CoinItemHolder coinHolder = (CoinItemHolder) holder;
        ImageView icon = coinHolder.icon;
        MiningCoinInfo coinInfo = (MiningCoinInfo) currencies.get(position);
        String currencyCode = coinInfo.getCurrency();
        TTFTextView view = coinHolder.label;
        view.setText(coinInfo.getDisplay_code());
        int resourceID = coinInfo.getResourceID();
        // A resource ID of -1 means there is no bundled icon, so the image is loaded from its URL
        // instead.
        if (resourceID == -1) {
            ImageLoader.loadImage(
                activity,
                coinInfo.getImageUrl(),
                icon
            );
        } else {
            icon.setImageResource(resourceID);
        }
        // Matching ignores case, so a selected "btc" highlights a row whose code is "BTC"; an
        // empty or null selection highlights nothing.
        if (!TextUtils.isEmpty(selectedCurrency) && selectedCurrency.equalsIgnoreCase(currencyCode)) {
            view.setTextColorById(R.color.pool_text_color_select);
        } else {
            view.setTextColorById(R.color.pool_text_color_hard);
        }
        // The listener is replaced on every bind, so a recycled row never keeps the position of
        // its previous data.
        coinHolder.itemView.setOnClickListener(new DispatchingClickListener(5, this, coinHolder));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_currency_single_line, parent, false);
        CoinItemHolder holder = new CoinItemHolder(view);
        holder.icon = view.findViewById(R.id.coinIcon);
        holder.label = view.findViewById(R.id.coinName);
        return holder;
    }

    /**
     * Stores the listener for the rest of the adapter's code; nothing in this method calls it.
     */
    public void setOnCurrencySelectListener(CurrencyAdapter.OnCurrencySelectListener listener) {
        selectListener = listener;
    }
}
