package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * One-shot layout listener of the miner list's filter bar (kind 0 MinerListActivity, kind 1 the
 * Pool tab): once the separator line has its size, the share button is lined up with the line's
 * right end.
 */
public final class SeparatorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object activity;
    public final View separator;
    public final View shareButton;
    public final int kind;

    public SeparatorLayoutListener(Object activity, View separator, View shareButton, int kind) {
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
