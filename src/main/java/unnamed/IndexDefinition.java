/*
 * Describes a database index by name, uniqueness, columns and per-column sort orders. If orders is
 * empty, the constructor fills in one ascending entry per column. Both equals and hashCode treat
 * every name starting with "index_" as the same name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IndexDefinition {
    public final List columns;
    public final String name;
    public List orders;
    public final boolean unique;

    public IndexDefinition(String name, boolean unique, List columns, List orders) {
        // Throws NullPointerException for null columns or orders before any field is set.
        columns.getClass();
        orders.getClass();
        this.name = name;
        this.unique = unique;
        this.columns = columns;
        // Without explicit orders every column defaults to ascending
        if (orders.isEmpty()) {
            // Example: columns [a, b] with no orders gives orders ["ASC", "ASC"], the enum names
            // as strings.
            int size = columns.size();
            ArrayList arrayList = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(SortOrder.ASC.name());
            }
            orders = arrayList;
        }
        this.orders = orders;
    }

    public final boolean equals(Object obj) {
        boolean nameEquals;
        if (this == obj) {
            return true;
        }
        String name = this.name;
        if (obj instanceof IndexDefinition) {
            IndexDefinition other = (IndexDefinition) obj;
            String otherName = other.name;
            // The name check is skipped unless uniqueness, columns and orders already match.
            if (this.unique == other.unique && StringUtils2.areEqual(this.columns, other.columns) && StringUtils2.areEqual(this.orders, other.orders)) {
                // Generated "index_" names only need to match by prefix
                if (name.startsWith("index_")) {
                    nameEquals = otherName.startsWith("index_");
                } else {
                    nameEquals = name.equals(otherName);
                }
                return nameEquals;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Every auto-named index shares one constant in place of the name hash, which keeps
        // hashCode consistent with equals. For example, "index_a" and "index_b" with the same
        // other fields hash alike.
        return this.orders.hashCode() + ((this.columns.hashCode() + ((((this.name.startsWith("index_") ? -1184239155 : this.name.hashCode()) * 31) + (this.unique ? 1 : 0)) * 31)) * 31);
    }

    public final String toString() {
        return "Index{name='" + this.name + "', unique=" + this.unique + ", columns=" + this.columns + ", orders=" + this.orders + "'}";
    }
}
