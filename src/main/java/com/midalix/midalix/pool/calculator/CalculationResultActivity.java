/*
 * Projects mining profitability for a miner over a date range and shows it as a list of
 * difficulty-epoch periods plus a block of summary rows. onCreate reads hashrate, power, prices,
 * dates and percentage settings from the intent extras, wires the list adapter to the shared
 * resultItems list, and requests bitcoindiff data from the API. onValueChanged is the listener
 * registered on the adapter. It takes a period index and a difficulty adjustment, walks the
 * 2016-block epochs from that period to the end date, and recomputes difficulty, block reward,
 * output, electricity cost, profit and payback days. It appends periods until endTime, then passes
 * the running totals to showSummary. The switch button cycles the adapter's display mode through
 * five views of the same list.
 */
package com.midalix.midalix.pool.calculator;

import android.content.res.Resources;
import androidx.core.view.ViewCompat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.mine.PoolInfoItem;
import com.midalix.midalix.pool.minerdetail.CommonCoordinateLayout;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.CalcGlobalLayoutListener;
import unnamed.CallbackAdapter;
import unnamed.CallbackHolder;
import unnamed.ChainedCalcUtils;
import unnamed.DateFormatter;
import unnamed.ApiClient;
import unnamed.ErrorReporter2;
import unnamed.HashrateFormatter;
import unnamed.MapBuilder;
import unnamed.ResourceUtils;
import unnamed.StatsSnapshot;
import unnamed.DensityUtils;

/**
 * Acts as its own click listener for the finish and switch buttons, and as the adapter's
 * item-event listener.
 */
public class CalculationResultActivity extends BaseActivity implements View.OnClickListener, CalculationResultAdapter.OnItemEventListener {
    public static final int DEFAULT_MODE = 0;
    public CommonCoordinateLayout coordinateLayout;
    public RecyclerView recyclerView;
    public LinearLayout coordinateHelpLayout;
    public LinearLayout recyclerViewTitleLayout;
    /**
     * displayMode picks which of the five columns the adapter shows, and decimalPlaces sets how
     * many BTC decimals it prints.
     */
    public unnamed.CalculationResultAdapter calculationAdapter;
    public TTFTextView switchText;

    public PoolInfoItem totalOutputItem;
    public PoolInfoItem totalElectricityCostItem;
    public PoolInfoItem netProfitsItem;
    public PoolInfoItem minerCostItem;
    public PoolInfoItem pricePerScaleItem;
    public PoolInfoItem revenuePerDayItem;
    public PoolInfoItem electricityCostPerDayItem;
    public PoolInfoItem roiPeriodItem;
    public PoolInfoItem miningPeriodItem;
    /**
     * Holds StatsSnapshot periods whose fields are reused as follows: timestamp is the epoch
     * start, startTime and endTime are the epoch clipped to the chosen range, avgHashRate acts as
     * network difficulty, maxHashRate is the adjustment ratio, hashRate is the block reward,
     * income24h is the BTC mined in the period and sharesInvalid its running sum, income is the
     * period electricity cost and sharesStale its sum, incomeMonth is net BTC and balance its sum,
     * sharesTotal is payback days before the period, and updateTime is the block height.
     */
    public ArrayList resultItems;
    public String currencySymbol;

