/*
 * Holds the static constant EMPTY, whose value is null, in an abstract class.
 */
package unnamed;

import java.util.HashSet;

public abstract class ConstantsHolder {
    public static final Object EMPTY = null;

    static {
        new HashSet<>();
    }
}
