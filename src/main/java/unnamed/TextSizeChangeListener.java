package unnamed;

import com.midalix.midalix.customview.TTFTextView;
import com.midalix.midalix.settings.networkspeedtest.NetworkSpeedTestActivity;

/**
 * The speed test log of NetworkSpeedTestActivity grew: once laid out, its scroll view follows it to
 * the last line (UiTask kind 12).
 */
public final class TextSizeChangeListener implements TTFTextView.OnSizeChangedListener {
    public final NetworkSpeedTestActivity activity;

    public TextSizeChangeListener(NetworkSpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        activity.scrollView.post(new UiTask(this, 12));
    }
}
