/*
 * Gives each thread one lazily created holder: the first getCurrent call on a thread builds one
 * for that thread and stores it in the ThreadLocal, and later calls reuse it.
 */
package unnamed;

public abstract class CurrentThreadHolder {
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    public static ThreadHolderBase getCurrent() {
        ThreadLocal local = threadLocal;
        ThreadHolderBase threadHolder = (ThreadHolderBase) local.get();
        if (threadHolder == null) {
            threadHolder = new CurrentThreadHolder2(Thread.currentThread());
            local.set(threadHolder);
        }
        return threadHolder;
    }
}
