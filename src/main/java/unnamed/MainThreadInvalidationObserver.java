/*
 * Bridges database-table invalidation to a LiveData refresh on the main thread.
 */
package unnamed;

import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.Set;

public final class MainThreadInvalidationObserver extends TableObserver {

    public final DatabaseLiveData tracker;

    public MainThreadInvalidationObserver(
            String[] tables,
            DatabaseLiveData tracker) {
        super(tables);
        this.tracker = tracker;
    }


    @Override
    public void onTablesInvalidated(@NonNull Set tables) {
        // Only checks that tables is not null. Its contents do not affect which refresh runs.
        Objects.requireNonNull(tables);
        MainThreadRunner mainThreadRunner = MainThreadRunner.getInstance();
        LiveDataRefreshTask liveDataRefreshTask = this.tracker.refreshRunnable;
        Objects.requireNonNull(mainThreadRunner);
        // On the main thread, the refresh task runs at once inside this callback. From any other
        // thread it is handed to MainThreadRunner.post instead.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            liveDataRefreshTask.run();
        } else {
            mainThreadRunner.post(liveDataRefreshTask);
        }
    }
}
