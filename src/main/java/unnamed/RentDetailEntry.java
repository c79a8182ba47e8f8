package unnamed;

/**
 * One day of a hashrate transfer: the day, the hashrate promised and the hashrate actually
 * delivered, and (for a rented record) the account it went to.
 */
public final class RentDetailEntry {
    public final String date;
    public final String hashrate;
    public final String realHashrate;
    public final String account;

    public RentDetailEntry(String date, String hashrate, String realHashrate, String account) {
        this.date = date;
        this.hashrate = hashrate;
        this.realHashrate = realHashrate;
        this.account = account;
    }
}
