package unnamed;

/**
 * One change of a wallet's payout status: the setting ("Y" paused, anything else active), when it
 * was made and when it takes effect, as the server sends them.
 */
public final class PayoutStatusRecord {
    public String setting;
    public String operatedAt;
    public String effectiveAt;
}
