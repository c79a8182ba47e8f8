/*
 * Wraps an input stream and counts the bytes passed through it in bytesRead, refusing further
 * reads once the count reaches the limit. Mark and reset are delegated to the wrapped stream. The
 * count is saved at mark and restored at reset, so the limit still applies after rewinding.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

// Reads at most limit bytes from the wrapped stream; a negative limit means no limit.
public final class LimitedInputStream extends InputStream {
    /**
     * Holds the count at the last mark; it stays -1 until mark is called.
     */
    public long markPosition=-1L;
    public final InputStream delegate;
    public long bytesRead;
    public final long limit;
    public LimitedInputStream(InputStream inputStream, long limit) {
        this.limit=limit;
        this.delegate = inputStream;
    }

    @Override
    public final int available() throws IOException {
        if (this.limit < 0L || this.bytesRead < this.limit) {
            return this.delegate.available();
        }
        // Once the limit is reached no bytes are reported available, whatever the wrapped stream
        // holds.
        return 0;
    }

    @Override
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override
    public final synchronized void mark(int readLimit) {
        this.delegate.mark(readLimit);
        this.markPosition = this.bytesRead;
    }

    @Override
    public final boolean markSupported() {
        return this.delegate.markSupported();
    }

    @Override
    public final int read() throws IOException {
        int result;
        if (this.limit >= 0L) {
            if (this.bytesRead >= this.limit) {
                result = -1;
            } else {
                result = this.delegate.read();
                ++this.bytesRead;
            }
        } else {
            result = this.delegate.read();
            ++this.bytesRead;
        }
        return result;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long count;
        if (this.limit >= 0L && this.bytesRead >= this.limit) {
            return -1;
        }
        if (this.limit >= 0L) {
            // Requests are capped at what remains: with limit 10, 7 bytes already read and length
            // 8, only 3 bytes are asked for. The result fits in an int because it never exceeds
            // length.
            count = Math.min(length, this.limit - this.bytesRead);
        } else {
            count = length;
        }
        count = this.delegate.read(buffer, offset, (int)count);
        // End of stream passes through without changing the count.
        if (count == -1L) {
            return -1;
        }
        this.bytesRead += count;
        return (int)count;
    }

    @Override
    public final synchronized void reset() throws IOException {
        this.delegate.reset();
        this.bytesRead = this.markPosition;
    }

    @Override
    public final long skip(long count) throws IOException {
        long allowed;
        if (this.limit >= 0L) {
            // Skipping is capped the same way, so nothing is skipped at the limit. The count grows
            // by what the wrapped stream actually skipped.
            allowed = Math.min(count, this.limit - this.bytesRead);
        } else {
            allowed = count;
        }
        count = this.delegate.skip(allowed);
        this.bytesRead += count;
        return count;
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
