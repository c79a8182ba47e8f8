/*
 * Fills the halving calendar list from a raw list of CalendarItem objects. onCreateViewHolder
 * inflates one row layout, HalfViewHolder keeps its views, and onBindViewHolder writes one item
 * into them. The mode and the two column widths are plain fields that onBindViewHolder reads on
 * each call, so a change to them shows only on rows bound after the change. The currency symbol
 * and exchange rate are fetched again for every row, so each bind converts prices at the current
 * rate.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import java.util.List;
import java.util.Locale;

/**
 * The halving list of the mining calendar: per coin its year header, the halving month, the coin,
 * the block reward before and after, and one switchable column. mode picks that column: 0 daily
 * revenue per unit of hashrate, 1 price with its 24h change, 2 market cap, 3 network hashrate.
 * kind 1 is the list drawn into the share picture, which never highlights a row on touch.
 */
public final class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.HalfViewHolder> {
    public final int kind;
    public final Context context;
    /**
     * Holds CalendarItem objects; each one is cast on bind, and null counts as an empty list.
     */
    public final List items;
    /**
     * Only 0, 1 and 2 have their own branch in onBindViewHolder; every other value, negative ones
     * included, shows the network hashrate.
     */
    public int mode;
    /**
     * Pixel width for the month column; it is applied only while positive, so 0 leaves the width
     * from the layout.
     */
    public int timeColumnWidth;
    /**
     * Pixel width for the switchable column, applied under the same rule as timeColumnWidth.
     */
    public int valueColumnWidth;
    /**
     * Read once when the adapter is built; binding only checks whether it contains "zh".
     */
    public final String language;

