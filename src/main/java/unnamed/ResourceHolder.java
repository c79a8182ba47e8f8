/*
 * Holds one shared default ResourcePath, plus per-instance state: an initially empty
 * AtomicReference and a jf built with 0.
 */
package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceHolder {
    /**
     * Built once at class load from Object.class for each type slot and a one-element list, with
     * null as the last argument.
     */
    public static final ResourcePath DEFAULT_TYPE =
            new ResourcePath(
            Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new n91(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.EMPTY_LIST,
                                    new ResourceConverter(0),
                                    null)),
            null);
    /**
     * Starts out holding null, and threads can replace its value atomically without taking a lock.
     */
    public final AtomicReference cachedRef = new AtomicReference();
    public final jf lock = new jf(0);
}
