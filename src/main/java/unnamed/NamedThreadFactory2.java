/*
 * Thread factory with two modes: kind 0 numbers each thread from a counter held by the factory,
 * and kind 1 gives every thread the same fixed name and a set daemon flag.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final int kind;
    public final boolean daemonOrPrefix;
    public final Serializable nameOrCounter;

    @Override
    public final Thread newThread(Runnable r) {
        switch (kind) {
            case 0 -> {
                String prefix = !daemonOrPrefix
                ? "androidx.work-"
                : "WM.task-";
                // incrementAndGet starts at 1, so a factory built with false yields
                // androidx.work-1, then androidx.work-2. Daemon status is inherited from the
                // creating thread.
                Thread newThread = new Thread(r, prefix + ((AtomicInteger) nameOrCounter).incrementAndGet());

                return newThread;
            }
            default -> {
                Thread thread = new Thread(r, (String) nameOrCounter);
                thread.setDaemon(daemonOrPrefix);

                return thread;
            }
        }
    }

    /**
     * Fixed-name mode; here the boolean sets the daemon flag.
     */
    public NamedThreadFactory2(String nameOrCounter, boolean daemonOrPrefix) {
        kind = 1;

        this.nameOrCounter = nameOrCounter;
        this.daemonOrPrefix = daemonOrPrefix;
    }

    /**
     * @param daemon selects the "WM.task-" thread name prefix instead of "androidx.work-"
     */
    public NamedThreadFactory2(boolean daemon) {
        kind = 0;

        daemonOrPrefix = daemon;
        nameOrCounter = new AtomicInteger();
    }
}
