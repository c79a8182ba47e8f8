/*
 * Binds a list of payout records into earnings rows and forwards row, hint and status-tip taps to
 * a listener. Each bind takes one record and fills the date, hash rate, amount, coin, status line,
 * BTC conversion and divider. It also reads settings strings for the API key, wallet address,
 * authority and unit. Holders are recycled, so every branch sets each view's visibility both ways.
 * The listener is optional: every call to it is null-checked.
 */
package com.midalix.midalix.earnings.earningsio;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinRelativeLayout;
import unnamed.DateFormatter;
import unnamed.HashrateFormatter;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.StringUtils2;

import java.util.List;

import unnamed.PayoutRecord;

public class EarningsIOAdapter extends RecyclerView.Adapter<EarningsIOAdapter.EarningsRecordHolder> {

    private final Context context;
    private final List<PayoutRecord> records;
    /**
     * Captured once at construction, so later changes to the key or wallet settings only take
     * effect in a new adapter.
     */
    private final boolean hasCredentials;
    private OnEarningsIOItemEventListener listener;

    public EarningsIOAdapter(Context context, List<PayoutRecord> records) {
        this.context = context;
        this.records = records;
        hasCredentials = !TextUtils.isEmpty(SettingsPrefs.getString("api_key")) || !TextUtils.isEmpty(SettingsPrefs.getString("wallet_address"));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull EarningsRecordHolder holder, int position) {
        /**
         * 获取收益item具体信息，设置数据。
         */
        final PayoutRecord record = records.get(position);
        // 显示收益记录日期
        String key = record.getKey();
        // Rows keyed "income_records" show minutes; all other rows show the day only.
        if ("income_records".equals(key)) {
            // The long literal makes the multiplication by 1000 happen in long arithmetic, so
            // large stored values don't overflow int.
            holder.dateText.setText(DateFormatter.format(record.getCreated_at() * 1000L, "yyyy-MM-dd HH:mm"));
        } else {
            holder.dateText.setText(DateFormatter.format(record.getCreated_at() * 1000L, "yyyy-MM-dd"));
        }

        // 显示算力信息
        String hashRateStr = record.getHash_rate();
        // Shown only for a non-empty string that parses to a positive number; empty, zero or
        // negative values hide the row's hash rate. The string must parse as a double.
        if (!TextUtils.isEmpty(hashRateStr) && !(Double.parseDouble(hashRateStr) <= 0)) {
            double hashRate = Double.parseDouble(hashRateStr);
            String[] hashRateList = HashrateFormatter.formatWithUnit(hashRate, 2);
            Object[] args = new Object[1];
            //noinspection UnnecessaryToStringCall
            args[0] = hashRateList[0].toString() + " " + hashRateList[1] + SettingsPrefs.getString("unit").replace("hash", "H") + "/s";
            holder.hashRateText.setVisibility(View.VISIBLE);
            String hashRate_format = ResourceUtils.getString(context, R.string.text_tvHashRate_format);
            holder.hashRateText.setText(String.format(hashRate_format, args));
        } else {
            holder.hashRateText.setVisibility(View.GONE);
        }

        // 显示收益
        if (record.getAmount_precision() == 8) {
            holder.amountText.setText(record.getAmount());
        } else {
            final String targetAmount = HashrateFormatter.formatDecimal(Double.parseDouble(record.getAmount()), record.getAmount_precision());
            holder.amountText.setText(targetAmount);
        }

        // Keeps the part before the first "-", so "abc-def" shows "abc"; a code without "-" is
        // shown whole.
        holder.coinText.setText(record.getDisplay_code().split("-")[0]);

        // 显示收益状态
        holder.hintText.setVisibility(View.GONE);
        if ("vcash".equals(record.getCurrency())) {
            // vcash是显示收益状态
            String status = record.getPayout_status();
            // 如果getPayout_status没有内容就显示隐藏
            if (!StringUtils2.isEmpty(status)) {
                holder.statusText.setVisibility(View.VISIBLE);
                // For status id "402" without an API key or wallet address, the status is shown as
                // "status | hint" with the hint visible. The appended hint text is highlighted.
                if ("402".equals(record.getPayout_status_id())) {
                    String hint = ResourceUtils.getString(context, R.string.text_vcash_income);
                    if (!hasCredentials) {
                        holder.hintText.setVisibility(View.VISIBLE);
                        String targetStatus = status + " | " + hint;
                        // The range starts at total length minus hint length, which covers exactly
                        // the appended hint.
                        holder.statusText.setText(StringUtils2.highlightRange(targetStatus, targetStatus.length() - hint.length(), targetStatus.length(), R.color.colorF2Primary));
                    } else {
                        holder.statusText.setText(status);
                    }
                } else {
                    holder.statusText.setText(status);
                }
            } else {
                holder.statusText.setVisibility(View.GONE);
                holder.statusText.setText("");
            }
        } else if (!TextUtils.isEmpty(record.getPayout_status())) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(record.getPayout_status());
        } else {
            holder.statusText.setVisibility(View.GONE);
            holder.statusText.setText("");
        }
        // 有api key且没有“4”权限时，显示diff值
        if (!TextUtils.isEmpty(SettingsPrefs.getString("api_key")) && !SettingsPrefs.getString("authority_api_key").contains("4")) {
            String earningsShares = record.getDiff_value();
            // A missing or non-numeric diff value lands in the catch, which hides the status line.
            try {
                String[] sharesStr = HashrateFormatter.formatWithUnit(Double.parseDouble(earningsShares), 2);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(sharesStr[0] + sharesStr[1]);
            } catch (Exception e) {
                e.printStackTrace();
                holder.statusText.setVisibility(View.GONE);
                holder.statusText.setText("");
            }
        }

