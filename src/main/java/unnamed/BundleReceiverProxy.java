/*
 * Binder proxy for a remote bundle receiver; sendBundle writes the Bundle into a parcel obtained
 * from the superclass and passes it to transactOneWay with transaction code 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;

public final class BundleReceiverProxy extends RemoteProxy implements zzcf {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 3);
    }

    @Override
    public final void sendBundle(Bundle bundle) throws RemoteException {
        Parcel onTransact = obtainInterfaceParcel();
        ParcelUtils.writeBundle(onTransact, bundle);
        transactOneWay(onTransact, 1);
    }
}
