/*
 * Buffers bytes for a FileOutputStream in an array borrowed from a Glide ArrayPool. The array goes
 * back to the pool when the stream closes. Bytes collect in the buffer and are written out
 * whenever it fills, on flush and on close. count is the number of pending bytes, from 0 up to the
 * buffer's length.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {
    public int count;
    public final FileOutputStream out;
    public byte[] buffer;
    public final ArrayPool pool;

    public PooledBufferedOutputStream(FileOutputStream outputStream, ArrayPool pool) {
        this.out = outputStream;
        this.pool = pool;
        // Requests a 65536-byte array. All later checks use buffer.length, not this constant.
        this.buffer = pool.get(65536, byte[].class);
    }

    @Override
    public final void close() throws IOException {
        OutputStream stream = this.out;
        // The finally ensures the file stream is closed even if writing the pending bytes throws.
        try {
            this.flush();
        } finally {
            stream.close();
        }
        byte[] buffer = this.buffer;
        // The null check and reset mean a second close does not put the same array into the pool
        // twice.
        if (buffer != null) {
            this.pool.put(buffer);
            this.buffer = null;
        }
    }

    @Override
    public final void flush() throws IOException {
        int count = this.count;
        OutputStream stream = this.out;
        if (count > 0) {
            stream.write(this.buffer, 0, count);
            this.count = 0;
        }

        stream.flush();
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        int written = 0;

        while (true) {
            int remaining = length - written;
            int start = offset + written;
            int count = this.count;
            OutputStream stream = this.out;
            // When nothing is pending and the rest fills at least a whole buffer, the bytes go
            // straight to the file with no copy. For example, with a 65536 buffer, a 100000-byte
            // write at count 0 goes out in one direct call.
            if (count == 0 && remaining >= this.buffer.length) {
                stream.write(bytes, start, remaining);
                return;
            }

            // Copies only what fits and writes the buffer out once it is full. Starting at count
            // 10, a 100000-byte write copies 65526 bytes and writes the full buffer. The second
            // pass, at count 0, then buffers the remaining 34474 bytes. A zero length copies
            // nothing and leaves.
            int chunk = Math.min(remaining, this.buffer.length - count);
            System.arraycopy(bytes, start, this.buffer, this.count, chunk);
            count = this.count + chunk;
            this.count = count;
            written += chunk;
            if (count == this.buffer.length && count > 0) {
                stream.write(this.buffer, 0, count);
                this.count = 0;
            }

            if (written >= length) {
                break;
            }
        }

    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(int value) throws IOException {
        byte[] buffer = this.buffer;
        int count = this.count;
        // Stores the byte and writes the buffer out the moment it becomes full, so count never
        // reaches buffer.length between calls.
        this.count = count + 1;
        buffer[count] = (byte) value;
        if (this.count == this.buffer.length && this.count > 0) {
            this.out.write(this.buffer, 0, this.count);
            this.count = 0;
        }

    }
}
