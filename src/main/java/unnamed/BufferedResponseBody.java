/*
 * Forwards length and content type to the wrapped DownloadBody, and hands out the wrapped body's
 * byte source with progress reporting and buffering added on top.
 */
package unnamed;

import okio.BufferedSource;

/**
 * Wrap the response to intercept reading from the source.
 */
public final class BufferedResponseBody extends DownloadBody {

  public final DownloadBody body;
  public final ListenerDispatcher listener;
  public CachingBufferedSource cachedSource;

  public BufferedResponseBody(String url, DownloadBody body, ListenerDispatcher listener) {
    this.body = body;
    this.listener = listener;
  }

  @Override
  public long contentLength() {
    return body.contentLength();
  }

  @Override
  public MediaType contentType() {
    return body.contentType();
  }

  @Override
  public BufferedSource source() {
    // The wrapper is built once and then reused, so repeated source calls share one stream and the
    // progress layer is never stacked twice.
    if (cachedSource == null) {
      BufferedSource source = body.source();
      ProgressSource progressSource = new ProgressSource(this, source);
      cachedSource = new CachingBufferedSource(progressSource);
    }
    return cachedSource;
  }
}
