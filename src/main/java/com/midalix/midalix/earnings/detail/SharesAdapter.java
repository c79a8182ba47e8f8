/*
 * Binds ShareItem entries into earnings rows: amount, currency text derived from the display code,
 * address, and an optional fee line. The coin label wording depends on whether the item has a
 * nonzero fee. Taps on the info icon and on the address are passed to OnSharesItemListener with
 * the item at the row's current adapter position. When each holder is created, stored settings
 * also decide whether the holder hides its authority view.
 */
package com.midalix.midalix.earnings.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;

import java.util.List;



public class SharesAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List items;
    private OnSharesItemListener listener;
    /**
     * Substituted into the coin and fee label formats for every row.
     */
    private final String coinName;

    public SharesAdapter(Context context, List items, String coinName) {
        this.context = context;
        this.items = items;
        this.coinName = coinName;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SharesHolder viewHolder = (SharesHolder) holder;
        final ShareItem shareItem = (ShareItem) items.get(position);

        viewHolder.amountView.setText(shareItem.getAmount());
        // The same base-currency text goes into both the currency view and the unit view.
        viewHolder.currencyView.setText(CurrencyIconUtil.getBaseCurrency(shareItem.getDisplay_code()));
        viewHolder.unitView.setText(CurrencyIconUtil.getBaseCurrency(shareItem.getDisplay_code()));
        viewHolder.addressView.setText(shareItem.getAddress());

        // Set address clickable flag
        if (TextUtils.isEmpty(shareItem.getAddress_url())) {
            viewHolder.addressView.setClickable(false);
            viewHolder.addressView.setTextColorById(R.color.colorTextMid);
        } else {
            viewHolder.addressView.setClickable(true);
            viewHolder.addressView.setTextColorById(R.color.colorTextNormal);
        }

        // Hide fee row if 0.00
        String tx_fee = shareItem.getTx_Fee();
        // An empty fee, or one that parses to zero such as "0.00", hides the fee line and uses the
        // plain coin name as the label. Any other fee switches to the yield_coin_ label format and
        // shows the fee string as given. The fee must be empty or numeric, because parseDouble
        // throws on other text.
        if (TextUtils.isEmpty(tx_fee) || Double.parseDouble(tx_fee) == 0) {
            viewHolder.coinLabelView.setText(coinName);
            viewHolder.feeLayout.setVisibility(View.GONE);
        } else {
            viewHolder.coinLabelView.setText(String.format(ResourceUtils.getString(context, R.string.yield_coin_), coinName));
            viewHolder.feeLayout.setVisibility(View.VISIBLE);
            viewHolder.feeView.setText(shareItem.getTx_Fee());
        }

        // Set fee label
        viewHolder.feeLabelView.setText(String.format(ResourceUtils.getString(context, R.string.fee_coin_), coinName));

        // Handle click event of infoButton
        viewHolder.infoIcon.setOnClickListener(view -> {
            // Read when tapped and range-checked, because a row that is being removed can report
            // NO_POSITION (-1) or an index past the current list; such taps are dropped.
            int pos = viewHolder.getAdapterPosition();
            if (listener != null && pos >= 0 && pos < items.size()) {
                listener.onInfoClick((ShareItem) items.get(pos));
            }
        });

        // Handle click event of addressView
        viewHolder.addressView.setOnClickListener(view -> {
            // Same bounds check as the info icon, so the listener only ever receives an item that
            // is in the list.
            int pos = viewHolder.getAdapterPosition();
            if (listener != null && pos >= 0 && pos < items.size()) {
                listener.onAddressClick((ShareItem) items.get(pos));
            }
        });
    }

    public void setOnSharesItemListener(OnSharesItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View earningsView = inflater.inflate(R.layout.item_account_earnings, parent, false);
        return new SharesHolder(earningsView);
    }

    static class SharesHolder extends RecyclerView.ViewHolder {
        private final TTFTextView coinLabelView;
        private final TTFTextView amountView;
        private final TTFTextView currencyView;
        private final View feeLayout;
        private final TTFTextView feeLabelView;
        private final TTFTextView feeView;
        private final TTFTextView unitView;
        private final TTFTextView addressView;
        private final ImageView infoIcon;

        public SharesHolder(View itemView) {
            super(itemView);

            coinLabelView = itemView.findViewById(R.id.coin_label);
            amountView = itemView.findViewById(R.id.amount_view);
            currencyView = itemView.findViewById(R.id.coin_view);
            feeLayout = itemView.findViewById(R.id.fee_line);
            feeLabelView = itemView.findViewById(R.id.fee_label);
            feeView = itemView.findViewById(R.id.fee_view);
            unitView = itemView.findViewById(R.id.currency_view);
            addressView = itemView.findViewById(R.id.address_view);
            infoIcon = itemView.findViewById(R.id.info_icon);
            View authorityView = itemView.findViewById(R.id.authority_info);

            // With a stored api_key, the authority view is hidden unless the stored authority
            // string contains "4"; with no api_key it stays as inflated. This check runs once per
            // holder at creation rather than on each bind, so holders that already exist keep
            // their state after a settings change.
            if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key"))) {
                String authority = SettingsPrefs.getString("authority_api_key");
                if (!authority.contains("4")) {
                    authorityView.setVisibility(View.GONE);
                }
            }
        }
    }

    public interface OnSharesItemListener {
        void onInfoClick(ShareItem item);
        void onAddressClick(ShareItem item);
    }
}
