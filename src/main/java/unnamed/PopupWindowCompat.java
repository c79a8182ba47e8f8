/*
 * Static pass-through that asks a PopupWindow for the maximum height available to it relative to
 * an anchor view, given an offset and the bottom-decorations choice.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat {
    public static int getMaxAvailableHeight(
            PopupWindow popupWindow,
            View anchor,
            int offset,
            boolean ignoreBottomDecorations
    ) {
        return popupWindow.getMaxAvailableHeight(anchor, offset, ignoreBottomDecorations);
    }
}
