package unnamed;

/**
 * One entry of an earnings page's filter bar: the comment value matched against the records'
 * filter_comment column, its title, and an optional tip. The "all" entry has an empty comment.
 */
public final class EarningsFilterItem {
    public final String comment;
    public final String title;
    public final String tip;
    public boolean selected;

    public EarningsFilterItem(String comment, String title, String tip) {
        this.comment = comment;
        this.title = title;
        this.tip = tip;
    }
}
