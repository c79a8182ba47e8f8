/*
 * Runs as an ApiRequestTask that reports one lifecycle event of an Android activity to the remote
 * service held by an AnalyticsManager. The constructor fixes which event through kind. Later,
 * execute reads the manager's remoteService, wraps the activity in an ActivityWrapper and calls
 * the matching service method with the startedAtElapsed value inherited from the base task.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;

public final class ActivityLifecycleDispatcher extends ApiRequestTask {
    /**
     * Picks the event: 0 started, 1 resumed, 2 paused, 3 stopped, and any other value destroyed.
     */
    public final int kind;
    public final ServiceHolder holder;
    public final Activity activity;

    public ActivityLifecycleDispatcher(ServiceHolder serviceHolder, Activity activity, int i) {
        // The holder's owner must be an AnalyticsManager, and execute casts that same owner again
        // to reach its service.
        super((AnalyticsManager) serviceHolder.owner, true);
        this.kind = i;
        this.holder = serviceHolder;
        this.activity = activity;
    }

    public final void execute() throws RemoteException {
        switch (this.kind) {
            case 0:
                // The service is read when the task runs rather than when it is built, so whatever
                // the manager holds at that moment is used.
                zzcc service = ((AnalyticsManager) this.holder.owner).remoteService;
                ImageLoader.checkNotNull(service);
                Activity activity2 = this.activity;
                service.onActivityStarted(new ActivityWrapper(activity2), this.startedAtElapsed);
                return;
            case 1:
                zzcc service2 = ((AnalyticsManager) this.holder.owner).remoteService;
                ImageLoader.checkNotNull(service2);
                Activity activity3 = this.activity;
                service2.onActivityResumed(new ActivityWrapper(activity3), this.startedAtElapsed);
                return;
            case 2:
                zzcc service3 = ((AnalyticsManager) this.holder.owner).remoteService;
                ImageLoader.checkNotNull(service3);
                Activity activity4 = this.activity;
                service3.onActivityPaused(new ActivityWrapper(activity4), this.startedAtElapsed);
                return;
            case 3:
                zzcc service4 = ((AnalyticsManager) this.holder.owner).remoteService;
                ImageLoader.checkNotNull(service4);
                Activity activity5 = this.activity;
                service4.onActivityStopped(new ActivityWrapper(activity5), this.startedAtElapsed);
                return;
            default:
                zzcc service5 = ((AnalyticsManager) this.holder.owner).remoteService;
                ImageLoader.checkNotNull(service5);
                Activity activity6 = this.activity;
                service5.onActivityDestroyed(new ActivityWrapper(activity6), this.startedAtElapsed);
                return;
        }
    }
}
