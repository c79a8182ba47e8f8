package unnamed;

import java.util.ArrayList;

/**
 * One coin of the pool as the mine tab's pool panel shows it (the poolinfo answer): network and
 * pool figures, price and estimated profit, payout rules, mining addresses and the coins mined
 * along with it. selected (CoinItem) marks the coin shown in the panel; its chip shows the display
 * code.
 */
public class VibrateEvent extends CoinItem {
    public String currencyCode;
    public String displayCode;
    public double hashrateLast24h;
    public double hashrateLast72h;
    public double hashrateLast168h;
    public double estimatedProfit;
    public double price;
    public double difficulty;
    public double sliceDifficulty;
    public double dsDifficulty;
    public double remainMinutes;
    public double networkHashrate;
    public double currencyPrice;
    public double estimatedNextDifficulty;
    public String scale;
    public String nextDiffTips;
    public String rateType;
    public String payoutThreshold;
    public boolean supportsCustomPayoutThreshold;
    public double hashrate;
    public String addresses;
    public String payoutTimeTip;
    public String estimatedProfitTip;
    public boolean canChangePayoutThreshold;
    public int amountPrecision;
    public String extraCoinData;
    public ArrayList extraCoins;

    @Override
    public String getName() {
        return displayCode;
    }
}
