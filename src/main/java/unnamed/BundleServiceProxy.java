/*
 * Sends a Bundle through a Binder as transaction 1 and returns the Bundle read from the reply,
 * using RemoteProxy to prepare and send the parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzbr;

public final class BundleServiceProxy
extends RemoteProxy
implements zzbr {
    @Override
    public final Bundle c(Bundle in) throws RemoteException {
        Parcel parcel = this.obtainInterfaceParcel();
        ParcelUtils.writeParcelable(parcel, in);
        parcel = this.transactForResult(parcel, 1);
        Bundle out = (Bundle)ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        // Recycle only after the reply Bundle has been read out of the parcel.
        parcel.recycle();
        return out;
    }

    public BundleServiceProxy(IBinder iBinder, String descriptor, int id) {
        super(iBinder, descriptor, id);
    }
}
