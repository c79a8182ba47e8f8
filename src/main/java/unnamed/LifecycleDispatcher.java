/*
 * Implements Glide's Lifecycle by keeping listeners in a set backed by a WeakHashMap, so they are
 * held only weakly, and fanning onStart, onStop2 and onDestroy out to them. The started and
 * destroyed flags let a listener added later catch up at once.
 */
package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements Lifecycle {
    public boolean started;
    public boolean destroyed;
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap<>());

    @Override
    public final void addListener(LifecycleListener lifecycleListener) {
        listeners.add(lifecycleListener);
        // Destroyed wins over started; a listener added before any start is told onStop.
        if (destroyed) {
            lifecycleListener.onDestroy();
        } else if (started) {
            lifecycleListener.onStart();
        } else {
            lifecycleListener.onStop();
        }
    }

    @Override
    public final void removeListener(LifecycleListener lifecycleListener) {
        listeners.remove(lifecycleListener);
    }

    public final void onStart() {
        started = true;
        ArrayList<LifecycleListener> list = ResourceUtils.copyToList(listeners);
        for (LifecycleListener l : list){
            l.onStart();
        }

    }

    public final void onStop2() {
        started = false;
        ArrayList<LifecycleListener> list = ResourceUtils.copyToList(listeners);
        for (LifecycleListener l : list){
            l.onStop();
        }

    }

    public final void onDestroy() {
        // Nothing here clears destroyed, so once it is set every later addListener reports
        // onDestroy, even after onStart.
        destroyed = true;
        ArrayList<LifecycleListener> list = ResourceUtils.copyToList(listeners);
        for (LifecycleListener l : list){
            l.onDestroy();
        }
    }
}
