/*
 * Discards every byte written and only counts them in count. Array writes add the array's length
 * and single-byte writes add one.
 */
package unnamed;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long count;

    @Override
    public void write(byte[] byteArray0) {
        this.count += ((long)byteArray0.length);
    }

    @Override
    public void write(int v) {
        ++this.count;
    }

    @Override
    public void write(byte[] byteArray0, int offset, int len) {
        // v3 < 0 catches offset + len overflowing int. Bad bounds go to
        // ExceptionLogger.reportBoundsError and leave count unchanged.
        if(offset >= 0 && offset <= byteArray0.length && len >= 0) {
            int v3 = offset + len;
            if(v3 <= byteArray0.length && v3 >= 0) {
                this.count += ((long)len);
                return;
            }
        }

        ExceptionLogger.reportBoundsError();
    }
}
