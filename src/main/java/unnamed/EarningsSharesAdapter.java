/*
 * Binds PayoutRecord entries into rows inflated from item_earnings_share_layout, showing amount,
 * display code, wallet address and transaction fee. Copy-icon taps and address taps are forwarded
 * to an optional OnSharesItemListener. The list is held by reference, so changes made by the
 * caller appear on the next bind. The listener is read when a tap happens, so it can be set or
 * replaced at any time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;

import java.util.ArrayList;

/**
 * Adapter for the payout records shown in the earnings detail.
 */
public final class EarningsSharesAdapter extends ItemAdapter {
    public final Context context;
    /**
     * Raw list whose elements are cast to PayoutRecord; any other element type fails with
     * ClassCastException when a row is bound or tapped.
     */
    public final ArrayList items;
    public final String currencyCode;

    /**
     * May stay null; both tap handlers check it before calling.
     */
    public OnSharesItemListener sharesListener;

    public EarningsSharesAdapter(Context context, ArrayList list, String currencyCode) {
        this.context = context;
        this.items = list;
        this.currencyCode = currencyCode;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds EarningsSharesViewHolder.
        EarningsSharesViewHolder sharesHolder = (EarningsSharesViewHolder) holder;
        View txfeeLayout = sharesHolder.txfeeLayout;
        TextView amountTitleView = sharesHolder.amountTitleView;

        PayoutRecord bean = (PayoutRecord) items.get(position);
        sharesHolder.amountValueView.setText(bean.getAmount());
        sharesHolder.amountUnitView.setText(ImageLoader.formatDisplayCode(bean.getDisplay_code()));
        sharesHolder.txfeeUnitView.setText(ImageLoader.formatDisplayCode(bean.getDisplay_code()));

        sharesHolder.walletAddressView.setText(bean.getAddress());
        // An address with no URL is drawn in the hard color and ignores taps. With a URL it uses
        // the select color, and taps reach onSharesItemClick.
        if(TextUtils.isEmpty(bean.getAddress_url())){
            sharesHolder.walletAddressView.setClickable(false);
            sharesHolder.walletAddressView.setTextColorById(R.color.pool_text_color_hard);
        }else {
            sharesHolder.walletAddressView.setClickable(true);
            sharesHolder.walletAddressView.setTextColorById(R.color.pool_text_color_select);
        }

        // The fee row is hidden when the fee is empty or parses to zero; for example, "0.000"
        // gives 0 and hides it. A fee string that is not numeric throws NumberFormatException
        // here.
        if(TextUtils.isEmpty(bean.getTx_Fee()) || Double.parseDouble(bean.getTx_Fee())==0){
            amountTitleView.setText(currencyCode);
            txfeeLayout.setVisibility(View.GONE);
        }else {
            // With a fee present, the amount title becomes Amount_Total filled with the currency
            // code instead of the bare code.
            amountTitleView.setText(String.format(ResourceUtils.getString(context, R.string.Amount_Total), currencyCode));
            txfeeLayout.setVisibility(View.VISIBLE);
            sharesHolder.txfeeValueView.setText(bean.getTx_Fee());
        }
        // Set on every bind, even while the fee row is hidden, so a recycled row never keeps an
        // older title.
        sharesHolder.txfeeTitleView.setText(String.format(ResourceUtils.getString(context, R.string.Amount_Fee), currencyCode));

        sharesHolder.walletCopyIcon.setOnClickListener(v -> {
            // The position is read at tap time, not taken from the bound position, because rows
            // can move after binding. The range check drops a negative (no position) value and
            // indexes past the end of the list.
            int pos = sharesHolder.getAdapterPosition();
            if(sharesListener != null && pos >= 0 && pos < items.size()){
                sharesListener.onSharesItemCopy((PayoutRecord) items.get(pos));
            }
        });
        sharesHolder.walletAddressView.setOnClickListener(v -> {
            int pos = sharesHolder.getAdapterPosition();
            if(sharesListener != null && pos >= 0 && pos < items.size()){
                sharesListener.onSharesItemClick((PayoutRecord) items.get(pos));
            }
        });
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_earnings_share_layout,parent,false);
        return new EarningsSharesViewHolder(itemView);
    }

    /**
     * Passing null turns off both tap callbacks.
     */
    public void setOnSharesItemListener(OnSharesItemListener shareListener) {
        this.sharesListener = shareListener;
    }

    /** Copy and address taps of one share row. */
    public interface OnSharesItemListener {
        void onSharesItemCopy(PayoutRecord item);

        void onSharesItemClick(PayoutRecord item);
    }
}