        // 显示BTC折算
        if (TextUtils.isEmpty(record.getBtc_amount())) {
            holder.btcAmountText.setVisibility(View.GONE);
        } else {
            holder.btcAmountText.setVisibility(View.VISIBLE);
            String symbol;
            // "reward" rows use "=" and every other category uses "≈".
            if ("reward".equalsIgnoreCase(record.getCategory())) {
                symbol = "=";
            } else {
                symbol = "≈";
            }
            // A negative ratio is coloured green as it stands. Otherwise "+" is prepended and
            // coloured with the error colour.
            if (record.getProfit_ratio().startsWith("-")) {
                String targetText = "( " + symbol + record.getBtc_amount() + " BTC ) " + record.getProfit_ratio();
                final SpannableString ss = StringUtils2.colorRange(targetText, targetText.length() - record.getProfit_ratio().length(), targetText.length(), R.color.green);
                holder.btcAmountText.setText(ss);
            } else {
                String targetText = "( " + symbol + record.getBtc_amount() + " BTC ) +" + record.getProfit_ratio();
                // The extra -1 pulls the "+" into the coloured range: for ratio "5%" the text ends
                // "BTC ) +5%" and the last 3 characters are coloured.
                final SpannableString ss = StringUtils2.colorRange(targetText, targetText.length() - record.getProfit_ratio().length() - 1, targetText.length(), R.color.colorF2DarkErrorText);
                holder.btcAmountText.setText(ss);
            }
        }

        // 每条详情的点击事件
        holder.recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Settings are read at tap time, not bind time, so the check follows the current
                // key and authority.
                final boolean hasApiKey = !TextUtils.isEmpty(SettingsPrefs.getString("api_key"));
                final boolean hasBlockRight = SettingsPrefs.getString("authority_api_key").contains("4");
                // 判断是否有api key
                if (hasApiKey && !hasBlockRight) {
                    // 没有block权限
                    // 判断txFee是否为空或为0
                    final String txFee = record.getTx_Fee();
                    // With a key lacking "4", rows whose fee is empty or parses to 0 ignore taps
                    // and open no detail.
                    if (TextUtils.isEmpty(txFee) || Double.parseDouble(txFee) == 0) {
                        return;
                    }
                }
                if (listener != null) {
                    listener.openEarningsDetail(record);
                }
            }
        });

        holder.hintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onStatusTipClick(record);
                }
            }
        });

        // The tip icon's visibility also gates the container tap below, so records without a
        // status tip don't react.
        if (TextUtils.isEmpty(record.getStatus_tip())) {
            holder.statusTipIcon.setVisibility(View.GONE);
        } else {
            holder.statusTipIcon.setVisibility(View.VISIBLE);
        }
        holder.tipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && holder.statusTipIcon.getVisibility() == View.VISIBLE) {
                    listener.onStatusTipClick(record);
                }
            }
        });

        // Only the final row shows the bottom divider.
        if (position == records.size() - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }
    }

    public void setOnEarningsIOItemEventListener(OnEarningsIOItemEventListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EarningsRecordHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_earningsio, parent, false);
        return new EarningsRecordHolder(rootView);
    }

    /**
     * Looks up each row view once per inflated item so binds don't repeat the lookups.
     */
    static class EarningsRecordHolder extends RecyclerView.ViewHolder {
        TTFTextView dateText, hashRateText, amountText, coinText, statusText, btcAmountText, hintText;
        SkinRelativeLayout recordLayout;
        SkinImageView statusTipIcon;
        LinearLayout tipContainer;
        View bottomDivider;
        public EarningsRecordHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_earningsio_date);
            hashRateText = itemView.findViewById(R.id.tv_earningsio_hashRate);
            amountText = itemView.findViewById(R.id.tv_earningsio_amount);
            coinText = itemView.findViewById(R.id.tv_earningsio_coin);
            statusText = itemView.findViewById(R.id.tv_earningsio_status);
            btcAmountText = itemView.findViewById(R.id.tv_earningsio_fiat);
            recordLayout = itemView.findViewById(R.id.layout_earningsio_item);
            hintText = itemView.findViewById(R.id.tvHint);
            statusTipIcon = itemView.findViewById(R.id.iv_status_tip);
            tipContainer = itemView.findViewById(R.id.layout_earningsio_item_status);
            bottomDivider = itemView.findViewById(R.id.view_earningsio_item_divider2);
        }
    }

    /**
     * Callbacks for row taps; onStatusTipClick comes from both the hint text and the tip
     * container.
     */
    public interface OnEarningsIOItemEventListener {
        void onStatusTipClick(PayoutRecord record);

        void openEarningsDetail(PayoutRecord record);

        void onListRefreshed();
    }

}
