/*
 * Runs one queued hand-off of a measurement payload to the remote service held by the helper.
 * Judging by the log text, kind 0 sends a user property, kind 1 an event, and any other kind a
 * conditional user property. Each branch reads remoteService once into a local; when it is null,
 * the data is logged as discarded and dropped. Otherwise the branch calls dispatch with the
 * payload and metadata, then afterDispatch, always in that order.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzat;
import com.google.android.gms.measurement.internal.zzdz;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.android.gms.measurement.internal.zzp;

//上传消息
public final class ServiceUploadTask implements Runnable {

    /**
     * Picks which cast and log message apply; any value other than 0 or 1 takes the
     * conditional-property branch.
     */
    public final int kind;

    public final ServiceConnectionHelper service;
    public final zzp metadata;
    /**
     * When true, the payload is never cast or sent and null is passed to dispatch in its place.
     */
    public final boolean fromParcel;

    /**
     * Must be an instance of the type that matches kind whenever fromParcel is false, otherwise
     * the cast in run throws ClassCastException.
     */
    public final AbstractSafeParcelable payload;

    public ServiceUploadTask(ServiceConnectionHelper service, zzp metadata, boolean fromParcel, AbstractSafeParcelable payload, int kind) {
        this.kind = kind;
        this.service = service;
        this.metadata = metadata;
        this.fromParcel = fromParcel;

        this.payload = payload;
    }

    @Override
    public final void run() {
        // When fromParcel is set, nothing is passed on to the service call.
        AbstractSafeParcelable none = null;
        switch (kind) {
            case 0: {
                // Copied to a local so that the null check and the dispatch call use the same
                // reference even if the field changes meanwhile.
                zzdz remote = this.service.remoteService;
                if (remote == null) {
                    ServiceLogger logger = service.runtime.logger;
                    com.google.android.gms.measurement.internal.l.k(logger);
                    logger.error.log("Discarding data. Failed to set user property");
                }
                else {
                    service.dispatch(remote, !fromParcel ? (zzkq) payload : none, metadata);
                    // Runs only after a dispatch, never on the discard path.
                    this.service.afterDispatch();
                }

                return;
            }
            case 1: {
                zzdz remote = service.remoteService;
                if (remote == null) {
                    ServiceLogger logger = service.runtime.logger;
                    com.google.android.gms.measurement.internal.l.k(logger);
                    logger.error.log("Discarding data. Failed to send event to service");
                }
                else {
                    this.service.dispatch(remote, !fromParcel ? (zzat) payload : none, metadata);
                    this.service.afterDispatch();
                }

                return;
            }
            default: {
                zzdz remote = this.service.remoteService;
                if (remote == null) {
                    ServiceLogger logger = service.runtime.logger;
                    com.google.android.gms.measurement.internal.l.k(logger);
                    logger.error.log("Discarding data. Failed to send conditional user property to service");
                }
                else {
                    this.service.dispatch(remote, !fromParcel ? (zzab) payload : none, metadata);
                    this.service.afterDispatch();
                }

                return;
            }
        }
    }
}
