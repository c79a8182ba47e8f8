/*
 * Presents in-memory buffers, ByteBuffers and upstream-backed buffered sources as a
 * java.io.InputStream. Each method switches on the selector and casts the held source, so the two
 * must agree; the ByteBuffer constructor fixes selector 1, and the other constructor takes the
 * selector from the caller. Bytes are returned unsigned (0 to 255), and -1 marks the end, as the
 * InputStream contract requires.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import okio.BufferedSource;

public final class MultiInputStream extends InputStream {
    // 0: reads a buffer, 1: reads a ByteBuffer, otherwise reads a buffered source.
    public final int type;
    public final Object source;

    public MultiInputStream(ByteBuffer buffer) {
        this.type = 1;
        this.source = buffer;
    }

    public MultiInputStream(BufferedSource source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final int available() {
        int type = this.type;
        Object source = this.source;
        switch (type) {
            case 0:
                // Buffer size is a long, so it is capped at Integer.MAX_VALUE to fit available()'s
                // int.
                return (int) Math.min(((BufferedSource2) source).size, 2147483647L);
            case 1:
                return ((ByteBuffer) source).remaining();
            default: {
                BufferedSourceImpl sourceImpl = (BufferedSourceImpl) source;
                int available;
                if (!sourceImpl.closed) {
                    // Only bytes already buffered are counted; nothing is pulled from upstream
                    // here.
                    available = (int) Math.min(sourceImpl.buffer.size, 2147483647L);
                } else {
                    // A closed source reports failure through StreamErrors.fail; 0 is returned
                    // only if that call returns.
                    StreamErrors.fail("closed");
                    available = 0;
                }
                return available;
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Only selector 2 closes its buffered source; a selector-0 stream leaves its buffer
        // untouched, and other selectors use InputStream.close.
        switch (type) {
            case 0:
                break;
            case 2:
                ((BufferedSourceImpl) source).close();
                break;
            default:
                super.close();
                return;
        }
    }

    @Override
    public final int read() {
        int type = this.type;
        int result = -1;
        Object source = this.source;
        switch (type) {
            case 0: {
                BufferedSource2 buffer = (BufferedSource2) source;
                // Masking with 0xff turns the byte -1 into 255, so a data byte is never mistaken
                // for end of stream.
                return buffer.size > 0L ? buffer.readByte() & 0xff : result;
            }
            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) source;
                return byteBuffer.hasRemaining() ? byteBuffer.get() & 0xff : result;
            }
            default: {
                BufferedSourceImpl sourceImpl = (BufferedSourceImpl) source;
                BufferedSource2 buffer = sourceImpl.buffer;
                if (!sourceImpl.closed) {
                    // An empty buffer is refilled with up to 8192 bytes from upstream; -1 from
                    // that refill means end of stream, so -1 is returned.
                    if (buffer.size != 0L || sourceImpl.source.p1(buffer, 8192L) != -1L) {
                        result = buffer.readByte() & 0xff;
                    }
                } else {
                    StreamErrors.fail("closed");
                    result = 0;
                }
                return result;
            }
        }
    }

    @Override
    public final int read(byte[] bytes, int offset, int count) {
        int type = this.type;
        int result = -1;
        Object source = this.source;
        switch (type) {
            case 0:
                return ((BufferedSource2) source).read(bytes, offset, count);
            case 1: {
                ByteBuffer byteBuffer = (ByteBuffer) source;
                if (byteBuffer.hasRemaining()) {
                    // Copies no more than remains; for example, count 100 with 30 remaining copies
                    // and returns 30.
                    result = Math.min(count, byteBuffer.remaining());
                    byteBuffer.get(bytes, offset, result);
                }
                return result;
            }
            default: {
                BufferedSourceImpl sourceImpl = (BufferedSourceImpl) source;
                BufferedSource2 buffer = sourceImpl.buffer;
                if (!sourceImpl.closed) {
                    // Offset and count are checked against the array before any upstream read.
                    ApiClient.checkOffsetAndCount(bytes.length, offset, count);
                    if (buffer.size != 0L || sourceImpl.source.p1(buffer, 8192L) != -1L) {
                        // Only one refill is attempted, so fewer than count bytes may be returned.
                        result = buffer.read(bytes, offset, count);
                    }
                } else {
                    StreamErrors.fail("closed");
                    result = 0;
                }
                return result;
            }
        }
    }

    @Override
    public String toString() {
        int type = this.type;
        Object source = this.source;
        switch (type) {
            case 0:
                // The text is the source's own text plus an ".inputStream()" suffix; other
                // selectors use the default.
                return (BufferedSource2) source + ".inputStream()";
            case 2:
                return (BufferedSourceImpl) source + ".inputStream()";
            default:
                return super.toString();
        }
    }
}
