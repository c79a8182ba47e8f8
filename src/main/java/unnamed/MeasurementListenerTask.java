/*
 * Wraps registering or unregistering a MeasurementEventListener as a deferred task. When executed,
 * it takes the AnalyticsManager's remote service, checks it with ImageLoader.checkNotNull, and
 * then adds the listener when mode is 0 or removes it for any other mode.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;

public final class MeasurementListenerTask extends ApiRequestTask {

    public final int mode;
    public final AnalyticsManager service;
    public final MeasurementEventListener listener;

    public MeasurementListenerTask(AnalyticsManager analytics, MeasurementEventListener listener, int mode) {
        super(analytics, true);
        this.mode = mode;
        this.service = analytics;
        this.listener = listener;
    }

    @Override
    public final void execute() throws RemoteException {
        switch(mode) { 
        case 0: {
            zzcc remote = this.service.remoteService;
            ImageLoader.checkNotNull(remote);
            remote.registerOnMeasurementEventListener(this.listener);
            return;
        }   
        // Every nonzero mode, such as 1 or -1, unregisters.
        default : {
            zzcc remote = this.service.remoteService;
            ImageLoader.checkNotNull(remote);
            remote.unregisterOnMeasurementEventListener(this.listener);
            return;
        }   
        }
    }
}
