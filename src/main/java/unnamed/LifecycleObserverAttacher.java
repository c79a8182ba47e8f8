/*
 * Ties a key's provider registration to a lifecycle. attach adds this object as an observer and
 * registers the holder's provider under the key. ON_DESTROY clears the flag and removes the
 * observer, so attach can run again after that.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverAttacher implements LifecycleEventObserver, AutoCloseable {
    public final String key;
    public final StateHolder holder;
    public boolean attached;

    public LifecycleObserverAttacher(String key, StateHolder holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public final void close() {
    }

    public final void attach(RawSqlQuery preparedStatement, Resource2 lifecycleOwner) {
        // The getClass() calls throw NullPointerException on a null argument before any state
        // changes.
        preparedStatement.getClass();
        lifecycleOwner.getClass();

        if (!this.attached) {
            this.attached = true;
            lifecycleOwner.addObserver(this);
            preparedStatement.registerProvider(this.key, this.holder.uri.provider);
            return;
        }

        // A second attach before ON_DESTROY is reported instead of adding the observer and
        // registering twice.
        ErrorReporter2.report("Already attached to lifecycleOwner");
    }
}
