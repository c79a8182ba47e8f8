package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/**
 * What GlobalLayoutDispatcher kind 0 keeps for a screen whose content must shrink above the soft
 * keyboard: the content root view, its layout params, and the visible height last seen (0 before
 * the first layout pass).
 */
public final class KeyboardHeightHelper {
    public View rootView;
    public FrameLayout.LayoutParams contentParams;
    public int visibleHeight;

    public KeyboardHeightHelper(int visibleHeight) {
        this.visibleHeight = visibleHeight;
    }
}
