package unnamed;

/**
 * One monitor (alarm) message of the push list: push type "1" lists offline workers, "2" reports
 * a hashrate below its threshold.
 */
public class MonitorMessage {
    public long createdAt;
    public boolean hasRead;
    public String displayCode;
    public String userName;
    public String description;
    public String pushType;
    public String[] workers;
    public String threshold;
    public String monitorHashrate;
}
