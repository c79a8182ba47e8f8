package unnamed;

import java.io.Serializable;

/**
 * One hashrate transfer received from another account: who sends it (sellName), how much (hashes
 * with its scale and unit), from when, for how many days so far, and its status (not-start,
 * processing, done, cancelled). userName is the receiving account.
 */
public final class HashrateReceivedItem implements Serializable {
    public String id = "";
    public String userName = "";
    public String sellName = "";
    public String hashes = "";
    public String scale = "";
    public String unit = "";
    public String status = "";
    public String daysTransferred = "";
    public long startTimestamp;
    public long endTimestamp;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return sellName;
    }

    public String getHashrate() {
        return hashes;
    }

    public String getHashrateUnit() {
        return scale;
    }

    public String getHashrateSuffix() {
        return unit;
    }

    public long getTimestamp() {
        return startTimestamp;
    }

    public String getAmount() {
        return daysTransferred;
    }
}
