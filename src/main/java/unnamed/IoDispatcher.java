/*
 * Singleton dispatcher that forwards all coroutine work to a shared dispatcher with capped
 * parallelism, and it also serves as a plain Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

public final class IoDispatcher extends CoroutineDispatcher2 implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final CoroutineDispatcher dispatcher;

    static {
        IoDispatcher2 dispatcher2 = IoDispatcher2.INSTANCE;
        int i = SystemProps.availableProcessors;
        // The default cap passed in is the larger of 64 and the processor count: 8 processors give
        // 64, and 96 processors give 96.
        dispatcher = dispatcher2.limitedParallelism(ClipboardUtils.getIntProperty(i < 64 ? 64 : i, 12, "kotlinx.coroutines.io.parallelism"));
    }

    @Override
    public final void close() {
        // The shared instance cannot be closed, and every call throws.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        dispatcher.dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        dispatcher.dispatchYield(coroutineContext, runnable);
    }

    @Override
    public final void execute(Runnable runnable) {
        // Executor calls are dispatched with an empty coroutine context.
        dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
