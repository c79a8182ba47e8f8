/*
 * Binds a list of mining-account items to RecyclerView rows, each showing an account name, a
 * switch between 15-minute and 24-hour hashrate, online and not-online worker counts, per-currency
 * payout rows and a collapsible hashrate chart. onCreateViewHolder inflates the board layout into
 * an AccountViewHolder4. onBindViewHolder fills that holder from the AccountItem at the position
 * and, when the item is expanded, calls bindChartPanel to build the chart series and legend from
 * the daily or monthly history. The list reference, the maintainer flag and the coin setting are
 * set once at construction and shared by all rows.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.mine.all_accounts.AllAccountsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class AccountBoardAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final AllAccountsActivity activity;
    /**
     * Raw list of AccountItem objects; onBindViewHolder casts each entry, so any other element
     * type throws ClassCastException when bound.
     */
    public final ArrayList items;
    /**
     * When true, the "All" row uses the maintainer placeholder name, payout rows are not rebuilt,
     * and the flag is passed to every holder.
     */
    public final boolean maintainer;
    /**
     * Optional titles for the two payout columns; a null or empty value leaves the layout's own
     * title text in place.
     */
    public final String headerTitle, subtitle;
    /**
     * Lowercased setting compared in bindChartPanel with "sha256d" and "auto-equihash" to decide
     * whether extra currency series and legend rows appear.
     */
    public final String currentCoin;
    public AccountBoardAdapter.OnAccountBoardEventListener eventListener;

    public AccountBoardAdapter(AllAccountsActivity activity, ArrayList items, boolean maintainer, String headerTitle, String subtitle) {
        super();
        this.activity = activity;
        this.items = items;
        this.maintainer = maintainer;
        this.headerTitle = headerTitle;
        this.subtitle = subtitle;
        // Read once here, so a later change to the setting reaches only a newly created adapter;
        // Locale.ENGLISH keeps the lowercase mapping independent of the device locale.
        this.currentCoin = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public final void onBindViewHolder(BaseViewHolder baseHolder, int position) {
        // The cast holds because onCreateViewHolder only creates AccountViewHolder4.
        AccountViewHolder4 holder = (AccountViewHolder4) baseHolder;
        final AccountItem item = (AccountItem) this.items.get(position);
        final View lineChart = holder.lineChart;
        final View legendLayout = holder.legendLayout;
        final View chartTitleLayout = holder.chartTitleLayout;
        final View btnMore = holder.btnMore;
        final View hashRate15mLayout = holder.hashRate15mLayout;
        final TextView earningsLastDayTitle = holder.earningsLastDayTitle;
        final ViewGroup earningsLastDayValueLayout = holder.earningsLastDayValueLayout;
        final View hashRate24hLayout = holder.hashRate24hLayout;
        final TextView accountName = holder.accountName, accountDescription = holder.accountDescription, miningTodayTitle = holder.miningTodayTitle;
        final ViewGroup miningTodayValueLayout = holder.miningTodayValueLayout;
        if (earningsLastDayTitle != null && !TextUtils.isEmpty(this.headerTitle)) {
            earningsLastDayTitle.setText(this.headerTitle);
        }
        if (miningTodayTitle != null && !TextUtils.isEmpty(this.subtitle)) {
            miningTodayTitle.setText(this.subtitle);
        }
        // The match here is exact and case-sensitive, unlike the case-insensitive "all" checks in
        // bindChartPanel. In maintainer mode the "*" in the placeholder string is replaced by the
        // localized all-accounts label.
        if (item.name.equals("All")) {
            if (this.maintainer) {
                accountName.setText(ResourceUtils.getString(this.activity, R.string.Maintainer_Placeholder).replace("*", ResourceUtils.getString(this.activity, R.string.Account_All)));
            } else {
                accountName.setText(ResourceUtils.getString(this.activity, R.string.Account_All));
            }
            accountDescription.setText("");
        } else {
            accountName.setText(item.name);
            if (!TextUtils.isEmpty(item.description)) {
                // The description is wrapped by putting it in place of "*" in the X_Brackets
                // string; the empty branch matters because holders are recycled.
                accountDescription.setText(ResourceUtils.getString(this.activity, R.string.X_Brackets).replace("*", item.description));
            } else {
                accountDescription.setText("");
            }
        }
        // INVISIBLE rather than GONE keeps the hidden layout's space, so neighbouring views keep
        // their positions when the flag flips.
        if (item.showHashRate15m) {
            hashRate15mLayout.setVisibility(View.VISIBLE);
            hashRate24hLayout.setVisibility(View.INVISIBLE);
        } else {
            hashRate15mLayout.setVisibility(View.INVISIBLE);
            hashRate24hLayout.setVisibility(View.VISIBLE);
        }
        //24 hashrate
        holder.hashRate24h.setFormattedValue(2, item.hashrate24hText);
        holder.hashRateUnit24h.setText(item.hashrate24hUnit);
        //15 minute hashrate
        holder.hashRate15m.setFormattedValue(2, item.getHashRate15m());
        holder.hashRateUnit15m.setText(item.hashRateUnit15m != null ? item.hashRateUnit15m : "");
        //miner count
        holder.onlineMinerCount.setFormattedValue(0, String.valueOf(item.workerOnlineCount));
        // Shows workers that are not online, e.g. 12 workers with 9 online displays 3.
        holder.allMinersCount.setFormattedValue(0, String.valueOf(item.workerCount - item.workerOnlineCount));

        // add earnings last day and  mining today
        final ArrayList payouts = item.payouts;
        final boolean hasFrozenReward = this.maintainer;
        // Payout rows are rebuilt only outside maintainer mode. An empty payout list still clears
        // the rows a recycled holder kept from its previous account.
        if (!hasFrozenReward && payouts != null) {
            if (miningTodayValueLayout.getChildCount() > 0) {
                miningTodayValueLayout.removeAllViews();
            }
            if (earningsLastDayValueLayout.getChildCount() > 0) {
                earningsLastDayValueLayout.removeAllViews();
            }
            for (int i = 0; i < payouts.size(); i++) {
                final PayoutInfo payoutInfo = (PayoutInfo) payouts.get(i);
                // Decimal places come from value and amountPrecision and are then used for both
                // the valueToday and the todayPaid numbers; parseDouble throws
                // NumberFormatException for a non-numeric value.
                int displayCurrencyRoundTo = HashrateFormatter.getDisplayDecimals(Double.parseDouble(payoutInfo.value), payoutInfo.amountPrecision);

                // Each payout inflates one row for each column, with attachToRoot false and an
                // explicit addView, so two payouts give two rows in each layout.
                View earningsLastDayItemView = LayoutInflater.from(this.activity).inflate(R.layout.item_payout_common_layout, miningTodayValueLayout, false);
                TTFTextNumber earningsLastDayNumberText = (TTFTextNumber) earningsLastDayItemView.findViewById(R.id.numberText);
                TTFTextView earningsLastDayUnitText = (TTFTextView) earningsLastDayItemView.findViewById(R.id.unitText);
                earningsLastDayNumberText.setFormattedValue(displayCurrencyRoundTo, payoutInfo.valueToday);
                earningsLastDayUnitText.setText(ImageLoader.getCurrencyUnit(payoutInfo.currencyCode));
                miningTodayValueLayout.addView(earningsLastDayItemView);

                View item2View = LayoutInflater.from(this.activity).inflate(R.layout.item_payout_common_layout, miningTodayValueLayout, false);
                final TTFTextNumber miningTodayNumberText = (TTFTextNumber) item2View.findViewById(R.id.numberText);
                final TTFTextView miningTodayUnitText = (TTFTextView) item2View.findViewById(R.id.unitText);
                miningTodayNumberText.setFormattedValue(displayCurrencyRoundTo, payoutInfo.todayPaid);
                miningTodayUnitText.setText(ImageLoader.getCurrencyUnit(payoutInfo.currencyCode));
                final View calculatingText = (TTFTextView) item2View.findViewById(R.id.calculatingText);
                // Alpha 0 hides the amount and unit without removing them from the layout while
                // the calculating label shows; any other status, null included, shows the amount.
                if ("1".equals(payoutInfo.settleStatus)) {//1表示在计算中
                    calculatingText.setVisibility(View.VISIBLE);
                    miningTodayNumberText.setAlpha(0);
                    miningTodayUnitText.setAlpha(0);
                } else {
                    calculatingText.setVisibility(View.GONE);
                    miningTodayNumberText.setAlpha(1);
                    miningTodayUnitText.setAlpha(1);
                }
                earningsLastDayValueLayout.addView(item2View);
            }
        }
        /*start chart events*/
        if (item.expanded) {
            btnMore.setRotation(180f);
            chartTitleLayout.setVisibility(View.VISIBLE);
            legendLayout.setVisibility(View.VISIBLE);
            lineChart.setVisibility(View.VISIBLE);
            bindChartPanel(item, holder);
        } else {
            btnMore.setRotation(0f);
            chartTitleLayout.setVisibility(View.GONE);
            legendLayout.setVisibility(View.GONE);
            lineChart.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so they capture this position's item and holder,
        // not the account a recycled holder showed before. The int argument picks the variant: 0
        // and 1 for the two hashrate layouts and for the two chart buttons.
        hashRate15mLayout.setOnClickListener(new HashrateToggleClickListener(holder, item, 0));
        hashRate24hLayout.setOnClickListener(new HashrateToggleClickListener(holder, item, 1));
        //show chart panel
        btnMore.setOnClickListener(new DispatchingClickListener(0, this, item));
        //click chart duration switch button
        holder.chartButtonMin.setOnClickListener(new ChartDurationClickListener(this, item, holder, 0));
        holder.chartButtonDay.setOnClickListener(new ChartDurationClickListener(this, item, holder, 1));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_account_board_layout, viewGroup, false);
        return new AccountViewHolder4(itemView, maintainer);
    }

    /**
     * Styles the duration switch, sets the unit label, and builds one series per payout currency
     * from the history chosen by item.chartMode, then passes the labels and series to the chart.
     * chartMode 0 uses dailyHistory and dailyChartUnit; any other value uses monthHistory and
     * monthChartUnit.
     */
    public final void bindChartPanel(AccountItem item, AccountViewHolder4 contentViewHolder) {
        final TTFTextView chartButtonDay = contentViewHolder.chartButtonDay, chartButtonMin = contentViewHolder.chartButtonMin;
        final View chartButtonsBack = contentViewHolder.chartButtonsBack;
        String title;
        if (item.chartMode == 0) {
            final String dailyUnit = item.dailyChartUnit;
            // The sliding background sits at the margin in mode 0 and one button width further
            // right otherwise, e.g. a margin of 4 and a width of 60 place it at x 4 or x 64.
            chartButtonsBack.setX(ResourceUtils.getDimension(activity, R.dimen.chart_duration_switch_button_back_margin));
            chartButtonMin.setTextColorById(R.color.chart_switch_button_text_color_normal);
            chartButtonDay.setTextColorById(R.color.chart_switch_button_text_color_select);
            title = dailyUnit;
        } else {
            final String monthUnit = item.monthChartUnit;
            float canvasWidth = ResourceUtils.getDimension(activity, R.dimen.chart_duration_switch_button_width);
            chartButtonsBack.setX(ResourceUtils.getDimension(activity, R.dimen.chart_duration_switch_button_back_margin) + canvasWidth);
            chartButtonDay.setTextColorById(R.color.chart_switch_button_text_color_normal);
            chartButtonMin.setTextColorById(R.color.chart_switch_button_text_color_select);
            title = monthUnit;
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        // Shortens the unit, e.g. "Thash/s" becomes "TH/s"; a null title has already become ""
        // above, so contains never gets null.
        if (title.contains("hash")) {
            title = title.replace("hash", "H");
        }
        final TextView lineChartUnit = contentViewHolder.lineChartUnit;
        final LinearLayout legendLayout = contentViewHolder.legendLayout;
        lineChartUnit.setText(title);
        ArrayList lineChartRenderInfoList = new ArrayList();
        List hashrateData = null;
        if (item.chartMode == 0) {
            hashrateData = item.dailyHistory;
        } else {
            hashrateData = item.monthHistory;
        }
        // The legend is cleared before the data check, so with an empty history or no payouts the
        // legend is left empty and setChartData is not called.
        if (legendLayout.getChildCount() > 0) {
            legendLayout.removeAllViews();
        }
        final ArrayList payouts = item.payouts;
        if (hashrateData != null && hashrateData.size() > 0 && payouts != null && payouts.size() > 0) {
            // The legend shows only for more than one currency on a named account; a single payout
            // or the "all" account, in any case, hides it.
            if (payouts.size() > 1 && !"all".equalsIgnoreCase(item.name)) {
                legendLayout.setVisibility(View.VISIBLE);
            } else {
                legendLayout.setVisibility(View.GONE);
            }
            // Four colours cycle by currency index, so a fifth payout reuses the first colour; the
            // same index picks the legend drawable further down.
            int[] color = new int[] {
                    ChainedCalcUtils.getColor(R.color.equihash_line_color_1), ChainedCalcUtils.getColor(R.color.equihash_line_color_2),
                    ChainedCalcUtils.getColor(R.color.equihash_line_color_3), ChainedCalcUtils.getColor(R.color.equihash_line_color_4)};
            ArrayList period = new ArrayList();
            for (int ai = 0; ai < payouts.size(); ai++) {
                // period is cleared and refilled for every currency, so after the loop it holds
                // one label per history point from the last pass; daily labels include the time of
                // day, monthly labels only month and day.
                period.clear();
                ChartRenderInfo renderInfo = new ChartRenderInfo();
                renderInfo.label = ((PayoutInfo) payouts.get(ai)).currencyCode;
                renderInfo.index = color[ai % 4];
                List chartPointList = new ArrayList();
                int aj = 0;
                while (aj < hashrateData.size()) {
                    String label;
                    final HashratePoint point = (HashratePoint) hashrateData.get(aj);
                    if (item.chartMode == 0) {
                        label = DateFormatter.format(point.timestamp * 1000, "MM-dd HH:mm");
                    } else {
                        label = DateFormatter.format(point.timestamp * 1000, "MM-dd");
                    }
                    period.add(label);//每个point时间点的label。一系列时间点组成的集合period能确定折线拐点位置。共N个节点。
                    int color3 = -1;
                    if (point.currencyCode.equalsIgnoreCase(renderInfo.label)) {
                        color3 = color[ai % 4];
                    }
                    // Example with payouts [A, B] and points [A 5, B 3]: the first series is [5,
                    // 3], the total, and the series for B is [0, 3].
                    if (ai == 0) {//不需要显示此币种某一时间的收益，只要显示总共的算力
                        chartPointList.add(point.hashrate);
                    } else if (point.currencyCode.equalsIgnoreCase(renderInfo.label)) {
                        chartPointList.add(point.hashrate);
                    } else {
                        chartPointList.add(0d);//从第二个币种开始，如果当前时间点的算力不是当前币种的，就传入0
                    }
                    aj++;
                }
                renderInfo.points = chartPointList;
                // The first series is always kept; later ones are added only for a named account
                // when the coin setting is sha256d or auto-equihash, otherwise the chart shows the
                // total alone.
                if (lineChartRenderInfoList.size() == 0) {
                    lineChartRenderInfoList.add(renderInfo);
                } else {
                    if (!"all".equalsIgnoreCase(item.name) && (currentCoin.equals("sha256d") || currentCoin.equals("auto-equihash"))) {
                        lineChartRenderInfoList.add(renderInfo);
                    }
                }
                // Legend rows are added for every currency under these two coin settings, the
                // "all" account included, where the legend itself was hidden above.
                if (currentCoin.equals("sha256d") || currentCoin.equals("auto-equihash")) {
                    View itemView = LayoutInflater.from(activity).inflate(R.layout.item_line_chart_legend, legendLayout, false);
                    View legendCircle = itemView.findViewById(R.id.legendCurrencyCircle);
                    TTFTextView legendName = (TTFTextView) itemView.findViewById(R.id.legendCurrencyName);
                    legendName.setTextColorById(R.color.pool_text_color_light);
                    legendName.setText(renderInfo.label.toUpperCase(Locale.ENGLISH));
                    switch (ai % 4) {
                        case 0:
                            legendCircle.setBackgroundResource(R.drawable.legend_price_circle);
                            break;
                        case 1:
                            legendCircle.setBackgroundResource(R.drawable.legend_hashrate_circle);
                            break;
                        case 2:
                            legendCircle.setBackgroundResource(R.drawable.legend_circle_equihash_chart_line_3);
                            break;
                        case 3:
                            legendCircle.setBackgroundResource(R.drawable.legend_circle_equihash_chart_line_4);
                            break;
                    }
                    legendLayout.addView(itemView);
                }
            }
            contentViewHolder.lineChart.setChartData(period, lineChartRenderInfoList, title, null, null, null, false);
        }
    }

    /**
     * Holds a single listener; a new call replaces the previous one.
     */
    public void setOnAccountBoardEventListener(AccountBoardAdapter.OnAccountBoardEventListener accountBoardEventListener) {
        this.eventListener = accountBoardEventListener;
    }

    public interface OnAccountBoardEventListener {
        void onLoadHashrateHistory(AccountItem item, AccountViewHolder4 holder);
    }
}
