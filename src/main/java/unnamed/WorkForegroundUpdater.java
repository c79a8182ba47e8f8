/*
 * Moves a running work item into the foreground on request. Each call returns a future at once and
 * does its work on the task executor's task thread: the WorkSpec is loaded from the database, the
 * foreground processor is told to start the foreground, and then the system foreground service
 * receives a notify intent. Any failure on that thread reaches the caller only through the
 * returned future.
 */
package unnamed;

import android.content.Context;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkSpecKt;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public final class WorkForegroundUpdater implements ForegroundUpdater {
    public final ExecutorHolder mForegroundProcessor;
    public final WorkTaskExecutor mTaskExecutor;
    public final WorkSpecDao mWorkSpecDao;

    static {
        WorkLogger.tagWithPrefix("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, WorkTaskExecutor taskExecutor, ExecutorHolder executorHolder) {
        this.mTaskExecutor = taskExecutor;
        this.mForegroundProcessor = executorHolder;
        // The DAO is fetched once here and reused by every later call.
        this.mWorkSpecDao = workDatabase.workSpecDao();
    }

    /**
     * On the task thread, unless the returned future was cancelled first: the work is made a
     * foreground service and the system service is told of its notification. A WorkSpec that is
     * gone or finished fails the future with IllegalStateException instead.
     */
    @Override
    public final ListenableFuture<Void> setForegroundAsync(Context context, UUID id, ForegroundInfo foregroundInfo) {
        SettableFuture<Void> future = SettableFuture.create();
        mTaskExecutor.executeOnTaskThread(() -> {
            try {
                if (!future.isCancelled()) {
                    String workSpecId = id.toString();
                    WorkSpec workSpec = mWorkSpecDao.getWorkSpec(workSpecId);
                    // Missing or finished work is refused with the exception below, which the
                    // catch turns into a failed future.
                    if (workSpec == null || workSpec.state.isFinished()) {
                        throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }
                    // The processor is called first, so if it throws, no intent is sent.
                    mForegroundProcessor.startForeground(workSpecId, foregroundInfo);
                    context.startService(SystemForegroundDispatcher.createNotifyIntent(context, WorkSpecKt.generationalId(workSpec), foregroundInfo));
                }
                // Also reached when the future was cancelled; setting a cancelled future has no
                // effect.
                future.set(null);
            } catch (Throwable throwable) {
                // Catching Throwable keeps any error, DAO failures included, off the task thread
                // and inside the future.
                future.setException(throwable);
            }
        });
        return future;
    }
}
