/*
 * Recycler adapter for a list of payout currency options. Each row shows the option's name
 * followed by its URL, or a wallet address label when the name is empty. A recommend label goes in
 * front when the option is flagged, and the checked option is marked with a color and a check
 * icon. Each bind attaches a DispatchingClickListener built with code 10, this adapter and the
 * holder.
 */
package unnamed;

import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeAdapter;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.settings.payout.dialog_exchange.ExchangeAdapter.OnExchangeItemClickListener;

import java.util.ArrayList;

public final class ExchangeItemAdapter extends ItemAdapter {

    public final Context context;
    public final ArrayList items;
    public ExchangeAdapter.OnExchangeItemClickListener onItemClickListener;

    /**
     * These hold color resource ids rather than resolved colors, and setTextColorById takes them
     * as ids.
     */
    public final int checkedColor;
    public final int normalColor;

    public ExchangeItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.checkedColor = R.color.pool_text_color_select;
        this.normalColor = R.color.pool_text_color_hard;
    }

    public void setOnExchangeItemClickListener(ExchangeAdapter.OnExchangeItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_exchange, parent, false);
        final ExchangeViewHolder holder = new ExchangeViewHolder(view);
        // The holder's view fields are filled here rather than in its constructor.
        holder.nameView = (TTFTextView) view.findViewById(R.id.exchangeName);
        holder.checkedIconView = (SkinImageView) view.findViewById(R.id.iconChecked);
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder h, int position) {
        // The list is raw, so every element has to be a CurrencyOption or this cast throws.
        final CurrencyOption item = (CurrencyOption) this.items.get(position);

        final ExchangeViewHolder holder = (ExchangeViewHolder) h;
        final View checkedIconView = holder.checkedIconView;
        final TTFTextView nameView = holder.nameView;

        final String name = item.getName();
        String text;
        if (StringUtils2.isEmpty(name)) {
            text = ResourceUtils.getString(context, R.string.Wallet_Address);
        } else {
            // A name "Foo" with URL "x.com" gives "Foo (x.com)".
            text = StringUtils.newBuilder(name, " (")
                    .append(item.getUrl())
                    .append(")")
                    .toString();
        }

        // Only the exact string "1" counts, and a null recommend value gives false.
        final boolean recommend = "1".equals(item.getRecommend());
        if (recommend) {
            // The label is joined with no separator, so the result is the label followed by "Foo
            // (x.com)".
            text = ResourceUtils.getString(context, R.string.Recommend) + text;
        }
        nameView.setText(text);

        final boolean selected = item.isChecked();
        if (selected) {
            nameView.setTextColorById(this.checkedColor);
            checkedIconView.setVisibility(View.VISIBLE);
        } else {
            nameView.setTextColorById(this.normalColor);
            // INVISIBLE keeps the icon's space in the layout, so the row width stays the same
            // whether or not the item is checked.
            checkedIconView.setVisibility(View.INVISIBLE);
        }

        // A new listener is set on each bind and replaces the one left on a recycled row.
        holder.itemView.setOnClickListener(new DispatchingClickListener(10, this, holder));
    }
}
