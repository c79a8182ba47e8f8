/*
 * Binds a list of account summaries to expandable RecyclerView rows, each showing a name, a
 * switchable collapsed or expanded value, active and inactive counts, per-coin earnings and paid
 * columns, and a line chart with an hour tab and a day tab. Each account object holds the view
 * state (expanded row, which value is shown, selected tab), so a recycled holder is rebuilt from
 * the account on every bind. Tapping the arrow expands one row at a time and rebinds the whole
 * list. renderChart turns the account's points and balances into chart series and a coin legend.
 * The day tab asks the listener for data only when the account has no daily points yet.
 */
package com.midalix.midalix.mine.all_accounts;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ChartSeries;

import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextNumber;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.linechart.LineChart;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.leftdrawer.AmountFormatter;
import com.midalix.midalix.leftdrawer.ChartPoint;
import com.midalix.midalix.leftdrawer.CoinBalance;
import unnamed.ChainedCalcUtils;
import com.midalix.midalix.utils.CurrencyIconUtil;
import unnamed.DateFormatter;
import unnamed.HashrateFormatter;
import unnamed.SettingsPrefs;
import unnamed.ResourceUtils;
import unnamed.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ChartColors;

/**
 * Items are kept in a raw List and cast to AmountFormatter when read, so any other element type
 * fails with a ClassCastException during binding.
 */
public class AccountBoardAdapter extends RecyclerView.Adapter {

    private final Context      context;
    /**
     * Shared with the caller's list; getItemCount treats null as empty, but the arrow click
     * handler iterates it directly.
     */
    private final List         accounts;
    /**
     * Fixed for the adapter's lifetime; it is passed to every holder and also selects the header
     * wording for the "All" row.
     */
    private final boolean      compactMode;
    /**
     * Applied to each row only when non-empty; with an empty title the header view keeps its
     * layout text.
     */
    private final String       headerTitle;
    private final String       headerSubtitle;
    /**
     * Optional; when null, selecting the day tab without daily points moves the tab indicator but
     * loads and draws nothing.
     */
    private OnAccountBoardEventListener eventListener;
    /**
     * Read once, so a later change to the setting does not affect rows drawn by this adapter
     * instance.
     */
    private final String currentCoin;

    public AccountBoardAdapter(Context context, List accountList,boolean compact, String title, String subtitle) {
        this.context = context;
        this.accounts = accountList;
        this.compactMode = compact;
        this.headerTitle = title;
        this.headerSubtitle = subtitle;
        // Locale.ENGLISH keeps the lowercase form independent of the device locale, so the later
        // comparisons with "sha256d" and "auto-equihash" match on every device.
        currentCoin = SettingsPrefs.getString("current_coin").toLowerCase(Locale.ENGLISH);
    }

