package unnamed;

/**
 * One editable row of a batch form. The revenue batch uses userName, proportion, description and
 * errorMessage; the hashrate transfer form uses first, second and remark.
 */
public final class BatchRevenueTransferItem {
    public String userName = "";
    public String proportion = "";
    public String description = "";
    public String errorMessage = "";
    public String first = "";
    public String second = "";
    public String remark = "";
}
