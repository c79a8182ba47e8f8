/*
 * Immutable pair of strings whose constructor throws NullPointerException for a null value but
 * accepts a null key.
 */
package unnamed;

import java.util.Objects;

public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        Objects.requireNonNull(value);
        this.key = key;
        this.value = value;
    }
}
