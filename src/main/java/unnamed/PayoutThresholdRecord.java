package unnamed;

/**
 * One change of a wallet's payout threshold: the new threshold, when it was made (UTC text) and
 * the coin's display code.
 */
public final class PayoutThresholdRecord {
    public final String threshold;
    public final String time;
    public final String currency;

    public PayoutThresholdRecord(String threshold, String time, String currency) {
        this.threshold = threshold;
        this.time = time;
        this.currency = currency;
    }
}
