package unnamed;

/**
 * One row of the earnings summary list, built by AppServiceFactory from a
 * loadearningsoverviewrecords record: a sub-account's daily revenue of one coin, or (isGroup) the
 * day's total of that coin. timestamp is the day's midnight in milliseconds.
 */
public final class RevenueRecord {
    public boolean isGroup;
    public boolean visible;
    public boolean amountVisible;
    public String date;
    public long timestamp;
    public String subAccount;
    public String coin;
    public String displayCode;
    public String hashrate;
    public String scale;
    public String unit;
    public String amount;
}
