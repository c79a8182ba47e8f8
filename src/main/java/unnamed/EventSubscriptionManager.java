/*
 * Registers event handlers together with the executor that should run them, keeping all
 * registrations in one ConcurrentHashMap stored in listenersByType under the DensityUtils.class
 * key.
 */
package unnamed;

import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.Subscriber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventSubscriptionManager implements Subscriber, Publisher {
    public final HashMap listenersByType = new HashMap();
    public ArrayDeque pending = new ArrayDeque();
    public final Executor executor;

    public EventSubscriptionManager(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final synchronized void b(Executor handlerExecutor, EventHandler eventHandler) {
        // Dereferencing the executor makes a null one throw NullPointerException before anything
        // is stored.
        handlerExecutor.getClass();
        // The inner map is created on first use, and synchronized stops two callers from both
        // creating it; because the map goes from handler to executor, registering a handler again
        // keeps only the later executor.
        if (!this.listenersByType.containsKey(DensityUtils.class)) {
            this.listenersByType.put(DensityUtils.class, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.listenersByType.get(DensityUtils.class)).put(eventHandler, handlerExecutor);
    }

    @Override
    public final void a(ResourceCodecAdapter record) {
        // Registers the argument with the executor given at construction.
        b(this.executor, record);
    }
}
