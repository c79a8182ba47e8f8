package unnamed;

/**
 * Plain mutable holder for five text fields, a count and two flags.
 */
public final class RecordHolder {
    public String name;
    public String title;
    public String code;
    public String description;
    public String note;
    public int count;
    public boolean active;
    public boolean enabled;
}
