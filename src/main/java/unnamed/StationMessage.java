package unnamed;

import java.io.Serializable;

/**
 * One station (site) message. createdAt is in seconds; index is the message's position in the
 * answer it came from. Passed to the detail screen as the "station_message" extra.
 */
public class StationMessage implements Serializable {
    private final String id;
    private final long createdAt;
    private final String title;
    private final String content;
    private boolean hasRead;
    private final int index;

    public StationMessage(String id, long createdAt, String title, String content, boolean hasRead, int index) {
        this.id = id;
        this.createdAt = createdAt;
        this.title = title;
        this.content = content;
        this.hasRead = hasRead;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public int getIndex() {
        return index;
    }
}
