/*
 * Web view client for two activities, chosen by kind: kind 0 serves a WebViewActivity and kind 1
 * the customer-service activity. For kind 1, history updates and finished loads show an image view
 * only while the page can go back. A main-frame error sets errorVisible so that finished loads
 * stop re-showing the page, and links leave the web view unless their host is the current one or a
 * listed domain. Other kinds keep plain WebViewClient behaviour, except that onPageFinished treats
 * every kind but 0 as the customer-service activity.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.skinview.SkinImageView;
import com.midalix.midalix.customview.skinview.SkinLinearLayout;
import com.midalix.midalix.settings.ZendeskAICustomerServiceActivity;

import java.util.Locale;

public final class ZendeskWebViewClient extends WebViewClient {

    /**
     * Chooses the owning activity's concrete type; the casts in each callback throw
     * ClassCastException if the activity does not match.
     */
    public final int kind;
    public final BaseActivity activity;

    public ZendeskWebViewClient(final BaseActivity baseActivity, final int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public void doUpdateVisitedHistory(final WebView webView, final String url, final boolean isReload) {
        switch (this.kind) {
            default: {
                super.doUpdateVisitedHistory(webView, url, isReload);
                return;
            }
            case 1: {
                super.doUpdateVisitedHistory(webView, url, isReload);
                final ZendeskAICustomerServiceActivity zendeskAICustomerServiceActivity = (ZendeskAICustomerServiceActivity) this.activity;
                // If the binding or the web view is null, the image visibility is left unchanged.
                if (zendeskAICustomerServiceActivity.binding != null && zendeskAICustomerServiceActivity.webView != null) {
                    ((SkinImageView) zendeskAICustomerServiceActivity.binding.context).setVisibility(
                            zendeskAICustomerServiceActivity.webView.canGoBack() ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public final void onPageFinished(final WebView webView, final String url) {
        switch (this.kind) {
            case 0: {
                super.onPageFinished(webView, url);
                final WebViewActivity webViewActivity = (WebViewActivity) this.activity;
                // The URL is copied into the activity only when the share dialog exists and its
                // page type is help, in any letter case; otherwise the finished load changes
                // nothing.
                if (webViewActivity.shareDialog != null && "help".equalsIgnoreCase(webViewActivity.shareDialog.pageType)) {
                    webView.getTitle();
                    webViewActivity.url = webView.getUrl();
                }
                return;
            }
            default: {
                super.onPageFinished(webView, url);
                final ZendeskAICustomerServiceActivity zendeskAICustomerServiceActivity = (ZendeskAICustomerServiceActivity) this.activity;
                if (zendeskAICustomerServiceActivity.binding != null && zendeskAICustomerServiceActivity.webView != null) {
                    // errorVisible, set by onReceivedError, keeps a failed page hidden when its
                    // load still reports finished.
                    if (!zendeskAICustomerServiceActivity.errorVisible) {
                        zendeskAICustomerServiceActivity.webView.setVisibility(View.VISIBLE);
                    }
                    ((SkinImageView) zendeskAICustomerServiceActivity.binding.context).setVisibility(
                            zendeskAICustomerServiceActivity.webView.canGoBack() ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        switch (this.kind) {
            default: {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
            }
            case 1: {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Errors in sub-resources such as images or frames are ignored; only a failed main
                // document switches to the error layout.
                if (webResourceRequest.isForMainFrame()) {
                    Log.e("ZendeskAICustomerService", "Failed to load page, errorCode: " + webResourceError.getErrorCode());
                    final ZendeskAICustomerServiceActivity zendeskAICustomerServiceActivity = (ZendeskAICustomerServiceActivity) this.activity;
                    if (zendeskAICustomerServiceActivity.binding != null) {
                        // Hide the page and the spinner, show the error layout instead
                        zendeskAICustomerServiceActivity.errorVisible = true;
                        // INVISIBLE rather than GONE keeps the web view's space in the layout.
                        zendeskAICustomerServiceActivity.webView.setVisibility(View.INVISIBLE);
                        ((ProgressBar) zendeskAICustomerServiceActivity.binding.tableName).setVisibility(View.GONE);
                        ((SkinLinearLayout) zendeskAICustomerServiceActivity.binding.accountName).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            default: {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
            case 1: {
                final ZendeskAICustomerServiceActivity zendeskAICustomerServiceActivity = (ZendeskAICustomerServiceActivity)this.activity;
                final Uri requestUrl = webResourceRequest.getUrl();
                String scheme;
                // A URL without a scheme gets the empty string, which no case matches, so it is
                // opened externally.
                if (requestUrl.getScheme() == null) {
                    scheme = "";
                }
                else {
                    // Lowercasing with Locale.US makes matching independent of the device
                    // language, so HTTPS and https reach the same case.
                    scheme = requestUrl.getScheme().toLowerCase(Locale.US);
                }
                switch (scheme) {
                    default: {
                        // Returning true tells the web view not to load the URL itself; the
                        // activity handles it instead, e.g. a mailto link.
                        zendeskAICustomerServiceActivity.openExternalLink(requestUrl);
                        return true;
                    }
                    case "http":
                    case "https": {
                        // Sub-frame navigations load in place without any host check.
                        if (!webResourceRequest.isForMainFrame()) {
                            return false;
                        }
                        final String host = requestUrl.getHost();
                        // An empty or missing host skips both checks below, so the URL is opened
                        // externally.
                        final boolean empty = TextUtils.isEmpty(host);
                        boolean trusted = false;
                        if (!empty) {
                            final String lowerCase = host.toLowerCase(Locale.US);
                            // Hosts are compared case-insensitively; navigating within the current
                            // host stays in the web view.
                            if (zendeskAICustomerServiceActivity.currentHost != null && lowerCase.equals(zendeskAICustomerServiceActivity.currentHost.toLowerCase(Locale.US))) {
                                return false;
                            }
                            final String[] trustedDomains = ZendeskAICustomerServiceActivity.TRUSTED_DOMAINS;
                            for (int length = trustedDomains.length, i = 0; i < length; ++i) {
                                final String s = trustedDomains[i];
                                // For an entry d, the host d or x.d matches, but xd does not,
                                // because the suffix test includes the leading dot.
                                if (lowerCase.equals(s) || lowerCase.endsWith("." + s)) {
                                    trusted = true;
                                    break;
                                }
                            }
                            if (trusted) {
                                return false;
                            }
                        }
                        zendeskAICustomerServiceActivity.openExternalLink(requestUrl);
                        return true;
                    }
                    case "javascript":
                    case "data":
                    case "blob":
                    case "about": {
                        // These schemes stay inside the web view; returning false lets it handle
                        // them itself.
                        return false;
                    }
                }
            }
        }
    }
}
