/*
 * Feeds one list whose row layout and binding are fixed by the type given at construction.
 * onCreateViewHolder inflates the layout for that type and wraps it in the matching holder.
 * onBindViewHolder casts the item at the position, and the holder, to the classes that belong to
 * that type, then fills the views. getItemCount reports the size of items. All three methods share
 * the activity, items and type, so the activity must be the screen class the type casts to, and
 * items must hold the record class that branch reads.
 */
package unnamed;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.earnings.pplns_page.PPLNSEarningsActivity;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.earnings.summary_page.EarningsSummaryMainActivity;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;
import com.midalix.midalix.settings.networkspeedtest.ServerAddress;

import java.util.ArrayList;
import java.util.List;

public final class HistoryAdapter extends ItemAdapter {
    // any other type value shows the wallet history
    private static final int TYPE_EARING_HISTORY = 0;
    private static final int TYPE_LOGIN_HISTORY = 1;
    private static final int TYPE_MINING_ADDRESS = 2;
    private static final int TYPE_PPLNS = 3;
    /**
     * Along with TYPE_LOGIN_HISTORY, this value appears only in getItemCount, where items.size()
     * is read with no null check.
     */
    private static final int TYPE_PAYOUT_THRESHOLD_HISTORY = 4;
    private static final int TYPE_BLOCK_HISTORY = 5;
    private static final int TYPE_HASHRATE_SENT_HISTORY = 6;

    /**
     * Fixed for the adapter's lifetime, and every switch branches on it, so one instance shows
     * only one kind of row.
     */
    public final int type;
    /**
     * activity and items are public and left null by the int-only constructor, so callers assign
     * them before rows are created or bound.
     */
    public BaseActivity activity;
    public List items;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up on the next getItemCount and bind.
     */
    public HistoryAdapter(BaseActivity activity, ArrayList items,int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
    }


