/*
 * Source wrapper that keeps a running count of bytes read from a response body and reports it,
 * with the body's content length, to a startup activity.
 */
package unnamed;

import com.midalix.midalix.StartUpActivity;

import okio.BufferedSource;

public final class ProgressSource extends DelegatingSource {
    public long bytesRead = 0L;
    public final BufferedResponseBody outer;

    public ProgressSource(BufferedResponseBody o, BufferedSource source) {
        super(source);
        this.outer = o;
    }

    // Counts the bytes read so far and posts the progress to the UI thread.
    @Override
    public final long read(BufferedSource2 sink, long byteCount) {
        long readCount = super.read(sink, byteCount);
        long totalRead = this.bytesRead;
        // End of stream returns -1, which is counted as 0 so the total never drops. For example,
        // reads of 8192 and then -1 report 8192 twice, and the -1 is still returned to the caller.
        long bytesReadThisRound = readCount != -1L ? readCount : 0L;
        long total = totalRead + bytesReadThisRound;
        this.bytesRead = total;
        StartUpActivity activity = (StartUpActivity) this.outer.listener.target;
        activity.runOnUiThread(new DelayedRunnable(this.outer.listener, total, this.outer.body.contentLength(), 0));
        return readCount;
    }
}
