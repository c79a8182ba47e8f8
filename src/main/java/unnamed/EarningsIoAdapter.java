/*
 * Binds a list of PayoutRecord rows to item views inflated from item_earnings_io.
 * onCreateViewHolder looks up each child view once and caches it on an EarningsIoViewHolder.
 * onBindViewHolder then fills in the date, daily hash rate, amount, unit, payout status, BTC
 * equivalent and tip icon from one record and from SettingsPrefs, and attaches click listeners
 * that carry the adapter and the record. The account check is read once in the constructor, while
 * the API-key checks are read again on every bind.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import com.midalix.midalix.earnings.earningsio.EarningsIOAdapter;

import java.util.ArrayList;
import java.util.List;

public final class EarningsIoAdapter extends ItemAdapter {
    public final Context context;
    /**
     * True when either an API key or a wallet address is saved; it is fixed in the constructor, so
     * later preference changes are not seen by this adapter.
     */
    public final boolean hasAccount;
    public final List items;
    public EarningsIOAdapter.OnEarningsIOItemEventListener itemEventListener;

    public EarningsIoAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.hasAccount = !TextUtils.isEmpty(SettingsPrefs.getString("api_key")) || !TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TTFTextView payoutStatusView;
        View cancelWithdrawalsButton;
        TTFTextView increaseView;
        View payoutStatusTipsIcon;
        // The list must hold only PayoutRecord items, or this cast throws.
        PayoutRecord record = (PayoutRecord) this.items.get(position);
        // created_at is in seconds and is scaled to milliseconds, e.g. 1700000000 becomes
        // 1700000000000; income records show the time as well, other records show only the date.
        if("income_records".equals(record.getKey())) {
            ((EarningsIoViewHolder) holder).dateView.setText(DateFormatter.formatDate(record.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
        }
        else {
            ((EarningsIoViewHolder) holder).dateView.setText(DateFormatter.formatDate(record.getCreated_at() * 1000L, "yyyy-MM-dd"));
        }
        String hash_rate = record.getHash_rate();
        boolean isEmpty = TextUtils.isEmpty(hash_rate);
        Context mContext = this.context;
        // The empty check comes first, so parseDouble never sees an empty string. Zero or negative
        // rates hide the line. A non-numeric rate throws
        // NumberFormatException out of this method.
        if(isEmpty || Double.parseDouble(hash_rate) <= 0.0d) {
            ((EarningsIoViewHolder) holder).dailyHashRateView.setVisibility(View.GONE);
        }
        else {
            Object[] objArr = new Object[1];
            // The number part and the unit prefix are joined with a space, then the unit and "/s"
            // are appended; for example, parts "1.5" and "T" with unit "hash" give "1.5 TH/s".
            String[] strings = HashrateFormatter.formatHashrate(Double.parseDouble(hash_rate));
            StringBuilder dailyHashRateItemStringBuilder = new StringBuilder();
            dailyHashRateItemStringBuilder.append(strings[0].toString());
            dailyHashRateItemStringBuilder.append(" ").append(strings[1]);
            String hashRateUnit = SettingsPrefs.getString("unit");
            // Only the substring "hash" is replaced, so other unit values are appended unchanged.
            dailyHashRateItemStringBuilder.append(hashRateUnit.replace("hash", "H"));
            dailyHashRateItemStringBuilder.append("/s");
            String dailyHashRateItemString = dailyHashRateItemStringBuilder.toString();
            objArr[0] = dailyHashRateItemString;

            EarningsIoViewHolder itemView = (EarningsIoViewHolder) holder;
            TTFTextView dailyHashRateView = itemView.dailyHashRateView;
            dailyHashRateView.setVisibility(View.VISIBLE);
            // The Daily_HashRate resource is used as a format template with one slot, which
            // receives the composed rate string.
            String dailyHashRateTemplate = ResourceUtils.getString(mContext, R.string.Daily_HashRate);
            dailyHashRateView.setText(String.format(dailyHashRateTemplate, objArr));
        }
        // Precision 8 shows the amount string as stored; any other precision parses it as a double
        // and reformats it, so a non-numeric amount throws NumberFormatException here.
        if(record.getAmount_precision() == 8) {
            ((EarningsIoViewHolder) holder).valueView.setText(record.getAmount());
        }
        else {
            double rawBalance = Double.parseDouble(record.getAmount());
            String mBalance = HashrateFormatter.formatAmount(rawBalance, record.getAmount_precision());
            ((EarningsIoViewHolder) holder).valueView.setText(mBalance);
        }
        EarningsIoViewHolder viewHolder = (EarningsIoViewHolder) holder;
        View lastViewBottomMarginView = viewHolder.lastViewBottomMarginView;
        View payoutStatusLayout = viewHolder.payoutStatusLayout;
        SkinImageView payoutStatusTipsIcon1 = viewHolder.payoutStatusTipsIcon;
        View cancelWithdrawalsButton1 = viewHolder.cancelWithdrawalsButton;
        SkinRelativeLayout skinRelativeLayout = viewHolder.boardLayout;
        TTFTextView payoutStatusView1 = viewHolder.payoutStatusView;
        TTFTextView earningsIOIncreaseView = viewHolder.increaseView;
        TTFTextView earningsIOUnitView = viewHolder.unitView;
        // The unit is the text before the first "-", e.g. "BTC-x" shows "BTC"; a code without "-"
        // is shown whole.
        String[] units = record.getDisplay_code().split("-");
        earningsIOUnitView.setText(units[0]);
        // The button is reset to hidden on every bind, so a holder bound before keeps no earlier
        // state; only the "402" vcash case without an account shows it again.
        cancelWithdrawalsButton1.setVisibility(View.GONE);
        if("vcash".equals(record.getCurrency())) {
            String displayCode = record.getPayout_status();
            boolean statusIsEmpty = StringUtils2.isBlank(displayCode);
            if(!statusIsEmpty) {
                payoutStatusTipsIcon = payoutStatusTipsIcon1;
                increaseView = earningsIOIncreaseView;
                payoutStatusView1.setVisibility(View.VISIBLE);
                // Status id "402" is the only case that can append the cancel action to the status
                // text.
                boolean isRejected = "402".equals(record.getPayout_status_id());
                if(isRejected) {
                    String cancelText = ResourceUtils.getString(mContext, R.string.Cancel_Withdrawals);
                    if(!this.hasAccount) {
                        cancelWithdrawalsButton1.setVisibility(View.VISIBLE);
                        // Example: status "Failed" and cancel text "Cancel" give "Failed |
                        // Cancel", length 15, start 15 - 6 = 9, so only the trailing cancel text
                        // gets the select colour.
                        String mText = displayCode + " | " + cancelText;
                        int start = mText.length() - cancelText.length();
                        int cw = mText.length();
                        payoutStatusView = payoutStatusView1;
                        cancelWithdrawalsButton = cancelWithdrawalsButton1;
                        SpannableString tvStyle = StringUtils2.styleRange(mText, start, cw, R.color.pool_text_color_select);
                        payoutStatusView.setText(tvStyle);
                    }
                    else {
                        payoutStatusView = payoutStatusView1;
                        cancelWithdrawalsButton = cancelWithdrawalsButton1;
                        payoutStatusView.setText(displayCode);
                    }
                }
                else {
                    payoutStatusView = payoutStatusView1;
                    cancelWithdrawalsButton = cancelWithdrawalsButton1;
                    payoutStatusView.setText(displayCode);
                }
            }
            else {
                payoutStatusView = payoutStatusView1;
                cancelWithdrawalsButton = cancelWithdrawalsButton1;
                payoutStatusTipsIcon = payoutStatusTipsIcon1;
                increaseView = earningsIOIncreaseView;
                payoutStatusView.setVisibility(View.GONE);
                payoutStatusView.setText("");
            }
        }
        else {
            // Every branch assigns the same four locals, so they are definitely assigned for the
            // code after the currency branches.
            payoutStatusTipsIcon = payoutStatusTipsIcon1;
            increaseView = earningsIOIncreaseView;
            payoutStatusView = payoutStatusView1;
            cancelWithdrawalsButton = cancelWithdrawalsButton1;
            // Other currencies use isEmpty where vcash uses isBlank, so a whitespace-only status
            // is shown here but hidden for vcash.
            boolean payoutStatusEmpty = TextUtils.isEmpty(record.getPayout_status());
            if(!payoutStatusEmpty) {
                payoutStatusView.setVisibility(View.VISIBLE);
                String statusValue = record.getPayout_status();
                payoutStatusView.setText(statusValue);
            }
            else {
                payoutStatusView.setVisibility(View.GONE);
                payoutStatusView.setText("");
            }
        }
        // XOR with true negates, so hasApiKey is true when an API key is saved; in that case,
        // unless the authority string contains "4", the diff value replaces any status text set
        // above.
        boolean hasApiKey = TextUtils.isEmpty(SettingsPrefs.getString("api_key")) ^ true;
        if(hasApiKey) {
            String authority = SettingsPrefs.getString("authority_api_key");
            boolean hasAuthKey = authority.contains("4");
            if(!hasAuthKey) {
                String diff_value_str = record.getDiff_value();
                // Any parse failure, including a null or empty diff value, is caught, and the
                // status view is hidden instead of ending the bind.
                try {
                    double diff_value_double = Double.parseDouble(diff_value_str);
                    String[] formattedHashRate = HashrateFormatter.formatHashrate(diff_value_double);
                    ((EarningsIoViewHolder) holder).payoutStatusView.setVisibility(View.VISIBLE);
                    ((EarningsIoViewHolder) holder).payoutStatusView.setText(formattedHashRate[0] + formattedHashRate[1]);
                } catch(Exception e) {
                    e.printStackTrace();
                    payoutStatusView.setVisibility(View.GONE);
                    payoutStatusView.setText("");
                }
            }
        }
        boolean isBtcAmountEmpty = TextUtils.isEmpty(record.getBtc_amount());
        TTFTextView ttfTextView3 = increaseView;
        if(isBtcAmountEmpty) {
            ttfTextView3.setVisibility(View.GONE);
        }
        else {
            ttfTextView3.setVisibility(View.VISIBLE);
            boolean isRewardCategory = "reward".equalsIgnoreCase(record.getCategory());
            String symbol = isRewardCategory ? "=" : "\u2248";
            String profitRatio = record.getProfit_ratio();
            boolean isPriceDrop = profitRatio.startsWith("-");
            if(isPriceDrop) {
                StringBuilder text = MapBuilder.newBuilder("( ", symbol).append(record.getBtc_amount());
                String profitRatio2 = record.getProfit_ratio();
                String astuce = text.append(" BTC ) " + profitRatio2).toString();
                int start2 = astuce.length() - record.getProfit_ratio().length();
                int end = astuce.length();
                SpannableString tvStyle2 = StringUtils2.colorRange(astuce, start2, end, R.color.common_red);
                ttfTextView3.setText(tvStyle2);
            }
            else {
                StringBuilder astuce2 = MapBuilder.newBuilder("( ", symbol).append(record.getBtc_amount()).append(" BTC ) +");
                String profitRatio3 = record.getProfit_ratio();
                String mText2 = astuce2.append(profitRatio3).toString();
                // The green span starts one character earlier to cover the added "+", e.g. ratio
                // "5%" colours "+5%"; the red branch colours only the ratio, which already starts
                // with "-".
                int start3 = mText2.length() - record.getProfit_ratio().length() - 1;
                int end2 = mText2.length();
                SpannableString tvStyle3 = StringUtils2.colorRange(mText2, start3, end2, R.color.common_green);
                ttfTextView3.setText(tvStyle3);
            }
        }
        // Both listeners capture this adapter and the current record; the integer selectors are
        // passed as given to those listener classes.
        skinRelativeLayout.setOnClickListener(new DispatchingClickListener(7, this, record));
        cancelWithdrawalsButton.setOnClickListener(new SwitchClickListener(this, record));
        String type = record.getType();
        // Lightning small withdrawals never show the tip icon; other records show it only when
        // status_tip is non-empty.
        boolean recordTypeIsLightning = "lightning_network_small_withdraw".equals(type);
        if(recordTypeIsLightning) {
            payoutStatusTipsIcon.setVisibility(View.GONE);
        }
        else {
            boolean hasStatusTip = TextUtils.isEmpty(record.getStatus_tip());
            if(hasStatusTip) {
                payoutStatusTipsIcon.setVisibility(View.GONE);
            }
            else {
                payoutStatusTipsIcon.setVisibility(View.VISIBLE);
            }
        }
        payoutStatusLayout.setOnClickListener(new MultiActionClickListener(this, holder, record, 3));
        // Only the row at the last position shows the bottom margin view.
        int mLastItemPosition = this.items.size() - 1;
        if(position == mLastItemPosition) {
            lastViewBottomMarginView.setVisibility(View.VISIBLE);
        }
        else {
            lastViewBottomMarginView.setVisibility(View.GONE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the view comes back unattached; the parent only supplies layout
        // parameters.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_earnings_io, parent, false);
        EarningsIoViewHolder itemViewHolder = new EarningsIoViewHolder(itemView);
        // Each child is looked up once here, so binding needs no findViewById calls.
        itemViewHolder.dateView = (TTFTextView) itemView.findViewById(R.id.itemEarningsIODateView);
        itemViewHolder.dailyHashRateView = (TTFTextView) itemView.findViewById(R.id.itemEarningsIODailyHashRateView);
        itemViewHolder.valueView = (TTFTextView) itemView.findViewById(R.id.itemEarningsIOValueView);
        itemViewHolder.unitView = (TTFTextView) itemView.findViewById(R.id.itemEarningsIOUnitView);
        itemViewHolder.payoutStatusView = (TTFTextView) itemView.findViewById(R.id.itemEarningsIOPayoutStatus);
        itemViewHolder.increaseView = (TTFTextView) itemView.findViewById(R.id.itemEarningsIOIncreaseView);
        itemViewHolder.boardLayout = (SkinRelativeLayout) itemView.findViewById(R.id.itemEarningsIOBoardLayout);
        itemViewHolder.cancelWithdrawalsButton = (TTFTextView) itemView.findViewById(R.id.itemEarningsIOCancelWithdrawalsButton);
        itemViewHolder.payoutStatusTipsIcon = (SkinImageView) itemView.findViewById(R.id.itemEarningsIOPayoutStatusTipsIcon);
        itemViewHolder.payoutStatusLayout = (LinearLayout) itemView.findViewById(R.id.itemEarningsIOPayoutStatusLayout);
        itemViewHolder.lastViewBottomMarginView = itemView.findViewById(R.id.itemEarningsIOLastViewBottomMarginView);
        return itemViewHolder;
    }

    public void setOnEarningsIOItemEventListener(EarningsIOAdapter.OnEarningsIOItemEventListener listener) {
        this.itemEventListener = listener;
    }
}
