/*
 * Exposes one static concurrent map shared by all code that reads it.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ObjectRegistry {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap<>();
}
