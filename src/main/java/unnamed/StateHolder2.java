/*
 * Holds one shared value and a set of listeners for an application context, with subclasses
 * supplying computeValue, onStart and onStop. updateValue replaces the value under the lock only
 * when it differs by equals or is unset, and then hands a snapshot of the listeners to the
 * executor.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;

public abstract class StateHolder2
{
    public final ExecutorHolder dispatchers;
    public final Context       appContext;
    public final Object          lock;
    public final LinkedHashSet listeners;
    public Object                     value;
    
    public StateHolder2(final Context context, final ExecutorHolder dispatchers) {
        this.dispatchers = dispatchers;
        // Only the application context is kept, not the context passed in.
        final Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.lock = new Object();
        final LinkedHashSet listeners = new LinkedHashSet();
        this.listeners = listeners;
    }
    
    public abstract Object computeValue();
    
    public abstract void onStart();
    
    public abstract void onStop();
    
    public final void updateValue(final Object value) {
        synchronized (lock) {
            final Object current = this.value;
            // A null current value always counts as a change, so repeated null updates each post a
            // notification. Setting A and then A again posts only once.
            if (current == null || !current.equals(value)) {
                this.value = value;
                // listeners are notified with a snapshot copy on the executor
                final List snapshot = CollectionExtensions.toList(this.listeners);
                this.dispatchers.executor.execute(new TaskRunnable2(5, snapshot, this));
                return;
            }
        }
    }
}
