/*
 * Bundle of a byte array, name, entry list, path, offset and length; only tag can change after
 * construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Payload {
    public final byte[] data;
    public final String name;
    public final List entries;
    public final String path;
    public final int offset;
    public final int length;
    public Object tag;

    /**
     * Parameter order is length then offset, the reverse of the field order.
     */
    public Payload(byte[] data, String name, List entries, String path, int length, int offset) {
        this.data = data;
        this.name = name;
        this.entries = entries;
        this.path = path;
        this.offset = offset;
        this.length = length;
    }

    public Payload(byte[] data, String name, ArrayList entries, String path) {
        // Leaves both length and offset at -1.
        this(data, name, entries, path, -1, -1);
    }
}
