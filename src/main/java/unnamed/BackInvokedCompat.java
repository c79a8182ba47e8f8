/*
 * Static helpers over the platform back-navigation API: they find a view's
 * OnBackInvokedDispatcher, wrap a Runnable as an OnBackInvokedCallback, and register or remove
 * that callback. The register and unregister helpers take Object and cast it, so callers must pass
 * the dispatcher and callback these helpers produced.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {
    public static OnBackInvokedDispatcher getBackInvokedDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createCallback(Runnable onBackInvoked) {
        // A null Runnable is rejected when the callback is created, not later when a back event
        // fires.
        Objects.requireNonNull(onBackInvoked);
        return new RunnableCallbackAdapter(onBackInvoked, 3);
    }

    public static void registerCallback(Object dispatcher, Object callback) {
        // 1000000 is the overlay priority
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
