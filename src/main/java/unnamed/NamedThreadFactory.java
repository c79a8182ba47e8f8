/*
 * Wraps each runnable in a PriorityRunnable built with argument 2, creates its thread from the
 * platform default factory, and gives every thread the same configured name.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = defaultFactory.newThread(new PriorityRunnable(runnable, 2));
        newThread.setName(this.name);
        return newThread;
    }
}
