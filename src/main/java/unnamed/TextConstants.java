/*
 * Holds a shared zero-length byte array, created once in the static initializer; the class is
 * abstract, so it cannot be instantiated directly.
 */
package unnamed;

import java.io.File;

public abstract class TextConstants {

    /**
     * A global constant for an empty byte array.
     */
    public static final byte[] EMPTY_BYTES;

    static {
        char separatorChar = File.separatorChar;
        EMPTY_BYTES = new byte[0];
        System.lineSeparator();
        LineEnding.LF.getString();
        LineEnding.CRLF.getString();
        ThreadLocal.withInitial(new BufferSupplier(12));
        ThreadLocal.withInitial(new BufferSupplier(13));
    }
}
