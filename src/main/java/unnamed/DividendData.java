package unnamed;

/**
 * One revenue distribution row: the entry id, the account receiving the share (sent list), the
 * share as formatted text, its description and the account giving it (received list).
 */
public final class DividendData {
    public final String id;
    public final String recipient;
    public final String proportion;
    public final String description;
    public final String distributor;

    public DividendData(String id, String recipient, String proportion, String description, String distributor) {
        this.id = id;
        this.recipient = recipient;
        this.proportion = proportion;
        this.description = description;
        this.distributor = distributor;
    }

    public String getName() {
        return recipient;
    }

    public String getAddress() {
        return description;
    }

    public String getPercent() {
        return proportion;
    }
}
