/*
 * Routes a WebView's chrome callbacks by kind. For kind 2, console messages are consumed, a new
 * window opened by a user tap on a hit of type 7 becomes a VIEW intent started through the
 * target's a field, and progress updates are dropped. Every other kind gets WebChromeClient's
 * defaults. The target is cast to com.hcaptcha.sdk.f only on that window path, so with kind 2 it
 * must be of that type.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Objects;

/**
 * The hCaptcha web view's chrome client (kind 2 of ActivityChromeClient, moved out: its target,
 * the obfuscated hCaptcha host com.hcaptcha.sdk.f, is a library internal the stand-in does not have).
 */
public final class HCaptchaChromeClient extends WebChromeClient {

    public final int kind;

    public final Object target;

    public HCaptchaChromeClient(Object target, int i) {
        super();

        this.kind = i;

        this.target = target;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {

        switch (this.kind) {
            case 2: {
                message.message();

                // Returning true reports the message as handled, so WebView does not log it
                // itself.
                return true;
            }
        }
        return super.onConsoleMessage(message);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
        switch (this.kind) {
            case 2: {
                if (isUserGesture) {
                    try {

                        final WebView.HitTestResult result = view.getHitTestResult();

                        if (result.getType() == 7) {
                            final Uri uri = Uri.parse(result.getExtra());
                            final Intent browserIntent = new Intent("android.intent.action.VIEW", uri);
                            browserIntent.addFlags(268435456);
                            ((com.hcaptcha.sdk.f) this.target).a.startActivity(browserIntent);
                            Objects.toString(uri);

                            return true;
                        }
                    } catch (Exception e) {
                        // Any failure, such as a null hit extra or no activity for the intent,
                        // falls through to the default window handling below.
                        e.getMessage();
                    }
                }
                return super.onCreateWindow(view, isDialog, isUserGesture, msg);
            }
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, msg);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        switch (this.kind) {
            case 2: {
                break;
            }
            default: {
                super.onProgressChanged(view, newProgress);
            }
        }
    }
}
