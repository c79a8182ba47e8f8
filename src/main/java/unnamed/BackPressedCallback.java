package unnamed;

import android.window.OnBackInvokedCallback;

import com.midalix.midalix.login.normal.LoginActivity;

/**
 * Predictive-back callback (API 33+): kind 1 hands the back gesture to LoginActivity's own
 * onBackPressed, so both routes behave the same.
 */
public final class BackPressedCallback implements OnBackInvokedCallback {
    public final Object target;
    public final int kind;

    public BackPressedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onBackInvoked() {
        switch (kind) {
            case 1:
                ((LoginActivity) target).onBackPressed();
                return;
            default:
                return;
        }
    }
}
