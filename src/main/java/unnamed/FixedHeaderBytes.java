/*
 * Hands only the first 25 bytes to BaseBytes, while getBytes returns the full array it was given.
 */
package unnamed;

import java.util.Arrays;

public final class FixedHeaderBytes extends BaseBytes {

    public final byte[] bytes;

    public FixedHeaderBytes(byte[] bytes) {
        // Arrays shorter than 25 bytes are zero-padded by copyOfRange, and a null array throws.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return bytes;
    }
}
