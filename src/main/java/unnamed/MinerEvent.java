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
}
