/*
 * Wraps a WebView ValueCallback and delivers a chosen Uri as a one-element array, or null when no
 * Uri was chosen.
 */
package unnamed;

import android.net.Uri;
import android.webkit.ValueCallback;

public final class FileChooserCallback {
    public final ValueCallback callback;

    public FileChooserCallback(ValueCallback valueCallback) {
        this.callback = valueCallback;
    }

    public final void deliverResult(Uri uri) {
        Object obj = uri == null ? null : new Uri[]{uri};
        this.callback.onReceiveValue(obj);
    }
}
