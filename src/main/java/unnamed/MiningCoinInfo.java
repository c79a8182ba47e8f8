/*
 * Holds the data of one mining coin entry as a mutable Serializable bean, with a plain getter and
 * setter for most fields and a selection flag. Three list fields hold further MiningCoinInfo
 * objects, so entries can nest, and the nested entries are part of the default serialized form.
 * Apart from getResourceID's constant, only getSimpleCode and getImageUrl derive anything.
 * getSimpleCode cuts display_code at its first hyphen, and getImageUrl builds a URL from currency
 * through ImageLoader. Getters and setters pass object references straight through, so lists
 * handed to a setter stay shared with the caller.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MiningCoinInfo implements Serializable {
    private String simpleCode;
    /**
     * Selection flag that starts false and changes only through setSelected. Because it is not
     * transient, default serialization keeps it along with the coin data.
     */
    private boolean isSelected = false;

    /**
     * Returns -1 for every instance; no field affects the result.
     */
    public int getResourceID() {
        return -1;
    }

    /**
     * Cuts display_code at the first hyphen and keeps the leading part: "ABC-XY" gives "ABC" and
     * "A-B-C" gives "A". A null or empty code, or one without a hyphen such as "ABC", is returned
     * unchanged. The value is recomputed on each call from the current display_code.
     */
    public String getSimpleCode() {
        // TextUtils.isEmpty is checked first, so contains is never called on a null display_code.
        if (!TextUtils.isEmpty(display_code) && display_code.contains("-")) {
            return display_code.split("-")[0];
        } else
            return display_code;
    }

    /**
     * The only input to getImageUrl, so the image URL follows this value rather than display_code
     * or label.
     */
    private String currency;
    private String label;
    /**
     * Double fields like this one default to 0.0 until set, so an unset value reads the same as a
     * real zero.
     */
    private double difficulty;
    private double profit_per_t;
    private double percent_change_24h;
    private double network_hashrate;
    /**
     * One of three lists of this same class, along with mergedMiningCoins and subCurrencyList,
     * that let an entry carry child entries. It stays null until its setter is called.
     */
    private List<MiningCoinInfo> UICoinDetailList;
    /**
     * UIEarnings and the two FromOtherParams doubles are only stored and returned; nothing in this
     * class computes them from the other fields.
     */
    private double UIEarnings;
    private double currencyPriceFromOtherParams;
    private double profitPerTFromOtherParams;
    /**
     * Text value kept apart from the double network_hashrate; the class never converts between the
     * two.
     */
    private String hashrate;
    private String algorithm;
    private String announcement;
    private String announcement_url;
    /**
     * Paired with mergedMiningCoinsDisplayCode, but each has its own setter and nothing keeps them
     * in step, so a caller changing one must update the other itself.
     */
    private List<MiningCoinInfo> mergedMiningCoins;
    private String mergedMiningCoinsDisplayCode;
    /**
     * Two independent flags; no code here checks them against each other or against
     * payout_threshold, which is kept as text.
     */
    private boolean can_change_payout_threshold;
    private boolean support_custom_payout_threshold_value;
    private String payout_threshold;
    private String payout_time_tip;
    private String calculator_tip;
    private String scale;
    private String diff_adj_estimated_next_tips;
    /**
     * Numeric value kept next to the text field diff_adj_estimated_next_tips; neither is derived
     * from the other.
     */
    private double diff_adj_remain_minutes_value;
    /**
     * The three history values are stored as Strings exactly as given, with no parsing.
     */
    private String network_hashrate_last_week;
    private String network_hashrate_last_day;
    private String network_hashrate_last_three_days;
    private double slice_difficulty;
    private String rate;
    private String all_rate;

    /**
     * Chart series made of two Float lists and a Long list, each set on its own; the class does
     * not check that they have equal lengths or matching order.
     */
    private List<Float> chartHashrateList;
    private String chartHashrateScale;
    private List<Float> chartCoinPriceList;
    private List<Long> chartTimestampList;
    private String pool_hashrate_unit;
    private String miner;
    private String unit;
    private double estimated_profit;
    private String estimated_profit_tip;
    /**
     * The boolean getters for these three fields are named after the fields themselves, for
     * example is_lab_currency(), while their setters use setIs_ names.
     */
    private boolean is_lab_currency;
    private boolean is_new_launch;
    private boolean is_anonymous_currency;
    private String rate_type;
    private String extra_coin_data;
    private String addrs;
    /**
     * Source for getSimpleCode. getDisplay_code returns it unmodified, hyphen suffix included.
     */
    private String display_code;
    private double price;
    private double diff_adj_estimated_next;

    private double ds_difficulty;
    /**
     * The only int field, stored and returned with no range check.
     */
    private int amount_precision;
    /**
     * Third list of nested entries, stored by reference like the other two.
     */
    private List<MiningCoinInfo> subCurrencyList;
    private String tutorial_url_key;
    private String tutorial_url;


    public String getLabel() {
        return label;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public double getPercent_change_24h() {
        return percent_change_24h;
    }

    public double getNetwork_hashrate() {
        return network_hashrate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are visible in this
     * object.
     */
    public List<MiningCoinInfo> getUICoinDetailList() {
        return UICoinDetailList;
    }

    public double getUIEarnings() {
        return UIEarnings;
    }

    public double getCurrencyPriceFromOtherParams() {
        return currencyPriceFromOtherParams;
    }

    public double getProfitPerTFromOtherParams() {
        return profitPerTFromOtherParams;
    }

    public String getHashrate() {
        return hashrate;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getAnnouncement_url() {
        return announcement_url;
    }

    public List<MiningCoinInfo> getMergedMiningCoins() {
        return mergedMiningCoins;
    }

    public String getMergedMiningCoinsDisplayCode() {
        return mergedMiningCoinsDisplayCode;
    }

    public boolean isCan_change_payout_threshold() {
        return can_change_payout_threshold;
    }

    public boolean isSupport_custom_payout_threshold_value() {
        return support_custom_payout_threshold_value;
    }

    public String getPayout_threshold() {
        return payout_threshold;
    }

    public String getPayout_time_tip() {
        return payout_time_tip;
    }

    public String getCalculator_tip() {
        return calculator_tip;
    }

    public String getScale() {
        return scale;
    }

    public String getDiff_adj_estimated_next_tips() {
        return diff_adj_estimated_next_tips;
    }

    public double getDiff_adj_remain_minutes_value() {
        return diff_adj_remain_minutes_value;
    }

    public String getNetwork_hashrate_last_week() {
        return network_hashrate_last_week;
    }

    public String getNetwork_hashrate_last_day() {
        return network_hashrate_last_day;
    }

    public String getNetwork_hashrate_last_three_days() {
        return network_hashrate_last_three_days;
    }

    public double getSlice_difficulty() {
        return slice_difficulty;
    }

    public String getRate() {
        return rate;
    }

    public String getAll_rate() {
        return all_rate;
    }

    /**
     * Returns the live list as well, so callers that alter it change this entry's chart data.
     */
    public List<Float> getChartHashrateList() {
        return chartHashrateList;
    }

    public String getChartHashrateScale() {
        return chartHashrateScale;
    }

    public List<Float> getChartCoinPriceList() {
        return chartCoinPriceList;
    }

    public List<Long> getChartTimestampList() {
        return chartTimestampList;
    }

    public String getPool_hashrate_unit() {
        return pool_hashrate_unit;
    }

    public String getMiner() {
        return miner;
    }

    public String getUnit() {
        return unit;
    }

    public String getCurrency() {
        return currency;
    }

    public double getProfit_per_t() {
        return profit_per_t;
    }

    public double getEstimated_profit() {
        return estimated_profit;
    }

    public String getEstimated_profit_tip() {
        return estimated_profit_tip;
    }

    public boolean is_lab_currency() {
        return is_lab_currency;
    }

    public boolean is_new_launch() {
        return is_new_launch;
    }

    public boolean is_anonymous_currency() {
        return is_anonymous_currency;
    }

    public String getRate_type() {
        return rate_type;
    }

    public String getExtra_coin_data() {
        return extra_coin_data;
    }

    public String getAddrs() {
        return addrs;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public double getPrice() {
        return price;
    }

    public double getDs_difficulty() {
        return ds_difficulty;
    }

    public int getAmount_precision() {
        return amount_precision;
    }

    public double getDiff_adj_estimated_next() {
        return diff_adj_estimated_next;
    }

    public List<MiningCoinInfo> getSubCurrencyList() {
        return subCurrencyList;
    }

    public String getTutorial_url_key() {
        return tutorial_url_key;
    }

    public String getTutorial_url() {
        return tutorial_url;
    }


    /**
     * Setters store their argument as given, with no validation or null check.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public void setPercent_change_24h(double percent_change_24h) {
        this.percent_change_24h = percent_change_24h;
    }

    public void setNetwork_hashrate(double network_hashrate) {
        this.network_hashrate = network_hashrate;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setUICoinDetailList(List<MiningCoinInfo> UICoinDetailList) {
        this.UICoinDetailList = UICoinDetailList;
    }

    public void setUIEarnings(double UIEarnings) {
        this.UIEarnings = UIEarnings;
    }

    public void setCurrencyPriceFromOtherParams(double currencyPriceFromOtherParams) {
        this.currencyPriceFromOtherParams = currencyPriceFromOtherParams;
    }

    public void setProfitPerTFromOtherParams(double profitPerTFromOtherParams) {
        this.profitPerTFromOtherParams = profitPerTFromOtherParams;
    }

    public void setHashrate(String hashrate) {
        this.hashrate = hashrate;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setAnnouncement_url(String announcement_url) {
        this.announcement_url = announcement_url;
    }

    /**
     * Does not touch mergedMiningCoinsDisplayCode; that field has to be set on its own.
     */
    public void setMergedMiningCoins(List<MiningCoinInfo> mergedMiningCoins) {
        this.mergedMiningCoins = mergedMiningCoins;
    }

    public void setMergedMiningCoinsDisplayCode(String mergedMiningCoinsDisplayCode) {
        this.mergedMiningCoinsDisplayCode = mergedMiningCoinsDisplayCode;
    }

    public void setCan_change_payout_threshold(boolean can_change_payout_threshold) {
        this.can_change_payout_threshold = can_change_payout_threshold;
    }

    public void setSupport_custom_payout_threshold_value(boolean support_custom_payout_threshold_value) {
        this.support_custom_payout_threshold_value = support_custom_payout_threshold_value;
    }

    public void setPayout_threshold(String payout_threshold) {
        this.payout_threshold = payout_threshold;
    }

    public void setPayout_time_tip(String payout_time_tip) {
        this.payout_time_tip = payout_time_tip;
    }

    public void setCalculator_tip(String calculator_tip) {
        this.calculator_tip = calculator_tip;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setDiff_adj_estimated_next_tips(String diff_adj_estimated_next_tips) {
        this.diff_adj_estimated_next_tips = diff_adj_estimated_next_tips;
    }

    public void setDiff_adj_remain_minutes_value(double diff_adj_remain_minutes_value) {
        this.diff_adj_remain_minutes_value = diff_adj_remain_minutes_value;
    }

    public void setNetwork_hashrate_last_week(String network_hashrate_last_week) {
        this.network_hashrate_last_week = network_hashrate_last_week;
    }

    public void setNetwork_hashrate_last_day(String network_hashrate_last_day) {
        this.network_hashrate_last_day = network_hashrate_last_day;
    }

    public void setNetwork_hashrate_last_three_days(String network_hashrate_last_three_days) {
        this.network_hashrate_last_three_days = network_hashrate_last_three_days;
    }

    public void setSlice_difficulty(double slice_difficulty) {
        this.slice_difficulty = slice_difficulty;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setAll_rate(String all_rate) {
        this.all_rate = all_rate;
    }

    /**
     * The three chart setters are independent, so setting one series leaves the others as they
     * were.
     */
    public void setChartHashrateList(List<Float> chartHashrateList) {
        this.chartHashrateList = chartHashrateList;
    }

    public void setChartHashrateScale(String chartHashrateScale) {
        this.chartHashrateScale = chartHashrateScale;
    }

    public void setChartCoinPriceList(List<Float> chartCoinPriceList) {
        this.chartCoinPriceList = chartCoinPriceList;
    }

    public void setChartTimestampList(List<Long> chartTimestampList) {
        this.chartTimestampList = chartTimestampList;
    }

    public void setPool_hashrate_unit(String pool_hashrate_unit) {
        this.pool_hashrate_unit = pool_hashrate_unit;
    }

    public void setMiner(String miner) {
        this.miner = miner;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setProfit_per_t(double profit_per_t) {
        this.profit_per_t = profit_per_t;
    }

    public void setEstimated_profit(double estimated_profit) {
        this.estimated_profit = estimated_profit;
    }

    public void setEstimated_profit_tip(String estimated_profit_tip) {
        this.estimated_profit_tip = estimated_profit_tip;
    }

    public void setIs_lab_currency(boolean is_lab_currency) {
        this.is_lab_currency = is_lab_currency;
    }

    public void setIs_new_launch(boolean is_new_launch) {
        this.is_new_launch = is_new_launch;
    }

    public void setIs_anonymous_currency(boolean is_anonymous_currency) {
        this.is_anonymous_currency = is_anonymous_currency;
    }

    public void setRate_type(String rate_type) {
        this.rate_type = rate_type;
    }

    public void setExtra_coin_data(String extra_coin_data) {
        this.extra_coin_data = extra_coin_data;
    }

    public void setAddrs(String addrs) {
        this.addrs = addrs;
    }

    /**
     * Changing display_code also changes what getSimpleCode returns, since that value is derived
     * on every call.
     */
    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setDs_difficulty(double ds_difficulty) {
        this.ds_difficulty = ds_difficulty;
    }

    public void setAmount_precision(int amount_precision) {
        this.amount_precision = amount_precision;
    }

    public void setDiff_adj_estimated_next(double diff_adj_estimated_next) {
        this.diff_adj_estimated_next = diff_adj_estimated_next;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The only way to change the selection flag after construction.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Recomputed on each call from currency; a null currency is passed to
     * ImageLoader.buildImageUrl as is.
     */
    public String getImageUrl() {
        return ImageLoader.buildImageUrl(currency);
    }

    /**
     * Stores the reference directly, like the other nested-list setters.
     */
    public void setSubCurrencyList(List<MiningCoinInfo> subCurrencyList) {
        this.subCurrencyList = subCurrencyList;
    }

    public void setTutorial_url_key(String tutorial_url_key) {
        this.tutorial_url_key = tutorial_url_key;
    }

    public void setTutorial_url(String tutorial_url) {
        this.tutorial_url = tutorial_url;
    }
}
