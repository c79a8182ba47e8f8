/*
 * A task that, when executed, calls i on its stream's connection's m0 with the stored stream id,
 * the error code and true. If that call throws IOException, the whole connection's a method is
 * called with PROTOCOL_ERROR for both codes and the exception. execute returns -1 on both paths.
 */
package unnamed;

import java.io.IOException;

public final class FrameWriteTask extends NamedTask
{

    public final int errorCode;
    public final ConnectionReader stream;
    public final int streamId;

    public FrameWriteTask(String s, ConnectionReader stream, int streamId, int errorCode)
    {
        super(s, true);
        this.stream = stream;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final long execute()
    {
        Http2Connection http2connection = stream.connection;
        int streamId1 = streamId;
        int i2 = errorCode;
        try
        {
            // Stream id and error code come from construction, so one task always targets the same
            // stream.
            http2connection.m0.i(streamId1, i2, true);
        }
        catch(IOException e)
        {
            // The same PROTOCOL_ERROR is passed twice, whatever error code the task carried.
            ErrorCode errorcode = ErrorCode.PROTOCOL_ERROR;
            http2connection.a(errorcode, errorcode, e);
        }
        return -1L;
    }
}
