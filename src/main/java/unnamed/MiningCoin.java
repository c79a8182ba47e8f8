/*
 * Holds one minable coin as filled from the minerinfo answer and turns it into fiat figures for
 * one day. Revenue adds the coin's own output to what each merged-mining coin earns at the same
 * hashrate. Electricity is not filled from the answer and must be set through setElectricity
 * before the cost or profit is read, or it stays 0 and the cost is 0; MinerSortComparator sets it
 * on both coins before every comparison.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * A coin a miner can mine ("coins" of minerinfo, GPU coin rows of the pool lists), with the
 * miner's power. Daily figures are computed like MinerCoinInfo's: coins_24h times price (in the
 * display currency) plus the merged-mining coins, minus power / 1000 x 24 x electricity.
 */
public class MiningCoin implements Serializable {
    private String currency;
    private String display_code;
    private String name;
    private double coins_24h;
    /**
     * Defaults to 8 decimal places; NotificationCallback also falls back to 8 when the answer has
     * no amount_precision.
     */
    private int amount_precision = 8;
    private double price;
    private double hashrate;
    private double difficulty;
    private double power;
    private float electricity;
    private boolean isLogoLoadFinished;
    private List<MiningCoinInfo> mergedMiningCoins;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCoins_24h() {
        return coins_24h;
    }

    public void setCoins_24h(double coins_24h) {
        this.coins_24h = coins_24h;
    }

    public int getAmount_precision() {
        return amount_precision;
    }

    public void setAmount_precision(int amount_precision) {
        this.amount_precision = amount_precision;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getHashrate() {
        return hashrate;
    }

    public void setHashrate(double hashrate) {
        this.hashrate = hashrate;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public boolean isLogoLoadFinished() {
        return isLogoLoadFinished;
    }

    public void setIsLogoLoadFinished(boolean isLogoLoadFinished) {
        this.isLogoLoadFinished = isLogoLoadFinished;
    }

    public List<MiningCoinInfo> getMergedMiningCoins() {
        return mergedMiningCoins;
    }

    public void setMergedMiningCoins(List<MiningCoinInfo> mergedMiningCoins) {
        this.mergedMiningCoins = mergedMiningCoins;
    }

    /**
     * No bundled icon: the image is loaded from getImageUrl().
     */
    public int getResourceID() {
        return -1;
    }

    public String getImageUrl() {
        return ImageLoader.buildImageUrl(currency);
    }

    /**
     * Price in the display currency.
     */
    public double getCurrentPrice() {
        return price * HashrateFormatter.getExchangeRate();
    }

    /**
     * Fiat revenue of the merged-mining coins: hashrate / 10^12 x profit per T x price.
     */
    public double getMergedMiningRevenue() {
        double revenue = 0;
        if (mergedMiningCoins != null) {
            for (int i = 0; i < mergedMiningCoins.size(); i++) {
                MiningCoinInfo merged = mergedMiningCoins.get(i);
                // Dividing by 10^12 turns the raw hashrate into T units: 150,000,000,000,000 is
                // 150 T, and with profit_per_t 0.001, price 2 and exchange rate 1 that merged coin
                // adds 0.3. A null list adds nothing.
                revenue += (hashrate / Math.pow(10, 12)) * merged.getProfit_per_t() * merged.getPrice() * HashrateFormatter.getExchangeRate();
            }
        }
        return revenue;
    }

    public double getDailyRevenue() {
        // Example: coins_24h 0.0002 at price 60000 and exchange rate 1 gives 12, plus the merged
        // revenue.
        return HashrateFormatter.getExchangeRate() * (coins_24h * price) + getMergedMiningRevenue();
    }

    public double getDailyElectricityCost() {
        // Going through String.valueOf keeps the float's printed decimal, so 0.06f becomes 0.06
        // rather than the longer double the float widens to. With power 3250 W: 3.25 kW x 24 h x
        // 0.06 = 4.68.
        return (this.power / 1000) * 24 * Double.parseDouble(String.valueOf(this.electricity));
    }

    public double getDailyProfits() {
        double dailyRevenue = getDailyRevenue();
        double dailyElectricityCost = getDailyElectricityCost();
        // Within 0.1 of break-even both sides are rounded to four decimals before subtracting, so
        // small results keep their digits: revenue 0.0234 with cost 0 gives 0.0234, where two
        // decimals would give 0.02.
        if (Math.abs(dailyRevenue - dailyElectricityCost) < 0.1) {
            return Math.round(dailyRevenue * 10000) / 10000.0 - Math.round(dailyElectricityCost * 10000) / 10000.0;
        }
        // Otherwise each side is rounded half up to two decimals first: revenue 12.346 and cost
        // 4.68 give 12.35 - 4.68, about 7.67.
        return Math.round(dailyRevenue * 100) / 100.0 - Math.round(dailyElectricityCost * 100) / 100.0;
    }
}
