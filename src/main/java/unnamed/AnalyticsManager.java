/*
 * Keeps one process-wide manager that runs analytics work on a single background thread and tracks
 * measurement event listeners. getInstance builds it once, and the constructor queues an
 * InitializeTask first. Because the pool has one thread and a FIFO queue, that task runs ahead of
 * anything submitted later. Listener changes go straight to remoteService once it is set;
 * otherwise they are queued as MeasurementListenerTask jobs behind the initialization. recordError
 * keeps a sticky fatal flag and queues reports for non-fatal errors.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.internal.measurement.zzcc;
import com.google.android.gms.measurement.internal.zzgt;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsManager {
    public static volatile AnalyticsManager instance;
    public boolean fatalFlag;
    /**
     * Holds Pair(listener, wrapper) entries, with listeners unique by equals; every access to it
     * here is synchronized on this list.
     */
    public final ArrayList listeners;
    public final ExecutorService executor;
    public final AnalyticsHandler handler;
    public int state;
    /**
     * Each listener method reads this once into a local, so the null check and the remote call use
     * the same reference.
     */
    public volatile zzcc remoteService;

    public AnalyticsManager(Context context, Bundle bundle) {
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory(3);
        // One core and one maximum thread over an unbounded queue means tasks run one at a time,
        // in submission order.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), priorityThreadFactory);
        // Lets the idle thread exit after 60 seconds; the executor starts a new one on the next
        // submit.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        this.executor = Executors.unconfigurableExecutorService(threadPoolExecutor);
        this.handler = new AnalyticsHandler(this);
        this.listeners = new ArrayList();
        // An IllegalStateException from this setup is swallowed so construction still completes.
        try {
            DensityUtils.init(context, ContextProviders.forContext(context));
        } catch (IllegalStateException unused) {
        }
        submit(new InitializeTask(this, context, bundle, 0));
        Application application = (Application) context.getApplicationContext();
        if (application != null) {
            // Skipped when the application context is null.
            application.registerActivityLifecycleCallbacks(new ServiceHolder(this, 1));
        }
    }

    /**
     * Only the first call's context and bundle are used; later calls return the existing manager
     * and ignore both.
     */
    public static AnalyticsManager getInstance(Context context, Bundle bundle) {
        ImageLoader.checkNotNull(context);
        // Double-checked locking: the volatile read skips the lock once the manager is built, and
        // the second check stops two threads from both constructing it.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager(context, bundle);
                }
            }
        }
        return instance;
    }

    public final void registerListener(zzgt listener) {
        EventListenerWrapper wrapper;
        ImageLoader.checkNotNull(listener);
        synchronized (this.listeners) {
            int i = 0;
            while (true) {
                if (i >= this.listeners.size()) {
                    wrapper = new EventListenerWrapper(listener);
                    this.listeners.add(new Pair(listener, wrapper));
                    break;
                } else if (!listener.equals(((Pair) this.listeners.get(i)).first)) {
                    i++;
                } else {
                    return;
                }
            }
        }
        // The remote call happens after the lock is released, so a slow service call does not hold
        // the list lock.
        zzcc service = this.remoteService;
        if (service != null) {
            try {
                service.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
            }
        }
        // Reached when no service is bound yet or the direct call threw; mode 0 queues the
        // registration for the worker thread.
        submit(new MeasurementListenerTask(this, wrapper, 0));
    }

    public final void unregisterListener(zzgt listener) {
        EventListenerWrapper wrapper;
        ImageLoader.checkNotNull(listener);
        synchronized (this.listeners) {
            Pair pair;
            int i = 0;
            while (true) {
                if (i >= this.listeners.size()) {
                    pair = null;
                    break;
                } else if (listener.equals(((Pair) this.listeners.get(i)).first)) {
                    pair = (Pair) this.listeners.get(i);
                    break;
                } else {
                    i++;
                }
            }
            // An unknown listener, or a second unregister of the same one, returns here without
            // queuing anything.
            if (pair == null) {
                return;
            }
            this.listeners.remove(pair);
            wrapper = (EventListenerWrapper) pair.second;
        }
        zzcc service = this.remoteService;
        if (service != null) {
            try {
                service.unregisterOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException unused) {
            }
        }
        // Mode 1 queues the unregistration, mirroring the fallback in registerListener.
        submit(new MeasurementListenerTask(this, wrapper, 1));
    }

    public final void recordError(Exception exc, boolean fatal, boolean report) {
        // recordError only ORs into the flag, so it never clears it.
        this.fatalFlag |= fatal;
        // Fatal errors, and errors with report false, only touch the flag and are not queued.
        if (!fatal && report) {
            submit(new AnalyticsTask(this, exc));
        }
    }

    public final void submit(ApiRequestTask apiRequestTask) {
        this.executor.execute(apiRequestTask);
    }
}
