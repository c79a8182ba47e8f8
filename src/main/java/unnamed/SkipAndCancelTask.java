/*
 * Task that drops the data of a pushed HTTP/2 stream and cancels that stream. It reads byteCount
 * bytes from the source and discards them, sends RST_STREAM with CANCEL, then forgets the stream
 * ID in the connection's pending push set.
 */
package unnamed;

import java.io.IOException;

public final class SkipAndCancelTask extends NamedTask {

    public final Http2Connection connection;

    public final int streamId;
    public final BufferedSource2 source;

    public final int byteCount;

    public SkipAndCancelTask(
        String taskName,
        Http2Connection connection,
        int streamId,
        BufferedSource2 source,
        int byteCount,
        boolean inFinished
    ) {
        super(taskName, true);
        this.connection = connection;
        this.streamId = streamId;
        this.source = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long execute() {
        try {
            if (false) {
                throw (IOException) null;
            }
            PushObserver pushObserver = connection.pushObserver;
            BufferedSource2 source = this.source;
            int byteCount = this.byteCount;
            // getClass throws NullPointerException when the connection has no push observer, which
            // stops the task before any bytes are read.
            pushObserver.getClass();
            // The bytes are consumed even though the stream is being cancelled, so they do not
            // stay in the source.
            source.skip(byteCount);
            connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            // The set is changed under the connection's lock because other code can touch it from
            // other threads.
            synchronized (connection) {
                connection.currentPushRequests.remove(streamId);
            }
            return -1L;
        } catch (IOException ignored) {
        }
        return -1L;
    }
}
