/*
 * Base for an okio Source that reads from a connection's shared source and wraps that source's
 * timeout. read passes straight through to the connection. On an IOException it stops new
 * exchanges on the connection and calls detachTimeout, which moves the connection's shared state
 * from 5 to 6.
 */
package unnamed;

import java.io.IOException;

import okio.Source;

public abstract class AbstractSource implements Source {
    public final Connection connection;
    public boolean closed;

    public final TimeoutSource timeout;

    public AbstractSource(Connection connection) {
        super();
        this.connection = connection;
        // The wrapper lets detachTimeout swap the delegate without replacing the object that
        // timeout() hands out.
        timeout = new TimeoutSource(connection.source.timeout());
    }

    // In state 5, replaces the delegate timeout with NONE, clears the old one and moves to state 6.
    public final void detachTimeout() {
        int i = connection.state;
        // State 6 means the timeout is already detached, so repeat calls return quietly. Any state
        // other than 5 or 6 goes to StateErrors.raise.
        if (i != 6) {
            if (i == 5) {
                TimeoutSource timeout = this.timeout;
                TimedTask previous = timeout.delegate;
                timeout.delegate = TimedTask.NONE;
                // The old delegate is cleared after the swap, so it carries no leftover deadline
                // or timeout.
                previous.clearDeadline();
                previous.clearTimeout();
                connection.state = 6;
                return;
            }
            StateErrors.raise(connection.state, "state: ");
        }
    }

    @Override
    public final TimedTask timeout() {
        return timeout;
    }

    @Override
    public long read(SinkBuffer sink, long byteCount) throws IOException {
        Connection connection = this.connection;
        try {
            return connection.source.read(sink, byteCount);
        } catch (IOException e) {
            // The original exception is rethrown after the connection is marked and the timeout is
            // detached.
            connection.realConnection.noNewExchanges();
            detachTimeout();
            throw e;
        }
    }

}
