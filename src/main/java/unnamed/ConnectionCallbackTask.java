/*
 * Finishes a GmsClient connection once a service binder arrives. handleServiceBinder checks the
 * binder's interface descriptor against the client's expected one and builds the service
 * interface. It then calls replaceState to move the client to state 4, and only when that succeeds
 * does it clear the stored failure and call onConnected. handleConnectionFailure passes the result
 * to the failure listener, if one is set.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks;

public final class ConnectionCallbackTask extends ConnectionRequest {

    public final GmsClient client;
    public final IBinder binder;

    public ConnectionCallbackTask(GmsClient gmsClient, int i, IBinder iBinder, Bundle bundle) {
        super(gmsClient, i, bundle);
        this.client = gmsClient;
        this.binder = iBinder;
    }

    @Override
    public final void handleConnectionFailure(ConnectionResult connectionResult) {
        GmsClient gmsClient = this.client;
        if (gmsClient.connectionFailedListener != null) {
            // With no listener set, the failure result is not delivered anywhere from this method.
            gmsClient.connectionFailedListener.e(connectionResult);
        }
        System.currentTimeMillis();
    }

    @Override
    public final boolean handleServiceBinder() {
        try {
            IBinder iBinder = this.binder;
            ImageLoader.checkNotNull(iBinder);
            String interfaceDescriptor = iBinder.getInterfaceDescriptor();
            GmsClient gmsClient = this.client;
            if (!gmsClient.getServiceDescriptor().equals(interfaceDescriptor)) {
                return false;
            }
            IInterface iInterfaceO = gmsClient.createServiceInterface(iBinder);
            // replaceState is tried from state 2 first, then from state 3. If both return false,
            // the method returns false and onConnected is not called.
            if (iInterfaceO == null || (!GmsClient.replaceState(gmsClient, 2, 4, iInterfaceO) && !GmsClient.replaceState(gmsClient, 3, 4, iInterfaceO))) {
                return false;
            }
            gmsClient.failedConnectionResult = null;
            BaseGmsClient.BaseConnectionCallbacks baseGmsClient$BaseConnectionCallbacks = gmsClient.connectionCallbacks;
            if (baseGmsClient$BaseConnectionCallbacks != null) {
                baseGmsClient$BaseConnectionCallbacks.onConnected();
                return true;
            }
            return true;
        } catch (RemoteException e) {
            return false;
        }
    }
}
