package unnamed;

/**
 * One mining account offered by the widget configure screens: its name and its description
 * (remark). The search boxes match against both.
 */
public class SearchableItem {
    public String name;
    public String description;
}
