package unnamed;


/** AsyncTimeoutQueue: moved out of AppUtil, lines as they were; library internals that the app does not call. */
public final class AsyncTimeoutQueue {
    /**
     * Must be called while holding the TimeoutNode.class monitor, since Object.wait requires it.
     * Returns the first node once its deadline has passed, null when the caller should check
     * again, or head itself when the list stayed empty for at least IDLE_TIMEOUT_NANOS.
     */
    public static TimeoutNode awaitTimeout() throws InterruptedException {
        TimeoutNode node = TimeoutNode.head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            // wait can return early or spuriously, so both emptiness and the elapsed time are
            // rechecked afterwards.
            TimeoutNode.class.wait(60000L);
            if (TimeoutNode.head.next == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                return TimeoutNode.head;
            }
            return null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0L) {
            // The wait is split into whole milliseconds plus a nanosecond remainder, e.g.
            // 2,500,000 ns waits 2 ms and 500,000 ns.
            long waitMillis = waitNanos / 1000000L;
            TimeoutNode.class.wait(waitMillis, (int) (waitNanos - 1000000L * waitMillis));
            // Returns null even after a full wait; the deadline is checked again on the next call.
            return null;
        }
        // The head node has timed out: unlink and return it
        TimeoutNode.head.next = node.next;
        node.next = null;
        return node;
    }
}
