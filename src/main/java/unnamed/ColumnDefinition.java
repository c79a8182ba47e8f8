package unnamed;

/**
 * One column of a cache table: its name, its SQL type and the JSON key its value is read from.
 */
public final class ColumnDefinition {
    public final String name;
    public final String type;
    public final String sourceKey;
    public final String columnName;
    public final String columnType;

    public ColumnDefinition(String name, String type, String sourceKey) {
        this.name = name;
        this.type = type;
        this.sourceKey = sourceKey;
        this.columnName = name;
        this.columnType = type;
    }
}
