/*
 * Shows one mining coin's detail screen: a chart of pool hashrate and price, pool and payout rows,
 * and a daily earnings calculator. loadChartData asks the "miningcenterchart" endpoint for data
 * and hands the reply to ChartDataCallback. parseCoinData fills a MiningCoinInfo and then calls
 * refreshCoinDetail, which fills the header and sub-currency lists, builds the merged-mining rows,
 * and calls updateChart, updateHashRateUnit and updatePoolInfo in turn. refreshCoinDetail reads
 * currentCoin, so parsed values appear only when the coin that was filled is currentCoin. All fiat
 * values use exchangeRate and fiatSymbol. The hashrate scale the user picked lives in
 * hashRateValueText's tag. onCreate hands the rest of the setup to CoinDetailInitializer.
 */
package com.midalix.midalix.pool.coindetail;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFEditText;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.customview.ToastView;
import com.midalix.midalix.customview.lineschart.LinesChart;
import com.midalix.midalix.customview.skinview.SkinCommonView;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.mine.MiningAddressSwitchView;
import com.midalix.midalix.mine.PoolInfoItem;
import com.midalix.midalix.mine.ScrollableLayout;
import com.midalix.midalix.settings.alarmsettings.HashrateScalePicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChartDataCallback;
import unnamed.CoinDetailInitializer;
import com.midalix.midalix.mine.currency_dialog.CurrencyDialog;
import unnamed.ExpandableCurrencyItemView;
import unnamed.ApiClient;
import unnamed.CallbackDispatcher3;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.HashrateFormatter;
import unnamed.ImageLoader;
import unnamed.MiningCoinInfo;
import unnamed.NetworkHashrateDialog;
import unnamed.ResourceUtils;
import unnamed.StringBuilderUtils;
import unnamed.StringUtils;
import unnamed.StringUtils2;
import unnamed.ViewUtils;

