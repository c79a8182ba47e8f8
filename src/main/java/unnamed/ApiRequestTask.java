/*
 * Base for work items tied to an AnalyticsManager. run skips execute and calls onCancelled when
 * the manager's fatalFlag is set. Otherwise it runs execute, and any exception goes to recordError
 * with reportErrors before onCancelled is called.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class ApiRequestTask implements Runnable {

    public final boolean reportErrors;

    public final AnalyticsManager owner;

    public final long createdAtMillis;

    public final long startedAtElapsed;

    public ApiRequestTask(AnalyticsManager controller, boolean reportErrors) {
        this.owner = controller;
        // Throws NullPointerException right away if controller is null, before any field is set.
        controller.getClass();
        this.createdAtMillis = System.currentTimeMillis();
        this.startedAtElapsed = SystemClock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    public abstract void execute() throws RemoteException;

    public void onCancelled() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        AnalyticsManager analyticsManager = this.owner;
        // The flag is checked once, at the moment run starts.
        if (analyticsManager.fatalFlag) {
            onCancelled();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            analyticsManager.recordError(e, false, this.reportErrors);
            onCancelled();
        }
    }
}
