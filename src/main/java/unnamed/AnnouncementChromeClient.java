package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.midalix.midalix.AnnouncementActivity;

/**
 * The announcement screen's chrome client (kind 1 of ActivityChromeClient, moved out until
 * AnnouncementActivity, which push messages open, exists): a progress line under the title.
 */
public final class AnnouncementChromeClient extends WebChromeClient {

    public final int kind;

    public final Object target;

    public AnnouncementChromeClient(Object target, int i) {
        super();

        this.kind = i;

        this.target = target;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        switch (this.kind) {
            case 1: {
                super.onProgressChanged(view, newProgress);

                AnnouncementActivity activity1 = (AnnouncementActivity) this.target;

                // Bar width tracks the title width, e.g. 1080 px at 50 % gives 540.
                activity1.progressLayoutParams.width = (int) (activity1.titleLayout.getWidth() * 1.0 / 100 * newProgress);
                activity1.progressBar.setLayoutParams(activity1.progressLayoutParams);

                // At completion the width is reset to 0, which hides the bar.
                if (newProgress >= 100) {
                    activity1.progressLayoutParams.width = 0;
                    activity1.progressBar.setLayoutParams(activity1.progressLayoutParams);
                }
                break;
            }
            default: {
                super.onProgressChanged(view, newProgress);
            }
        }
    }
}
