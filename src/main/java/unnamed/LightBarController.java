/*
 * Controls whether the system bars use a light appearance, and bridges compat inset listeners to
 * the platform controller. When a window is present, bits in the decor view's system UI visibility
 * are changed; otherwise the flags go to the WindowInsetsController taken from the window at
 * construction. Added listeners are wrapped in adapters and recorded, so the same compat listener
 * can later be removed.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsControllerCompat.OnControllableInsetsChangedListener;

public class LightBarController extends WindowInsetsControllerImpl {
    public final WindowInsetsController insetsController;
    /**
     * Maps each compat listener to the platform adapter registered for it; removal needs this
     * entry because the platform controller only knows the adapter.
     */
    public final lp3 listenerMap;
    public final Window window;

    public LightBarController(Window window, SystemBarsController systemBarsController, MathFunction mathFunction) {
        super();
        this.listenerMap = new lp3(0);
        WindowInsetsController insetsController = window.getInsetsController();
        this.insetsController = insetsController;
        this.window = window;
    }

    @Override
    public void addOnControllableInsetsChangedListener(WindowInsetsControllerCompat.OnControllableInsetsChangedListener listener) {
        // Adding the same listener twice does nothing, so it gets one adapter and is notified
        // once.
        if (this.listenerMap.containsKey(listener)) {
            return;
        }
        ControllableInsetsListenerAdapter adapter = new ControllableInsetsListenerAdapter(this, listener);
        this.listenerMap.put(listener, adapter);
        this.insetsController.addOnControllableInsetsChangedListener(adapter);
    }

    @Override
    public boolean isActive() {
        Window window = this.window;
        if (window != null) {
            // 8192 is the bit setAppearanceLightStatusBars sets on the decor view, so this reports
            // the status-bar state.
            return (window.getDecorView().getSystemUiVisibility() & 8192) != 0;
        }
        // Without a window, the controller's appearance is synced first, and then bit 8, the flag
        // the status-bar setter passes, is read.
        InsetsApiHelper.syncAppearance(this.insetsController);
        return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
    }

    @Override
    public void removeOnControllableInsetsChangedListener(WindowInsetsControllerCompat.OnControllableInsetsChangedListener listener) {
        WindowInsetsController.OnControllableInsetsChangedListener onControllableInsetsChangedListener = (WindowInsetsController.OnControllableInsetsChangedListener) this.listenerMap.remove(listener);
        if (onControllableInsetsChangedListener != null) {
            this.insetsController.removeOnControllableInsetsChangedListener(onControllableInsetsChangedListener);
        }
    }

    // With a window the legacy system UI flag is used, otherwise the insets controller's appearance flag.
    public final void setAppearance(int visibilityFlag, int appearanceFlag, boolean enabled) {
        Window window = this.window;
        if (window != null) {
            if (enabled) {
                window.getDecorView().setSystemUiVisibility(visibilityFlag | this.window.getDecorView().getSystemUiVisibility());
                return;
            } else {
                // Clears only visibilityFlag and keeps every other bit: flag 8192 applied to
                // visibility 8208 leaves 16.
                window.getDecorView().setSystemUiVisibility((~visibilityFlag) & this.window.getDecorView().getSystemUiVisibility());
                return;
            }
        }
        if (enabled) {
            // Passing the flag as both the value and the mask sets that one bit and leaves the
            // other appearance bits untouched.
            this.insetsController.setSystemBarsAppearance(appearanceFlag, appearanceFlag);
        } else {
            InsetsApiHelper.clearAppearance(this.insetsController, appearanceFlag);
        }
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean enabled) {
        setAppearance(16, 16, enabled);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean enabled) {
        setAppearance(8192, 8, enabled);
    }
}
