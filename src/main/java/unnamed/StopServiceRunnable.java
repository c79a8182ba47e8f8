/*
 * A Runnable bound to one service start id and intent. When service.a(startId) returns true, it
 * writes two log lines and passes the stored intent to service.b; otherwise it does nothing.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.measurement.internal.zzjo;

public final class StopServiceRunnable implements Runnable
{
    public final ListenerHolder2 target;
    public final ServiceLogger logHolder;
    public final int startId;
    public final Intent intent;

    public StopServiceRunnable(final ListenerHolder2 target, final int startId, final ServiceLogger logHolder, final Intent intent) {
        this.target = target;
        this.startId = startId;
        this.logHolder = logHolder;
        this.intent = intent;
    }

    @Override
    public final void run() {
        final ListenerHolder2 target = this.target;
        // target.service must be a zzjo, or this cast throws ClassCastException.
        final zzjo service = (zzjo)target.service;
        final int startId = this.startId;
        // When a returns false, nothing is logged and b is not called.
        if (service.a(startId)) {
            this.logHolder.logger.log(startId, "Local AppMeasurementService processed last upload request. StartId");
            target.getLogger().logger.info("Completed wakeful intent.");
            service.b(intent);
        }
    }
}
