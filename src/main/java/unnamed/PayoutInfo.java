package unnamed;

/**
 * One payout currency of an account: its code and display code, the earnings values as the
 * server sends them (decimal strings), the settlement status and the amount precision.
 */
public class PayoutInfo {
    public String currencyCode;
    public String displayCode;
    public String value;
    public String valueToday;
    public String todayPaid;
    public String settleStatus;
    public int amountPrecision;
}
