/*
 * Serializable data holder for one mineable coin. Its getters also derive money figures (price,
 * revenue, electricity cost and profit), each multiplied by HashrateFormatter.getExchangeRate() at
 * call time, so they follow the current rate. Revenue also includes any merged-mining coins
 * attached through setMergedMiningCoins.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public class SupportCoinInfo implements Serializable {
    private int amount_precision;
    private double coins_24h;
    private String currency;
    private double difficulty;
    private String display_code;
    private float electricity;
    private double hashrate;
    private double power;
    private double price;
    private boolean isLogoLoadFinished;
    private String name;

    public int getAmount_precision() {
        return amount_precision;
    }

    public double getCoins_24h() {
        return coins_24h;
    }

    public String getCurrency() {
        return currency;
    }

    public double getCurrentPrice() {
        return price * HashrateFormatter.getExchangeRate();
    }

    public double getDailyElectricityCost() {
        // Divides power by 1000 and multiplies it by 24, so 3250 gives 78; that figure is then
        // multiplied by electricity.
        double powerD = this.power / 1000.0d * 24.0d;
        // String.valueOf turns the float into its shortest decimal text first, so 0.05f is read
        // back as 0.05 rather than the widened 0.05000000074505806; 78 times 0.05 then gives 3.9.
        return powerD * Double.parseDouble(String.valueOf(this.electricity));
    }

    public double getDailyProfits() {
        // Not clamped, so a cost above revenue gives a negative profit.
        return getDailyRevenue() - getDailyElectricityCost();
    }

    public double getDailyRevenue() {
        double mergedMiningCoins = 0.0d;
        // A null or empty list contributes 0, leaving only the own-coin term.
        if (this.mergedMiningCoins != null && this.mergedMiningCoins.size() > 0) {
            for (int i = 0; i < this.mergedMiningCoins.size(); i++) {
                MiningCoinInfo coin = this.mergedMiningCoins.get(i);
                // Per merged coin this is hashrate over 1e12, times profit per unit, times that
                // coin's price and the rate. For example, hashrate 1.1e14, profit 0.002, price 5
                // and rate 1 give 110 × 0.002 × 5 = 1.1.
                mergedMiningCoins += (this.hashrate / Math.pow(10.0d, 12.0d)) * coin.getProfit_per_t() * coin.getPrice() * HashrateFormatter.getExchangeRate();
            }
        }
        return this.coins_24h * this.price * HashrateFormatter.getExchangeRate() + mergedMiningCoins;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public double getHashrate() {
        return hashrate;
    }

    public String getImageUrl() {
        return ImageLoader.buildImageUrl(this.currency);
    }

    public boolean isLogoLoadFinished() {
        return isLogoLoadFinished;
    }

    public void setAmount_precision(int amount_precision) {
        this.amount_precision = amount_precision;
    }

    public void setCoins_24h(double coins_24h) {
        this.coins_24h = coins_24h;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDifficulty(double difficulty) {
        this.difficulty = difficulty;
    }

    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public void setHashrate(double hashrate) {
        this.hashrate = hashrate;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setIsLogoLoadFinished(boolean isLogoLoadFinished) {
        this.isLogoLoadFinished = isLogoLoadFinished;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMergedMiningCoins(List<MiningCoinInfo> mergedMiningCoins) {
        this.mergedMiningCoins = mergedMiningCoins;
    }

    public String getName() {
        return name;
    }
    public int getResourceID(){
        // Fixed at -1 in this class.
        return -1;
    }
    private List<MiningCoinInfo> mergedMiningCoins;

    public List<MiningCoinInfo> getMergedMiningCoins() {
        return mergedMiningCoins;
    }
}
