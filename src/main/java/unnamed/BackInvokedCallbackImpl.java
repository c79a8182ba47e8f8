package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * The platform back callback of a BackInvokedHandler: hands the back gesture to the handler.
 */
public final class BackInvokedCallbackImpl implements OnBackInvokedCallback {
    public final BackCallbackRegistrar registrar;

    public BackInvokedCallbackImpl(BackCallbackRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onBackInvoked() {
        registrar.dispatchOnBackPressed();
    }
}
