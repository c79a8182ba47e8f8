/*
 * Plain mutable holder of account statistics, such as hash rates, share counts, income, fees,
 * balance and time values, with no behaviour of its own. Unset numbers read as zero, booleans as
 * false and strings as null.
 */
package unnamed;

@SuppressWarnings("unused")
public final class StatsSnapshot
{
    public double payout;

    public double fee;

    public long updateTime;

    public long timestamp;

    public String currency;

    public double balance;

    public double reward;

    public String name;

    public double estimate;

    public double maxHashRate;

    public long startTime;

    public double income;

    public double sharesTotal;

    public double income24h;

    public double sharesStale;

    public long endTime;

    public double hashRate;

    public boolean active;

    public double sharesValid;

    public double avgHashRate;

    public double incomeMonth;

    public double sharesInvalid;
}