    public ShareListAdapter(int kind, Context context, List items) {
        this.kind = kind;
        this.context = context;
        this.items = items;
        this.language = SettingsPrefs.getLanguageTag();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public HalfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        return new HalfViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar_half, parent, false));
    }

    @Override
    public void onBindViewHolder(HalfViewHolder holder, int position) {
        CalendarItem item = (CalendarItem) items.get(position);
        // The header is GONE rather than INVISIBLE, so rows without it take no space for it.
        // Recycled holders need this reset on every bind.
        if (item.showYearHeader) {
            holder.yearText.setVisibility(View.VISIBLE);
            holder.yearText.setText(item.year + ResourceUtils.getString(context, R.string.Calendar_Half_Title_Year));
        } else {
            holder.yearText.setVisibility(View.GONE);
        }
        if (timeColumnWidth > 0) {
            holder.timeText.setWidth(timeColumnWidth);
        }
        if (valueColumnWidth > 0) {
            holder.switchText.setWidth(valueColumnWidth);
        }
        // The month is shown as "3月" in Chinese and as "MAR" otherwise.
        String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
        // The "M" pattern gives the month number without padding, for example 3 for March. That
        // becomes "3月" under a zh tag, or months[3 - 1] = "MAR" otherwise.
        int month = Integer.parseInt(DateFormatter.format(item.date, "M"));
        holder.timeText.setText(language.contains("zh") ? month + "月" : months[month - 1]);
        // Locale.ENGLISH keeps the upper-casing the same under every device locale.
        holder.currencyName.setText(item.displayCode.toUpperCase(Locale.ENGLISH));
        ImageLoader.load(context, item.iconUrl, holder.currencyIcon);
        holder.rewardBefore.setText(trimZero(item.beforeReduceReward));
        holder.rewardNext.setText(trimZero(item.afterReduceReward));
        String symbol = HashrateFormatter.getCurrencySymbol();
        double rate = HashrateFormatter.getCurrencyRate();
        switch (mode) {
            case 0:
                // The profit uses 8 decimals, and the unit has "hash" shortened to "H". With scale
                // "1" and unit "Thash" the tail reads "/ 1TH/s".
                holder.switchText.setText(HashrateFormatter.formatDecimal(item.estimatedProfit, 8) + " / " + item.scale + item.unit.replace("hash", "H") + "/s");
                holder.switchExtraLayout.setVisibility(View.VISIBLE);
                holder.switchExtraImage.setVisibility(View.GONE);
                holder.switchExtraText.setTextColorById(R.color.pool_text_color_light);
                // The fiat value is profit per unit × coin price × currency rate. For example,
                // 0.0001 × 60000 × 1 gives about 6 in the chosen currency.
                holder.switchExtraText.setText("≈" + symbol + " " + HashrateFormatter.formatPrice(item.estimatedProfit * item.price * rate));
                break;
            case 1:
                holder.switchText.setText(symbol + " " + HashrateFormatter.formatPrice(item.price * rate));
                holder.switchExtraLayout.setVisibility(View.VISIBLE);
                // The sign of the 24h change picks the arrow and colour; no change shows "0%".
                if (item.percentChange24h > 0) {
                    holder.switchExtraImage.setVisibility(View.VISIBLE);
                    holder.switchExtraImage.setImageResource(R.drawable.icon_price_up);
                    holder.switchExtraText.setTextColorById(R.color.common_green);
                    // Only this branch adds a sign; the negative branch shows the formatted value
                    // as it is.
                    holder.switchExtraText.setText("+" + HashrateFormatter.formatDecimal(item.percentChange24h, 2) + "%");
                } else if (item.percentChange24h < 0) {
                    holder.switchExtraImage.setVisibility(View.VISIBLE);
                    holder.switchExtraImage.setImageResource(R.drawable.icon_price_down);
                    holder.switchExtraText.setTextColorById(R.color.common_red);
                    holder.switchExtraText.setText(HashrateFormatter.formatDecimal(item.percentChange24h, 2) + "%");
                } else {
                    holder.switchExtraImage.setVisibility(View.GONE);
                    holder.switchExtraText.setTextColorById(R.color.pool_text_color_light);
                    holder.switchExtraText.setText("0%");
                }
                break;
            case 2: {
                // Market cap: price times circulating supply; none shows "-".
                double marketCap = item.price * item.circulatingSupply * rate;
                holder.switchText.setText(marketCap > 0 ? symbol + " " + HashrateFormatter.formatAmount(marketCap, 4) : "-");
                holder.switchExtraLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                // Element 0 and element 1 of the split are joined with the item's unit, so the
                // split must give at least two entries.
                String[] hashrate = HashrateFormatter.splitHashrate(item.networkHashrate);
                holder.switchText.setText(hashrate[0] + " " + hashrate[1] + item.unit + "/s");
                holder.switchExtraLayout.setVisibility(View.GONE);
                break;
            }
        }
        // Recycled holders need the separator set on every bind. With 5 items, rows 0 to 3 show it
        // and row 4 hides it.
        holder.separateLine.setVisibility(position < items.size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * "12.0" shows as "12"; other rewards as given.
     */
    public static String trimZero(String reward) {
        // Only a trailing ".0" is cut: "12.0" becomes "12", while "12.50" and "12" stay as they
        // are and null comes back as null.
        if (reward != null && reward.endsWith(".0")) {
            return reward.substring(0, reward.length() - 2);
        }
        return reward;
    }

    /**
     * Each view is looked up once per inflated row, so binding does no findViewById calls.
     */
    public static final class HalfViewHolder extends RecyclerView.ViewHolder {
        public final TTFTextView yearText;
        public final TTFTextView timeText;
        public final TTFTextView currencyName;
        public final ImageView currencyIcon;
        public final TTFTextView rewardBefore;
        public final TTFTextView rewardNext;
        public final TTFTextView switchText;
        public final View switchExtraLayout;
        public final TTFTextView switchExtraText;
        public final ImageView switchExtraImage;
        public final View separateLine;

        public HalfViewHolder(View view) {
            super(view);
            yearText = view.findViewById(R.id.yearText);
            timeText = view.findViewById(R.id.timeText);
            currencyName = view.findViewById(R.id.currencyName);
            currencyIcon = view.findViewById(R.id.currencyIcon);
            rewardBefore = view.findViewById(R.id.rewardBefore);
            rewardNext = view.findViewById(R.id.rewardNext);
            switchText = view.findViewById(R.id.switchText);
            switchExtraLayout = view.findViewById(R.id.switchExtraLayout);
            switchExtraText = view.findViewById(R.id.switchExtraText);
            switchExtraImage = view.findViewById(R.id.switchExtraImage);
            separateLine = view.findViewById(R.id.separateLine);
        }
    }
}