    /**
     * Set to the extra times 10^12, so an entry of 100 becomes 1e14, the hashes-per-second figure
     * the income formula divides by difficulty.
     */
    public double hashrate;
    public double power;
    public double electricityPrice;
    public double currencyPrice;
    public double minerPrice;
    /**
     * Both ratios are stored as fractions of one, taken from percentage extras.
     */
    public double incomeRatio;
    public double difficultyAdjustment;
    /**
     * The range bounds are treated as seconds: durations are divided by 60·60·24 to get days, and
     * 1,209,600-second epochs are added to them.
     */
    public long startTime;
    public long endTime;
    public int extraFlag;
    public int layoutOffset;
    /**
     * Defaults to 8 BTC decimals and is replaced by the amount_precision extra when extras are
     * present.
     */
    public int amountPrecision = 8;
    /**
     * Read only when period 0 is rebuilt: its endTime, updateTime, hashRate and avgHashRate seed
     * the walk up to startTime.
     */
    public StatsSnapshot startItem;
    /**
     * Replaces the "*" placeholder in the price-per-scale label.
     */
    public String scaleUnit;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculation_results);
        DensityUtils.applyStatusBarPadding(findViewById(R.id.statusBarFit));
        findViewById(R.id.iconFinish).setOnClickListener(this);
        currencySymbol = HashrateFormatter.getCurrencySymbol();

        totalOutputItem = (PoolInfoItem) findViewById(R.id.itemTotalOutputValue);
        totalElectricityCostItem = (PoolInfoItem) findViewById(R.id.itemTotalElectricityCost);
        netProfitsItem = (PoolInfoItem) findViewById(R.id.itemNetProfits);
        minerCostItem = (PoolInfoItem) findViewById(R.id.itemMinerCost);
        pricePerScaleItem = (PoolInfoItem) findViewById(R.id.itemPricePerScale);
        revenuePerDayItem = (PoolInfoItem) findViewById(R.id.itemRevenuePerDay);
        electricityCostPerDayItem = (PoolInfoItem) findViewById(R.id.itemElectricityCostPerDay);
        roiPeriodItem = (PoolInfoItem) findViewById(R.id.itemROIPeriod);
        miningPeriodItem = (PoolInfoItem) findViewById(R.id.itemMiningPeriod);
        coordinateLayout = (CommonCoordinateLayout) findViewById(R.id.coordinateLayout);
        coordinateHelpLayout = (LinearLayout) findViewById(R.id.coordinateHelpLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The coordinate layout gets the help layout, the list and the status bar height so it can
        // position them together.
        coordinateLayout.setHelpLayout(coordinateHelpLayout);
        coordinateLayout.setRecyclerView(recyclerView);
        coordinateLayout.setStatusBarHeight(DensityUtils.getStatusBarHeight(this));
        recyclerViewTitleLayout = (LinearLayout) findViewById(R.id.recyclerViewTitleLayout);
        recyclerViewTitleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CalcGlobalLayoutListener(this, 0));
        coordinateHelpLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CalcGlobalLayoutListener(this, 1));
        DensityUtils.disableOverScroll(recyclerView);
        resultItems = MapBuilder.createItemList(recyclerView, 1);
        calculationAdapter = new unnamed.CalculationResultAdapter();
        // Mode 1 is where the switch-button cycle begins, so the adapter starts on the first view.
        calculationAdapter.displayMode = 1;
        calculationAdapter.decimalPlaces = 8;
        calculationAdapter.activity = this;
        // The adapter holds this same list object, so the edits onValueChanged makes in place
        // appear after notifyDataSetChanged.
        calculationAdapter.items = resultItems;
        calculationAdapter.coinName = HashrateFormatter.getCurrencySymbol();
        calculationAdapter.highlightColor = R.color.pool_text_color_light;
        calculationAdapter.normalColor = R.color.pool_text_color_hard;
        calculationAdapter.dimColor = R.color.pool_text_color_select;
        calculationAdapter.negativeColor = R.color.common_red;
        calculationAdapter.setOnItemEventListener(this);
        recyclerView.setAdapter(calculationAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Resources resources = getResources();
        Drawable divider = resources.getDrawable(ChainedCalcUtils.resolveThemeResource(R.drawable.calc_result_item_divider));
        // When the divider cannot be resolved, the error is reported and onCreate returns here, so
        // the switch button, the extras and the data request are never set up.
        if (divider != null) {
            itemDecoration.setDrawable(divider);
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            ErrorReporter2.report("Drawable cannot be null.");
            return;
        }

        switchText = (TTFTextView) findViewById(R.id.switchText);
        findViewById(R.id.switchButton).setOnClickListener(this);
        // init tips
        TTFTextView tips = (TTFTextView) findViewById(R.id.tips);
        View tipsLayout = findViewById(R.id.tipsLayout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The precision is copied into the adapter so the list and the summary print BTC with
            // the same number of decimals.
            amountPrecision = bundle.getInt("amount_precision", 8);
            calculationAdapter.decimalPlaces = amountPrecision;

            this.hashrate = Math.pow(10, 12) * Double.parseDouble(bundle.getString("hashrate"));
            scaleUnit = bundle.getString("scale");
            this.power = Double.parseDouble(bundle.getString("power"));
            this.minerPrice = Double.parseDouble(bundle.getString("miner_price"));
            this.electricityPrice = Double.parseDouble(bundle.getString("electricity"));
            this.startTime = DateFormatter.parseDate(bundle.getString("start_time") + "-00-00-00");
            this.endTime = DateFormatter.parseDate(bundle.getString("end_time") + "-00-00-00");
            // Percentage extras become fractions, for example "5" becomes 0.05.
            this.difficultyAdjustment = Double.parseDouble(bundle.getString("difficulty_adjustment")) / 100.0d;
            this.currencyPrice = Double.parseDouble(bundle.getString("currency_price"));
            this.incomeRatio = Double.parseDouble(bundle.getString("income_ratio")) / 100.0d;
            String tipsText = bundle.getString("calculator_tip", "");
            // An empty or missing tip hides the whole tips layout rather than leaving an empty
            // box.
            if (TextUtils.isEmpty(tipsText)) {
                tips.setText("");
                tipsLayout.setVisibility(View.GONE);
            } else {
                tips.setText(tipsText);
                tipsLayout.setVisibility(View.VISIBLE);
            }
        }
        // The loading dialog is shown before the request goes out, so it covers the wait for the
        // bitcoindiff response.
        this.showLoadingDialog();
        ApiClient.request(this, "bitcoindiff", null, new CallbackHolder(this, 14));
        // touches the registry so it is initialized before the insets listener is set
        ViewCompat.setOnApplyWindowInsetsListener(this.recyclerView, new CallbackAdapter(this, 8));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iconFinish) {
            finish();
            return;
        }

        // Resets the coordinate layout to state 0 before switching. Each case sets the label for
        // the mode being switched to, cycling 1→2→3→4→5→1.
        if (id == R.id.switchButton) {
            coordinateLayout.scrollToState(0);
            switch (calculationAdapter.displayMode) {
                case 1: {
                    switchText.setText(ResourceUtils.getString(CalculationResultActivity.this, R.string.Calc_Result_Output_Value));
                    calculationAdapter.displayMode = 2;
                    break;
                }

                case 2: {
                    switchText.setText(ResourceUtils.getString(CalculationResultActivity.this, R.string.Calc_Result_Electricity_Cost));
                    calculationAdapter.displayMode = 3;
                    break;
                }
                case 3: {
                    switchText.setText(ResourceUtils.getString(CalculationResultActivity.this, R.string.Calc_Result_Profits));
                    calculationAdapter.displayMode = 4;
                    break;
                }
                case 4: {
                    switchText.setText(ResourceUtils.getString(CalculationResultActivity.this, R.string.Calc_Result_Payback_Schedule));
                    calculationAdapter.displayMode = 5;
                    break;
                }
                case 5: {
                    switchText.setText(ResourceUtils.getString(CalculationResultActivity.this, R.string.Calc_Result_Total_Revenue));
                    calculationAdapter.displayMode = 1;
                    break;
                }
            }
            // Redraws the list in the new mode. An unexpected mode value leaves both the mode and
            // the label unchanged, but the list still redraws.
            calculationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onValueChanged(int difficultyIntAdjust, int level) {
        StatsSnapshot item;
        StatsSnapshot selected = (StatsSnapshot) resultItems.get(level);
        long rewardStartTime = selected.timestamp;
        long estimationStartTime = selected.updateTime;
        double totalOutputBtcSum = selected.sharesValid;
        // Each cumulative field minus the selected period's own share gives the total up to just
        // before that period, so the loop can add its new value back in.
        double totalOutputFiatSum = selected.sharesInvalid - selected.income24h;
        double electricityCostFiatSum = selected.sharesStale - selected.income;
        double profitsBtcSum = selected.balance - selected.incomeMonth;

        // sharesTotal already holds the payback days accumulated before this period (it is set
        // before the period's own days are added).
        double roiPeriodSum = selected.sharesTotal;

        // The first period is rebuilt from the starting snapshot
        if (level == 0 && selected.active) {
            item = startItem;
            rewardStartTime = item.endTime;
            estimationStartTime = item.updateTime;
            totalOutputFiatSum = 0;
            electricityCostFiatSum = 0;
            profitsBtcSum = 0;
            roiPeriodSum = 0;
            totalOutputBtcSum = item.hashRate;
            double adjustRatio = 0;
            double avgHashRate = item.avgHashRate;
            // Advances whole epochs from startItem's end until the next one would pass startTime,
            // scaling difficulty by the previous step's ratio each time. On the first pass the
            // ratio is 0, so difficulty is unchanged.
            while (startTime > rewardStartTime) {
                avgHashRate *= (1.0 + adjustRatio);
                adjustRatio = (double) difficultyIntAdjust * 1.0 / 100.0;
                // With a 5% adjustment an epoch lasts floor(1,209,600 / 1.05) = 1,152,000 seconds,
                // down from 14 days at 0%.
                double blockTime = Math.floor(600 * 2016 / (1.0 + adjustRatio));
                rewardStartTime += blockTime; // 2016 blocks of 600 seconds, about two weeks
                if (rewardStartTime > startTime) {
                    rewardStartTime -= blockTime;
                    break;
                }
                // Blocks left before the next multiple of 210,000. At height 208,000 that is
                // 2,000, so dTime = 16 is positive: the halving falls inside the next 2016 blocks,
                // and the reward is halved.
                int halfLeftTime = (int) (210000 - estimationStartTime % 210000);
                int dTime = 2016 - halfLeftTime;
                if (dTime > 0) {
                    totalOutputBtcSum /= 2;
                }
                estimationStartTime += 2016;
            }
            // The difficulty reached at startTime becomes the base difficulty of the rebuilt first
            // period.
            selected.avgHashRate = avgHashRate;
        }
        double difficultyAdjustPercentage = difficultyIntAdjust * 1.0 / 100.0;
        // Apply the new adjustment to the selected period
        selected.maxHashRate = difficultyAdjustPercentage;
        for (int i = level; i < resultItems.size(); i++) {
            item = (StatsSnapshot) resultItems.get(i);
            item.timestamp = rewardStartTime;
            if (rewardStartTime > startTime) {
                item.startTime = rewardStartTime;
            } else {
                item.startTime = startTime;
            }

            // Each period's epoch is shortened by its own adjustment. If the epoch still ends
            // before startTime, it is stepped forward by whole epochs.
            double blockTime = Math.floor(600 * 2016 / (1 + item.maxHashRate));
            long endTimestamp = (long) (rewardStartTime + blockTime);
            while (endTimestamp < startTime) {
                endTimestamp += blockTime;
            }
            // endTime is clipped to the range, but rewardStartTime carries the unclipped end, so
            // the next period starts on the epoch boundary.
            if (endTimestamp > endTime) {
                item.endTime = endTime;
            } else {
                item.endTime = endTimestamp;
            }
            rewardStartTime = endTimestamp;

            // item.endTime > item.startTime means item is valid
            // drop periods that end before they start
            if (item.endTime <= item.startTime) {
                // Removing the period shifts the list, so i is decremented to process the element
                // that moved into this index.
                resultItems.remove(item);
                i--;
            } else {
                long duration = item.endTime - item.startTime;
                if (i > 0) {
                    // Difficulty follows the chain: the previous period's difficulty times one
                    // plus its ratio. Period 0 keeps the value set above.
                    double lastAvgHashRate = ((StatsSnapshot) resultItems.get(i - 1)).avgHashRate;
                    double lastMaxHashRate = ((StatsSnapshot) resultItems.get(i - 1)).maxHashRate;
                    item.avgHashRate = lastAvgHashRate * (1 + lastMaxHashRate);
                }
                item.hashRate = totalOutputBtcSum;
                double avgHashRate = item.avgHashRate;
                // Network hashrate is estimated as difficulty × 2^32 / 600, the hashes expected
                // per 600-second block.
                String[] hashrateParts = HashrateFormatter.splitHashrate(Math.pow(2, 32) * avgHashRate / 600);
                item.currency = MapBuilder.appendAndBuild(new StringBuilder().append(hashrateParts[0]).append(" "), hashrateParts[1], "H/s");

                // Block reward halves every 210000 blocks
                int halfLeftTime = (int) (210000 - estimationStartTime % 210000);
                int dTime = 2016 - halfLeftTime;
                if (dTime > 0) {
                    totalOutputBtcSum /= 2;
                }

                // Expected BTC = hashrate / (difficulty × 2^32) blocks per second × reward ×
                // seconds × income ratio. For 1e14 H/s, difficulty 1e13, reward 6.25 and 86,400 s
                // at ratio 1, that is about 0.0126 BTC.
                item.income24h = hashrate / (Math.pow(2, 32) * item.avgHashRate) * totalOutputBtcSum * duration * incomeRatio;
                item.fee = item.income24h * currencyPrice;
                totalOutputFiatSum += item.income24h;
                item.sharesInvalid = totalOutputFiatSum;
                // every day, 24 hours
                double powerCostFiat = power / 1000 * 24 * electricityPrice;
                double powerCostFiatPerDay = (item.endTime - item.startTime) * 1.0 / 60.0 / 60.0 / 24.0 * powerCostFiat;
                item.income = powerCostFiatPerDay;
                electricityCostFiatSum += powerCostFiatPerDay;
                item.sharesStale = electricityCostFiatSum;
                // convert to btc
                item.incomeMonth = item.income24h - powerCostFiatPerDay / currencyPrice;
                item.reward = item.incomeMonth * currencyPrice;
                profitsBtcSum += item.incomeMonth;
                item.balance = profitsBtcSum;
                item.estimate = profitsBtcSum * currencyPrice;
                // payout is cumulative fiat profit as a fraction of the miner price, so 1.0 marks
                // payback.
                item.payout = item.estimate / minerPrice;

                item.sharesTotal = roiPeriodSum;
                // While cumulative profit is still below the miner price, the whole period counts
                // toward payback. In the period where profit crosses the price, only the days
                // needed at that period's daily profit are added. With 100 still owed and 20
                // profit per day, that adds 5 days. After the crossing nothing more is added.
                if (item.estimate < minerPrice) {
                    // not roi
                    roiPeriodSum += (item.endTime - item.startTime) * 1.0 / 60.0 / 60.0 / 24.0;
                } else {
                    if ((profitsBtcSum - item.incomeMonth) * currencyPrice < minerPrice) {
                        roiPeriodSum += (minerPrice - (profitsBtcSum - item.incomeMonth) * currencyPrice) / (item.reward / ((item.endTime - item.startTime) * 1.0 / 60.0 / 60.0 / 24.0));
                    }
                }

                // Block height advances by one epoch per period and feeds the halving test of the
                // next period.
                item.updateTime = estimationStartTime;
                // Increase height every two weeks
                estimationStartTime += 2016;
            }
        }

        // Append new periods until the end time is reached
        item = (StatsSnapshot) resultItems.get(resultItems.size() - 1);
        double hashRate = item.avgHashRate;
        double difficulty = ((StatsSnapshot) resultItems.get(resultItems.size() - 1)).maxHashRate;
        while (endTime > rewardStartTime) {
            // difficulty grows by the adjustment ratio
            hashRate = hashRate * (1 + difficulty);
            StatsSnapshot emptyItem = new StatsSnapshot();
            emptyItem.name = "btc".toUpperCase(Locale.ENGLISH);
            emptyItem.avgHashRate = hashRate;
            emptyItem.maxHashRate = difficultyAdjustment;
            difficulty = difficultyAdjustment;
            emptyItem.active = true;
            // The same clipping as above applies: the start is pulled up to startTime, and the end
            // is capped at endTime.
            if (startTime > rewardStartTime) {
                emptyItem.startTime = startTime;
            } else {
                emptyItem.startTime = rewardStartTime;
            }
            // rewardStartTime moves to the unclipped epoch end, which both ends this loop and
            // starts the next period.
            rewardStartTime = (long) (rewardStartTime + Math.floor(600 * 2016 / (1 + difficulty)));
            if (endTime > rewardStartTime) {
                emptyItem.endTime = (long) Math.floor(rewardStartTime);
            } else {
                emptyItem.endTime = endTime;
            }
            long duration = emptyItem.endTime - emptyItem.startTime;
            // sharesValid keeps the reward from before this epoch's halving test. A later edit of
            // this period starts again from that value.
            emptyItem.sharesValid = totalOutputBtcSum;
            String[] hashrateParts = HashrateFormatter.splitHashrateRaw(Math.pow(2, 32) * hashRate / 600);
            emptyItem.currency = MapBuilder.appendAndBuild(new StringBuilder().append(hashrateParts[0]).append(" "), hashrateParts[1], "H/s");

            // Block reward halves every 210000 blocks
            int halfLeftTime = (int) (210000 - estimationStartTime % 210000);
            int dTime = 2016 - halfLeftTime;
            if (dTime > 0) {
                totalOutputBtcSum /= 2;
            }
            emptyItem.hashRate = totalOutputBtcSum;
            emptyItem.income24h = hashrate / (Math.pow(2, 32) * hashRate) * totalOutputBtcSum * duration * incomeRatio;
            emptyItem.fee = emptyItem.income24h * currencyPrice;
            totalOutputFiatSum += emptyItem.income24h;
            emptyItem.sharesInvalid = totalOutputFiatSum;
            double powerCostFiat = power / 1000 * 24 * electricityPrice;
            double powerCostFiatPerDay = (emptyItem.endTime - emptyItem.startTime) * 1.0 / 60.0 / 60.0 / 24.0 * powerCostFiat;
            emptyItem.income = powerCostFiatPerDay;
            electricityCostFiatSum += powerCostFiatPerDay;
            emptyItem.sharesStale = electricityCostFiatSum;
            emptyItem.incomeMonth = emptyItem.income24h - powerCostFiatPerDay / currencyPrice;
            emptyItem.reward = emptyItem.incomeMonth * currencyPrice;
            // Only periods that end after startTime are added to the list and counted in the
            // profit and payback sums.
            if (startTime < emptyItem.endTime) {
                profitsBtcSum += emptyItem.incomeMonth;
                emptyItem.balance = profitsBtcSum;
                emptyItem.estimate = profitsBtcSum * currencyPrice;
                emptyItem.payout = emptyItem.estimate / minerPrice;
                emptyItem.sharesTotal = roiPeriodSum;
                if (emptyItem.estimate < minerPrice) {
                    // not roi
                    roiPeriodSum += (emptyItem.endTime - emptyItem.startTime) * 1.0 / 60.0 / 60.0 / 24.0;
                } else {
                    // roi
                    if ((profitsBtcSum - emptyItem.incomeMonth) * currencyPrice < minerPrice) {
                        roiPeriodSum += (minerPrice - (profitsBtcSum - emptyItem.incomeMonth) * currencyPrice) / (emptyItem.reward / ((emptyItem.endTime - emptyItem.startTime) * 1.0 / 60.0 / 60.0 / 24.0));
                    }
                }
                resultItems.add(emptyItem);
            }

            // Height advances even for periods that are not added, so the halving timing stays
            // aligned with the epochs.
            emptyItem.updateTime = estimationStartTime;
            // Increase height every two weeks
            estimationStartTime += 2016;
        }
        // The list is redrawn first, then the summary is updated from the final running totals.
        calculationAdapter.notifyDataSetChanged();
        showSummary(totalOutputFiatSum, electricityCostFiatSum, profitsBtcSum, roiPeriodSum);
    }

    /**
     * Its first argument receives cumulative BTC output, which is shown in BTC and converted to
     * fiat at currencyPrice. The electricity total is already fiat, and the profit total is BTC.
     */
    public final void showSummary(double totalOutputBtcSum, double electricityCostFiatSum, double profitsBtcSum, double roiPeriodSum) {
        totalOutputItem.updateItem(ResourceUtils.getString(this, R.string.Total_Output_Value), 0,
                HashrateFormatter.formatBtc(totalOutputBtcSum, amountPrecision) + " BTC ≈ " + currencySymbol + " " + HashrateFormatter.formatFiat(totalOutputBtcSum * currencyPrice), false);
        totalElectricityCostItem.updateItem(ResourceUtils.getString(this, R.string.Total_Electricity_Cost), 0,
                currencySymbol + " " + HashrateFormatter.formatFiat(electricityCostFiatSum), false);
        // Zero or negative net profit is shown in the red colour, and positive profit in the
        // default colour.
        if (profitsBtcSum > 0) {
            netProfitsItem.updateItem(ResourceUtils.getString(this, R.string.Net_Profits), 0,
                    currencySymbol + " " + HashrateFormatter.formatFiat(profitsBtcSum * currencyPrice), false);
        } else {
            netProfitsItem.updateItem(ResourceUtils.getString(this, R.string.Net_Profits), R.color.common_red,
                    currencySymbol + " " + HashrateFormatter.formatFiat(profitsBtcSum * currencyPrice), false);
        }
        minerCostItem.updateItem(ResourceUtils.getString(this, R.string.Miner_Cost), 0,
                currencySymbol + " " + HashrateFormatter.formatFiat(minerPrice), false);
        // Divides the miner price by the hashrate back in the entered unit, for example 2,000 /
        // 100 = 20 per unit named by scaleUnit.
        pricePerScaleItem.updateItem(ResourceUtils.getString(this, R.string.Price_Per_Scale).replace("*", scaleUnit), 0,
                currencySymbol + " " + HashrateFormatter.formatFiat(minerPrice / (hashrate / Math.pow(10, 12))), false);


        long diff = endTime - startTime;
        // Whole days by integer division, so 1.5 days of seconds counts as 1. The per-day rows
        // divide by this count.
        long days = diff / 60 / 60 / 24;
        miningPeriodItem.updateItem(ResourceUtils.getString(this, R.string.Mining_Period), 0,
                days + "", false);
        revenuePerDayItem.updateItem(ResourceUtils.getString(this, R.string.Revenue_Per_Day), 0,
                HashrateFormatter.formatBtc(totalOutputBtcSum / days, amountPrecision) + " BTC ≈ " +
                        currencySymbol + " " + HashrateFormatter.formatFiat(totalOutputBtcSum / days * currencyPrice), false);
        electricityCostPerDayItem.updateItem(ResourceUtils.getString(this, R.string.Electricity_Cost_Per_Day), 0,
                currencySymbol + " " + HashrateFormatter.formatFiat(electricityCostFiatSum / days), false);
        // Payback days are rounded up to whole days, so 123.2 is shown as 124.
        roiPeriodSum = Math.ceil(roiPeriodSum);
        // The period is shown only when total fiat profit reaches the miner price. Otherwise a red
        // not-ROI message replaces it.
        if (profitsBtcSum * currencyPrice >= minerPrice) {
            roiPeriodItem.updateItem(ResourceUtils.getString(this, R.string.ROI_Period), 0,
                    HashrateFormatter.formatBtc(roiPeriodSum, 0), false);
        } else {
            roiPeriodItem.updateItem(ResourceUtils.getString(this, R.string.ROI_Period), R.color.common_red,
                    ResourceUtils.getString(this, R.string.Expected_To_Not_ROI), false);
        }
    }
}
