/*
 * Holds one miner's coin and cost figures as a Serializable bean and derives daily money values
 * from them. The price, revenue and breakeven methods read isOtherParamsVisible to choose between
 * the base figures and the ...FromOtherParams figures. They multiply coin-denominated amounts by
 * HashrateFormatter.getExchangeRate(). getDailyRevenue adds the main coin's output to
 * getMergedMiningRevenue, and getDailyProfits and getBreakevenPrice then weigh revenue or merged
 * revenue against getDailyElectricityCost and otherCost. None of the derived methods writes a
 * field, so they can be called repeatedly and in any order.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MinerCoinInfo implements Serializable {
    private String name;
    private String display_code;
    private double coins_24h;       //24小时挖矿量
    private double currency_price;  //币种当前价格
    private String currency_code;
    private String img_path;
    private String img_path_url;
    private String company;
    private String company_icon;
    private String company_icon_url;
    private boolean isLogoLoadFinished;//图标是否加载完成
    private String release_at;
    private String hashrate_unit_value;//算力单位值
    private String hashrate_unit_str;  //算力单位字符串，例如kh/s,Mh/s等
    private double power; //功耗
    private float electricity; //电费
    private double otherCost;//其它开销
    private String id;
    private String self_select_coin;
    private boolean can_self_select;
    private List<MiningCoin> supportCoins;
    private List<MiningCoinInfo> mergedMiningCoins;
    private double hashrate; //算力
    private String alias_cn;
    private String alias_tw;
    private String alias_us;
    /**
     * When true, the price, revenue and breakeven methods use coins24hFromOtherParams,
     * currencyPriceFromOtherParams and the merged coins' override figures instead of the base
     * ones. Electricity cost and unit power ignore it.
     */
    private boolean isOtherParamsVisible;
    /**
     * A 0 here counts as unset: getDailyRevenue and getBreakevenPrice then fall back to coins_24h.
     */
    private double coins24hFromOtherParams;     //其它参数下的24小时挖矿量
    private double currencyPriceFromOtherParams;   //其它参数下的币种价格
    private String algorithm;//算法

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public List<MiningCoinInfo> getMergedMiningCoins() {
        return mergedMiningCoins;
    }

    public void setMergedMiningCoins(List<MiningCoinInfo> mergedMiningCoins) {
        this.mergedMiningCoins = mergedMiningCoins;
    }

    public boolean isLogoLoadFinished() {
        return isLogoLoadFinished;
    }

    public void setIsLogoLoadFinished(boolean isLogoLoadFinished) {
        this.isLogoLoadFinished = isLogoLoadFinished;
    }

    public String getHashrate_unit_value() {
        return hashrate_unit_value;
    }

    public void setHashrate_unit_value(String hashrate_unit_value) {
        this.hashrate_unit_value = hashrate_unit_value;
    }

    public String getHashrate_unit_str() {
        return hashrate_unit_str;
    }

    public void setHashrate_unit_str(String hashrate_unit_str) {
        this.hashrate_unit_str = hashrate_unit_str;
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

    public double getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(double otherCost) {
        this.otherCost = otherCost;
    }

    public boolean isOtherParamsVisible() {
        return isOtherParamsVisible;
    }

    public void setOtherParamsVisible(boolean otherParamsVisible) {
        isOtherParamsVisible = otherParamsVisible;
    }

    public double getCoins24hFromOtherParams() {
        return coins24hFromOtherParams;
    }

    public void setCoins24hFromOtherParams(double coins24hFromOtherParams) {
        this.coins24hFromOtherParams = coins24hFromOtherParams;
    }

    public double getCurrencyPriceFromOtherParams() {
        return currencyPriceFromOtherParams;
    }

    public void setCurrencyPriceFromOtherParams(double currencyPriceFromOtherParams) {
        this.currencyPriceFromOtherParams = currencyPriceFromOtherParams;
    }

    public double getCoins_24h() {
        return coins_24h;
    }

    public void setCoins_24h(double coins_24h) {
        this.coins_24h = coins_24h;
    }

    public double getCurrency_price() {
        return currency_price;
    }

    public void setCurrency_price(double currency_price) {
        this.currency_price = currency_price;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getImg_path_url() {
        return img_path_url;
    }

    public void setImg_path_url(String img_path_url) {
        this.img_path_url = img_path_url;
    }

    public String getRelease_at() {
        return release_at;
    }

    public void setRelease_at(String release_at) {
        this.release_at = release_at;
    }

    public List<MiningCoin> getSupportCoins() {
        return supportCoins;
    }

    public void setSupportCoins(List<MiningCoin> supportCoins) {
        this.supportCoins = supportCoins;
    }

    public String getCompany_icon() {
        return company_icon;
    }

    public void setCompany_icon(String company_icon) {
        this.company_icon = company_icon;
    }

    public String getCompany_icon_url() {
        return company_icon_url;
    }

    public void setCompany_icon_url(String company_icon_url) {
        this.company_icon_url = company_icon_url;
    }

    public String getSelf_select_coin() {
        return self_select_coin;
    }

    public void setSelf_select_coin(String self_select_coin) {
        this.self_select_coin = self_select_coin;
    }

    public boolean isCan_self_select() {
        return can_self_select;
    }

    public void setCan_self_select(boolean can_self_select) {
        this.can_self_select = can_self_select;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_code() {
        return display_code;
    }

    public void setDisplay_code(String display_code) {
        this.display_code = display_code;
    }


    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getHashrate() {
        return hashrate;
    }

    public void setHashrate(double hashrate) {
        this.hashrate = hashrate;
    }

    public String getAlias_cn() {
        return alias_cn;
    }

    public void setAlias_cn(String alias_cn) {
        this.alias_cn = alias_cn;
    }

    public String getAlias_tw() {
        return alias_tw;
    }

    public void setAlias_tw(String alias_tw) {
        this.alias_tw = alias_tw;
    }

    public String getAlias_us() {
        return alias_us;
    }

    public void setAlias_us(String alias_us) {
        this.alias_us = alias_us;
    }

    //获取当前的币价
    public double getCurrentPrice() {
        double price = 0;
        // Unlike the coin count, a zero override price is used as it is and gives 0. For example,
        // price 2.5 with exchange rate 7 returns 17.5.
        if (isOtherParamsVisible) {
            price = currencyPriceFromOtherParams;
        } else {
            price = currency_price;
        }
        return price * HashrateFormatter.getExchangeRate();
    }

    /**
     * 获取用于计算的共挖币种总收益
     */
    public double getMergedMiningRevenue() {
        double revenue = 0;
        double profitPerT = 0;
        double price = 0;
        // A null or empty merged list yields 0, so a coin without merged mining adds nothing to
        // daily revenue.
        if (mergedMiningCoins != null && mergedMiningCoins.size() > 0) {
            for (int i = 0; i < mergedMiningCoins.size(); i++) {
                MiningCoinInfo mergedMiningCoinInfo = mergedMiningCoins.get(i);
                // With overrides on, profit per T falls back to getProfit_per_t() when the
                // override is 0. The override price is used even when it is 0, which makes that
                // coin's share 0.
                if(isOtherParamsVisible) {
                    profitPerT = mergedMiningCoinInfo.getProfitPerTFromOtherParams()
                            != 0 ? mergedMiningCoinInfo.getProfitPerTFromOtherParams() :
                            mergedMiningCoinInfo.getProfit_per_t();
                    price = mergedMiningCoinInfo.getCurrencyPriceFromOtherParams();
                } else {
                    profitPerT = mergedMiningCoinInfo.getProfit_per_t();
                    price = mergedMiningCoinInfo.getPrice();
                }
                // hashrate is divided by 10^12, so profitPerT applies per 10^12 units. For
                // example, hashrate 2e12, profitPerT 0.5, price 10 and exchange rate 7 give 2 ×
                // 0.5 × 10 = 10 here, and 70 is added to revenue.
                double coinRevenue = (this.hashrate / Math.pow(10, 12))
                        * profitPerT
                        * price;//加上币价换算
                double fiatRevenue = coinRevenue * HashrateFormatter.getExchangeRate();//共挖币种的币种产出换算成法币
                revenue += fiatRevenue;
            }
        }
        return revenue;
    }

    /**
     * 获取用于计算的此主挖币种24小时收益
     */
    public double getDailyRevenue() {
        double revenue;
        double cop;
        double coins_24h;
        // For example, 0.01 coins a day at price 30000 with exchange rate 1 gives 300, plus
        // whatever getMergedMiningRevenue returns. The override price has no fallback, so it must
        // be set whenever overrides are on.
        if (isOtherParamsVisible) {
            cop = currencyPriceFromOtherParams;
            coins_24h = this.coins24hFromOtherParams != 0 ? this.coins24hFromOtherParams : this.coins_24h;
        } else {
            cop = this.currency_price;
            coins_24h = this.coins_24h;
        }
        //加上共挖币种的法币日产出
        revenue = HashrateFormatter.getExchangeRate() * (coins_24h * cop) + getMergedMiningRevenue();
        return revenue;
    }

    /**
     * 获取用于计算的此主挖币种每日电费
     */
    public double getDailyElectricityCost() {
        // power is divided by 1000, multiplied by 24 hours and then by the electricity rate. Going
        // through String.valueOf turns the float into its shortest decimal text, so 0.1f becomes
        // the double 0.1 rather than 0.10000000149011612. For example, power 3250 and rate 0.1
        // give 3.25 × 24 × 0.1 = 7.8.
        return (this.power / 1000) * 24 * Double.parseDouble(String.valueOf(this.electricity));
    }

    /**
     * 返回每日利润
     */
    public double getDailyProfits() {
        double result;
        double dailyRevenue = getDailyRevenue();
        double dailyElectricityCost = getDailyElectricityCost();
        // Both branches subtract otherCost times the exchange rate without rounding it. When the
        // unrounded margin is under 0.1 in size, revenue and electricity are rounded to 4 decimals
        // so small margins keep more digits; otherwise they are rounded to 2. For example, revenue
        // 7.83456 against cost 7.8 gives 7.8346 − 7.8 = 0.0346, and revenue 10.456 against 7.8
        // gives 10.46 − 7.80 = 2.66.
        if (Math.abs(dailyRevenue - dailyElectricityCost - HashrateFormatter.getExchangeRate() * otherCost) < 0.1) {
            result = (Math.round(dailyRevenue * 10000) / 10000.0 - Math.round(dailyElectricityCost * 10000) / 10000.0) - HashrateFormatter.getExchangeRate() * otherCost;
        } else {
            result = (Math.round(dailyRevenue * 100) / 100.0 - Math.round(dailyElectricityCost * 100) / 100.0) - HashrateFormatter.getExchangeRate() * otherCost;
        }
        return result;
    }

    /**
     * 获取用于计算的此主挖币种的盈亏平衡币价
     */
    public double getBreakevenPrice() {
        double coins_24h;
        if (isOtherParamsVisible) {
            coins_24h = this.coins24hFromOtherParams != 0 ? this.coins24hFromOtherParams : this.coins_24h;
        } else {
            coins_24h = this.coins_24h;
        }
        double breakevenPrice;
        // Returns 0 when the daily coin count is 0 or less, which also avoids dividing by it. It
        // also returns 0 when merged revenue alone covers electricity plus otherCost. Otherwise
        // the uncovered cost is spread over the coins mined: cost 7.8, otherCost 0, merged revenue
        // 0.3 and 0.0005 coins give 7.5 / 0.0005 = 15000.
        if (coins_24h > 0) {
            double mergedMiningRevenue = getMergedMiningRevenue();
            double dailyElectricityCost = getDailyElectricityCost();
            if (mergedMiningRevenue >= dailyElectricityCost + HashrateFormatter.getExchangeRate() * otherCost) {
                breakevenPrice = 0;
            } else {
                breakevenPrice = (dailyElectricityCost + HashrateFormatter.getExchangeRate() * otherCost - mergedMiningRevenue) / coins_24h;
            }
        } else {
            breakevenPrice = 0;
        }
        return breakevenPrice;
    }

    public double getUnitPower() {
        double unitPower = 0;
        // The unit value is text: an empty or null string, or a value of 0 or less, gives 0. Text
        // that is not a number makes Double.parseDouble throw NumberFormatException. For example,
        // power 3250 with unit value "100" gives 32.5.
        if(!TextUtils.isEmpty(getHashrate_unit_value()) && Double.parseDouble(getHashrate_unit_value()) > 0) {
            unitPower = getPower() / Double.parseDouble(getHashrate_unit_value());
        }
        return unitPower;
    }

    public void logMinerInfo() {
        getMergedMiningRevenue();
        getDailyElectricityCost();
        getDailyProfits();
        getBreakevenPrice();
    }
}
