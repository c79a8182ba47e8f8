package unnamed;

import java.io.Serializable;

/**
 * One worker group (tag) of a mining account: its id and name, its worker counts and hashrate.
 * Id -99 is the "all workers" entry and 0 the "no group" entry the app adds itself.
 */
public class GroupItem implements Serializable {
    private long id;
    private String name;
    private long workerCount;
    private long workerOnlineCount;
    private long workerOfflineCount;
    private long workerInactiveCount;
    private double hashrate;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getWorkerCount() {
        return workerCount;
    }

    public void setWorkerCount(long workerCount) {
        this.workerCount = workerCount;
    }

    public long getWorkerOnlineCount() {
        return workerOnlineCount;
    }

    public void setWorkerOnlineCount(long workerOnlineCount) {
        this.workerOnlineCount = workerOnlineCount;
    }

    public long getWorkerOfflineCount() {
        return workerOfflineCount;
    }

    public void setWorkerOfflineCount(long workerOfflineCount) {
        this.workerOfflineCount = workerOfflineCount;
    }

    public long getWorkerInactiveCount() {
        return workerInactiveCount;
    }

    public void setWorkerInactiveCount(long workerInactiveCount) {
        this.workerInactiveCount = workerInactiveCount;
    }

    public double getHashrate() {
        return hashrate;
    }

    public void setHashrate(double hashrate) {
        this.hashrate = hashrate;
    }
}