    public void setOnAccountBoardEventListener(OnAccountBoardEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row correct layout params while leaving
        // it to RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_all_accounts, parent, false);

        // The holder applies compact-mode visibility once, at creation, because compactMode cannot
        // change afterwards.
        return new AccountBoardViewHolder(view, compactMode);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty board instead of failing.
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AmountFormatter account = (AmountFormatter) accounts.get(position);

        final AccountBoardViewHolder accountHolder = (AccountBoardViewHolder) holder;

        // Configure header text if provided (show for all items)
        if (accountHolder.headerTitleView != null && !TextUtils.isEmpty(headerTitle)) {
            accountHolder.headerTitleView.setText(headerTitle);
        }
        if (accountHolder.headerSubtitleView != null && !TextUtils.isEmpty(headerSubtitle)) {
            accountHolder.headerSubtitleView.setText(headerSubtitle);
        }
        
        // Exact, case-sensitive match on the name; a null name throws here. In compact mode the
        // "*" in the header template is replaced with the total label, so a template such as "*
        // balance" becomes "<total> balance".
        if (account.getName().equals("All")) {
            if (compactMode) {
                String name = ResourceUtils.getString(context, R.string.account_balance_board_header_title)
                        .replace("*", ResourceUtils.getString(context, R.string.total));
                accountHolder.accountName.setText(name);
            } else {
                accountHolder.accountName.setText(ResourceUtils.getString(context, R.string.total));
            }
            // Cleared explicitly because the holder may still show the detail of the account it
            // displayed before.
            accountHolder.accountDetail.setText("");
        } else {
            accountHolder.accountName.setText(account.getName());
            // TextUtils.isEmpty treats null and "" alike, so both clear the detail line.
            if (TextUtils.isEmpty(account.getDetail())) {
                accountHolder.accountDetail.setText("");
            } else {
                String detail = ResourceUtils.getString(context, R.string.pps_account_subaccount_group_label)
                        .replace("*", account.getDetail());
                accountHolder.accountDetail.setText(detail);
            }
        }

        // INVISIBLE rather than GONE keeps both layouts' space reserved, so switching between them
        // does not reflow the row.
        if (account.isExpandedValueShown()) {
            accountHolder.expandedLayout.setVisibility(View.VISIBLE);
            accountHolder.collapsedLayout.setVisibility(View.INVISIBLE);
        } else {
            accountHolder.expandedLayout.setVisibility(View.INVISIBLE);
            accountHolder.collapsedLayout.setVisibility(View.VISIBLE);
        }

        accountHolder.collapsedValue.setNumber(account.getCollapsedValue(), 2);

        accountHolder.amountText.setText(account.getAmountText());

        accountHolder.expandedValue.setNumber(account.getExpandedValue(), 2);

        accountHolder.hashRateText.setText(account.getHashRateText());

        // The count is turned into a string because setNumber takes text; the 0 gives no decimal
        // places.
        accountHolder.activeCount.setNumber(account.getActiveCount() + "", 0);

        // Inactive is derived as total minus active, e.g. total 10 and active 7 show 3; an active
        // count above the total gives a negative number.
        accountHolder.inactiveCount.setNumber((account.getTotalCount() - account.getActiveCount()) + "",
                0);

        final List balances = account.getBalances();

        // Compact holders already have both balance columns hidden, so no rows are built for them.
        if (compactMode) {

        } else {
            // Holders are recycled, so rows from an earlier bind must be removed first, also for an
            // account without balances, or the columns would keep another account's rows.
            if (accountHolder.earningsColumn.getChildCount() > 0)
                accountHolder.earningsColumn.removeAllViews();
            if (accountHolder.paidColumn.getChildCount() > 0)
                accountHolder.paidColumn.removeAllViews();
            // Earnings and paid rows are added in the same loop and order, so row i in each column
            // belongs to balance i.
            if (balances != null && balances.size() > 0) {

                for (int i = 0; i < balances.size(); i++) {

                    CoinBalance balance = (CoinBalance) balances.get(i);
                    // One digit count per balance, derived from its value and coin, is used for
                    // both its earnings and its paid amount; a null or non-numeric value makes
                    // parseDouble throw and stops the bind.
                    int decimal = HashrateFormatter.getDecimalDigits(Double.parseDouble(balance.getValue()), balance.getCoin());
                    // Earnings values.
                    View earningsView = LayoutInflater.from(context).inflate(
                            R.layout.item_assets, accountHolder.earningsColumn,
                            false);

                    TTFTextNumber earningsTextView = (TTFTextNumber) earningsView.findViewById(R.id.text_view_amount);
                    TextView unitTextView = (TTFTextView) earningsView.findViewById(R.id.text_view_unit);

                    earningsTextView.setNumber(balance.getEarnings(), decimal);
                    unitTextView.setText(CurrencyIconUtil.getBaseCurrency(balance.getUnit()));

                    accountHolder.earningsColumn.addView(earningsView);

                    // Paid values.
                    View paidView = LayoutInflater.from(context).inflate(
                            R.layout.item_assets, accountHolder.earningsColumn,
                            false);

                    TTFTextNumber paidTextView = (TTFTextNumber) paidView.findViewById(R.id.text_view_amount);
                    TTFTextView paidUnitTextView = (TTFTextView) paidView.findViewById(R.id.text_view_unit);

                    paidTextView.setNumber(balance.getPaid(), decimal);
                    paidUnitTextView.setText(CurrencyIconUtil.getBaseCurrency(balance.getUnit()));

                    // Each paid row carries its own pending label, which is toggled per balance
                    // below.
                    TTFTextView penddingStatus = (TTFTextView) paidView.findViewById(R.id.account_balance_board_pendding);

                    String isPendding = balance.getPending();
                    // Only the exact string "1" counts as pending; any other value, null included,
                    // shows the amount. The amount is hidden with alpha 0 rather than visibility,
                    // so the row keeps its size under the pending label.
                    if ("1".equals(isPendding)) {
                        penddingStatus.setVisibility(View.VISIBLE);
                        paidTextView.setAlpha(0f);
                        paidUnitTextView.setAlpha(0f);
                    } else {
                        penddingStatus.setVisibility(View.GONE);
                        paidTextView.setAlpha(1f);
                        paidUnitTextView.setAlpha(1f);
                    }

                    accountHolder.paidColumn.addView(paidView);
                }

            }
        }

        // The chart is redrawn on every bind of an expanded row, because a recycled holder may
        // hold another account's chart; the 180-degree rotation points the arrow the other way.
        if (account.isExpanded()) {
            accountHolder.expandArrow.setRotation(180.0f);
            accountHolder.expandedContainer.setVisibility(View.VISIBLE);
            accountHolder.coinList.setVisibility(View.VISIBLE);
            accountHolder.chart.setVisibility(View.VISIBLE);
            renderChart(account, accountHolder);
        } else {
            accountHolder.expandArrow.setRotation(0.0f);
            accountHolder.expandedContainer.setVisibility(View.GONE);
            accountHolder.coinList.setVisibility(View.GONE);
            accountHolder.chart.setVisibility(View.GONE);
        }

        accountHolder.expandedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountHolder.collapsedLayout.getVisibility() == View.VISIBLE) {
                    accountHolder.collapsedLayout.setVisibility(View.INVISIBLE);
                    accountHolder.expandedLayout.setVisibility(View.VISIBLE);
                    accountHolder.expandedValue.animateNumber(accountHolder.expandedValue.getCurrentValue(),accountHolder.expandedValue.getDecimal());
                    account.setExpandedValueShown(true);
                } else {
                    accountHolder.collapsedLayout.setVisibility(View.VISIBLE);
                    accountHolder.expandedLayout.setVisibility(View.INVISIBLE);
                    accountHolder.collapsedValue.animateNumber(accountHolder.collapsedValue.getCurrentValue(),accountHolder.collapsedValue.getDecimal());
                    account.setExpandedValueShown(false);
                }
            }
        });

        // Same toggle as above, attached to the collapsed layout so that taps on it behave the
        // same way.
        accountHolder.collapsedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountHolder.collapsedLayout.getVisibility() == View.VISIBLE) {
                    accountHolder.collapsedLayout.setVisibility(View.INVISIBLE);
                    accountHolder.expandedLayout.setVisibility(View.VISIBLE);
                    accountHolder.expandedValue.animateNumber(accountHolder.expandedValue.getCurrentValue(),accountHolder.expandedValue.getDecimal());
                    account.setExpandedValueShown(true);
                } else {
                    accountHolder.collapsedLayout.setVisibility(View.VISIBLE);
                    accountHolder.expandedLayout.setVisibility(View.INVISIBLE);
                    accountHolder.collapsedValue.animateNumber(accountHolder.collapsedValue.getCurrentValue(),accountHolder.collapsedValue.getDecimal());
                    account.setExpandedValueShown(false);
                }
            }
        });

        // Accordion behaviour: expanding a row first collapses every account in the list, and
        // collapsing only affects this row. notifyDataSetChanged rebinds all rows so that every
        // arrow and chart area matches the new flags.
        accountHolder.expandArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.isExpanded()) {
                    account.setExpanded(false);
                } else {
                    for (int i = 0; i < accounts.size(); i++) {
                        ((AmountFormatter) accounts.get(i)).setExpanded(false);
                    }

                    account.setExpanded(true);
                }

                notifyDataSetChanged();
            }
        });

        // Stores the hour selection on the account before renderChart runs, and moves the
        // indicator to the hour tab's left offset over 200 ms.
        accountHolder.hourTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account.selectTab(0);
                float left = ResourceUtils.getDimen(context, R.dimen.download_tab_hour_left);
                accountHolder.tabIndicator.animate()
                        .x(left)
                        .setDuration(200)
                        .start();
                // Each tab gets the other tab's color, so the color resource named for the hour
                // tab marks whichever tab is selected.
                accountHolder.hourTab.setTextColorById(R.color.assets_chart_hour);
                accountHolder.dayTab.setTextColorById(R.color.assets_chart_day);

                renderChart(account, accountHolder);
            }
        });

        accountHolder.dayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                account.selectTab(1);
                // The day position is one tab width past the hour tab's offset, e.g. an offset of
                // 16 px and a tab width of 100 px place the indicator at 116 px.
                float left = ResourceUtils.getDimen(context, R.dimen.download_tab_width)
                        + ResourceUtils.getDimen(context, R.dimen.download_tab_hour_left);

                accountHolder.tabIndicator.animate()
                        .x(left)
                        .setDuration(200)
                        .start();
                accountHolder.dayTab.setTextColorById(R.color.assets_chart_hour);
                accountHolder.hourTab.setTextColorById(R.color.assets_chart_day);

                // Daily points are requested only when the account has none; once loaded, they are
                // reused and the chart is drawn from them directly.
                boolean shouldRequestEarnings = true;
                if (account.getEarningPoints() != null
                        && account.getEarningPoints().size() != 0) {
                    shouldRequestEarnings = false;
                }


                if (shouldRequestEarnings) {
                    if (eventListener != null) {
                        eventListener.onSubAccountRequested(account, accountHolder);
                    }
                } else {
                    renderChart(account, accountHolder);
                }
            }
        });
    }

    /**
     * Chooses the label, the point list and the date format from the account's type (0 for the
     * hour tab, any other value for the day tab). It puts the tab indicator and colors at their
     * positions without animation, so a rebound row shows the right tab. When there are no points
     * or no balances, the coin legend is cleared but the chart keeps the data it had before.
     */
    public void renderChart(AmountFormatter account, final AccountBoardViewHolder accountHolder) {

        String titleText = "";
        if (account.getType() == 0) {
            titleText = account.getPrimaryLabel();
            float left = ResourceUtils.getDimen(context, R.dimen.download_tab_hour_left);
            accountHolder.tabIndicator.setX(left);
            accountHolder.hourTab.setTextColorById(R.color.assets_chart_hour);
            accountHolder.dayTab.setTextColorById(R.color.assets_chart_day);
        } else {
            titleText = account.getSecondaryLabel();
            float left = ResourceUtils.getDimen(context, R.dimen.download_tab_width)
                    + ResourceUtils.getDimen(context, R.dimen.download_tab_hour_left);
            accountHolder.tabIndicator.setX(left);
            accountHolder.dayTab.setTextColorById(R.color.assets_chart_hour);
            accountHolder.hourTab.setTextColorById(R.color.assets_chart_day);
        }

        // Replaces null with "" so the contains check below cannot throw.
        if (TextUtils.isEmpty(titleText)) {
            titleText = "";
        }

        // Every "hash" is shortened to "H", e.g. a unit such as "Thash/s" becomes "TH/s".
        if (titleText.contains("hash")) {
            titleText = titleText.replace("hash", "H");
        }
        accountHolder.titleText.setText(titleText);

        List<ChartSeries> chartSeries = new ArrayList<>();
        List<ChartPoint> paidOrEarningPoints = null;

        if (account.getType() == 0) {// 小时
            paidOrEarningPoints = account.getPaidPoints();
        } else {// 天
            paidOrEarningPoints = account.getEarningPoints();
        }
        // The legend is rebuilt on every call, so clearing it first keeps it from gaining
        // duplicate entries when the same row is redrawn.
        if (accountHolder.coinList.getChildCount() > 0) {
            accountHolder.coinList.removeAllViews();
        }
        List<CoinBalance> balances = account.getBalances();
        if (paidOrEarningPoints != null && paidOrEarningPoints.size() > 0
                && balances != null && balances.size() > 0) {

            // The legend is shown only when there is more than one balance and the row is not the
            // "all" row (case-insensitive); entries may still be added below while it stays
            // hidden.
            if (balances.size() > 1
                    && !"all".equalsIgnoreCase(account.getName())) {
                accountHolder.coinList.setVisibility(View.VISIBLE);
            } else {
                accountHolder.coinList.setVisibility(View.GONE);
            }

            // Series colors cycle through these four by balance index, e.g. the fifth balance (i =
            // 4) reuses the first color.
            int[] lineChartColors = {ChainedCalcUtils.getColor(R.color.assets_all_chart_line_1),
                    ChainedCalcUtils.getColor(R.color.assets_all_chart_line_2), ChainedCalcUtils.getColor(R.color.assets_all_chart_line_3),
                    ChainedCalcUtils.getColor(R.color.assets_all_chart_line_4)};// 折线颜色集合

            // Cleared and refilled on each balance pass; the labels depend only on the points, so
            // after the loop it holds one label per point for the chart's x axis.
            List<String> xLabels = new ArrayList<>();
            for (int i = 0; i < balances.size(); i++) {
                xLabels.clear();
                ChartSeries series = new ChartSeries();
                CoinBalance balance = balances.get(i);
                series.setName(balance.getName());
                int colorRes = (i % 4);
                int color = lineChartColors[colorRes];
                series.setColor(color);

                List<Double> powerValues = new ArrayList<>();
                for (int j = 0; j < paidOrEarningPoints.size(); j++) {
                    ChartPoint chartPoint = paidOrEarningPoints.get(j);
                    String dateLabel;
                    if (account.getType() == 0) {
                        dateLabel = DateFormatter.formatDate(chartPoint.getTime(),
                                "MM-dd HH:mm");
                    } else {
                        dateLabel = DateFormatter.formatDate(chartPoint.getTime(),
                                "MM-dd");
                    }

                    xLabels.add(dateLabel);// 日期

                    // Writes the series color into each matching point, which changes the shared
                    // ChartPoint objects held by the account.
                    if (chartPoint.getCoin().equalsIgnoreCase(series.getName())) {
                        chartPoint.setColor(color);

                    }
                    if (i == 0) {// All数据集合
                        powerValues.add(chartPoint.getValue());
                    } else {
                        // Any series other than the first keeps one value per point so it stays
                        // aligned with the x labels, using 0 for other coins; e.g. points [btc 5,
                        // bch 2] give the bch series [0, 2].
                        if (chartPoint.getCoin().equalsIgnoreCase(series.getName())) {
                            powerValues.add(chartPoint.getValue());
                        } else {// 空出来
                            powerValues.add(0D);
                        }
                    }
                }
                series.setValues(powerValues);
                // The first series is always charted; later ones are added only on a non-"all" row
                // while the current coin is sha256d or auto-equihash, so in every other case the
                // chart has a single line.
                if (chartSeries.size() == 0) {// 第一次只加All的
                    chartSeries.add(series);
                } else if (!"all".equalsIgnoreCase(account.getName())
                        && (currentCoin.equals("sha256d") || currentCoin.equals("auto-equihash"))) {
                    chartSeries.add(series);
                }
                // For these two coins every balance, the first included, gets a legend entry whose
                // dot uses the same index as its line color.
                if (currentCoin.equals("sha256d") || currentCoin.equals("auto-equihash")) {// sha256d multiCoin
                    View v = LayoutInflater.from(context).inflate(R.layout.point_balance_item, accountHolder.coinList, false);
                    View divider = v.findViewById(R.id.point_divider);
                    TTFTextView coinName = (TTFTextView) v.findViewById(R.id.coin_name);
                    coinName.setTextColorById(R.color.miningCoinsTextColor);
                    coinName.setText(series.getName().toUpperCase(Locale.ENGLISH));
                    switch (colorRes) {
                        case 0:
                            divider.setBackgroundResource(R.drawable.point_ok);
                            break;
                        case 1:
                            divider.setBackgroundResource(R.drawable.point_balance);
                            break;
                        case 2:
                            divider.setBackgroundResource(R.drawable.point_unpaid);
                            break;
                        case 3:
                            divider.setBackgroundResource(R.drawable.point_paid);
                            break;
                    }

                    accountHolder.coinList.addView(v);
                }

            }
            // The x labels are shared by all series, so each series must have exactly one value
            // per point, which the loop above ensures.
            accountHolder.chart.setData(xLabels, chartSeries, titleText,
                    null, null, null, false);
        }
    }

    /**
     * Looks up every row view once and sets up the chart's size, colors and typeface when the
     * holder is created, so binding only fills in data.
     */
    static class AccountBoardViewHolder extends RecyclerView.ViewHolder {

        private final TTFTextView     accountName;
        private final TTFTextView     accountDetail;
        private final RelativeLayout collapsedLayout;
        private final RelativeLayout expandedLayout;
        private final TTFTextNumber  collapsedValue;
        private final TTFTextNumber  expandedValue;
        private final TTFTextNumber  inactiveCount;
        private final TTFTextNumber  activeCount;
        private final TTFTextView     amountText;
        private final TTFTextView     hashRateText;
        private final SkinImageView   leftIcon;
        private final SkinImageView   rightIcon;
        private final LinearLayout    earningsColumn;
        private final LinearLayout    paidColumn;
        private final LinearLayout    coinList;
        private final SkinImageView    expandArrow;
        private final RelativeLayout  expandedContainer;
        private final TTFTextView     headerTitleView;
        private final TTFTextView     headerSubtitleView;
        private final View            separatorTop;
        private final View            separatorBottom;

        private final LineChart       chart;
        private final TTFTextView     titleText;
        private final TTFTextView     hourTab;
        private final TTFTextView     dayTab;
        private final View            tabIndicator;

        public AccountBoardViewHolder(View rootView, boolean compact) {
            super(rootView);

            // The block separator and, below, both side icons are hidden for every row, whatever
            // the mode.
            View blockSeparator = rootView.findViewById(R.id.block_separator);
            blockSeparator.setVisibility(View.GONE);

            // *** Find all of the views. ***
            accountName = (TTFTextView) rootView
                    .findViewById(R.id.account_name);
            accountDetail = (TTFTextView) rootView
                    .findViewById(R.id.account_detail);
            collapsedLayout = (RelativeLayout) rootView
                    .findViewById(R.id.collapsed_layout);
            expandedLayout = (RelativeLayout) rootView
                    .findViewById(R.id.expanded_layout);
            collapsedValue = (TTFTextNumber) rootView
                    .findViewById(R.id.value_collapsed);
            expandedValue = (TTFTextNumber) rootView
                    .findViewById(R.id.value_expanded);
            activeCount = (TTFTextNumber) rootView
                    .findViewById(R.id.active_count);
            inactiveCount = (TTFTextNumber) rootView
                    .findViewById(R.id.inactive_count);
            amountText = (TTFTextView) rootView.findViewById(R.id.amount_text);
            hashRateText = (TTFTextView) rootView
                    .findViewById(R.id.hash_rate_text);
            headerTitleView = (TTFTextView) rootView.findViewById(R.id.header_title);
            headerSubtitleView = (TTFTextView) rootView.findViewById(R.id.header_subtitle);
            separatorTop = rootView.findViewById(R.id.separator_top);
            separatorBottom = rootView.findViewById(R.id.separator_bottom);
            leftIcon = (SkinImageView) rootView.findViewById(R.id.left_icon);
            rightIcon = (SkinImageView) rootView.findViewById(R.id.right_icon);
            paidColumn = (LinearLayout) rootView
                    .findViewById(R.id.paid_column);
            earningsColumn = (LinearLayout) rootView
                    .findViewById(R.id.earnings_column);
            coinList = (LinearLayout) rootView.findViewById(R.id.coin_list);
            expandArrow = (SkinImageView) rootView.findViewById(R.id.expand_arrow);
            expandedContainer = (RelativeLayout) rootView
                    .findViewById(R.id.container);
            titleText = (TTFTextView) rootView.findViewById(R.id.title_text);
            hourTab = (TTFTextView) rootView.findViewById(R.id.hour_tab);
            dayTab = (TTFTextView) rootView.findViewById(R.id.day_tab);
            tabIndicator = rootView.findViewById(R.id.tab_indicator);

            chart = (LineChart) rootView.findViewById(R.id.chart);

            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.GONE);

            // Columns hidden here are never filled, because onBindViewHolder skips building
            // balance rows in compact mode.
            if (compact) {
                // Compact mode hides the separators and the balance columns.
                separatorTop.setVisibility(View.GONE);
                separatorBottom.setVisibility(View.GONE);
                paidColumn.setVisibility(View.GONE);
                earningsColumn.setVisibility(View.GONE);

            }


            ChartColors lineChartConfig = new ChartColors();
            // 140 dp is converted to pixels so the chart has the same physical height at every
            // screen density.
            lineChartConfig.setHeight(DensityUtils.dp2px(LocalApplication.getAppContext(), 140));
            lineChartConfig.setRows(60);
            lineChartConfig.setColumns(20);
            lineChartConfig.setOffsetX(0);
            lineChartConfig.setOffsetY(0);
            lineChartConfig.setLineColor(ChainedCalcUtils.getColor(R.color.assets_chart_line_basic));
            lineChartConfig.setAxisColor(ChainedCalcUtils.getColor(R.color.miningCoinsTextColor));
            lineChartConfig.setPointColor(ChainedCalcUtils.getColor(R.color.assets_chart_dot));
            lineChartConfig.setPointColor(ChainedCalcUtils.getColor(R.color.assets_chart_dot_line));
            lineChartConfig.setFillColor(ChainedCalcUtils.getColor(R.color.miningCoinsTextColor));

            chart.setLabelsTypeFace(LocalApplication.getTypeface());

            // The width is the screen width minus the side padding on both sides, e.g. 1080 − 2 ×
            // 48 = 984 px.
            float chartWidth = DensityUtils.getScreenSize()[0];
            float horizontalMargin = ResourceUtils.getDimen(LocalApplication.getAppContext(), R.dimen.block_layout_right_padding_left);

            lineChartConfig.setWidth((int) (chartWidth - (horizontalMargin * 2)));
            chart.setLineChartConfig(lineChartConfig);
        }
    }

    /**
     * Implemented by the screen hosting the board; it receives both the account and its holder
     * when daily points are missing.
     */
    public interface OnAccountBoardEventListener {
        /**
         * Called when the day tab is selected and no daily points are loaded yet.
         *
         * @param account the account info
         */
        void onSubAccountRequested(AmountFormatter account, AccountBoardViewHolder holder);

    }
}
