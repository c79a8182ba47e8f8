/*
 * Configures a client for the Play services client telemetry service: the overrides give the
 * GmsServiceClient base the service descriptor, start intent action, required features and minimum
 * APK version, and wrap the returned binder in a TelemetryServiceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class ClientTelemetryClient extends GmsServiceClient {
    public final TelemetryOptions options;

    public ClientTelemetryClient(Context context, Looper looper, EarningsPresenter clientSettings, TelemetryOptions telemetryOptions, ConnectionListener connectionListener, ConnectionListener telemetryControl) {
        super(context, looper, 270, clientSettings, connectionListener, telemetryControl);
        this.options = telemetryOptions;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process binder yields its local TelemetryServiceProxy directly; any other binder,
        // including a remote one whose queryLocalInterface gives null, is wrapped in a new proxy
        // under the same descriptor.
        IInterface iInterfaceQueryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return iInterfaceQueryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) iInterfaceQueryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return GmsFeatures.clientTelemetry;
    }

    @Override
    public final Bundle createServiceBundle() {
        // Throws NullPointerException if no options were passed; otherwise the bundle carries no
        // extras.
        this.options.getClass();
        return new Bundle();
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
