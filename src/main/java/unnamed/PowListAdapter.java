/*
 * Shows the PoW coin list of a PoWListActivity in a RecyclerView, one PowViewHolder per PowItem.
 * onCreateViewHolder inflates item_pow and caches its child views, and onBindViewHolder fills them
 * with rank, icon, name, algorithm and money figures. Price, market cap and 24-hour output are
 * multiplied by rate and prefixed with currency, both read once in the constructor, so later
 * changes need a new adapter or a new rate value.
 */
package unnamed;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.pool.pow.PoWListActivity;

import java.util.ArrayList;

public final class PowListAdapter extends ItemAdapter {
    public final PoWListActivity activity;
    public final ArrayList<PowItem> items;

    /**
     * These four hold color resource ids, not color values; they go to setTextColorById and
     * createColoredSpan.
     */
    public final int lightTextColor;
    public final int darkTextColor;
    public final int greenColor;
    public final int redColor;
    public final String currency;
    public double rate;
    public final boolean darkTheme;

    public PowListAdapter(PoWListActivity activity, ArrayList<PowItem> items) {
        this.activity = activity;
        this.items = items;
        rate = HashrateFormatter.getRate();
        currency = HashrateFormatter.getCurrency();
        lightTextColor = R.color.pool_text_color_light;
        darkTextColor = R.color.pool_text_color_hard;
        greenColor = R.color.common_green;
        redColor = R.color.common_red;
        // The theme is checked once here, not on each bind.
        darkTheme = DensityUtils.isDarkTheme(activity);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        PowItem item = items.get(position);
        PowViewHolder holder = (PowViewHolder) viewHolder;

        // Ranks below 10 get a leading zero: 7 shows as "07", 12 as "12".
        if (item.position < 10) {
            holder.numberView.setText("0" + item.position);
        } else {
            holder.numberView.setText(String.valueOf(item.position));
        }

        ImageLoader.loadImage(activity, item.iconUrl, holder.coinImageView);

        String coinName = item.displayCode;
        // Only the part before the first dash is shown: "ETC-X" becomes "ETC".
        if (coinName.contains("-")) coinName = coinName.split("-")[0];
        holder.coinNameView.setText(coinName);

        holder.algorithmTextView.setText(item.algorithm);

        // 现价
        SpannableString priceSpan = StringUtils2.createColoredSpan(currency + " " + HashrateFormatter.formatPrice(item.price * rate), 0, -1, lightTextColor);
        holder.coinPriceView.setText(priceSpan);

        // 24小时涨幅
        double gain = item.percentChange24h;
        // Written as a negated test, so NaN also takes the green branch. Negative gains are
        // negated before formatting and prefixed with "- ", e.g. -2.5 is formatted as 2.5, and
        // exactly zero shows "0%" in red.
        if (!(gain <= 0)) {
            holder.priceGainView.setTextColorById(greenColor);
            holder.priceGainImage.setImageResource(R.drawable.icon_price_up);
            holder.priceGainView.setText("+ " + HashrateFormatter.formatPercent(gain) + "%");
        } else {
            holder.priceGainView.setTextColorById(redColor);
            holder.priceGainImage.setImageResource(R.drawable.icon_price_down);
            if (gain == 0) {
                holder.priceGainView.setText("0%");
            } else {
                holder.priceGainView.setText("- " + HashrateFormatter.formatPercent(-gain) + "%");
            }
        }

        // 总市值
        double cap = item.marketcap * rate;
        // Zero, negative or NaN amounts show "-"; market cap goes through formatDecimal with 4,
        // output with 2.
        if (cap > 0) {
            String capText = StringBuilderUtils.concat(currency, " ").append(HashrateFormatter.formatDecimal(cap, 4)).toString();
            holder.marketCapView.setText(StringUtils2.createColoredSpan(capText, 0, -1, lightTextColor));
        } else {
            holder.marketCapView.setText("-");
        }

        // 网络24小时产量
        if (darkTheme) {
            // In light theme produced24View keeps its layout color.
            holder.produced24View.setTextColorById(darkTextColor);
        }
        double produced = item.output24h * rate;
        if (produced > 0) {
            String producedText = StringBuilderUtils.concat(currency, " ").append(HashrateFormatter.formatDecimal(produced, 2)).toString();
            holder.produced24View.setText(StringUtils2.createColoredSpan(producedText, 0, -1, lightTextColor));
        } else {
            holder.produced24View.setText("-");
        }

        // The click passes kind 27, this adapter and the bound item to DispatchingClickListener;
        // each rebind replaces the holder's previous listener.
        holder.itemView.setOnClickListener(new DispatchingClickListener(27, this, item));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = inflater.inflate(R.layout.item_pow, parent, false);

        PowViewHolder holder = new PowViewHolder(view);
        holder.numberView = view.findViewById(R.id.numberText);
        holder.coinImageView = view.findViewById(R.id.coinImage);
        holder.coinNameView = view.findViewById(R.id.coinName);
        holder.algorithmTextView = view.findViewById(R.id.algorithmText);
        holder.coinPriceView = view.findViewById(R.id.coinPrice);
        holder.priceGainView = view.findViewById(R.id.priceGainText);
        holder.priceGainImage = view.findViewById(R.id.priceGainImage);
        holder.marketCapView = view.findViewById(R.id.marketCap);
        holder.produced24View = view.findViewById(R.id.produced24);

        return holder;
    }
}
