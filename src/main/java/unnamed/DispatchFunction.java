/*
 * Packs four unrelated one-argument functions into one class, and the kind fixed at construction
 * picks which body invoke runs. Kind 0 filters a coroutine context element down to a
 * DispatcherElement. Kind 1 passes its argument to each registered write observer. Kind 2 tests a
 * Resources configuration for night mode. Any other kind returns its argument unchanged.
 */
package unnamed;

import android.content.res.Resources;

import androidx.window.layout.WindowMetricsCalculator;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class DispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls to the default branch.
     */
    public final int kind;

    public DispatchFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = 0;
        switch (this.kind) {
            case 0:
                {
                    CoroutineContext.Element element = (CoroutineContext.Element) obj;
                    // Any element that is not a DispatcherElement yields null, so callers get
                    // either the match or nothing.
                    return element instanceof DispatcherElement ? (DispatcherElement) element : null;
                }
            case 1:
                // Notify every registered write observer while holding the lock
                synchronized (SnapshotObservers.lock) {
                    ObserverList observers = SnapshotObservers.writeObservers;
                    int size = observers.size();
                    for (; i < size; i++) {
                        ((Function1) observers.get(i)).invoke(obj);
                    }
                }
                // Results returned by the observers are discarded; this branch always answers
                // Unit.
                return Unit.INSTANCE;
            case 2:
                {
                    Resources resources = (Resources) obj;
                    // 0x30 masks the night bits of uiMode and 32 (0x20) is the night value, so a
                    // uiMode of 0x21 gives true and 0x11 gives false.
                    return (resources.getConfiguration().uiMode & 0x30) == 32;
                }
            default:
                {
                    WindowMetricsCalculator calculator = (WindowMetricsCalculator) obj;
                    // The cast only checks the type, so an argument of another type throws
                    // ClassCastException here.
                    return calculator;
                }
        }
    }
}
