/*
 * A timed entry that, when run, hands the stored target to its handler's resumeOn. The deadline
 * and heap index fields are inherited, and the index starts at -1.
 */
package unnamed;

public final class DelayedTask
extends DelayedTask2 {
    public final Continuation2 handler;
    public final ThreadHolderBase target;
    public DelayedTask(ThreadHolderBase target, long deadlineNanos, Continuation2 handler) {
        this.target = target;
        this.deadlineNanos = deadlineNanos;
        this.heapIndex = -1;
        this.handler = handler;
    }

    @Override 
    public final void run() {
        this.handler.resumeOn(this.target);
    }

    @Override 
    public final String toString() {
        return new StringBuilder(super.toString()).append(this.handler).toString();
    }
}