    /**
     * Leaves activity and items null; until items is assigned, the null-guarded types report 0
     * rows.
     */
    public HistoryAdapter(int type) {
        super();
        this.type = type;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type with no case below, such as TYPE_LOGIN_HISTORY or
        // TYPE_PAYOUT_THRESHOLD_HISTORY.
        BaseViewHolder holder = null;
        switch (this.type) {
            case TYPE_EARING_HISTORY:
                EarningsSummaryViewHolder earningsSummaryViewHolder = null;
                // The cast requires activity to be an EarningsSummaryMainActivity, or a
                // ClassCastException is thrown. With attachToRoot false, parent supplies only the
                // layout params and the list attaches the row itself.
                View view = LayoutInflater.from((EarningsSummaryMainActivity) activity).inflate(R.layout.item_earnings_summary, parent, false);
                earningsSummaryViewHolder = new EarningsSummaryViewHolder(view);
                holder = earningsSummaryViewHolder;
                break;
            case TYPE_BLOCK_HISTORY:
                BlockViewHolder blockViewHolder = null;
                // Same pattern as above; here activity must be a PoolBlockListActivity.
                View view1 = LayoutInflater.from((PoolBlockListActivity) activity).inflate(R.layout.item_pool_block_layout, parent, false);
                blockViewHolder = new BlockViewHolder(view1);
                holder = blockViewHolder;
                break;
            case TYPE_PPLNS:
                EarningsBoardViewHolder boardViewHolder = null;
                // activity must be a PPLNSEarningsActivity for this type.
                View view2 = LayoutInflater.from((PPLNSEarningsActivity) activity).inflate(R.layout.item_pplns_earnings_layout, parent, false);
                boardViewHolder = new EarningsBoardViewHolder(view2);
                holder = boardViewHolder;
                break;
            case TYPE_MINING_ADDRESS:
                MiningAddressViewHolder miningAddressViewHolder = null;
                // activity must be a NetworkSpeedTestActivity for this type.
                View miningAddressView = LayoutInflater.from((NetworkSpeedTestActivity) activity).inflate(R.layout.item_mining_address, parent, false);
                miningAddressViewHolder = new MiningAddressViewHolder(miningAddressView);
                holder = miningAddressViewHolder;
                break;
            case TYPE_HASHRATE_SENT_HISTORY:
                HashrateSentHistoryViewHolder mainViewHolder = null;
                // No cast is made here, so any BaseActivity works for this type.
                View view5 = LayoutInflater.from(activity).inflate(R.layout.item_readonly_hashrate_sent_history_layout, parent, false);
                mainViewHolder = new HashrateSentHistoryViewHolder(view5);
                holder = mainViewHolder;
                break;

        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (this.type) {
            case TYPE_EARING_HISTORY:
                EarningsSummaryMainActivity mainActivity = (EarningsSummaryMainActivity) activity;
                EarningsSummaryViewHolder earningsSummaryViewHolder = (EarningsSummaryViewHolder) holder;
                TTFTextView tvTime = earningsSummaryViewHolder.timeView;
                RevenueRecord mData = (RevenueRecord) (((ArrayList) items).get(position));

                // Group rows act as headers: the account name is hidden and cleared, and the time
                // is drawn large in the hard colour. Other rows show the sub-account with small,
                // light time text. Both branches set every property, so a recycled row never keeps
                // the other row's style.
                if (mData.isGroup) {
                    earningsSummaryViewHolder.accountNameView.setVisibility(View.GONE);
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(mainActivity, R.dimen.text_size_large));
                    tvTime.setTextColorById(R.color.pool_text_color_hard);
                    earningsSummaryViewHolder.accountNameView.setText("");
                } else {
                    earningsSummaryViewHolder.accountNameView.setVisibility(View.VISIBLE);
                    tvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimen(mainActivity, R.dimen.text_size_small));
                    tvTime.setTextColorById(R.color.pool_text_color_light);
                    earningsSummaryViewHolder.accountNameView.setText(mData.subAccount);
                }
                // This timestamp is formatted as-is, while the block, PPLNS and sent-history rows
                // multiply theirs by 1000 first.
                tvTime.setText(DateFormatter.format(mData.timestamp, "yyyy-MM-dd HH:mm"));
                earningsSummaryViewHolder.currencyAmountView.setText(mData.amount);

                earningsSummaryViewHolder.currencyUnitView.setText(mData.displayCode);

                // For a hashrate "12", scale "T" and unit "H", the styled setter receives "12 T",
                // "H" and "/s". An empty hashrate shows "-" instead.
                if (!TextUtils.isEmpty(mData.hashrate)) {
                    StringUtils.setHashrateTextViewStyle(new StringBuilder().append(mData.hashrate).append(" ").append(mData.scale), mData.unit, "/s", earningsSummaryViewHolder.dailyHashView);
                } else {
                    earningsSummaryViewHolder.dailyHashView.setText("-");
                }
                break;
            case TYPE_BLOCK_HISTORY:
                BlockRewardInfo blockRewardInfo = (BlockRewardInfo) items.get(position);
                BlockViewHolder blockViewHolder = (BlockViewHolder) holder;
                // An empty height clears the text, so a recycled row never shows the previous
                // block's height.
                if (!TextUtils.isEmpty(blockRewardInfo.getHeight())) {
                    blockViewHolder.heightText.setText(blockRewardInfo.getHeight());
                } else {
                    blockViewHolder.heightText.setText("");
                }

                // The timestamp is in seconds and is scaled to milliseconds, so 1500 becomes
                // 1500000L. Zero or negative values leave the time blank.
                if (blockRewardInfo.getTimestamp() > 0) {
                    blockViewHolder.timeText.setText(DateFormatter.format(blockRewardInfo.getTimestamp() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                } else {
                    blockViewHolder.timeText.setText("");
                }

                // A new listener is set on each bind, replacing the one left from the row's
                // previous item. It holds this adapter and the current record.
                blockViewHolder.blockBoardLayout.setOnClickListener(new DispatchingClickListener(29, this, blockRewardInfo));
                break;
            case TYPE_PPLNS:
                EarningsBoardViewHolder earningsBoardViewHolder = (EarningsBoardViewHolder) holder;
                PplnsEarningsEntity record = (PplnsEarningsEntity) items.get(position);
                earningsBoardViewHolder.blockHeightView.setText(record.getHeight());
                // A display code such as "ABC-X" is cut to "ABC" for the unit, and a code without
                // "-" is used whole. The code must not be null, because contains is called on it.
                String coinId = record.getDisplay_code();
                if (coinId.contains("-")) {
                    coinId = coinId.split("-")[0];
                }

                if (TextUtils.isEmpty(record.getTotal_reward())) {
                    earningsBoardViewHolder.yourEarningsView.setText("-");
                } else {
                    // parseDouble throws NumberFormatException when total_reward is non-empty but
                    // not numeric. The value is formatted to getAmount_precision() before the coin
                    // unit is appended.
                    double earnings = Double.parseDouble(record.getTotal_reward());
                    StringUtils.setTextWithUnit(new StringBuilder().append(HashrateFormatter.formatHashrate(earnings, record.getAmount_precision())).append(" "), coinId, earningsBoardViewHolder.yourEarningsView);
                }
                // Both the block and settlement timestamps are seconds and are turned into
                // milliseconds.
                earningsBoardViewHolder.blockTimeView.setText(DateFormatter.format(record.getTimestamp() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                earningsBoardViewHolder.settlementTimeView.setText(DateFormatter.format(record.getSettle_timestamp() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                earningsBoardViewHolder.boardLayout.setOnClickListener(new DispatchingClickListener(25, this, record));
                break;
            case TYPE_MINING_ADDRESS:
                ServerAddress miningAddressRecord = (ServerAddress) (((ArrayList) items).get(position));
                MiningAddressViewHolder addressViewHolder = (MiningAddressViewHolder) holder;
                TTFTextView miningAddressTextView = addressViewHolder.miningAddressView;
                TTFTextView optimaLabel = addressViewHolder.labelView;
                SkinImageView stateImageView = addressViewHolder.levelIconView;
                // Only primary entries show a title; every other entry hides it, so a recycled row
                // never keeps a stale title.
                if (miningAddressRecord.primary) {
                    addressViewHolder.titleView.setText(miningAddressRecord.title);
                    addressViewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    addressViewHolder.titleView.setVisibility(View.GONE);
                }
                miningAddressTextView.setText(miningAddressRecord.address);
                miningAddressTextView.setOnClickListener(new DispatchingClickListener(19, this, miningAddressRecord));
                // Latency picks one of seven icons: negative, exactly 0, 1–50, 51–100, 101–200,
                // 201–399, and 400 or more. For example, 120 falls in the 101–200 branch and gets
                // result3.
                if (miningAddressRecord.latency < 0) {
                    stateImageView.setImageResource(R.drawable.setting_testnet_result6);
                } else if (miningAddressRecord.latency == 0) {
                    stateImageView.setImageResource(R.drawable.setting_testnet_result0);

                } else if (miningAddressRecord.latency <= 50) {
                    stateImageView.setImageResource(R.drawable.setting_testnet_result5);

                } else if (miningAddressRecord.latency <= 100) {
                    stateImageView.setImageResource(R.drawable.setting_testnet_result4);

                } else if (miningAddressRecord.latency <= 200) {
                    stateImageView.setImageResource(R.drawable.setting_testnet_result3);

                } else if (miningAddressRecord.latency < 400) {
                    stateImageView.setImageResource(R.drawable.setting_testnet_result2);

                } else {
                    stateImageView.setImageResource(R.drawable.setting_testnet_result1);
                }

                // The Optimal badge needs a finished test and a positive latency, plus either
                // latency under 50 or the preferred flag. Latency 50 gets the 1–50 icon but no
                // badge unless the entry is preferred.
                if (miningAddressRecord.testFinished && miningAddressRecord.latency > 0 && (miningAddressRecord.latency < 50 || miningAddressRecord.preferred)) {
                    // The cast to NetworkSpeedTestActivity happens only when the badge is shown,
                    // to look up its string.
                    NetworkSpeedTestActivity testActivity = (NetworkSpeedTestActivity) activity;
                    optimaLabel.setVisibility(View.VISIBLE);
                    optimaLabel.setText(ResourceUtils.getString(testActivity, R.string.Test_Mining_Address_Optimal));
                    optimaLabel.setBackgroundResource(R.drawable.miner_earings_level_1);
                } else {
                    optimaLabel.setVisibility(View.GONE);
                }
                break;
            case TYPE_HASHRATE_SENT_HISTORY:
                HashrateTradeRecord element = (HashrateTradeRecord) items.get(position);

                HashrateSentHistoryViewHolder hashrateSentHistoryViewHolder = (HashrateSentHistoryViewHolder) holder;
                TextView orderValueText = hashrateSentHistoryViewHolder.orderValueView;
                TTFTextView returnValueText = hashrateSentHistoryViewHolder.realValueView;
                TextView buyerNameText = hashrateSentHistoryViewHolder.buyNameView;

                // set date
                long time2 = element.date * 1000L;
                // date is in seconds and is scaled to milliseconds; only the day is shown.
                String formattedDate = DateFormatter.format(time2, "yyyy-MM-dd");
                hashrateSentHistoryViewHolder.dateView.setText(formattedDate);

                // set order hashrate
                if (TextUtils.isEmpty(element.hashrateSuffix)) {
                    // Without a suffix, both values read like "5 T". With suffix "H", the order
                    // value becomes "5 TH/s", and the real value goes through the styled setter
                    // with the suffix and "/s" passed separately.
                    orderValueText.setText(element.orderHashrate + " " + element.unit);
                    returnValueText.setText(element.realHashrate + " " + element.unit);
                } else {
                    orderValueText.setText(element.orderHashrate + " " + element.unit + element.hashrateSuffix + "/s");
                    StringUtils.setHashrateTextViewStyle(new StringBuilder().append(element.realHashrate).append(" ").append(element.unit), element.hashrateSuffix, "/s", returnValueText);
                }

                // The buyer name wins over the account; when both are empty the text is cleared.
                if (!TextUtils.isEmpty(element.buyerName)) {
                    buyerNameText.setText(element.buyerName);
                } else if (!TextUtils.isEmpty(element.buyerAccount)) {
                    buyerNameText.setText(element.buyerAccount);
                } else {
                    buyerNameText.setText("");
                }
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Types with a null check report 0 until items is set. TYPE_PAYOUT_THRESHOLD_HISTORY,
        // TYPE_LOGIN_HISTORY and the default branch call size() directly, so items must be
        // non-null for them.
        switch (this.type) {
            case TYPE_EARING_HISTORY:
                if (items != null)
                    return ((ArrayList) items).size();
                return 0;
            case TYPE_BLOCK_HISTORY:
                if (items != null)
                    return items.size();
                return 0;
            case TYPE_PPLNS:
                if (items != null)
                    return items.size();
                return 0;
            case TYPE_PAYOUT_THRESHOLD_HISTORY:
                return items.size();
            case TYPE_LOGIN_HISTORY:
                return ((ArrayList) items).size();
            case TYPE_HASHRATE_SENT_HISTORY:
                if (items != null)
                    return items.size();
                return 0;
            case TYPE_MINING_ADDRESS:
                if (items != null)
                    return ((ArrayList) items).size();
                return 0;
            default:
                return items.size();

        }
    }

}
