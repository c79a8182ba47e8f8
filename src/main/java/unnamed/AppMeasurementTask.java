/*
 * Wraps one of two remote measurement calls as an ApiRequestTask, with the call chosen by which
 * constructor built the task. execute runs the stored call against the manager's remote service:
 * mode 0 requests conditional user properties and delivers them to a PropertiesReceiver, and mode
 * 1 reports the current screen for an Activity together with the task's creation time. In mode 0,
 * onCancelled gives the receiver a null result so it still gets a callback.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;

public final class AppMeasurementTask extends ApiRequestTask {
    // 0 fetches conditional user properties, 1 sets the current screen
    public final int mode;
    public final AnalyticsManager measurement;
    /**
     * Holds a PropertiesReceiver in mode 0 and an Activity in mode 1; execute and onCancelled cast
     * it according to mode.
     */
    public final Object target;
    public final String eventName;
    public final String eventOrigin;

    public AppMeasurementTask(AnalyticsManager analyticsManager, String str, String str2, PropertiesReceiver propertiesReceiver) {
        super(analyticsManager, true);
        this.mode = 0;
        this.measurement = analyticsManager;
        this.target = propertiesReceiver;
        this.eventName = str;
        this.eventOrigin = str2;
    }

    @Override
    public final void execute() throws RemoteException {
        int i = this.mode;
        AnalyticsManager analyticsManager = this.measurement;
        switch (i) {
            case 0:
                // The service is read when the task executes, not when it is built, so it must be
                // set and non-null by then or the check fails.
                zzcc service = analyticsManager.remoteService;
                Checks.checkNotNull(service);
                service.getConditionalUserProperties(this.eventName, this.eventOrigin, (PropertiesReceiver) this.target);
                break;
            default:
                zzcc service2 = analyticsManager.remoteService;
                Checks.checkNotNull(service2);
                // createdAtMillis comes from the base task, so the reported time is the time the
                // task was created, not the time it ran.
                service2.setCurrentScreen(new ActivityWrapper((Activity) this.target), this.eventName, this.eventOrigin, this.createdAtMillis);
                break;
        }
    }

    @Override
    public void onCancelled() {
        switch (this.mode) {
            case 0:
                ((PropertiesReceiver) this.target).onResult(null);
                return;
            default:
                return;
        }
    }

    public AppMeasurementTask(AnalyticsManager analyticsManager, Activity activity, String str, String str2) {
        super(analyticsManager, true);
        this.mode = 1;
        this.measurement = analyticsManager;
        this.target = activity;
        this.eventName = str;
        this.eventOrigin = str2;
    }
}
