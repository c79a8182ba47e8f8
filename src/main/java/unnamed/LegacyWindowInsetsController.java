/*
 * Changes system UI visibility flags directly on the window's decor view, adding or removing the
 * given bits while leaving the others as they were; listener registration is accepted but stores
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat.OnControllableInsetsChangedListener;

public abstract class LegacyWindowInsetsController extends WindowInsetsControllerImpl {
    public final Window window;

    public LegacyWindowInsetsController(Window window, MathFunction compatInsetsDispatch) {
        this.window = window;
    }

    public final void setSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        // OR sets only the given bits, e.g. current 0x4 with flags 0x2 gives 0x6.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }

    public final void clearSystemUiFlags(int flags) {
        View decorView = this.window.getDecorView();
        // AND with the complement clears only the given bits, e.g. 0x6 with flags 0x2 leaves 0x4.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }

    /**
     * Nothing is kept, so a listener added here is never called.
     */
    @Override
    public void addOnControllableInsetsChangedListener(WindowInsetsControllerCompat.OnControllableInsetsChangedListener listener) {
    }

    @Override
    public void removeOnControllableInsetsChangedListener(WindowInsetsControllerCompat.OnControllableInsetsChangedListener listener) {
    }
}
