/*
 * Queues one call to the remote measurement service. The ApiRequestTask base runs execute, which
 * uses mode to pick the service call and casts payload to match. Mode 0 expects a Bundle, mode 1
 * an Exception, and any other mode an arbitrary value that is sent as a user property.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcc;

public final class AnalyticsTask extends ApiRequestTask {

    public final Object payload;
    public final AnalyticsManager analytics;
    public final int mode;

    public AnalyticsTask(AnalyticsManager manager, Object value, int mode) {
        super(manager, true);
        this.mode = mode;
        this.analytics = manager;
        this.payload = value;
    }

    /**
     * The error constructor fixes mode at 1, so execute takes the health-log branch with the
     * exception as payload.
     */
    public AnalyticsTask(AnalyticsManager manager, Exception error) {
        super(manager, false);
        this.mode = 1;
        this.analytics = manager;
        this.payload = error;
    }

    @Override
    public final void execute() throws RemoteException {
        switch (this.mode) {
            case 0: {
                zzcc service = this.analytics.remoteService;
                NullChecks.checkNotNull(service);
                // createdAtMillis comes from the base task and is passed as the property's
                // timestamp.
                service.setConditionalUserProperty((Bundle) this.payload, this.createdAtMillis);
                return;
            }
            case 1: {
                zzcc service = this.analytics.remoteService;
                NullChecks.checkNotNull(service);
                Exception error = (Exception) this.payload;
                // The error is wrapped as the first of three ActivityWrapper arguments, and the
                // other two wrap null.
                service.logHealthData(5, "Error with data collection. Data lost.", new ActivityWrapper(error),
                        new ActivityWrapper(null), new ActivityWrapper(null));
                return;
            }
            default: {
                zzcc service = this.analytics.remoteService;
                NullChecks.checkNotNull(service);
                Object value = this.payload;
                // The payload is wrapped and sent under origin "fcm" with property name "_ln",
                // using the task's creation time.
                service.setUserProperty("fcm", "_ln", new ActivityWrapper(value), true, this.createdAtMillis);
                return;
            }
        }
    }
}
