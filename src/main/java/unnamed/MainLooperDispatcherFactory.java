/*
 * Supplies the main-thread dispatch result: a HandlerResult that wraps a handler built on the main
 * looper, or an illegal-state report and null when no main looper exists.
 */
package unnamed;

import android.os.Looper;

import kotlinx.coroutines.internal.MainDispatcherFactory;

public final class MainLooperDispatcherFactory
implements MainDispatcherFactory {
    @Override
    public final HandlerResult a() {
        Looper looper = Looper.getMainLooper();
        if (looper != null) {
            return new HandlerResult(ChoreographerHolder.createHandler(looper), false);
        }
        ErrorReporter2.illegalState("The main looper is not available");
        return null;
    }
}
