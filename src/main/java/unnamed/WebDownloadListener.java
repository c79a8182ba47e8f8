/*
 * Each download the page's WebView starts goes to the activity's openExternalLink as a parsed Uri;
 * user agent, disposition, MIME type and length are ignored.
 */
package unnamed;

import android.net.Uri;
import android.webkit.DownloadListener;

import com.midalix.midalix.settings.ZendeskAICustomerServiceActivity;

/** A download the customer service page starts opens outside the app. */
public final class WebDownloadListener implements DownloadListener {
    public final ZendeskAICustomerServiceActivity activity;

    public WebDownloadListener(ZendeskAICustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Uri.parse does not validate its text, so a malformed URL still reaches openExternalLink.
        activity.openExternalLink(Uri.parse(url));
    }
}