public class CoinDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The coin the screen shows; refreshCoinDetail, updateEarnings and the click handlers all read
     * it, so it must be set before any of them run.
     */
    public MiningCoinInfo currentCoin;
    /**
     * Passed to the chart on each rebuild. The week and month tabs set it before reloading. The
     * default "30d" matches the month tab.
     */
    public String historyDuration = "30d";
    public SkinCommonView toastBackground;
    public ToastView toastView;
    public View announcementLayout;
    public SkinImageView announcementIcon;
    public TTFTextView announcementText;
    public ImageView coinIcon;
    public TTFTextView coinNameText;
    public View headerLayout;
    public View chartLayout;
    /**
     * Replace " Miner", "GPU" and " or " in the server's miner type text before updatePoolInfo
     * shows it.
     */
    public String minerSuffix, gpuReplacement, orReplacement;
    /**
     * Each format holds a "*" that updateChart replaces with the coin's simple code.
     */
    public String chartHashRateTitleFormat, chartPriceTitleFormat;
    public TTFTextView chartHashRateText, chartPriceTrendText;
    public TTFTextView chartScaleText;
    public LinesChart chartView;
    public RecyclerView subCurrencyRecycler;
    /**
     * Backs the chart's sub-currency selector. It is kept apart from hashRateSubCurrencyList, so
     * the chart selection and the pool-info selection each have their own list.
     */
    public final ArrayList<MiningCoinInfo> subCurrencyList = new ArrayList<>();
    public SubCurrencyAdapter currencyAdapter;
    public TTFTextView fiatValueText;
    public CurrencyDialog currencyPopup;
    public View currencyPopupAnchor;
    public TTFEditText amountEditText;
    public View estimatedProfitLayout;
    public TTFTextView estimatedProfitText, hashRateValueText;
    public View dailyEarningsTitleLayout;
    public TTFTextView dailyTitleText;
    /**
     * Prefix for every fiat total that updateEarnings writes.
     */
    public String fiatSymbol;
    /**
     * Multiplies every coin price, including the chart price series in parseCoinData. A chart
     * already parsed keeps the rate it was parsed with.
     */
    public double exchangeRate;
    public ScrollableLayout scrollableLayout;
    public View detailRow1, detailRow2, detailRow3, detailRow4, detailRow5, detailRow6, detailRow7, detailRow8;
    public LinearLayout singleCoinPriceLayout;
    public LinearLayout payoutInfoLayout;
    public ImageView mmCoinIcon;
    public TTFTextView mmSimpleCodeText, mmTotalValueText;
    public LinearLayout mmCoinsLayout, multiPriceLayout;
    public RecyclerView hashRateRecycler;
    public final ArrayList<MiningCoinInfo> hashRateSubCurrencyList = new ArrayList<>();
    public SubCurrencyAdapter hashRateAdapter;
    public View hashRateDivider;
    public ScrollableLayout scrollableLayoutBottom;
    public ImageView networkHashRateArrow;
    public View networkHashRateAnchor;
    public RelativeLayout chartLayoutHeader;
    public View chartTabIndicator;
    public TTFTextView weekTabText, monthTabText;
    /**
     * Screen x positions that the tab indicator slides to when the week or month tab is tapped.
     */
    public int weekTabX, monthTabX;
    public TTFTextView profitDetailText;
    public View contentView;
    public View rootView;
    public NetworkHashrateDialog networkHashRatePopup;
    public HashrateScalePicker unitPopup;
    public MiningAddressSwitchView miningAddressSwitch;
    public int selectedIndex;
    
    public PoolInfoItem poolHashRateItem, networkHashRateItem, algorithmItem, minerTypeItem, difficultyItem, shardDifficultyItem, dsDifficultyItem,
            nextDifficultyItem, nextDifficultyTimeItem, payoutThresholdItem, payoutTimeItem;
    
    /**
     * Passed as the second argument to each PoolInfoItem.updateItem call in this class.
     */
    public static final int DEFAULT_FLAG = 0;
    
    /**
     * Reads the typed hashrate and refreshes the earnings. Empty input counts as 0. Text that
     * Double.parseDouble rejects, such as a lone ".", throws and is swallowed, so the old figures
     * stay. Input above 10,000,000 is rewritten to "10000000" with the cursor at the end, position
     * 8. That branch does not call updateEarnings on this pass.
     */
    public final void onAmountChanged() {
        try {
            String input = amountEditText.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                updateEarnings(0);
                return;
            }

            double amount = Double.parseDouble(input);
            if (amount > 10_000_000) {
                amountEditText.setText("10000000");
                amountEditText.setSelection(8);
            } else {
                updateEarnings(amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the loading dialog and requests chart data at a fixed 30-minute interval for the given
     * span, "7d" or "30d". The reply goes to a ChartDataCallback built with this activity.
     */
    public final void loadChartData(String coinCurrency, String historyDays) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("currency_code", coinCurrency);
        params.put("interval", "30m");
        params.put("history_days", historyDays);
        ApiClient.request(this, "miningcenterchart", params, new ChartDataCallback(this));
    }
    
    /**
     * Copies one coin's JSON into coin, with a default for each field the server leaves out. The
     * coin may be currentCoin or a sub-currency. The method calls itself once for each
     * "sub_currency" entry, and every call ends with refreshCoinDetail, so one parse refreshes the
     * screen once per sub-currency and once more for the parent. Any exception is printed and
     * stops the parse, which leaves coin only partly filled.
     */
    public final void parseCoinData(JSONObject data, MiningCoinInfo coin) {
        try {
            ArrayList<Long> timestamps = new ArrayList<>();
            ArrayList<Float> hashrates = new ArrayList<>();
            ArrayList<Float> prices = new ArrayList<>();
            
            JSONArray chartData = data.optJSONArray("chart_data");
            String scaleSymbol = "";

            // With no chart points, all four chart lists stay empty and the scale is "".
            // updateChart then skips building the chart.
            if (chartData != null && chartData.length() > 0) {
                // Calculate optimal scale for hashrates
                for (int i = 0; i < chartData.length(); i++) {
                    JSONObject point = chartData.getJSONObject(i);
                    double rate = point.optDouble("hashrate", 0);
                    hashrates.add((float) rate);
                }

                // Picks one SI prefix for the whole series from its largest value. Example: a
                // maximum of 2,500,000 is divided to 2,500 (index 1) and then to 2.5 (index 2),
                // giving "M". The loop stops at index 6, "E", however large the value.
                float maxHashrate = Collections.max(hashrates);
                String[] scaleSymbols = new String[]{"", "K", "M", "G", "T", "P", "E"};
                int scaleIndex = 0;
                while (maxHashrate > 1000) {
                    maxHashrate /= 1000;
                    scaleIndex++;
                    if (scaleIndex >= 6) break;
                }

                scaleSymbol = scaleSymbols[scaleIndex];
                // The first pass only found the maximum, so the list is cleared. Otherwise the
                // scaled values would be added after the raw ones.
                hashrates.clear();

                // Process chart data with scaled values
                for (int i = 0; i < chartData.length(); i++) {
                    JSONObject point = chartData.getJSONObject(i);
                    long timestamp = point.optLong("timestamp", 0);
                    double rate = point.optDouble("hashrate", 0);
                    double price = point.optDouble("price", 0);

                    timestamps.add(timestamp);
                    // Divides by 1000^scaleIndex so every point shares the chosen prefix. With
                    // "M", 1,800,000 becomes 1.8.
                    hashrates.add((float) (rate / Math.pow(1000, scaleIndex)));
                    // Prices are stored already converted to fiat with the current exchangeRate.
                    prices.add((float) (price * exchangeRate));
                }
            }
            
            coin.setChartTimestampList(timestamps);
            coin.setChartHashrateList(hashrates);
            coin.setChartHashrateScale(scaleSymbol);
            coin.setChartCoinPriceList(prices);
            
            // Set basic coin info
            coin.setAnnouncement(data.optString("announcement", ""));
            coin.setAnnouncement_url(data.optString("announcement_url", ""));
            
            String poolHashrate = data.optString("pool_hashrate", "-");
            String poolHashrateUnit = data.optString("pool_hashrate_unit", "");
            
            // "-" means the pool has no hashrate, and refreshCoinDetail then hides the row. Any
            // other value must parse as a double, or the outer catch ends the parse here. The
            // number is split into a value and a prefix, and the unit becomes the prefix, the
            // server unit and "/s".
            if (!"-".equals(poolHashrate)) {
                String[] hashrateInfo = HashrateFormatter.formatWithUnit(Double.parseDouble(poolHashrate));
                poolHashrate = hashrateInfo[0];
                poolHashrateUnit = hashrateInfo[1] + poolHashrateUnit + "/s";
            }

            coin.setCurrency(data.optString("currency_code", ""));
            coin.setDisplay_code(data.optString("display_code", ""));
            coin.setUnit(data.optString("unit", ""));
            coin.setScale(data.optString("scale", ""));
            coin.setTutorial_url(data.optString("tutorial_url", ""));
            coin.setHashrate(poolHashrate);
            coin.setPool_hashrate_unit(poolHashrateUnit);
            coin.setAlgorithm(data.optString("algorithm", ""));
            coin.setNetwork_hashrate(data.optDouble("network_hashrate", 0));
            coin.setEstimated_profit(data.optDouble("estimated_profit", 0));
            coin.setAmount_precision(data.optInt("amount_precision", 8));
            coin.setPrice(data.optDouble("price", 0));
            coin.setAddrs(data.optString("addrs", ""));
            coin.setMiner(data.optString("miner_type", ""));
            coin.setRate(data.optString("rate", ""));
            coin.setRate_type(data.optString("rate_type", ""));
            coin.setAll_rate(data.optString("all_rate", ""));
            coin.setPayout_threshold(data.optString("payout_threshold", ""));
            coin.setSupport_custom_payout_threshold_value(data.optBoolean("support_custom_payout_threshold_value", false));
            coin.setPercent_change_24h(data.optDouble("percent_change_24h", 0.0));
            coin.setDifficulty(data.optDouble("difficulty", 0));
            coin.setSlice_difficulty(data.optDouble("slice_difficulty", 0));
            coin.setDs_difficulty(data.optDouble("ds_difficulty", 0.0));
            coin.setDiff_adj_estimated_next(data.optDouble("diff_adj_estimated_next", 0));
            // The default is "0", not empty. updatePoolInfo hides the next-difficulty row only for
            // an empty string, so the row still shows when the server leaves this field out.
            coin.setDiff_adj_estimated_next_tips(data.optString("diff_adj_estimated_next_tips", "0"));
            coin.setDiff_adj_remain_minutes_value(data.optDouble("diff_adj_remain_minutes_value", 0));

            // Process network hashrates for different time periods
            String hashrateUnit = coin.getUnit().replace("hash", "H");

            String[] lastDayHashrate = HashrateFormatter.formatWithUnit(data.optDouble("network_hashrate_double_last24h", 0));
            coin.setNetwork_hashrate_last_day(lastDayHashrate[0] + " " + lastDayHashrate[1] + hashrateUnit + "/s");

            String[] lastThreeDaysHashrate = HashrateFormatter.formatWithUnit(data.optDouble("network_hashrate_double_last72h", 0));
            coin.setNetwork_hashrate_last_three_days(lastThreeDaysHashrate[0] + " " + lastThreeDaysHashrate[1] + hashrateUnit + "/s");

            String[] lastWeekHashrate = HashrateFormatter.formatWithUnit(data.optDouble("network_hashrate_double_last168h", 0));
            coin.setNetwork_hashrate_last_week(lastWeekHashrate[0] + " " + lastWeekHashrate[1] + hashrateUnit + "/s");

            data.optString("more_port_address", "");
            coin.setPayout_time_tip(data.optString("payout_time_tip", ""));
            coin.setEstimated_profit_tip(data.optString("estimated_profit_tip", ""));
            coin.setCan_change_payout_threshold(data.optBoolean("can_change_payout_threshold", false));
            coin.setExtra_coin_data(data.optString("extra_coin_data", ""));

            // Process merged mining coins
            ArrayList<MiningCoinInfo> mergedCoins = new ArrayList<>();
            JSONArray extraCoins = data.optJSONArray("extra_coins");
            // A missing "extra_coins" array stores null. Callers test for null and for an empty
            // list before they treat the coin as merge-mined.
            if (extraCoins != null) {
                for (int i = 0; i < extraCoins.length(); i++) {
                    JSONObject coinData = extraCoins.optJSONObject(i);
                    String currency = coinData.optString("currency", "");
                    String displayCode = coinData.optString("display_code", "");
                    // Missing profit defaults to -1 here, not to 0 as for the parent coin. A -1
                    // flows straight into the earnings maths. Missing price defaults to 0.
                    double estimatedProfit = coinData.optDouble("estimated_profit", -1);
                    int amountPrecision = coinData.optInt("amount_precision", 8);
                    double price = coinData.optDouble("price", 0);
                    double percentChange = coinData.optDouble("percent_change_24h", 0);
                    String allRate = coinData.optString("all_rate", "");
                    String payoutThreshold = coinData.optString("payout_threshold", "");

                    // Merged coins carry only the fields the price, payout and earnings views
                    // read. Their chart lists, unit and scale are left unset.
                    MiningCoinInfo mining = new MiningCoinInfo();
                    mining.setCurrency(currency);
                    mining.setDisplay_code(displayCode);
                    mining.setEstimated_profit(estimatedProfit);
                    mining.setAmount_precision(amountPrecision);
                    mining.setPrice(price);
                    mining.setPercent_change_24h(percentChange);
                    mining.setAll_rate(allRate);
                    mining.setPayout_threshold(payoutThreshold);

                    mergedCoins.add(mining);
                }
                coin.setMergedMiningCoins(mergedCoins);
            } else {
                coin.setMergedMiningCoins(null);
            }
            
            JSONArray subCurrencies = data.optJSONArray("sub_currency");
            ArrayList<MiningCoinInfo> subCurrencyList = new ArrayList<>();

            // Without sub-currencies the list holds the coin itself, so index 0 always exists.
            // refreshCoinDetail and updateEarnings both depend on that when they call get(0).
            if (subCurrencies != null && subCurrencies.length() > 0) {
                for (int i = 0; i < subCurrencies.length(); i++) {
                    JSONObject currency = subCurrencies.optJSONObject(i);
                    MiningCoinInfo subCurrency = new MiningCoinInfo();
                    parseCoinData(currency, subCurrency);
                    subCurrencyList.add(subCurrency);
                }
            } else {
                subCurrencyList.add(coin); // it is the only one
            }

            coin.setSubCurrencyList(subCurrencyList);

            refreshCoinDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows or hides the merged-mining block as a unit. The eight detail rows and multiPriceLayout
     * follow the argument. singleCoinPriceLayout gets the opposite state: GONE when the argument
     * is VISIBLE, and VISIBLE for GONE or INVISIBLE. The two price layouts are therefore never
     * visible together.
     */
    public final void setDetailViewsVisibility(int visibility) {
        detailRow1.setVisibility(visibility);
        detailRow2.setVisibility(visibility);
        multiPriceLayout.setVisibility(visibility);
        detailRow3.setVisibility(visibility);
        detailRow4.setVisibility(visibility);
        detailRow5.setVisibility(visibility);
        detailRow6.setVisibility(visibility);
        detailRow7.setVisibility(visibility);
        detailRow8.setVisibility(visibility);
        
        if (visibility == View.VISIBLE) {
            singleCoinPriceLayout.setVisibility(View.GONE);
        } else {
            singleCoinPriceLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Titles are always updated. The chart itself is rebuilt only when the coin has timestamps, so
     * a coin with empty chart data leaves the previous plot and scale label in place.
     */
    public final void updateChart(MiningCoinInfo coinInfo) {
        String coinCode = coinInfo.getSimpleCode();
        String hashRateTitle = chartHashRateTitleFormat.replace("*", coinCode);
        String priceTitle = chartPriceTitleFormat.replace("*", coinCode);
        
        chartHashRateText.setText(hashRateTitle);
        chartPriceTrendText.setText(priceTitle);
        
        if (coinInfo.getChartTimestampList().size() > 0) {
            chartView.setHistoryDays(historyDuration);
            chartView.buildChart(coinInfo.getChartTimestampList(), coinInfo.getChartHashrateList(), coinInfo.getChartCoinPriceList());
            
            // With no unit, the axis shows only the prefix, for example "M". Otherwise "hash"
            // becomes "H" and other units are used as they are, giving "MH/s" or prefix plus unit
            // plus "/s".
            if (TextUtils.isEmpty(coinInfo.getUnit())) {
                chartScaleText.setText(coinInfo.getChartHashrateScale());
                chartView.setLeftYScale(coinInfo.getChartHashrateScale());
            } else {
                String unit = coinInfo.getUnit();
                if (unit.equals("hash")) {
                    unit = "H";
                }
                chartScaleText.setText(coinInfo.getChartHashrateScale() + unit + "/s");
                chartView.setLeftYScale(coinInfo.getChartHashrateScale() + unit +  "/s");
            }
        }
        chartView.setChart_hashRate_text(hashRateTitle);
        chartView.setChart_price_trend_text(priceTitle);
    }
    
    // Update the estimated earnings based on hashrate
    public final void updateEarnings(double hashRate) {
        String scale = (String) hashRateValueText.getTag();
        double calculatedHashRate = hashRate * HashrateFormatter.getScaleMultiplier(currentCoin.getScale(), scale);
        MiningCoinInfo coin = currentCoin.getSubCurrencyList().get(0);

        double profit = calculatedHashRate * coin.getEstimated_profit();
        String unit = coin.getSimpleCode();
        int divisor = HashrateFormatter.getDisplayPrecision(profit, coin.getAmount_precision());
        estimatedProfitText.setText("≈ " + HashrateFormatter.formatAmount(profit, divisor) + " " + unit);
        // Uses the same test as updatePoolInfo, so the earnings and price views agree on whether
        // the coin is merge-mined.
        boolean hasMergedMiningCoins = "complete_data".equals(coin.getExtra_coin_data()) && coin.getMergedMiningCoins() != null && coin.getMergedMiningCoins().size() > 0;
        double totalMergedMiningProfit = 0;
        if (hasMergedMiningCoins) {
            // The merged-mining header shows the main coin's amount, not a sum across coins.
            mmTotalValueText.setText(HashrateFormatter.formatAmount(profit, divisor));
            // Child view i is matched to merged coin i. This relies on refreshCoinDetail adding
            // one view per merged coin in list order. Every row's amount is updated, but only rows
            // whose checked layout is visible add to the fiat total.
            for (int i = 0; i < coin.getMergedMiningCoins().size(); i++) {
                if (mmCoinsLayout.getChildCount() > i) {
                    ExpandableCurrencyItemView itemView = (ExpandableCurrencyItemView)mmCoinsLayout.getChildAt(i);
                    double amount = itemView.itemData.getEstimated_profit() * calculatedHashRate;
                    int precision = HashrateFormatter.getDisplayPrecision(amount, itemView.itemData.getAmount_precision());
                    itemView.amountText.setText("+ " + HashrateFormatter.formatAmount(amount, precision));
                    if (itemView.detailsLayout.getVisibility() == View.VISIBLE) {
                        MiningCoinInfo mergedCoin = coin.getMergedMiningCoins().get(i);
                        double mergedProfit = mergedCoin.getEstimated_profit() * calculatedHashRate;
                        totalMergedMiningProfit += mergedProfit * mergedCoin.getPrice() * exchangeRate;
                    }
                }
            }
        }
        double totalSubCurrencyProfit = 0;
        // Sub-currencies from index 1 on are listed one per line. A non-positive per-unit profit
        // shows "-" in the text, yet its value still goes into the fiat sum, so a negative profit
        // lowers the total.
        if (currentCoin.getSubCurrencyList().size() > 1) {
            profitDetailText.setVisibility(View.VISIBLE);
            StringBuilder profitDetailsBuilder = new StringBuilder();
            for (int i = 1; i < currentCoin.getSubCurrencyList().size(); i++) {
                MiningCoinInfo subCurrency = currentCoin.getSubCurrencyList().get(i);
                if (i > 1) {
                    profitDetailsBuilder.append("\n");
                }

                profitDetailsBuilder.append("+ ");
                if (subCurrency.getEstimated_profit() > 0) {
                    profitDetailsBuilder.append(HashrateFormatter.formatAmount( subCurrency.getEstimated_profit() * calculatedHashRate, subCurrency.getAmount_precision()));
                } else {
                    profitDetailsBuilder.append("-");
                }
                profitDetailsBuilder.append(" ").append(subCurrency.getSimpleCode());
                totalSubCurrencyProfit += subCurrency.getEstimated_profit() * calculatedHashRate * subCurrency.getPrice() * exchangeRate;
            }
            profitDetailText.setText(profitDetailsBuilder.toString());
        } else {
            profitDetailText.setVisibility(View.GONE);
        }

        // Total fiat = main coin amount × price × exchangeRate, plus the checked merged coins,
        // plus the sub-currencies.
        double totalProfit = profit * coin.getPrice() * exchangeRate + totalMergedMiningProfit + totalSubCurrencyProfit;
        String totalAmount = HashrateFormatter.formatFiatValue(totalProfit);
        fiatValueText.setText("≈ " + fiatSymbol + " " + totalAmount);

        // For merge-mined coins the fiat total replaces the coin-amount line and the separate fiat
        // line is hidden, because each coin's amount already shows in its own row.
        if (hasMergedMiningCoins) {
            fiatValueText.setVisibility(View.GONE);
            estimatedProfitText.setText(fiatValueText.getText());
        } else {
            fiatValueText.setVisibility(View.VISIBLE);
        }
        
        // A zero total, which includes an empty input, keeps the layout visible. Only a negative
        // total hides it.
        if (totalProfit >= 0) {
            estimatedProfitLayout.setVisibility(View.VISIBLE);
        } else {
            estimatedProfitLayout.setVisibility(View.GONE);
        }
    }
    
    // Update pool information display
    public final void updatePoolInfo(MiningCoinInfo coinInfo) {
        // Get network hashrate and split into value and unit
        String[] networkHashrate = HashrateFormatter.formatWithUnit(coinInfo.getNetwork_hashrate());
        String hashrateUnit = coinInfo.getUnit().replace("hash", "H");
        String networkHashRateTitle = ResourceUtils.getString(this, R.string.Coin_List_Net_HashRate);
        StringBuilder networkHashRateBuilder = new StringBuilder()
                .append(networkHashrate[0])
                .append(" ");
        networkHashRateItem.updateItem(
                networkHashRateTitle,
                DEFAULT_FLAG,
                StringUtils.appendAll(networkHashrate[1], hashrateUnit, "/s", networkHashRateBuilder),
                false
        );
        // The network hashrate defaults to 0 when missing, so the anchor shows unless the value is
        // negative.
        if (coinInfo.getNetwork_hashrate() >= 0) {
            networkHashRateAnchor.setVisibility(View.VISIBLE);
        } else {
            networkHashRateAnchor.setVisibility(View.GONE);
        }

        singleCoinPriceLayout.removeAllViews();
        multiPriceLayout.removeAllViews();
        
        PoolInfoItem coinPriceInfo = new PoolInfoItem(this);
        // A price that formats to "0" is shown as "-" rather than as a zero amount.
        String formattedPrice = HashrateFormatter.formatPrice(coinInfo.getPrice() * exchangeRate);

        boolean hasMergedMiningCoins = "complete_data".equals(coinInfo.getExtra_coin_data()) && coinInfo.getMergedMiningCoins() != null && coinInfo.getMergedMiningCoins().size() > 0;
        // Merge-mined coins get one titled price row per coin in multiPriceLayout. A single coin
        // gets one generic price row in singleCoinPriceLayout. setDetailViewsVisibility decides
        // which of the two containers is visible.
        if (hasMergedMiningCoins) { // merge mining
            coinPriceInfo.setPriceChange(String.format(ResourceUtils.getString(this, R.string.Other_Params_Currency_Price), coinInfo.getDisplay_code()), "0".equals(formattedPrice) ? "-" : StringBuilderUtils.appendAndBuild(new StringBuilder(HashrateFormatter.getFiatSymbol()), " ", formattedPrice), coinInfo.getPercent_change_24h());
            multiPriceLayout.addView(coinPriceInfo);
            for (int i = 0; i < coinInfo.getMergedMiningCoins().size(); i++) {
                MiningCoinInfo mergedCoin = coinInfo.getMergedMiningCoins().get(i);
                PoolInfoItem poolInfoItem = new PoolInfoItem(this);
                formattedPrice = HashrateFormatter.formatPrice(mergedCoin.getPrice() * exchangeRate);
                poolInfoItem.setPriceChange(
                        String.format(ResourceUtils.getString(this, R.string.Other_Params_Currency_Price), mergedCoin.getDisplay_code()),
                        "0".equals(formattedPrice) ? "-" : StringBuilderUtils.appendAndBuild(
                                new StringBuilder(HashrateFormatter.getFiatSymbol()),
                                " ",
                                formattedPrice),
                        mergedCoin.getPercent_change_24h());
                multiPriceLayout.addView(poolInfoItem);
            }
        } else { // single coin
            coinPriceInfo.setPriceChange(ResourceUtils.getString(this, R.string.Coin_List_Coin_Price), !"0".equals(formattedPrice) ? StringBuilderUtils.appendAndBuild(new StringBuilder(HashrateFormatter.getFiatSymbol()), " ", formattedPrice) : "-", coinInfo.getPercent_change_24h());
            singleCoinPriceLayout.addView(coinPriceInfo);
        }
        
        algorithmItem.updateItem(
                ResourceUtils.getString(this, R.string.Coin_List_Algo),
                DEFAULT_FLAG,
                coinInfo.getAlgorithm(),
                false
        );
        
        minerTypeItem.updateItem(
                ResourceUtils.getString(this, R.string.Coin_Detail_Miner_Type),
                DEFAULT_FLAG,
                coinInfo.getMiner()
                        .replace(" Miner", minerSuffix)
                        .replace("GPU", gpuReplacement)
                        .replace(" or ", orReplacement),
                false
        );
        
        // Each difficulty row appears only for a positive value, since parsing stores 0 when a
        // field is missing.
        if (coinInfo.getDifficulty() > 0) {
            String[] difficultyData = HashrateFormatter.formatWithUnit(coinInfo.getDifficulty());
            difficultyItem.updateItem(ResourceUtils.getString(this, R.string.Current_Difficulty), DEFAULT_FLAG, difficultyData[0] + " " + difficultyData[1], false);
        } else {
            difficultyItem.setVisibility(View.GONE);
        }

        if (coinInfo.getSlice_difficulty() > 0) {
            String[] sliceDifficultyData = HashrateFormatter.formatWithUnit(coinInfo.getSlice_difficulty());
            shardDifficultyItem.updateItem(ResourceUtils.getString(this, R.string.Shard_Difficulty), DEFAULT_FLAG, sliceDifficultyData[0] + " " + sliceDifficultyData[1], false);
        } else {
            shardDifficultyItem.setVisibility(View.GONE);
        }

        if (coinInfo.getDs_difficulty() > 0) {
            String[] sliceDifficultyData = HashrateFormatter.formatWithUnit(coinInfo.getDs_difficulty());
            dsDifficultyItem.updateItem(ResourceUtils.getString(this, R.string.DS_Difficulty), DEFAULT_FLAG, sliceDifficultyData[0] + " " + sliceDifficultyData[1], false);
        } else {
            dsDifficultyItem.setVisibility(View.GONE);
        }
        
        double nextDifficulty = coinInfo.getDiff_adj_estimated_next();
        String difficultyChangePercentage = coinInfo.getDiff_adj_estimated_next_tips();
        if (!TextUtils.isEmpty(difficultyChangePercentage)) {
            String[] nextDifficultyData = HashrateFormatter.formatWithUnit(nextDifficulty);
            String nextDifficultyText = nextDifficultyData[0] + " " + nextDifficultyData[1];
            // Builds "value prefix (tip)" and colours from just after the space to the end. For
            // "1.2 T" (length 5), the span starts at 6 and covers only the bracketed tip.
            String fullText = StringBuilderUtils.concatAll(nextDifficultyText, " ", StringBuilderUtils.concatAll("(", difficultyChangePercentage, ")"));
            SpannableString spannableString = StringUtils2.colorSpan(
                    fullText,
                    nextDifficultyText.length() + 1,
                    fullText.length(),
                    R.color.difficulty_changed
            );
            nextDifficultyItem.setSpannableItem(spannableString, ResourceUtils.getString(this, R.string.Coin_Detail_Next_Diff));
        } else {
            nextDifficultyItem.setVisibility(View.GONE);
        }

        String remainingTime = DateFormatter.formatMinutes(this, coinInfo.getDiff_adj_remain_minutes_value());
        // 0 is the parse default, so only a positive minute count that also formats to text shows
        // this row.
        if (!TextUtils.isEmpty(remainingTime)
                && coinInfo.getDiff_adj_remain_minutes_value() > 0) { // '0' is default value
            nextDifficultyTimeItem.updateItem(ResourceUtils.getString(this, R.string.Coin_Detail_Next_Diff_Time), DEFAULT_FLAG, remainingTime, false);
        } else {
            nextDifficultyTimeItem.setVisibility(View.GONE);
        }
        
        // Payout information
        payoutInfoLayout.removeAllViews();
        // A blank overall rate skips the coin's own payout row. The merged coins below still get
        // one row each, whatever their rate is.
        if (!StringUtils2.isBlank(coinInfo.getAll_rate())) {
            PoolInfoItem payoutRateInfo = new PoolInfoItem(this);
            if (hasMergedMiningCoins) {
                payoutRateInfo.updateItem(String.format(
                        ResourceUtils.getString(this, R.string.Coin_Detail_Payout_Placeholder),
                        coinInfo.getDisplay_code()
                ), 0, coinInfo.getAll_rate(), false);
            } else {
                payoutRateInfo.updateItem(ResourceUtils.getString(this, R.string.Coin_Detail_Payout), 0, coinInfo.getAll_rate(), false);
            }
            payoutInfoLayout.addView(payoutRateInfo);
        }

        if (hasMergedMiningCoins) {
            for (int i = 0; i < coinInfo.getMergedMiningCoins().size(); i++) {
                MiningCoinInfo ci = coinInfo.getMergedMiningCoins().get(i);
                PoolInfoItem mPoolInfoItem = new PoolInfoItem(this);
                mPoolInfoItem.updateItem(
                        String.format(ResourceUtils.getString(this, R.string.Coin_Detail_Payout_Placeholder), ci.getDisplay_code()),
                        0,
                        ci.getAll_rate(),
                        false);
                payoutInfoLayout.addView(mPoolInfoItem);
            }
        }

        // An empty threshold or "0" hides the row. Merged thresholds are added after the coin's
        // own, for example "0.1 A | 2 B". The title depends on the flags: custom threshold support
        // wins over a changeable threshold, and the plain label is used when neither flag is set.
        if (!TextUtils.isEmpty(coinInfo.getPayout_threshold()) && !"0".equals(coinInfo.getPayout_threshold())) {
            StringBuilder minimumPayoutBuilder = new StringBuilder();
            minimumPayoutBuilder.append(coinInfo.getPayout_threshold()).append(" ").append(coinInfo.getSimpleCode());
            if (hasMergedMiningCoins) {
                for (int i = 0; i < coinInfo.getMergedMiningCoins().size(); i++) {
                    MiningCoinInfo mCoinInfo = coinInfo.getMergedMiningCoins().get(i);
                    minimumPayoutBuilder.append(" | ");
                    minimumPayoutBuilder.append(mCoinInfo.getPayout_threshold()).append(" ").append(mCoinInfo.getSimpleCode());
                }
            }

            if (coinInfo.isSupport_custom_payout_threshold_value()) {
                payoutThresholdItem.updateItem(ResourceUtils.getString(this, R.string.Minimum_Payout_Label), DEFAULT_FLAG, minimumPayoutBuilder.toString(), false);
            } else if (coinInfo.isCan_change_payout_threshold()) {
                payoutThresholdItem.updateItem(ResourceUtils.getString(this, R.string.Payout_Threshold_Default), DEFAULT_FLAG, minimumPayoutBuilder.toString(), false);
            } else {
                payoutThresholdItem.updateItem(ResourceUtils.getString(this, R.string.Coin_Detail_Payout_Threshold), DEFAULT_FLAG, minimumPayoutBuilder.toString(), false);
            }
        } else {
            payoutThresholdItem.setVisibility(View.GONE);
        }

        payoutTimeItem.updateItem(ResourceUtils.getString(this, R.string.Coin_Detail_Payment_Time), DEFAULT_FLAG, coinInfo.getPayout_time_tip(), false);
        // Queued on contentView, so it runs on the UI thread about 50 ms after this method
        // returns.
        contentView.postDelayed(new CoinDetailInitializer(this, 0), 50);
    }
    
    /**
     * Redraws the whole screen from currentCoin. The order matters. Sub-currency 0 is selected for
     * both the chart and the pool rows. The hashrate unit tag and the merged-mining rows are set
     * up before the amount is reset to "1", because updateEarnings reads both. Sub-currency
     * selectors appear only when there is more than one entry.
     */
    public final void refreshCoinDetail() {
        coinNameText.setText(currentCoin.getDisplay_code());
        int coinResourceID = currentCoin.getResourceID();
        // A resource ID of -1 means there is no bundled icon, so the icon is loaded from the
        // coin's image URL.
        if (coinResourceID == -1) {
            ImageLoader.load(this, currentCoin.getImageUrl(), coinIcon);
        } else {
            coinIcon.setImageResource(coinResourceID);
        }

        if (StringUtils2.isBlank(currentCoin.getAnnouncement())) {
            announcementLayout.setVisibility(View.GONE);
        } else {
            announcementText.setText(currentCoin.getAnnouncement());
            announcementLayout.setVisibility(View.VISIBLE);
        }
        
        subCurrencyList.clear();
        subCurrencyList.addAll(currentCoin.getSubCurrencyList());
        subCurrencyList.get(0).setSelected(true);
        currencyAdapter.refresh();
        updateChart(subCurrencyList.get(0)); // chart starts with the first sub-currency
        
        String simpleCode = currentCoin.getCurrency();
        miningAddressSwitch.showAddresses(1, simpleCode, currentCoin.getAddrs());
        if (!TextUtils.isEmpty(currentCoin.getEstimated_profit_tip())) {
            announcementIcon.setVisibility(View.VISIBLE);
        } else {
            announcementIcon.setVisibility(View.GONE);
        }
        
        updateHashRateUnit(currentCoin.getScale());
        
        // Reset detail state
        setDetailViewsVisibility(View.GONE);
        
        if (currentCoin.getEstimated_profit() > 0) {
            estimatedProfitLayout.setVisibility(View.VISIBLE);
            // The merged-mining rows are built only for a positive estimated profit,
            // "complete_data" extra coin data and a non-empty merged list. This is the same test
            // updateEarnings and updatePoolInfo use.
            if ("complete_data".equals(currentCoin.getExtra_coin_data())) {
                if (currentCoin.getMergedMiningCoins() != null && currentCoin.getMergedMiningCoins().size() > 0) {
                    setDetailViewsVisibility(View.VISIBLE);
                    ImageLoader.load(currentActivity, currentCoin.getImageUrl(), mmCoinIcon);
                    mmSimpleCodeText.setText(currentCoin.getSimpleCode());
                    mmTotalValueText.setText("0");
                    // Old rows are removed first, so that child i lines up with merged coin i in
                    // updateEarnings.
                    mmCoinsLayout.removeAllViews();
                    for (int i = 0; i < currentCoin.getMergedMiningCoins().size(); i++) {
                        BaseActivity activity = currentActivity;
                        // Each row inflates its layout into itself and keeps references to its
                        // parts. Tapping the name area goes to the row's own click handler, and
                        // the checked and unchecked views are what updateEarnings reads to decide
                        // whether the coin counts.
                        ExpandableCurrencyItemView itemView = new ExpandableCurrencyItemView(activity);
                        itemView.activity = activity;
                        LayoutInflater.from(activity).inflate(R.layout.coin_detail_mm_item_layout, itemView, true);
                        itemView.parentLayout = itemView.findViewById(R.id.coinDetailMmItemParentLayout);
                        itemView.findViewById(R.id.coinDetailMmItemCurrencyNameLayout).setOnClickListener(itemView);
                        itemView.detailsLayout = itemView.findViewById(R.id.coinDetailMmItemCheckboxChecked);
                        itemView.uncheckedView = itemView.findViewById(R.id.coinDetailMmItemCheckboxUncheck);
                        itemView.iconView = (ImageView) itemView.findViewById(R.id.coinDetailMmItemCurrencyIcon);
                        itemView.nameText = (TTFTextView) itemView.findViewById(R.id.coinDetailMmItemCurrencyName);
                        itemView.amountText = (TTFTextView) itemView.findViewById(R.id.coinDetailMmItemValue);
                        MiningCoinInfo mergedCoin = currentCoin.getMergedMiningCoins().get(i);
                        itemView.itemData = mergedCoin;
                        // merged coins start checked
                        itemView.detailsLayout.setVisibility(View.VISIBLE);
                        itemView.uncheckedView.setVisibility(View.GONE);
                        ImageLoader.load(itemView.activity, mergedCoin.getImageUrl(), itemView.iconView);
                        itemView.nameText.setText(mergedCoin.getSimpleCode());
                        itemView.amountText.setText("0");
                        itemView.setOnLtcMmsItemEventListener(new CallbackDispatcher3(this, 15));
                        mmCoinsLayout.addView(itemView);
                    }
                }
            }
        } else {
            estimatedProfitLayout.setVisibility(View.GONE);
        }
        
        // Resets the calculator input to one unit at the scale set by updateHashRateUnit above.
        amountEditText.setText("1");
        
        // Update pool hashrate information
        if ("-".equals(currentCoin.getHashrate())) {
            poolHashRateItem.setVisibility(View.GONE);
        } else {
            poolHashRateItem.updateItem(ResourceUtils.getString(this, R.string.Coin_List_Pool_HashRate), DEFAULT_FLAG, currentCoin.getHashrate() + " " + currentCoin.getPool_hashrate_unit().replace("hash", "H"), false);
        }
        
        hashRateSubCurrencyList.clear();
        hashRateSubCurrencyList.addAll(currentCoin.getSubCurrencyList());
        hashRateSubCurrencyList.get(0).setSelected(true);
        hashRateAdapter.refresh();
        updatePoolInfo(hashRateSubCurrencyList.get(0)); // pool info starts with the first sub-currency
        if (currentCoin.getSubCurrencyList().size() > 1) {
            subCurrencyRecycler.setVisibility(View.VISIBLE);
            hashRateRecycler.setVisibility(View.VISIBLE);
            hashRateDivider.setVisibility(View.VISIBLE);
        } else {
            subCurrencyRecycler.setVisibility(View.GONE);
            hashRateRecycler.setVisibility(View.GONE);
            hashRateDivider.setVisibility(View.GONE);
        }
    }
    
    /**
     * Shows the scale with the coin's unit, such as "T" with "hash" giving "TH/s", but stores only
     * the bare scale in the tag. updateEarnings and the unit picker read that bare scale. With no
     * unit, the text is just the scale.
     */
    public final void updateHashRateUnit(String scale) {
        String unit = scale;
        if (!TextUtils.isEmpty(currentCoin.getUnit())) {
            if (currentCoin.getUnit().equals("hash")) {
                unit = scale + "H/s";
            } else {
                unit = StringBuilderUtils.builderOf(scale).append(currentCoin.getUnit()).append("/s").toString();
            }
        }
        
        hashRateValueText.setText(unit);
        hashRateValueText.setTag(scale);
    }
    
    /**
     * Dispatches by view ID. Each popup shown here comes with an overlay view, and that overlay's
     * own click branch closes the popup again.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.coinDetailActivityFinishButton) {
            finish();
        } else if (viewId == R.id.coinDetailActivityCurrencyLayout) {
            if (currencyPopup != null && !currencyPopup.isShowing()) {
                currencyPopup.showAsDropDown(v);
                ViewUtils.show(currencyPopupAnchor);
            }
        } else if (viewId == R.id.coinDetailActivityTransBg) {
            if (currencyPopup != null && currencyPopup.isShowing()) {
                currencyPopup.dismiss();
                ViewUtils.hide(currencyPopupAnchor);
            }
        } else if (viewId == R.id.coinDetailActivityChartDurationButtonWeek) {
            // historyDuration is set before loading because updateChart passes it to the chart
            // when the new data arrives.
            historyDuration = "7d";
            weekTabText.setTextColorById(R.color.chart_switch_button_text_color_select);
            monthTabText.setTextColorById(R.color.chart_switch_button_text_color_normal);
            chartTabIndicator.animate().x(weekTabX).setDuration(200).start();
            loadChartData(currentCoin.getCurrency(), "7d");
        } else if (viewId == R.id.coinDetailActivityChartDurationButtonMonth) {
            historyDuration = "30d";
            weekTabText.setTextColorById(R.color.chart_switch_button_text_color_normal);
            monthTabText.setTextColorById(R.color.chart_switch_button_text_color_select);
            chartTabIndicator.animate().x(monthTabX).setDuration(200).start();
            loadChartData(currentCoin.getCurrency(), "30d");
        } else if (viewId == R.id.coinDetailActivityNetworkHashRateLayout) {
            // Finds the coin chosen in the pool-info selector. If none is marked selected, the tap
            // does nothing.
            MiningCoinInfo currentSelectedCoin = null;
            for (int i = 0; i < hashRateSubCurrencyList.size(); i++) {
                if (hashRateSubCurrencyList.get(i).isSelected()) {
                    currentSelectedCoin = hashRateSubCurrencyList.get(i);
                    break;
                }
            }

            if (currentSelectedCoin == null) {
                return;
            }
            
            // Show hashrate dropdown
            networkHashRateArrow.setRotation(-90f);
            NetworkHashrateDialog popup = networkHashRatePopup;
            String lastDayHashrate = ResourceUtils.getString(this, R.string.Network_Hashrate_Last_Day).replace("*", currentSelectedCoin.getNetwork_hashrate_last_day());
            String lastThreeDaysHashrate = ResourceUtils.getString(this, R.string.Network_Hashrate_Last_Three_Days).replace("*", currentSelectedCoin.getNetwork_hashrate_last_three_days());
            String lastWeekHashrate = ResourceUtils.getString(this, R.string.Network_Hashrate_Last_Week).replace("*", currentSelectedCoin.getNetwork_hashrate_last_week());
            if (popup.lastDayView != null && lastThreeDaysHashrate != null && lastWeekHashrate != null) {
                popup.lastDayView.setText(lastDayHashrate);
                popup.lastThreeDaysView.setText(lastThreeDaysHashrate);
                popup.lastWeekView.setText(lastWeekHashrate);
                // measure(0, 0) asks for the content's natural size, so the width and height used
                // below reflect the new texts.
                popup.contentView.measure(0, 0);
            }
            
            int popupWidth = networkHashRatePopup.getContentView().getMeasuredWidth();
            int popupHeight = networkHashRatePopup.getContentView().getMeasuredHeight();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // open upwards when the popup would run past the bottom of the root view
            int popupY = rootView.getHeight() < v.getMeasuredHeight() + location[1] + popupHeight - DensityUtils.getStatusBarHeight(this)
                    ? -popupHeight - v.getMeasuredHeight() : 0;
            // The x offset lines the popup's right edge up 16 dp inside the right edge of
            // networkHashRateAnchor.
            networkHashRatePopup.showAsDropDown(v, networkHashRateAnchor.getMeasuredWidth() - popupWidth - DensityUtils.dp2px(this, 16.0f), popupY);
            // Stops the anchor from taking taps while the popup is open.
            networkHashRateAnchor.setClickable(false);
        } else if (viewId == R.id.coinDetailActivityDailyEarningsTitleTipsIcon) {
            if (currentCoin != null && !TextUtils.isEmpty(currentCoin.getEstimated_profit_tip())) {
                toastView.showText(currentCoin.getEstimated_profit_tip());
                ViewUtils.show(toastBackground);
            }
        } else if (viewId == R.id.coinDetailActivityDailyEarningsHashRateUnit) {
            // Offers the scales allowed for the coin's base scale, marks the current tag as
            // selected, and uses the unit with "hash" shortened to "H".
            unitPopup.updateScales(HashrateFormatter.getScaleOptions(currentCoin.getScale()), (String) hashRateValueText.getTag(), currentCoin.getUnit().replace("hash", "H"));
            unitPopup.getContentView().measure(0, 0);
            int popupWidth = unitPopup.getContentView().getMeasuredWidth();
            int measuredHeight = unitPopup.getContentView().getMeasuredHeight();
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // open upwards when the popup would run past the bottom of the root view
            int popupY = rootView.getHeight() < v.getMeasuredHeight() + location[1] + measuredHeight - DensityUtils.getStatusBarHeight(this)
                    ? -measuredHeight - v.getMeasuredHeight() - DensityUtils.dp2px(currentActivity, 10.0f) : 0;
            TTFTextView unitText = hashRateValueText;
            // A negative x offset of the popup width minus the text width lines up the right edges
            // of the popup and the unit text.
            unitPopup.showAsDropDown(unitText, unitText.getMeasuredWidth() + (-popupWidth), popupY);
        } else if (viewId == R.id.coinDetailActivityToastViewTransBg) {
            toastView.dismiss();
            ViewUtils.hide(toastBackground);
        }
    }
    
    /**
     * Only inflates the layout. The remaining setup runs in a CoinDetailInitializer queued on the
     * root view, so it starts after onCreate returns and the views exist.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_detail);
        
        rootView = findViewById(R.id.rootView);
        rootView.post(new CoinDetailInitializer(this, 1));
    }


}
