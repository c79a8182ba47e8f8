/*
 * Google Play services client for the identity-credentials service. It supplies the service
 * descriptor and the start action, turns the returned IBinder into the service interface, and
 * answers the base class's questions about API features, minimum APK version, dynamic lookup and
 * client telemetry.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialService;

public final class IdentityCredentialClient extends GmsServiceClient {
    @Override
    public final Feature[] getApiFeatures() {
        return TextViewEmojiHelperBase.identityCredentialFeatures;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        int stubMarker = IdentityCredentialServiceStub.marker;
        // If the binder belongs to an in-process IIdentityCredentialService, that object is used
        // directly. Otherwise, including when the local object has another type, calls go through
        // an IdentityCredentialServiceProxy over the binder.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
        return (localInterface instanceof IIdentityCredentialService ? ((IIdentityCredentialService) localInterface) : new IdentityCredentialServiceProxy(iBinder));
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.identitycredentials.service.START";
    }

    /**
     * Only forwards its arguments to GmsServiceClient and adds no state.
     */
    public IdentityCredentialClient(Context context, Looper looper, int i, EarningsPresenter clientSettings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
