/*
 * Serves the prefetched array from position up to limit first, then reads straight from the
 * wrapped source. Once the array is used up, skipped past or the stream is closed, release drops
 * it and hands it back to the pool, and from then on every method delegates to the source. While
 * the array is held, available counts only its unread bytes, and marking is reported as
 * unsupported.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class PrefetchedInputStream extends InputStream {
    public final InputStream source;
    public byte[] buffer;
    public int position;
    public final int limit;
    public final BufferPool pool;

    /**
     * Clearing the field before the array goes to the pool turns any later call into a no-op, so
     * the array is returned once; with no pool it is just dropped.
     */
    public final void release() {
        byte[] released = this.buffer;
        if (released != null) {
            this.buffer = null;
            BufferPool bufferPool = this.pool;
            if (bufferPool != null) {
                bufferPool.e(released);
            }
        }
    }

    public int available() throws IOException {
        return this.buffer != null ? this.limit - this.position : this.source.available();
    }

    public void close() throws IOException {
        release();
        this.source.close();
    }

    public PrefetchedInputStream(BufferPool bufferPool, InputStream inputStream, byte[] prefetched, int start, int end) {
        this.pool = bufferPool;
        this.source = inputStream;
        this.buffer = prefetched;
        this.position = start;
        this.limit = end;
    }

    public synchronized void mark(int readLimit) {
        if (this.buffer == null) {
            this.source.mark(readLimit);
        }
    }

    public boolean markSupported() {
        return this.buffer == null && this.source.markSupported();
    }

    public int read(byte[] target, int offset, int length) throws IOException {
        byte[] current = this.buffer;
        if (current == null) {
            return this.source.read(target, offset, length);
        }
        int start = this.position;
        int end = this.limit;
        int remaining = end - start;
        // Reads are clipped to what is left in the array: with position 10 and limit 16, a request
        // for 8 copies 6, moves position to 16, releases the array and returns 6, and the next
        // read goes to the source.
        if (length > remaining) {
            length = remaining;
        }
        System.arraycopy(current, start, target, offset, length);
        int newPosition = this.position + length;
        this.position = newPosition;
        if (newPosition >= end) {
            release();
        }
        return length;
    }

    public synchronized void reset() throws IOException {
        if (this.buffer == null) {
            this.source.reset();
        }
    }

    public long skip(long count) throws IOException {
        long skipped = 0;
        if (this.buffer != null) {
            int start = this.position;
            long remaining = this.limit - start;
            // A skip that ends inside the array only moves position; otherwise the rest of the
            // array counts as skipped and the remainder goes to the source. Position 10, limit 16
            // and count 10 return 6 plus source.skip(4), and a count of exactly 6 never calls the
            // source.
            if (remaining > count) {
                this.position = start + ((int) count);
                return count;
            }
            skipped = remaining;
            release();
            count -= skipped;
        }
        return count > 0 ? skipped + this.source.skip(count) : skipped;
    }

    public int read(byte[] target) throws IOException {
        return read(target, 0, target.length);
    }

    public int read() throws IOException {
        byte[] current = this.buffer;
        if (current == null) {
            return this.source.read();
        }
        int start = this.position;
        this.position = start + 1;
        // Masking keeps the result between 0 and 255, so a stored byte of -1 returns 255 and is
        // not mistaken for end of stream.
        int value = current[start] & 255;
        if (this.position >= this.limit) {
            release();
        }
        return value;
    }
}
