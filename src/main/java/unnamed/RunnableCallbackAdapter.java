package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Predictive-back callback (API 33+) built by BackInvokedCompat.createCallback: runs the given
 * Runnable when back is invoked.
 */
public final class RunnableCallbackAdapter implements OnBackInvokedCallback {
    public final Runnable target;
    public final int kind;

    public RunnableCallbackAdapter(Runnable target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        target.run();
    }
}
