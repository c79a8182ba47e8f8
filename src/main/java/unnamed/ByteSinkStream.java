/*
 * Turns a ByteBuffer (sinkType 0) or a DataOutput (any other sinkType) into an OutputStream by
 * casting the sink on each write. The sink and type are paired at construction and never checked,
 * so a mismatch fails with ClassCastException on the first write.
 */
package unnamed;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * A simple class to allow conversion of a {@link ByteBuffer} or {@link DataOutput}
 * into an {@link OutputStream}.
 *
 */
public final class ByteSinkStream extends OutputStream {
    public final int sinkType;
    public final Object sink;

    public ByteSinkStream(Object sink, int sinkType) {
        this.sinkType = sinkType;
        this.sink = sink;
    }

    @Override
    public final void write(int val) throws IOException {
        switch(sinkType) {
        case 0:
            ((ByteBuffer)sink).put((byte)val);
            break;
        default:
            ((DataOutput)sink).write(val);
        }
    }

    @Override
    public void write(final byte[] b) throws IOException {
        switch(sinkType) {
        // Only type 1 goes to DataOutput directly. Other types use OutputStream.write(byte[]),
        // which calls write(b, 0, b.length) below, so the bytes reach the same sink.
        case 1:
            ((DataOutput)sink).write(b, 0, b.length);
            break;
        default:
            super.write(b);
        }
    }

    @Override
    public final void write(final byte[] b, final int off, final int len) throws IOException {
        switch(sinkType) {
        case 0:
            ((ByteBuffer)sink).put(b, off, len);
            break;
        default:
            ((DataOutput)sink).write(b, off, len);
        }
    }
}
