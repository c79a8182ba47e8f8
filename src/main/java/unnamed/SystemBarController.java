/*
 * Window bar controller that toggles decor view system UI bits and window flags. When enabled,
 * setFlag and setAppearance each clear one window flag, add Integer.MIN_VALUE as a window flag and
 * set one system UI bit. isActive tests bit 0x2000, the same bit (8192) that setFlag sets.
 */
package unnamed;

import android.view.Window;

public final class SystemBarController extends LegacyWindowInsetsController {
    @Override
    public final boolean isActive() {
        return (window.getDecorView().getSystemUiVisibility() & 0x2000) != 0;
    }

    @Override
    public final void setAppearance(boolean z) {
        Window window2 = window;
        // Disabling clears only system UI bit 16; the window flags changed on the enabling path
        // stay as they are.
        if (z) {
            window2.clearFlags(134217728);
            window2.addFlags(Integer.MIN_VALUE);
            setSystemUiFlags(16);
            return;
        }
        clearSystemUiFlags(16);
    }

    @Override
    public final void setFlag(boolean z) {
        Window window2 = window;
        if (z) {
            window2.clearFlags(67108864);
            window2.addFlags(Integer.MIN_VALUE);
            setSystemUiFlags(8192);
            return;
        }
        clearSystemUiFlags(8192);
    }

    public SystemBarController(Window window, MathFunction mathFunction) {
        super(window, mathFunction);
    }
}
