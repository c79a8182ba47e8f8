/*
 * Serializable hook for wrapping input sources with a BufferPool. Subclasses must handle an
 * InputStream, a byte range and a Reader. DataInput support is optional, and the base version
 * throws UnsupportedOperationException unless it is overridden.
 */
package unnamed;

import java.io.DataInput;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;

public abstract class StreamDecorator implements Serializable {
    private static final long serialVersionUID = 1;

    public DataInput decorate(BufferPool bufferPool, DataInput dataInput) {
        throw new UnsupportedOperationException();
    }

    public abstract InputStream decorate(BufferPool bufferPool, InputStream inputStream);

    public abstract InputStream decorate(BufferPool bufferPool, byte[] bArr, int i, int i2);

    public abstract Reader decorate(BufferPool bufferPool, Reader reader);
}
