/*
 * Plain data holder of six strings and a timestamp, with no logic.
 */
package unnamed;

public final class TrackingRecord {
    public String author;
    public String id;
    public String name;
    public String summary;
    public String title;
    public long   timestamp;
    public String url;

    public TrackingRecord() {
    }
}
