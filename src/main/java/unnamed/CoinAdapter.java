/*
 * Shows one row per MiningCoin in items, each bound to a SupportCoinViewHolder. electricityPrice
 * is pushed into each coin right before its texts are built, so a new price shows on rows bound
 * after the change.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.midalix.midalix.R;

import java.util.List;

/**
 * The coins of the miner detail's earnings page: a row per coin the miner mines, with its daily
 * output, revenue, price, electricity cost and profit at electricityPrice.
 */
public final class CoinAdapter extends ItemAdapter {
    public final Context context;
    public final List items;
    /**
     * Set from outside the adapter and read on every bind.
     */
    public float electricityPrice;

    public CoinAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SupportCoinViewHolder(LayoutInflater.from(context).inflate(R.layout.item_miner_support_coins, parent, false), context, false);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        SupportCoinViewHolder holder = (SupportCoinViewHolder) viewHolder;
        MiningCoin coin = (MiningCoin) items.get(position);
        // Set on the coin before the revenue, cost and profit getters below are read.
        coin.setElectricity(electricityPrice);
        ImageLoader.load(context, coin.getImageUrl(), holder.coinImage);
        holder.coinNameText.setText(coin.getDisplay_code());
        String symbol = HashrateFormatter.getCurrencySymbol();
        // Coins mined in 24 hours at the coin's own precision, then daily revenue in fiat with the
        // currency symbol.
        holder.column2Text1.setText(HashrateFormatter.formatDecimal(coin.getCoins_24h(), coin.getAmount_precision())
                + " / " + symbol + HashrateFormatter.formatFiat(coin.getDailyRevenue()));
        holder.column2Text2.setText(symbol + HashrateFormatter.formatFiat(coin.getCurrentPrice())
                + " / " + symbol + HashrateFormatter.formatFiat(coin.getDailyElectricityCost()));
        holder.profitText.setText(symbol + HashrateFormatter.formatFiat(coin.getDailyProfits()));
    }
}
