/*
 * Implements a deadline-ordered task that sits in a thread-safe heap. _heap holds the owning
 * queue, or the CLOSED marker once the task is disposed. scheduleAt inserts the task while holding
 * locks on the task and then the queue. dispose takes the locks in the same order, removes the
 * task at its stored heapIndex and marks it closed. compareTo orders tasks by deadlineNanos.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.internal.ThreadSafeHeapNode;

public abstract class DelayedTask2 implements Runnable, Comparable, DisposableHandle, ThreadSafeHeapNode {
    /**
     * Volatile so that b and dispose, which both check for CLOSED, see the latest owner without
     * holding the task lock.
     */
    private volatile Object _heap;
    public long deadlineNanos;
    public int heapIndex;

    @Override
    public final void b(LongValueHolder newHeap) {
        Object obj = _heap;
        MetadataSource closedStatus = ApiClient.CLOSED;
        if (obj != closedStatus) {
            _heap = newHeap;
            return;
        }
        ErrorReporter2.failRequirement("Failed requirement.");
    }

    // Returns 0 when queued, 1 when the holder no longer accepts tasks, 2 when this task is already disposed.
    public final int scheduleAt(long nowNanos, LongValueHolder queue, ThreadHolderBase holder) {
        // The task lock is taken before the queue lock here and in dispose; keeping that order
        // avoids the two methods blocking each other.
        synchronized (this) {
            if (this._heap == ApiClient.CLOSED) {
                return 2;
            }
            synchronized (queue) {
                ThreadSafeHeapNode[] nodeArray = queue.heap;
                DelayedTask2 firstTask = (DelayedTask2) (nodeArray != null ? nodeArray[0] : null);
                // A nonzero holder state means no new tasks are accepted, so nothing is queued.
                if (UnsafeAccess.UNSAFE.getIntVolatile(holder, ThreadHolderBase.STATE_OFFSET) != 0) return 1;
                if (firstTask == null) {
                    // With an empty queue, the queue's reference time becomes the current time.
                    queue.value = nowNanos;
                } else {
                    long firstDeadline = firstTask.deadlineNanos;
                    // queue.value moves to the earlier of now and the first deadline and never
                    // backward. Example: first deadline 100, now 90 gives 90; with queue.value
                    // 120 the floor is 120 and queue.value stays.
                    long candidate = firstDeadline - nowNanos >= 0 ? nowNanos : firstDeadline;
                    long queueValue = queue.value;
                    nowNanos = candidate - queueValue > 0 ? candidate : queueValue;
                    if (nowNanos == candidate) {
                        queue.value = candidate;
                    }
                }
                long myDelta = this.deadlineNanos - nowNanos;
                // A deadline earlier than the adjusted time is raised to it. For example, deadline
                // 80 with time 90 becomes 90.
                if (myDelta < 0) this.deadlineNanos = nowNanos;
                queue.addNode(this);
                return 0;
            }
        }
    }

    @Override
    public final int compareTo(Object o) {
        DelayedTask2 other = (DelayedTask2) o;
        // Comparing the difference instead of the raw values keeps the order correct when
        // nanosecond readings wrap, as long as the two deadlines are less than Long.MAX_VALUE
        // apart.
        long comparison = this.deadlineNanos - other.deadlineNanos;
        if (comparison > 0L) return 1;
        return comparison < 0L ? -1 : 0;
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object currentHeap = this._heap;
            MetadataSource closedStatus = ApiClient.CLOSED;
            // A second dispose returns here and does nothing.
            if (currentHeap == closedStatus) return;

            LongValueHolder heapHolder = (currentHeap instanceof LongValueHolder)
                    ? (LongValueHolder) currentHeap : null;
            if (heapHolder != null) {
                synchronized (heapHolder) {
                    // _heap is read again under the queue lock, and the task is removed only when
                    // that value is a g14.
                    Object updatedHeap = this._heap;
                    g14 threadSafeHeap = (updatedHeap instanceof g14)
                            ? (g14) updatedHeap : null;
                    if (threadSafeHeap != null) {
                        heapHolder.removeAt(this.heapIndex);
                    }
                }
            }
            // After this, scheduleAt returns 2 and b fails its requirement.
            this._heap = closedStatus;
        }
    }

    @Override
    public final void setIndex(int index) {
        // dispose passes this stored position to removeAt.
        this.heapIndex = index;
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.deadlineNanos + "]";
    }
}
