/*
 * Wraps a ThrowableCallback that resumeWithException invokes; the flag starts at 0 and reports the
 * handler as cancellable.
 */
package unnamed;

public final class InvokeOnceHandler extends AbstractCallback {
    public static final long INVOKED_OFFSET;
    public final ThrowableCallback action;
    private volatile int _invoked$volatile;

    static {
        try {
            INVOKED_OFFSET = UnsafeAccess.unsafe.objectFieldOffset(InvokeOnceHandler.class.getDeclaredField("_invoked$volatile"));
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public InvokeOnceHandler(ThrowableCallback action) {
        this.action = action;
        this._invoked$volatile = 0;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void resumeWithException(Throwable e) {
        // The compare-and-swap lets the action run only once.
        if (UnsafeAccess.unsafe.compareAndSwapInt(this, INVOKED_OFFSET, 0, 1)) {
            this.action.invoke(e);
        }
    }

    /**
     * The generic cast lets a checked Throwable be thrown without being declared; this method
     * never returns normally.
     */
    private static <T extends Throwable>RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
