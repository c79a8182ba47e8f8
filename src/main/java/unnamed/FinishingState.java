/*
 * Holds the state of a job while it finishes: a handler list, a completing flag, a root cause and
 * any further exceptions collected along the way. These fields are read and written through Unsafe
 * volatile accesses at offsets computed once in the static block. addException records the first
 * exception as the root cause, keeps the next one as a single Throwable, and switches to an
 * ArrayList from the one after that. sealExceptions turns this store into a list with the root
 * cause first, then replaces the store with a sealed marker. The job counts as cancelling, and no
 * longer active, once a root cause is set.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.coroutines.Incomplete;

public final class FinishingState implements Incomplete {
    /**
     * Holds null, a single Throwable, an ArrayList of them, or the sealed marker once
     * sealExceptions has run.
     */
    private volatile Object _exceptionsHolder$volatile;

    public final CompletionHandlerList list;

    /**
     * 0 means not completing; any other value reads as completing. In this class, only the
     * constructor writes it.
     */
    private volatile int _isCompleting$volatile;

    private volatile Object _rootCause$volatile;

    public FinishingState(CompletionHandlerList list, Throwable rootCause) {


        this.list = list;
        _isCompleting$volatile = 0;
        _rootCause$volatile = rootCause;
    }

    public static final long rootCauseOffset;
    public static final long exceptionsOffset;
    public static final long isCompletingOffset;

    static {
        // The offsets are looked up by field name, so renaming any of the three fields makes class
        // initialization fail.
        try {
            isCompletingOffset = UnsafeAccess.UNSAFE.objectFieldOffset(FinishingState.class.getDeclaredField("_isCompleting$volatile"));
            rootCauseOffset = UnsafeAccess.UNSAFE.objectFieldOffset(FinishingState.class.getDeclaredField("_rootCause$volatile"));
            exceptionsOffset = UnsafeAccess.UNSAFE.objectFieldOffset(FinishingState.class.getDeclaredField("_exceptionsHolder$volatile"));
        } catch (Throwable e) {
            // rethrow throws the original throwable without checked wrapping, so it escapes the
            // static block and class initialization fails.
            throw rethrow(e);
        }
    }

    public final void addException(Throwable exception) {

        Throwable mRootCause = getRootCause();
        // The first exception becomes the root cause and is not also stored in the exceptions
        // holder.
        if (mRootCause == null) {
            UnsafeAccess.UNSAFE.putObjectVolatile(this, rootCauseOffset, exception);
            return;
        }
        // Identity checks stop the root cause, or the single stored exception, from being added a
        // second time.
        if (exception == mRootCause) {
            return;
        }
        Object mExceptions = UnsafeAccess.UNSAFE.getObjectVolatile(FinishingState.this, exceptionsOffset);
        if (mExceptions == null) {
            UnsafeAccess.UNSAFE.putObjectVolatile(FinishingState.this, exceptionsOffset, exception);
            return;
        } else if (mExceptions instanceof Throwable) {
            if (exception == mExceptions) {
                return;

            }
            // A second distinct exception changes the holder from one Throwable to a list
            // containing both.
            ArrayList list = new ArrayList(4);
            list.add(mExceptions);
            list.add(exception);
            UnsafeAccess.UNSAFE.putObjectVolatile(FinishingState.this, exceptionsOffset, list);
            return;
        } else if (mExceptions instanceof ArrayList) {
            ArrayList mExceptionArray = (ArrayList) mExceptions;
            mExceptionArray.add(exception);
            return;
        } else {
            // Any other holder value, including the sealed marker, is reported as an illegal
            // state.
            StateErrors.reportIllegalState(mExceptions, "State is ");
        }
    }

    public final Throwable getRootCause() {

        return (Throwable) UnsafeAccess.UNSAFE.getObjectVolatile(this, rootCauseOffset);
    }

    public final boolean isCancelling() {
        if (getRootCause() != null) return true;
        else return false;
    }

    public final boolean isCompleting() {
        return UnsafeAccess.UNSAFE.getIntVolatile(this, isCompletingOffset) != 0;
    }

    /**
     * Example: root cause A, holder B and argument C give [A, B, C]. With argument A the result is
     * [A, B], because A equals the root cause.
     */
    public final ArrayList sealExceptions(Throwable exception) {
        ArrayList mExceptionList;
        Object mExceptions = UnsafeAccess.UNSAFE.getObjectVolatile(this, exceptionsOffset);

        if (mExceptions == null) {
            mExceptionList = new ArrayList(4);

        } else if (mExceptions instanceof Throwable) {
            mExceptionList = new ArrayList(4);
            mExceptionList.add(mExceptions);
        } else if (mExceptions instanceof ArrayList) {
            mExceptionList = (ArrayList) mExceptions;
        } else {
            StateErrors.reportIllegalState(mExceptions, "State is ");
            return null;
        }
        Throwable rootCause = getRootCause();
        // The root cause is inserted at index 0, so it always comes first in the returned list.
        if (rootCause != null) mExceptionList.add(0, rootCause);

        // Unlike addException, this check uses equals rather than identity.
        if (exception != null && !(exception.equals(rootCause))) mExceptionList.add(exception);
        // After sealing, any later call that reads the holder sees the marker and reaches the
        // illegal-state branch.
        UnsafeAccess.UNSAFE.putObjectVolatile(this, exceptionsOffset, ViewUtils.SEALED_MARKER);

        return mExceptionList;
    }

    @Override
    public final CompletionHandlerList getList() {
        return list;
    }


    @Override
    public final boolean isActive() {
        return getRootCause() == null;
    }

    @Override public final String toString() {

        return (new StringBuilder("Finishing[cancelling=")

                .append(isCancelling())
                .append(", completing=").append(isCompleting())
                .append(", rootCause=").append(getRootCause())
                .append(", exceptions=").append(
                UnsafeAccess.UNSAFE.getObjectVolatile(this, exceptionsOffset))
                .append(", list=")
                .append(list).append(']')).toString();
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
