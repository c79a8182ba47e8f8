package unnamed;

import java.io.Serializable;

/**
 * One connection event of a worker in the last 24 hours: when it happened (seconds), what kind
 * of event it was (connect, disconnect ...) and the server's description of it.
 */
public class MinerEvent implements Serializable {
    public long time;
    public String type;
    public String description;
    /** How many times the event happened at that time (merged by AppUtil.mergeEventCounts). */
    public int count;

    public MinerEvent() {
    }

    public MinerEvent(int count, long time, String type) {
        this.count = count;
        this.time = time;
        this.type = type;
    }
}
