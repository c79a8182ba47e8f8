/*
 * Wraps a response body source, counts its bytes against an expected length, and reports
 * completion to the owning call once. End of stream, reaching the expected count, close and any
 * I/O failure all lead to finish, which passes the outcome to finishExchange.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import okio.Source;

public final class ResponseBodySource extends ForwardingSourceBase {
    public boolean closed;
    public boolean completed;
    public final LoginController call;
    /**
     * Cleared on the first read or on a clean finish, so the call's store is touched at most once.
     */
    public boolean startPending = true;
    public long bytesRead;
    public final long expectedLength;

    public ResponseBodySource(LoginController loginController, Source source, long expectedLength) {
        super(source);
        this.call = loginController;
        this.expectedLength = expectedLength;
        // An empty body (length 0) is finished at construction, before any read.
        if (expectedLength == 0) {
            finish(null);
        }
    }

    public final IOException finish(IOException e) {
        // Later calls return the exception unchanged, so finishExchange runs only once.
        if (completed) {
            return e;
        }
        completed = true;
        LoginController loginController = this.call;
        if (e == null && this.startPending) {
            this.startPending = false;
            loginController.store.getClass();
        }
        return loginController.finishExchange(true, false, e);
    }

    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        try {
            super.close();
            finish(null);
        } catch (IOException e) {
            throw finish(e);
        }
    }

    @Override
    public final long p1(BufferedSource2 sink, long byteCount) {
        if (true ^ this.closed) {
            try {
                long read = this.delegate.p1(sink, byteCount);
                if (this.startPending) {
                    this.startPending = false;
                    this.call.store.getClass();
                }
                if (read == -1) {
                    finish(null);
                    return -1L;
                }
                long total = this.bytesRead + read;
                long expected = this.expectedLength;
                // -1 means the length is unknown and turns the check off. When expecting 100,
                // reads of 60 and then 40 finish the body, and any further byte throws.
                if (expected == -1 || total <= expected) {
                    this.bytesRead = total;
                    if (total == expected) {
                        finish(null);
                        return read;
                    }
                    return read;
                }
                throw new ProtocolException("expected " + expected + " bytes but received " + total);
            } catch (IOException e) {
                // Failures, the length mismatch included, pass through finish and are then
                // rethrown unchecked.
                throw sneakyThrow(finish(e));
            }
        }
        ErrorReporter2.fail("closed");
        return 0L;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
