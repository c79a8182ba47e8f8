package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registers or unregisters a back invoked callback with a dispatcher.
 *
 * @see OnBackInvokedDispatcher
 * @see OnBackInvokedCallback
 */
public final class BackInvokedHandler extends BackCallbackRegistrar {
    public final OnBackInvokedCallback callback;

    public final OnBackInvokedDispatcher dispatcher;

    /**
     * True while the callback is registered, so each register is paired with exactly one
     * unregister.
     */
    public boolean attached;

    public final int priority;

    /**
     * Creates a handler for the given dispatcher.
     *
     * @param dispatcher Dispatcher the callback is registered with.
     * @param priority   Priority which should be assigned to the callback.
     * @see #setEnabled(boolean)
     */
    public BackInvokedHandler(
            final OnBackInvokedDispatcher dispatcher, final int priority
    ) {
        this.dispatcher = dispatcher;
        this.priority = priority;

        // Only API level 33 itself gets SwitchingCallback; every other level gets
        // BackInvokedCallbackImpl. The constructor never registers anything.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            callback = new SwitchingCallback(this, 2
            );
        } else {
            callback = new BackInvokedCallbackImpl(this);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Repeated calls with the same value do nothing, so the callback is never registered
        // twice.
        if (enabled && !attached) {
            dispatcher.registerOnBackInvokedCallback(priority, callback);
            attached = true;
        } else if (!enabled && attached) {
            dispatcher.unregisterOnBackInvokedCallback(callback);
            attached = false;
        }
    }
}
