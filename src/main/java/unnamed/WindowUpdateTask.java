/*
 * Task that, each time it runs, passes a stream id and window-size increment to connection.m0.l;
 * if that throws IOException, the connection's a method receives PROTOCOL_ERROR as both codes plus
 * the exception.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask extends NamedTask {
    public final r32 connection;
    public final int streamId;
    public final long windowSizeIncrement;

    public WindowUpdateTask(String name, r32 connection, int streamId, long windowSizeIncrement) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.windowSizeIncrement = windowSizeIncrement;
    }

    // Writes the window update; a failed write closes the connection with PROTOCOL_ERROR.
    @Override // unnamed.NamedTask
    public final long runOnce() {
        try {
            r32 connection = this.connection;
            connection.m0.l(streamId, windowSizeIncrement);
        } catch (IOException e) {
            gm1 errorCode = gm1.PROTOCOL_ERROR;
            r32 connection2 = this.connection;
            connection2.a(errorCode, errorCode, e);
        }
        // The same -1 is returned whether the write succeeded or failed.
        return -1L;
    }
}
