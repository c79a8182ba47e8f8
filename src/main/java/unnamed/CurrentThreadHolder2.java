/*
 * Returns from getThread the same Thread fixed at construction, not the calling thread.
 */
package unnamed;

public final class CurrentThreadHolder2 extends ThreadHolderBase {
    public final Thread thread;

    public CurrentThreadHolder2(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
