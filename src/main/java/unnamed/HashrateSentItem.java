package unnamed;

import java.io.Serializable;

/**
 * One hashrate transfer sent by an account (userName) to a buyer: the amount (hashes with its
 * scale and unit), the period in Unix seconds, the days already transferred and the status
 * (not-start, processing, done, cancelled).
 */
public final class HashrateSentItem implements Serializable {
    public String id = "";
    public String userName = "";
    public String buyName = "";
    public String hashes = "";
    public String scale = "";
    public String unit = "";
    public String status = "";
    public long startTimestamp;
    public long endTimestamp;
    public int transferredDays;
}
