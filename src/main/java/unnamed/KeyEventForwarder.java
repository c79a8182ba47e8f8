/*
 * Adapts a DelegateDialog to KeyEventDispatcher.Component, so dispatch through this wrapper
 * reaches the dialog's superDispatchKeyEvent.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventForwarder implements KeyEventDispatcher.Component {
    public final DelegateDialog target;

    public KeyEventForwarder(DelegateDialog target) {
        this.target = target;
    }

    @Override // androidx.core.view.KeyEventDispatcher.Component
    public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
        // Returns whatever the dialog reports.
        return this.target.superDispatchKeyEvent(keyEvent);
    }
}
