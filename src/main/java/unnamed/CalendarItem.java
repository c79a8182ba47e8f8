package unnamed;

/**
 * One coin of the mining calendar's halving tab ("minecalendar" with calendar_type
 * reduce_currency): the coin, the halving date (milliseconds) with the block reward before and
 * after it, and the coin's figures shown in the switchable column. showYearHeader marks the first
 * coin of each year.
 */
public final class CalendarItem {
    public String currency;
    public String displayCode;
    public double price;
    public String beforeReduceReward;
    public String afterReduceReward;
    public double circulatingSupply;
    public long date;
    public String iconUrl;
    public String scale;
    public double estimatedProfit;
    public String unit;
    public double networkHashrate;
    public double percentChange24h;
    public String year;
    public boolean showYearHeader;
    /**
     * Set once the coin's icon is drawn into a share picture.
     */
    public boolean iconLoaded;
}
