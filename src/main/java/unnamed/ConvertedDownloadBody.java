/*
 * A response body that only reports a fixed media type and content length; its bytes cannot be
 * read, because source() always throws IllegalStateException.
 */
package unnamed;

import okio.BufferedSource;

public final class ConvertedDownloadBody extends DownloadBody
{
    public final MediaType contentType;
    public final long contentLength;
    
    public ConvertedDownloadBody(final MediaType contentType, final long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }
    
    @Override
    public final long contentLength() {
        return this.contentLength;
    }
    
    @Override
    public final MediaType contentType() {
        return this.contentType;
    }
    
    @Override
    public final BufferedSource source() {
        // Any caller that asks for the raw bytes gets this exception instead of a stream.
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
