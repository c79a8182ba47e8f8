package unnamed;

import android.window.OnBackInvokedCallback;

/**
 * Platform back callback chosen by kind: 2 hands the back gesture to a BackCallbackRegistrar
 * (BackInvokedHandler on API 33).
 */
public final class SwitchingCallback implements OnBackInvokedCallback {
    public final Object target;
    public final int kind;

    public SwitchingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        switch (kind) {
            case 2:
                ((BackCallbackRegistrar) target).dispatchOnBackPressed();
                return;
            default:
                return;
        }
    }
}
