/*
 * Sink that frames each non-empty write on the owning HttpStreamCodec's sink: it passes the byte
 * count to V, then writes CRLF, the data and a second CRLF. On close it writes the "0\r\n\r\n"
 * terminator of HTTP/1.1 chunked coding and sets the codec's state to 3. Its timeout wraps the
 * codec sink's own timeout, so close can detach and clear it.
 */
package unnamed;

import okio.BufferedSink;
import okio.Sink;

public final class ChunkedSink implements Sink {

    public final HttpStreamCodec stream;
    public final DelegatingTimeout timeout;
    public boolean closed;

    public ChunkedSink(HttpStreamCodec stream) {
        this.stream = stream;
        this.timeout = new DelegatingTimeout(stream.sink.b());
    }

    /**
     * Writes {@code byteCount} bytes from {@code source} as one chunk.
     *
     * @param source    data to write
     * @param byteCount number of bytes
     */
    @Override
    public final void U(BufferedSource2 source, long byteCount) {
        if (closed) {
            ErrorReporter2.fail("closed");
            return;
        } else if (byteCount == 0L) {
            // Zero-length writes are dropped, because in chunked coding a zero-size chunk marks
            // the end of the body.
            return;
        }
        BufferedSink bufferedSink = stream.sink;
        bufferedSink.V(byteCount);
        bufferedSink.t0("\r\n");
        bufferedSink.U(source, byteCount);
        bufferedSink.t0("\r\n");
    }

    @Override
    public final TimedTask b() {
        return timeout;
    }

    @Override
    public final synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        stream.sink.t0("0\r\n\r\n");
        DelegatingTimeout timeout = this.timeout;
        TimedTask timedTask = timeout.delegate;
        timeout.delegate = TimedTask.NONE;
        timedTask.clearTimeout();
        timedTask.clearDeadline();
        this.stream.state = 3;
    }


    @Override
    public final synchronized void flush() {
        // After close, flush does nothing. Both methods are synchronized, so a flush cannot
        // interleave with close writing the terminator.
        if (closed) {
            return;
        }
        this.stream.sink.flush();
    }
}
