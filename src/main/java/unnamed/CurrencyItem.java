/*
 * Carries one coin's data for the currency lists, pickers and filters, filled by the setters or
 * the six-argument constructor. It has no logic of its own except that getResourceID and
 * getImageUrl look the icon up from currency on every call. currency is the code other classes
 * match on (the widget screens use equalsIgnoreCase), while display_code is the text they show.
 * The list-state fields index, checked and selected have setters for the list code.
 */
package unnamed;

import com.midalix.midalix.settings.networkspeedtest.ServerAddress;
import com.midalix.midalix.utils.CurrencyIconUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A coin of the pool as the currency lists, dialogs and pickers use it: its code ("btc"), name,
 * display code, address pattern, hashrate unit and scale, the features the pool offers for it,
 * and the list state (index, checked, selected). Its icon is the local drawable when there is one
 * (getResourceID, -1 otherwise), else the URL from the stored icon list (getImageUrl).
 */
public class CurrencyItem implements Serializable {
    /**
     * The coin code; when a picked coin's code is "all", CoinSelectListener reloads every miner
     * instead of one coin's.
     */
    private String currency;
    private String name;
    /**
     * The shown text: CurrencyHolder's row label, the coin name in the widget screens and the
     * miner list's filter preview.
     */
    private String display_code;
    private String addr_regx;
    private String unit;
    private String scale;
    private String title;
    private int type;
    private int showType;
    private int index;
    /**
     * checked and selected are separate flags; setting one leaves the other unchanged.
     */
    private boolean checked;
    private boolean selected;
    private boolean loginCurrency;
    private String mining_type;
    private String rate_type;
    private String old_dividend_exist;
    private int amount_precision;
    /**
     * When a coin is picked in the miner list, this becomes the filter's ratio, default_difficulty
     * its limit, difficulty_unit its label and support_optional_difficulty its enabled flag.
     */
    private double currency_price;
    private double dogecoin_price;
    private double default_difficulty;
    private String difficulty_unit;
    private boolean anonymous_currency;
    private boolean show_pplns_ratio;
    private boolean support_hashrate_distribution;
    private boolean support_mining_report;
    private boolean support_online_worker_chart;
    private boolean support_optional_difficulty;
    private boolean support_revenue_distribution;
    /**
     * Starts empty, not null, and has no setter, so getExtraCoinList always returns a list;
     * CoinSelectListener stores this same list as the filter's items without copying it.
     */
    private ArrayList<CurrencyItem> extraCoinList = new ArrayList<>();
    /**
     * Starts empty, but setMiningAddressList can replace it with any list, null included.
     */
    private ArrayList<ServerAddress> miningAddressList = new ArrayList<>();

    /**
     * Leaves every text field null and every number 0 or false until the setters run.
     */
    public CurrencyItem() {
    }

    /**
     * Sets only these six text fields; type, prices, precision, title and all flags keep their
     * defaults.
     */
    public CurrencyItem(String currency, String name, String display_code, String addr_regx, String unit, String scale) {
        this.currency = currency;
        this.name = name;
        this.display_code = display_code;
        this.addr_regx = addr_regx;
        this.unit = unit;
        this.scale = scale;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public String getAddr_regx() {
        return addr_regx;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLoginCurrency() {
        return loginCurrency;
    }

    public void setLoginCurrency(boolean loginCurrency) {
        this.loginCurrency = loginCurrency;
    }

    public void setMining_type(String mining_type) {
        this.mining_type = mining_type;
    }

    public String getRate_type() {
        return rate_type;
    }

    public void setRate_type(String rate_type) {
        this.rate_type = rate_type;
    }

    public String getOld_dividend_exist() {
        return old_dividend_exist;
    }

    public void setOld_dividend_exist(String old_dividend_exist) {
        this.old_dividend_exist = old_dividend_exist;
    }

    public int getAmount_precision() {
        return amount_precision;
    }

    public double getCurrency_price() {
        return currency_price;
    }

    public double getDogecoin_price() {
        return dogecoin_price;
    }

    public double getDefault_difficulty() {
        return default_difficulty;
    }

    public String getDifficulty_unit() {
        return difficulty_unit;
    }

    public boolean is_anonymous_currency() {
        return anonymous_currency;
    }

    public boolean isShow_pplns_ratio() {
        return show_pplns_ratio;
    }

    public void setShow_pplns_ratio(boolean show_pplns_ratio) {
        this.show_pplns_ratio = show_pplns_ratio;
    }

    public boolean isSupport_hashrate_distribution() {
        return support_hashrate_distribution;
    }

    public void setSupport_hashrate_distribution(boolean support_hashrate_distribution) {
        this.support_hashrate_distribution = support_hashrate_distribution;
    }

    public void setSupport_mining_report(boolean support_mining_report) {
        this.support_mining_report = support_mining_report;
    }

    public boolean isSupport_online_worker_chart() {
        return support_online_worker_chart;
    }

    public void setSupport_online_worker_chart(boolean support_online_worker_chart) {
        this.support_online_worker_chart = support_online_worker_chart;
    }

    public boolean isSupport_optional_difficulty() {
        return support_optional_difficulty;
    }

    public boolean isSupport_revenue_distribution() {
        return support_revenue_distribution;
    }

    public void setSupport_revenue_distribution(boolean support_revenue_distribution) {
        this.support_revenue_distribution = support_revenue_distribution;
    }

    /**
     * Returns the held list itself, so adding to the result changes this coin.
     */
    public ArrayList<CurrencyItem> getExtraCoinList() {
        return extraCoinList;
    }

    public ArrayList<ServerAddress> getMiningAddressList() {
        return miningAddressList;
    }

    /**
     * Stores the given list as is, so later changes to that list show here.
     */
    public void setMiningAddressList(ArrayList<ServerAddress> miningAddressList) {
        this.miningAddressList = miningAddressList;
    }

    /** The coin's local icon, -1 when there is none. */
    public int getResourceID() {
        // Looked up from currency on each call rather than stored, so it follows setCurrency.
        return CurrencyIconUtil.getCurrencyIconResId(currency);
    }

    /** The coin's icon URL from the stored icon list, "" until it is known. */
    public String getImageUrl() {
        // ContextualSerializerWrapper passes this URL to ImageLoader only when getResourceID gives
        // -1.
        return CurrencyIconUtil.getCurrencyImageUrl(currency);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAmount_precision(int amount_precision) {
        this.amount_precision = amount_precision;
    }

    public void setCurrency_price(double currency_price) {
        this.currency_price = currency_price;
    }

    public void setDogecoin_price(double dogecoin_price) {
        this.dogecoin_price = dogecoin_price;
    }

    public void setDefault_difficulty(double default_difficulty) {
        this.default_difficulty = default_difficulty;
    }

    public void setDifficulty_unit(String difficulty_unit) {
        this.difficulty_unit = difficulty_unit;
    }

    public void setSupport_optional_difficulty(boolean support_optional_difficulty) {
        this.support_optional_difficulty = support_optional_difficulty;
    }
}
