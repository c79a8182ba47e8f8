package unnamed;

import androidx.work.ForegroundUpdater;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

public final class WorkForegroundUpdater implements ForegroundUpdater {
    public final ExecutorHolder mForegroundProcessor;
    public final WorkTaskExecutor mTaskExecutor;
    public final WorkSpecDao mWorkSpecDao;

    static {
        // The tag is built once, when the class is loaded.
        WorkLogger.tagWithPrefix("WMFgUpdater");
    }

    public WorkForegroundUpdater(WorkDatabase workDatabase, WorkTaskExecutor taskExecutor, ExecutorHolder executorHolder) {
        this.mTaskExecutor = taskExecutor;
        this.mForegroundProcessor = executorHolder;
        // The DAO is taken once here and shared by every later use of this updater.
        this.mWorkSpecDao = workDatabase.workSpecDao();
    }
}
