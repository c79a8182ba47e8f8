/*
 * A key-value pair whose value cannot be replaced: setValue always throws
 * UnsupportedOperationException, and the class carries the Unmodifiable marker.
 */
package unnamed;

import org.apache.commons.collections4.Unmodifiable;

public final class UnmodifiableMapEntry
extends KeyValueEntry
implements Unmodifiable {
    @Override
    public final Object setValue(Object object) {
        throw new UnsupportedOperationException("setValue() is not supported");
    }

    public UnmodifiableMapEntry(Object object, Object object2) {
        super(object, object2);
    }
}
