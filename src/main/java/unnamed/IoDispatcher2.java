/*
 * Sends IO-dispatcher work to the same pool object that DefaultDispatcher holds, so both share
 * threads. The two dispatch methods differ only in the last flag passed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher2 extends CoroutineDispatcher {
    public static final IoDispatcher2 INSTANCE = new IoDispatcher2();

    @Override // unnamed.CoroutineDispatcher
    public final void dispatch(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.dispatcher.dispatch(runnable, true, false);
    }

    @Override // unnamed.CoroutineDispatcher
    public final void dispatchYield(CoroutineContext context, Runnable runnable) {
        DefaultDispatcher.INSTANCE.dispatcher.dispatch(runnable, true, true);
    }

    @Override // unnamed.CoroutineDispatcher
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override // unnamed.CoroutineDispatcher
    public final CoroutineDispatcher limitedParallelism(int parallelism) {
        // The argument is validated before any comparison, so an invalid value never reaches the
        // pool-size check.
        HashrateFormatter.checkParallelism(parallelism);
        // The shared pool already allows at least this many threads
        if (parallelism >= SchedulerSettings.MAX_POOL_SIZE) {
            return this;
        }
        // Smaller limits get a limited view from the base class rather than this shared instance.
        return super.limitedParallelism(parallelism);
    }
}
