package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A source of back events (BackInvokedHandler for the platform's OnBackInvokedDispatcher): while
 * enabled it holds its platform callback registered, and a back gesture reaching that callback is
 * handed to the androidx OnBackPressedDispatcher it feeds (none set: the gesture is dropped).
 */
public abstract class BackCallbackRegistrar {
    public OnBackPressedDispatcher backPressedDispatcher;

    public abstract void setEnabled(boolean enabled);

    public final void dispatchOnBackPressed() {
        if (backPressedDispatcher != null) {
            backPressedDispatcher.onBackPressed();
        }
    }
}
