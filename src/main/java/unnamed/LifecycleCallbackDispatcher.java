/*
 * Reacts to lifecycle events according to the kind fixed at construction, casting the held target
 * to the type that kind needs. Kind 0 cancels pending input on an activity's decor view when it
 * stops. Kind 1 clears state of a FragmentActivity and detaches a held object from its window when
 * it is destroyed. Any other kind keeps a StartTracker's started flag in step with start and stop.
 * Each branch ignores every event except the one or two it checks.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer whose {@code kind} selects one of three reactions to lifecycle events.
 */
public final class LifecycleCallbackDispatcher implements LifecycleEventObserver {

    /**
     * If the target does not match the type this kind expects, a ClassCastException is thrown on
     * the first event.
     */
    public final int kind;
    public final Object target;

    public LifecycleCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c(LifecycleOwner source, LifecycleEvent event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    Activity activity = (FragmentActivity) target;
                    int componentFlag = ComponentActivity.m0;
                    if (event == LifecycleEvent.ON_STOP) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            // peekDecorView returns null rather than creating the decor view, so a
                            // window that never built one is left alone.
                            View view = window.peekDecorView();
                            if (view != null) {
                                view.cancelPendingInputEvents();
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    FragmentActivity activity = (FragmentActivity) target;
                    int componentFlag = ComponentActivity.m0;
                    if (event == LifecycleEvent.ON_DESTROY) {
                        activity.i.b = null;
                        // m0().a() runs only when the activity is not being recreated for a
                        // configuration change such as a rotation.
                        if (!activity.isChangingConfigurations()) {
                            activity.m0().a();
                        }
                        // The same object is removed both as a pending callback and as a draw
                        // listener from the host window's decor view, so neither hook outlives
                        // destroy.
                        androidx.activity.a executor = activity.z;
                        Activity host = executor.n;
                        host.getWindow().getDecorView().removeCallbacks(executor);
                        host.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(executor);
                    }
                    return;
                }
            // Events other than ON_START and ON_STOP, such as ON_PAUSE, leave started unchanged.
            default:
                StartTracker observer = (StartTracker) target;
                if (event == LifecycleEvent.ON_START) {
                    observer.started = true;
                } else if (event == LifecycleEvent.ON_STOP) {
                    observer.started = false;
                }
        }
    }
}
