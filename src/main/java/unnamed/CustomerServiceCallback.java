package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.midalix.midalix.settings.ZendeskAICustomerServiceActivity;

/**
 * The customer service screen's two callbacks: the file chooser's result goes back to the page
 * (null when nothing was picked), and the window insets pad the content at the bottom by the
 * navigation bar or the keyboard, so the chat's input stays above the keyboard.
 */
public final class CustomerServiceCallback implements ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    public final ZendeskAICustomerServiceActivity activity;

    public CustomerServiceCallback(ZendeskAICustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (activity.filePathCallback == null) {
            return;
        }
        activity.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData()));
        activity.filePathCallback = null;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.ime());
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom.bottom);
        return insets;
    }
}
