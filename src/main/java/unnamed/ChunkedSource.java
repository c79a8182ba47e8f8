/*
 * Reads a chunked message body from the exchange's buffered source, one chunk at a time. read
 * parses a chunk header whenever the current chunk is used up, then hands out at most the rest of
 * that chunk. On the zero-size chunk it reads the trailers, passes them with the request to
 * HttpHeaders.receiveHeaders, and detaches. close discards any unread remainder; when that fails,
 * it stops the connection from carrying new streams. chunkSize and hasMoreChunks carry the parsing
 * state from one read call to the next.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.BufferedSource;

public final class ChunkedSource extends AbstractSource {
    public final HttpUrl request;
    /**
     * Holds -1 until the first chunk header is parsed. After that it holds the bytes still unread
     * in the current chunk, and 0 once that chunk is used up.
     */
    public long chunkSize;
    /**
     * Cleared once the zero-size chunk is parsed; after that, read returns -1 without touching the
     * source.
     */
    public boolean hasMoreChunks;
    public final Exchange connection2;

    public ChunkedSource(Exchange connection2, HttpUrl request) {
        super(connection2);
        this.connection2 = connection2;
        this.request = request;
        this.chunkSize = -1L;
        this.hasMoreChunks = true;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }

        // Only an unfinished body needs draining, because read has already detached an exhausted
        // one.
        if (this.hasMoreChunks) {
            boolean discarded = false;
            try {
                // lets the handler below catch an IOException the helper does not declare
                if (false) {
                    throw (IOException) null;
                }
                discarded = EmptyBytes.discardQuietly(this, 100);
            } catch (IOException e) {
            }

            // A discard that reports failure or throws an IOException leaves unread bytes on the
            // connection, so the connection is taken out of reuse and detached.
            if (!discarded) {
                this.connection2.streamAllocation.noNewStreams();
                this.detach();
            }
        }

        // Set on every path, so a second close returns at once.
        this.closed = true;
    }

    @Override
    public final long read(SinkBuffer sink, long byteCount) {
        try {
            Exchange connection = this.connection2;
            BufferedSource source = connection.source;
            if (!this.closed) {
                if (this.hasMoreChunks) {
                    long size = this.chunkSize;
                    // A new header is due both before the first chunk (-1) and after a chunk is
                    // used up (0).
                    if (size == 0L || size == -1L) {
                        // The extra A0 call happens only between chunks, never before the first
                        // header.
                        if (size != -1L) {
                            source.A0();
                        }

                        try {
                            this.chunkSize = source.d0();
                            String extensions = StringExtKt.trim(source.A0()).toString();
                            // A negative size, or extension text that does not start with ";",
                            // rejects the header; for example, empty text or ";name=v" passes, but
                            // "x" fails.
                            if (this.chunkSize < 0L || extensions.length() > 0 && !extensions.startsWith(";")) {
                                throw new ProtocolException("expected chunk size and optional extensions but was \""
                                        + this.chunkSize + extensions + "\"");
                            }
                        } catch (NumberFormatException e) {
                            throw new ProtocolException(e.getMessage());
                        }

                        // The zero-size chunk ends the body: the trailers are read right after it,
                        // and the exchange is released before -1 is returned.
                        if (this.chunkSize == 0L) {
                            this.hasMoreChunks = false;
                            connection.trailers = connection.codec.readTrailers();
                            connection.client.getClass();
                            Headers trailers = connection.trailers;
                            trailers.getClass();
                            HttpHeaders.receiveHeaders(this.request, trailers);
                            this.detach();
                        }

                        if (!this.hasMoreChunks) {
                            return -1L;
                        }
                    }

                    // Each read is capped at 8192 bytes and at the chunk's remainder; for example,
                    // chunkSize 20000 with byteCount 65536 reads at most 8192, leaving 11808.
                    long read = super.read(sink, Math.min(byteCount, Math.min(8192L, this.chunkSize)));
                    // The source ending inside a chunk means the body is truncated, so the
                    // connection is barred from new streams and detached before the error
                    // propagates.
                    if (read == -1L) {
                        connection.streamAllocation.noNewStreams();
                        ProtocolException e = new ProtocolException("unexpected end of stream");
                        this.detach();
                        throw e;
                    }

                    this.chunkSize -= read;
                    return read;
                }

                return -1L;
            }

            ErrorReporter2.illegalState("closed");
            return 0L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions that the overridden signature does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
