/*
 * Kotlin Lazy that holds a value already computed: getValue returns it unchanged, isInitialized is
 * always true, and toString uses String.valueOf, so a null value prints as "null".
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;

public final class InitializedLazy implements Lazy, Serializable {
    private final Object value;

    public InitializedLazy(Object obj) {
        value = obj;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
