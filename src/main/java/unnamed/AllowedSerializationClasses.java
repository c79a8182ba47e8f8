/*
 * Holds one shared set of fully qualified type names, filled once in the constructor with a few
 * common supertypes and interfaces.
 */
package unnamed;

import java.io.Closeable;
import java.io.Serializable;
import java.util.HashSet;

public final class AllowedSerializationClasses {
    public static final AllowedSerializationClasses INSTANCE = new AllowedSerializationClasses();
    /**
     * Stores names, not Class objects, so the last three entries are plain literal strings and
     * adding them needs none of those classes loadable.
     */
    public final HashSet names = new HashSet();

    public AllowedSerializationClasses() {
        this.names.add(Object.class.getName());
        this.names.add(Closeable.class.getName());
        this.names.add(Serializable.class.getName());
        this.names.add(AutoCloseable.class.getName());
        this.names.add(Cloneable.class.getName());
        this.names.add("java.util.logging.Handler");
        this.names.add("javax.naming.Referenceable");
        this.names.add("javax.sql.DataSource");
    }
}
