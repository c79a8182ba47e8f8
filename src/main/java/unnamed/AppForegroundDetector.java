/*
 * Tracks when the application's UI is hidden and when it comes back, and tells the
 * background-state listeners on each change. `register` installs the single shared instance as
 * both activity-lifecycle and component callbacks on the Application, once only. A level-20 trim
 * signal changes `pendingBackground` from false to true and reports background. The next activity
 * creation or resume changes it back and reports foreground. The compare-and-set on that flag
 * makes only one callback report each change.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener;
import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AppForegroundDetector implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public static final AppForegroundDetector INSTANCE = new AppForegroundDetector();
    /**
     * True from a UI-hidden trim signal until the next activity creation or resume; being atomic,
     * exactly one competing callback wins each flip.
     */
    public final AtomicBoolean pendingBackground = new AtomicBoolean();
    public final AtomicBoolean resumed = new AtomicBoolean();
    public final ArrayList<BackgroundDetector.BackgroundStateChangeListener> listeners = new ArrayList<>();
    /**
     * Read and written only while holding the lock on `INSTANCE`, inside `register`.
     */
    public boolean registered = false;

    public static void register(Application application) {
        AppForegroundDetector instance = AppForegroundDetector.INSTANCE;
        // The lock keeps two concurrent callers from both seeing `registered` as false and
        // installing the callbacks twice.
        synchronized (instance) {
            if (!instance.registered) {
                application.registerActivityLifecycleCallbacks(instance);
                application.registerComponentCallbacks(instance);
                instance.registered = true;
            }
        }
    }

    public final void notifyBackgroundState(boolean inBackground) {
        // Listeners run synchronously, in list order, on the calling thread while the `INSTANCE`
        // lock is held.
        synchronized (INSTANCE) {
            ArrayList<BackgroundDetector.BackgroundStateChangeListener> listeners = this.listeners;
            // The size is read once, so a listener appended during this loop is not called in the
            // current pass.
            int size = listeners.size();
            int index = 0;
            while (index < size) {
                BackgroundDetector.BackgroundStateChangeListener listener = listeners.get(index);
                index++;
                listener.onBackgroundStateChanged(inBackground);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Only the call that flips the flag from true to false reports foreground, so further
        // creations while already in the foreground notify no one.
        boolean compareAndSet = this.pendingBackground.compareAndSet(true, false);
        this.resumed.set(true);
        if (compareAndSet) {
            notifyBackgroundState(false);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Same rule as activity creation: a resume reports foreground only after a UI-hidden
        // signal, and at most once per signal.
        boolean compareAndSet = this.pendingBackground.compareAndSet(true, false);
        this.resumed.set(true);
        if (compareAndSet) {
            notifyBackgroundState(false);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public final void onLowMemory() {
    }

    @Override
    public final void onTrimMemory(int i) {
        // 20 == TRIM_MEMORY_UI_HIDDEN: the app's UI went to the background
        if (i == 20 && this.pendingBackground.compareAndSet(false, true)) {
            this.resumed.set(true);
            // Because the flag must go from false to true, repeated UI-hidden signals report
            // background only once until an activity is created or resumed again.
            notifyBackgroundState(true);
        }
    }
}
