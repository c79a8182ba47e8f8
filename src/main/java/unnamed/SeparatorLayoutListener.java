package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.midalix.midalix.pool.MinerListActivity;

/**
 * One-shot layout listener of MinerListActivity's filter bar: once the separator line has its
 * size, the share button is lined up with the line's right end.
 */
public final class SeparatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MinerListActivity activity;
    public final View separator;
    public final View shareButton;
    public final int kind;

    public SeparatorLayoutListener(MinerListActivity activity, View separator, View shareButton, int kind) {
        this.activity = activity;
        this.separator = separator;
        this.shareButton = shareButton;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (separator.getWidth() == 0) {
            return;
        }
        separator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        shareButton.setX(separator.getX() + separator.getWidth() - shareButton.getWidth());
    }
}
