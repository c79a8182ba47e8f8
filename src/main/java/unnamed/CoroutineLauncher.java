/*
 * Starts coroutine work in two ways. launch builds a child context from a scope and starts a
 * coroutine in it. runInContext runs a suspending block in a merged context and takes one of three
 * paths: the same context runs the block directly; the same interceptor runs it directly while
 * thread-context elements are swapped in and restored; a different interceptor starts it through a
 * SuspendCoroutine whose atomic state shows whether the result came back at once or the caller
 * must suspend.
 */
package unnamed;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public abstract class CoroutineLauncher {
    public static void launch(CoroutineScope coroutineScope, LaunchDispatcher dispatcher, Function2 function2, int i) {
        // When bit 0 of i is set, the dispatcher argument is ignored and an empty context is
        // merged instead. For example, i = 1 uses EmptyCoroutineContext and i = 0 uses dispatcher.
        CoroutineContext coroutineContext = (i & 1) != 0 ? EmptyCoroutineContext.INSTANCE : dispatcher;
        CoroutineStart start = CoroutineStart.DEFAULT;
        CoroutineContext newContext = ContextUpdater.updateContext(coroutineScope.getCoroutineContext(), coroutineContext, true);
        DefaultDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        // A merged context without a ContinuationInterceptor gets the default dispatcher added, so
        // the coroutine does not run without one.
        CoroutineContext plus = (newContext == defaultDispatcher || newContext.get(ContinuationInterceptor.Key) != null) ? newContext : newContext.plus(defaultDispatcher);
        EagerCoroutine coroutine = start.isLazy() ? new LazyCoroutine(plus, function2) : new EagerCoroutine(plus, true);
        start.invoke(function2, coroutine, coroutine);
    }

    public static final Object runInContext(CoroutineContext coroutineContext, Function2 function2, Continuation3 continuation3) {
        Object obj;
        CoroutineContext context = continuation3.getContext();
        // When the fold returns true, the contexts are merged through
        // ContextUpdater.updateContext; otherwise a plain plus is used.
        CoroutineContext plus = ((Boolean) coroutineContext.fold(Boolean.FALSE, new ContextCombiner(2))).booleanValue() ? ContextUpdater.updateContext(context, coroutineContext, false) : context.plus(coroutineContext);
        Job job = (Job) plus.get(ContextKey.instance);
        // An inactive Job in the merged context means it was cancelled or completed, so its
        // cancellation exception is thrown before the block starts.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        // With the very same context object, the block starts at once on a wrapper around the
        // caller's continuation, with no dispatch and no thread-context switch.
        if (plus == context) {
            DispatchedContinuationBase dispatchedContinuationBase = new DispatchedContinuationBase(plus, continuation3);
            obj = ApiClient.startUninterceptedOrReturn(dispatchedContinuationBase, dispatchedContinuationBase, function2);
        } else {
            // The interceptor matches but other elements differ. No dispatch is needed, but
            // thread-context elements must be installed for the run and restored in finally, even
            // if the block throws.
            if (StringUtils2.equalsNullSafe(plus.get(ContinuationInterceptor.Key), context.get(ContinuationInterceptor.Key))) {
                ThreadLocalContinuation threadLocalContinuation = new ThreadLocalContinuation(plus, continuation3);
                CoroutineContext context2 = threadLocalContinuation.coroutineContext;
                Object updateThreadContext = ThreadContextUtils.updateThreadContext(context2, null);
                try {
                    obj = ApiClient.startUninterceptedOrReturn(threadLocalContinuation, threadLocalContinuation, function2);
                } finally {
                    ThreadContextUtils.restoreThreadContext(context2, updateThreadContext);
                }
            } else {
                SuspendCoroutine suspendCoroutine = new SuspendCoroutine(plus, continuation3);
                CoroutineStarter.probeCoroutineCreated(function2, suspendCoroutine, suspendCoroutine);
                // State 0: undecided, 1: suspended, 2: already resumed.
                do {
                    // State 2 means the block already resumed, so its result is returned now,
                    // unwrapped from CompletedValue. A ClosedSend result has its cause rethrown
                    // unchecked.
                    int intVolatile = UnsafeAccess.UNSAFE.getIntVolatile(suspendCoroutine, SuspendCoroutine.STATE_OFFSET);
                    if (intVolatile != 0) {
                        if (intVolatile == 2) {
                            Object result = suspendCoroutine.getResult();
                            CompletedValue completedValue = result instanceof CompletedValue ? (CompletedValue) result : null;
                            if (completedValue != null) {
                                result = completedValue.value;
                            }
                            if (result instanceof ClosedSend) {
                                throw CoroutineLauncher.<RuntimeException>sneakyThrow(((ClosedSend) result).cause);
                            }
                            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                            return result;
                        }
                        // State 1 here means a second suspend on the same coroutine; it is
                        // reported and null is returned.
                        ErrorReporter2.reportError("Already suspended");
                        return null;
                    }
                } while (!UnsafeAccess.UNSAFE.compareAndSwapInt(suspendCoroutine, SuspendCoroutine.STATE_OFFSET, 0, 1));
                // The compare-and-swap from 0 to 1 won, so the caller suspends and the result
                // arrives later through the continuation.
                obj = CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        return obj;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
