/*
 * Remote measurement call that marks the start or end of one ad unit's exposure. The constructor
 * fixes which call and which ad unit. execute then reads the manager's remoteService and passes it
 * the ad unit ID with startedAtElapsed, a field inherited from ApiRequestTask.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;

public final class AdUnitExposureTask extends ApiRequestTask {
    public final String adUnitId;
    /**
     * 0 selects beginAdUnitExposure; any other value selects endAdUnitExposure.
     */
    public final int kind;
    public final AnalyticsManager owner2;

    public AdUnitExposureTask(AnalyticsManager analyticsManager, String str, int i) {
        super(analyticsManager, true);
        this.kind = i;
        this.owner2 = analyticsManager;
        this.adUnitId = str;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (kind) {
            case 0:
                AnalyticsManager analyticsManager = this.owner2;
                // The service is read when execute runs, not when the task is built.
                zzcc service = analyticsManager.remoteService;
                ImageLoader.checkNotNull(service);
                service.beginAdUnitExposure(this.adUnitId, this.startedAtElapsed);
                return;
            default:
                AnalyticsManager analyticsManager2 = this.owner2;
                zzcc service2 = analyticsManager2.remoteService;
                ImageLoader.checkNotNull(service2);
                service2.endAdUnitExposure(this.adUnitId, this.startedAtElapsed);
                return;
        }
    }
}
