/*
 * Continuation wrapper that saves a coroutine context and its thread-context value in a
 * thread-local, then puts that value back before resuming the wrapped continuation. The
 * constructor may fill the thread-local, deliverResult consumes it, and checkAndClearThreadLocal
 * tells the finally block whether that saved state was already consumed.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadLocalContinuation extends DispatchedContinuationBase {
    /**
     * Set once and never cleared, so deliverResult can skip the thread-local lookup when nothing
     * was ever saved.
     */
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal threadLocalContext = new ThreadLocal();

    public ThreadLocalContinuation(CoroutineContext coroutineContext, Continuation2 continuation) {
        super(coroutineContext.get(ContextKeyElement.KEY) == null ? coroutineContext.plus(ContextKeyElement.KEY) : coroutineContext, continuation);
        if (!(continuation.getContext().get(kotlin.coroutines.e.c) instanceof ContextDispatcher)) {
            // Updates and then restores at once, keeping only the old value so deliverResult can
            // put it back later.
            Object oldValue = ThreadContextUtils.updateThreadContext(coroutineContext, null);
            ThreadContextUtils.restoreThreadContext(coroutineContext, oldValue);
            this.setThreadLocalContext(coroutineContext, oldValue);
        }
    }

    /**
     * Returns false when state was saved on this object but the current thread's slot is already
     * empty, and true otherwise. The slot is cleared either way.
     */
    public final boolean checkAndClearThreadLocal() {
        boolean alreadyCleared = this.threadLocalIsSet && this.threadLocalContext.get() == null;
        this.threadLocalContext.remove();
        return !alreadyCleared;
    }

    public final void setThreadLocalContext(CoroutineContext coroutineContext, Object object) {
        this.threadLocalIsSet = true;
        ThreadLocalValue threadLocalValue = new ThreadLocalValue(coroutineContext, object);
        this.threadLocalContext.set(threadLocalValue);
    }

    @Override
    public final void deliverResult(Object object) {
        if (this.threadLocalIsSet) {
            ThreadLocalValue saved = (ThreadLocalValue)this.threadLocalContext.get();
            if (saved != null) {
                ThreadContextUtils.restoreThreadContext((CoroutineContext)saved.component1(), saved.component2());
            }
            this.threadLocalContext.remove();
        }
        Object result = ImageLoader.unwrap(object);
        Continuation2 continuation = this.continuation;
        CoroutineContext context = continuation.getContext();
        ThreadLocalContinuation undispatched = null;
        Object oldValue = ThreadContextUtils.updateThreadContext(context, null);
        if (oldValue != ThreadContextUtils.noThreadElementsMarker) {
            undispatched = ContextUpdater.update(continuation, context, oldValue);
        }
        try {
            this.continuation.resumeWith(result);
        }
        finally {
            // The restore happens here unless the returned wrapper reports its saved state already
            // consumed, so the old value is put back once.
            if (undispatched == null || undispatched.checkAndClearThreadLocal()) {
                ThreadContextUtils.restoreThreadContext(context, oldValue);
            }
        }
    }
}
