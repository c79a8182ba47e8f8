/*
 * Runnable that bundles several unrelated background tasks, each using three captured values whose
 * types depend on the mode. Mode 0 calls Cursor.L2 with a string and XML options. Mode 1 hands an
 * event to a named transport backend and queues its dispatch. Mode 2 loads EmojiCompat metadata
 * from a font provider on a given executor. Any other mode finishes a tracked work item and
 * notifies execution listeners.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat.MetadataRepoLoader;
import androidx.work.impl.ExecutionListener;

import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;

import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.impl.store.Cursor;

public final class TaskRunnable5 implements Runnable {
    public final int mode;
    public final Object payload;
    public final Object info;
    public final Object extra;

    /**
     * Builds the mode 1 task from a scheduler, a transport context and an event.
     */
    public TaskRunnable5(BackendScheduler scheduler, fi context, ApiAdapter adapter, rh event) {
        this.mode = 1;
        this.payload = scheduler;
        this.info = context;
        this.extra = event;
    }

    @Override
    public final void run() {
        // The mode picks which of the bundled tasks runs with the captured values.
        switch (this.mode) {
            case 0:Cursor.L2((Cursor) this.payload, (String) this.info, (XmlOptions) this.extra);
                break;
            case 1:BackendScheduler scheduler = (BackendScheduler) this.payload;
                   fi context = (fi) this.info;
                   Logger logger = BackendScheduler.logger;
                   String transportName = context.a;
                   rh event = (rh) this.extra;
                   try {
                       // Backends are looked up by the context's transport name; an unknown name
                       // is only logged, and the event goes no further.
                       TransportBackend backend = scheduler.backends.get(transportName);
                       if (backend == null) {
                           String message = "Transport backend '" + transportName + "' is not registered";
                           logger.warning(message);
                           new IllegalArgumentException(message);
                       } else {
                           // The backend may return an altered event, and that event is queued on
                           // the scheduler's executor as a mode 2 DeferredTaskDispatcher.
                           rh updatedEvent = backend.a(event);
                           scheduler.executor.execute(new DeferredTaskDispatcher(scheduler, context, updatedEvent, 2));
                       }
                   } catch (Exception e) {
                       // Failures while scheduling are logged with their message and not rethrown.
                       logger.warning("Error scheduling event " + e.getMessage());
                   }
                break;
            case 2:EmojiInitializer initializer = (EmojiInitializer) this.payload;
                   ClipboardUtils clipboardUtils = (ClipboardUtils) this.info;
                   ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
                   try {
                       // A missing font provider is turned into an exception, so the catch below
                       // reports it through onFailure and shuts the executor down.
                       FontResult fontResult = TextViewEmojiHelperBase.queryFontProvider(initializer.context);
                       MetadataHolder metadataHolder;
                       if (fontResult == null) {
                           throw new RuntimeException("EmojiCompat font provider not available on this device.");
                       }
                       metadataHolder = (MetadataHolder) ((EmojiCompat.MetadataRepoLoader) fontResult.loader);
                       // The executor is stored under the holder's lock before the load is started
                       // with a callback that wraps the clipboard utils and the executor.
                       synchronized (metadataHolder.lock) {
                           metadataHolder.executor = executor;
                       }
                       ((EmojiCompat.MetadataRepoLoader) fontResult.loader).a(new LoadCallbackAdapter(clipboardUtils, executor));
                   } catch (Throwable e) {
                       clipboardUtils.onFailure(e);
                       executor.shutdown();
                   }
                   break;
            default:ExecutionTracker tracker = (ExecutionTracker) this.payload;
                    FutureOwner futureOwner = (SettableFuture) this.info;
                    WorkSpecEntry workSpecEntry = (WorkSpecEntry) this.extra;
                    boolean isEnqueued;
                    try {
                        // An interrupted or failed future is treated as true.
                        isEnqueued = (Boolean) futureOwner.get();
                    } catch (InterruptedException | ExecutionException e) {
                        isEnqueued = true;
                    }
                    synchronized (tracker.lock) {
                        rf4 generationalId = ImageLoader.toGenerationalId(workSpecEntry.workSpec);
                        String id = generationalId.a;
                        // The running entry is removed only if it is this same object, so a newer
                        // entry registered under the same id stays in place.
                        if (tracker.getRunning(id) == workSpecEntry) {
                            tracker.removeRunning(id);
                        }
                        WorkLogger.getInstance();
                        // Every listener is given the id and the flag while the tracker's lock is
                        // still held.
                        ArrayList listeners = tracker.executionListeners;
                        int size = listeners.size();
                        int index = 0;
                        while (index < size) {
                            Object listener = listeners.get(index);
                            index++;
                            ((ExecutionListener) listener).c(generationalId, isEnqueued);
                        }
                    }
                break;
        }
    }

    public TaskRunnable5(Object obj, Object obj2, Object obj3, int mode) {
        this.mode = mode;
        this.payload = obj;
        this.info = obj2;
        this.extra = obj3;
    }
}
