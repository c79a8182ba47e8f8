package unnamed;

/**
 * One earlier payout address of a wallet and when it was activated (UTC text); an empty time means
 * it was never activated.
 */
public final class WalletRecord {
    public final String address;
    public final String activationTime;

    public WalletRecord(String address, String activationTime) {
        this.address = address;
        this.activationTime = activationTime;
    }
}
