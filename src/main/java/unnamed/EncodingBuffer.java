package unnamed;

import java.io.EOFException;

import okio.Buffer;

/**
 * The byte buffer the URL percent-encoding helpers (ResourceCodecAdapter) write into: UTF-8 text
 * and single bytes in, the buffered bytes out as UTF-8 text. Backed by okio's Buffer.
 */
public final class EncodingBuffer {
    public final Buffer buffer = new Buffer();

    /** Writes s from start (inclusive) to end (exclusive) as UTF-8. */
    public void writeSubstring(int start, int end, String s) {
        buffer.writeUtf8(s, start, end);
    }

    public void writeString(String s) {
        buffer.writeUtf8(s);
    }

    public void writeCodePoint(int codePoint) {
        buffer.writeUtf8CodePoint(codePoint);
    }

    public void writeByte(int b) {
        buffer.writeByte(b);
    }

    public boolean exhausted() {
        return buffer.exhausted();
    }

    /** Reads one byte; the callers check exhausted() first. */
    public byte readByte() {
        try {
            return buffer.readByte();
        } catch (EOFException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads every buffered byte as UTF-8 text. */
    public String toUtf8String() {
        return buffer.readUtf8();
    }
}
