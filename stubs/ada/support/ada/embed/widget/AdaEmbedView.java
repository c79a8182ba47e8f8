package support.ada.embed.widget;

// STAND-IN: the Ada embed chat SDK (support.ada.embed) is not served to this build. This file
// stands in for it with only the members the app calls, so the chat screens compile and run.

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import unnamed.FileChooserCallback;

/**
 * Stand-in for the SDK's chat view: a FrameLayout holding a WebView that loads the Ada chat page of
 * the handle given to {@link #initialize(Settings)}, with the file picker hook the app sets.
 */
public class AdaEmbedView extends FrameLayout {

    /** What the chat is started with (the SDK's AdaEmbedView.Settings). */
    public static final class Settings {
        public final String handle;
        public final String cluster;
        public final String greetings;
        public final String styles;
        public final String language;
        public final Map<String, ?> metaFields;
        public final boolean crossWindowPersistence;
        public final long timeoutMillis;

        public Settings(String handle, String cluster, String greetings, String styles, String language,
                        Map<String, ?> metaFields, boolean crossWindowPersistence, long timeoutMillis) {
            this.handle = handle;
            this.cluster = cluster;
            this.greetings = greetings;
            this.styles = styles;
            this.language = language;
            this.metaFields = metaFields;
            this.crossWindowPersistence = crossWindowPersistence;
            this.timeoutMillis = timeoutMillis;
        }
    }

    /** Chat event listeners by event name ("*" for all), as the SDK keeps them. */
    public final HashMap<String, HashSet<Function1<Object, ?>>> Q = new HashMap<>();

    private final WebView webView;
    private Function1<FileChooserCallback, Boolean> filePickerCallback;
    private Settings settings;

    public AdaEmbedView(Context context) {
        this(context, null);
    }

    public AdaEmbedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The chat page of the handle: https://HANDLE[.CLUSTER].ada.support/embed?language=LANG. */
    public static String chatUrl(Settings settings) {
        String cluster = settings.cluster == null || settings.cluster.isEmpty() ? "" : "." + settings.cluster;
        return "https://" + settings.handle + cluster + ".ada.support/embed?language=" + Uri.encode(settings.language);
    }

    /** Starts the chat (the SDK's initialize). */
    @SuppressLint("SetJavaScriptEnabled")
    public void initialize(Settings settings) {
        this.settings = settings;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (filePickerCallback == null) {
                    return false;
                }
                Boolean handled = filePickerCallback.invoke(new FileChooserCallback(callback));
                return handled != null && handled;
            }
        });
        webView.loadUrl(chatUrl(settings));
    }

    public Settings getSettings() {
        return settings;
    }

    public Function1<FileChooserCallback, Boolean> getFilePickerCallback() {
        return filePickerCallback;
    }

    public void setFilePickerCallback(Function1<FileChooserCallback, Boolean> callback) {
        this.filePickerCallback = callback;
    }
}
