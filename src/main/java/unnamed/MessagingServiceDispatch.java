/*
 * Queues a push-message intent on one shared MessageDispatcherImpl and returns a task for its
 * outcome. The dispatcher is created lazily under LOCK. Each intent then becomes an IntentRequest
 * that, under the dispatcher's own lock, gets a runnable scheduled for 9 seconds later, a
 * completion listener holding that future, a place in the pending queue and a queue pass.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Hands a push-message intent to the messaging service through one shared dispatcher (a copy of
 * a push library's internals), split out of ChainedCalcUtils.
 */
public final class MessagingServiceDispatch {
    /**
     * Built on the first call with that call's context and reused by every later call.
     */
    public static MessageDispatcherImpl messageDispatcher = null;

    public static final Object LOCK = new Object();

    public static Task handleIntent(Context context, Intent intent) {
        Log.isLoggable("FirebaseMessaging", 3);
        MessageDispatcherImpl dispatcher;
        synchronized (LOCK) {
            dispatcher = messageDispatcher;
            if (dispatcher == null) {
                dispatcher = new MessageDispatcherImpl(context);
                messageDispatcher = dispatcher;
            }
        }

        Task task;
        // Holding the dispatcher's lock keeps each request's scheduling, queueing and processing
        // together across callers.
        synchronized (dispatcher) {
            Log.isLoggable("FirebaseMessaging", 3);
            IntentRequest request = new IntentRequest(intent);
            ScheduledThreadPoolExecutor executor = dispatcher.executor;
            ScheduledFuture<?> future = executor.schedule(new LibraryTaskRunnable(request, 12), 9000L, TimeUnit.MILLISECONDS);
            request.taskSource.task.addOnCompleteListener(executor, new MultiHelper(future, 15));
            dispatcher.pendingRequests.add(request);
            dispatcher.processQueue();
            task = request.taskSource.task;
        }
        return task.continueWith(Executors2.EXECUTOR, SharedCallbacks.RESULT_CONTINUATION);
    }
}
