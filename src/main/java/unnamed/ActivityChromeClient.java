/*
 * Serves as the WebChromeClient for several screens at once: kind picks which switch branch
 * handles each callback, and target is the object that branch casts and updates. Progress either
 * stretches a bar to a share of the title layout's width or drives a ProgressBar, titles may
 * replace a heading, and file chooser requests go to an embed view's picker callback or launch a
 * content-picking intent from the target activity. A kind with no matching branch gets the plain
 * WebChromeClient behaviour.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.midalix.midalix.AnnouncementActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.WebViewActivity;
import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.SupportActivity;
import com.midalix.midalix.settings.ZendeskAICustomerServiceActivity;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import support.ada.embed.widget.AdaEmbedView;

public final class ActivityChromeClient extends WebChromeClient {

    /**
     * Selects the branch in each callback: 0 is used with AdaEmbedView, 1 with
     * AnnouncementActivity, 3 with SupportActivity, 4 with WebViewActivity and 5 with
     * ZendeskAICustomerServiceActivity.
     */
    public final int kind;

    /**
     * Must be an instance of the type that kind maps to, since each branch casts it unchecked and
     * a mismatch throws ClassCastException on the first callback.
     */
    public final Object target;

    public ActivityChromeClient(Object target, int i) {
        super();

        this.kind = i;

        this.target = target;
    }

    private final void reportProgress(WebView view, int progress) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {

        return super.onConsoleMessage(message);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message msg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, msg);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        switch (this.kind) {
            case 1: {
                super.onProgressChanged(view, newProgress);

                AnnouncementActivity activity1 = (AnnouncementActivity) this.target;

                // Multiplying by 1.0 switches to floating-point maths so the width is not
                // truncated early; a title layout 720 px wide at progress 40 gives 720.0 / 100 *
                // 40 = 288 px.
                activity1.progressLayoutParams.width = (int) (activity1.titleLayout.getWidth() * 1.0 / 100 * newProgress);
                activity1.progressBar.setLayoutParams(activity1.progressLayoutParams);

                // Collapsing the width to zero once loading reaches 100 makes the bar vanish
                // rather than stay full across the title.
                if (newProgress >= 100) {
                    activity1.progressLayoutParams.width = 0;
                    activity1.progressBar.setLayoutParams(activity1.progressLayoutParams);
                }
                break;
            }
            case 3: {
                super.onProgressChanged(view, newProgress);

                SupportActivity activity1 = (SupportActivity) this.target;

                activity1.progressBarLayoutParams.width = (int) (activity1.titleLayout.getWidth() * 1.0 / 100 * newProgress);
                activity1.progressBar.setLayoutParams(activity1.progressBarLayoutParams);

                if (newProgress == 100) {
                    activity1.progressBarLayoutParams.width = 0;
                    activity1.progressBar.setLayoutParams(activity1.progressBarLayoutParams);
                }
                break;
            }
            case 4: {
                super.onProgressChanged(view, newProgress);

                WebViewActivity activity1 = (WebViewActivity) this.target;

                activity1.progressBarLayoutParams.width = (int) (activity1.titleLayout.getWidth() * 1.0 / 100 * newProgress);
                activity1.progressBar.setLayoutParams(activity1.progressBarLayoutParams);

                if (newProgress == 100) {
                    activity1.progressBarLayoutParams.width = 0;
                    activity1.progressBar.setLayoutParams(activity1.progressBarLayoutParams);
                }
                break;
            }
            case 5: {
                super.onProgressChanged(view, newProgress);
                ZendeskAICustomerServiceActivity activity = (ZendeskAICustomerServiceActivity) this.target;
                if (activity.binding != null) {
                    ((ProgressBar) activity.binding.tableName).setProgress(newProgress);
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE, so progress 60 with
                    // errorVisible false gives 0 and the bar stays shown.
                    int j = (newProgress >= 100 || activity.errorVisible) ? 8 : 0;
                    ((ProgressBar) activity.binding.tableName).setVisibility(j); // hide when the page has finished or an error is shown
                }
                break;
            }
            default: {
                super.onProgressChanged(view, newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, final String title) {
        switch (this.kind) {
            case 5: {
                super.onReceivedTitle(view, title);
                ZendeskAICustomerServiceActivity act = (ZendeskAICustomerServiceActivity) this.target;
                // The heading changes only when the activity opts in through useWebTitle; empty
                // titles and ones beginning with http, such as a bare page address, are skipped
                // and the heading keeps its text.
                if (act.binding != null && act.useWebTitle && !TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    ((TTFTextView) act.binding.loadingDialog).setText(title);
                }
                break;
            }
            default: {
                super.onReceivedTitle(view, title);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(final WebView view, final ValueCallback callback, final FileChooserParams params) {
        switch (this.kind) {

            case 0: {
                // Calling getClass on each argument throws NullPointerException at once if either
                // is null.
                callback.getClass();
                params.getClass();

                AdaEmbedView forwarder = (AdaEmbedView) this.target;

                // With no picker callback, or one that answers null, the method returns false,
                // which under the WebChromeClient contract means the callback will not be invoked.
                Function1<FileChooserCallback, Boolean> callerCallback = forwarder.getFilePickerCallback();

                if (null != callerCallback) {
                    Boolean b = callerCallback.invoke(new FileChooserCallback(callback));
                    if (b != null) {
                        return b;
                    }
                }

                return false;
            }
            case 3: {
                SupportActivity activity = (SupportActivity) this.target;
                // The callback is kept on the activity, and returning true tells the WebView it
                // will be answered later.
                activity.fileChooserCallback = callback;
                Intent i = new Intent("android.intent.action.GET_CONTENT");
                // Any MIME type is accepted, the OPENABLE category limits results to content that
                // can be opened as a stream, and 11 is the request code the result returns with.
                i.setType("*/*");
                i.addCategory("android.intent.category.OPENABLE");
                activity.startActivityForResult(i, 11);
                return true;
            }
            case 5: {
                final ZendeskAICustomerServiceActivity activityRef = (ZendeskAICustomerServiceActivity) this.target;

                String[] trustedDomains = ZendeskAICustomerServiceActivity.TRUSTED_DOMAINS;

                // Clean up any existing callback
                if (activityRef.filePathCallback != null) {
                    activityRef.filePathCallback.onReceiveValue(null);
                    activityRef.filePathCallback = null;
                }

                // Storing the callback before the launch lets the failure path below find and
                // answer it.
                activityRef.filePathCallback = callback;

                try {
                    Intent fileChooserIntent = ZendeskAICustomerServiceActivity.buildFileChooserIntent(params);

                    activityRef.resultLauncher.launch(fileChooserIntent);
                } catch (Exception e) {
                    // On any failure the callback is answered with null so the page's request
                    // completes, then cleared, and a short toast is shown; true is still returned
                    // because the callback has been invoked.
                    Log.e("ZendeskAICustomerService", "Failed to launch file chooser", e);
                    if (activityRef.filePathCallback != null) {
                        activityRef.filePathCallback.onReceiveValue(null);
                        activityRef.filePathCallback = null;
                    }

                    AppUtil.showShortToast(activityRef, ResourceUtils.t(activityRef, R.string.No_App_To_Handle_Request));
                }

                return true;
            }

        }
        // Kinds without a branch here, including 1 and 4, use the default file chooser handling.
        return super.onShowFileChooser(view, callback, params);
    }
}
