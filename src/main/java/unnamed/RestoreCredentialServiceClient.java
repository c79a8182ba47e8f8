/*
 * Play services client setup for the restore-credential binder service. Through overrides it gives
 * GmsServiceClient the service descriptor, the start action, the feature list, a fixed minimum APK
 * version and the need for an account. asInterface turns the raw binder into an
 * IRestoreCredentialService.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class RestoreCredentialServiceClient extends GmsServiceClient {

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        // This descriptor is the same string getServiceDescriptor returns.
        String str = "com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService";
        IRestoreCredentialService iRestoreCredentialService;

        int i = RestoreCredentialServiceStub.STUB_ID;
        // queryLocalInterface yields an object only when a same-process implementation is
        // registered under this descriptor; that object is used directly, and otherwise calls go
        // through a proxy over the binder.
        IInterface queryLocalInterface = iBinder.queryLocalInterface(str);
        if ((queryLocalInterface instanceof IRestoreCredentialService)) {
            iRestoreCredentialService = (IRestoreCredentialService) queryLocalInterface;
        } else {
            iRestoreCredentialService = new RestoreCredentialServiceProxy(iBinder);
        }

        return iRestoreCredentialService;
    }

    @Override
    public final Feature[] getFeatures() {
        return DateFormatter.RESTORE_CREDENTIAL_FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.blockstore.restorecredential.service.START_RESTORE_CRED";
    }

    @Override
    public final boolean requiresAccount() {
        return true;
    }

    public RestoreCredentialServiceClient(
            Context context, Looper looper, int i, EarningsPresenter baseGmsClient, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener
    ) {
        super(context, looper, i, baseGmsClient, connectionCallbacks, onConnectionFailedListener);
    }
}
