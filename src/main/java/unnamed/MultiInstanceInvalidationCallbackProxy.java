/*
 * Client-side binder proxy that forwards Room's invalidation callback across processes.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.IMultiInstanceInvalidationCallback;

public final class MultiInstanceInvalidationCallbackProxy implements IMultiInstanceInvalidationCallback {

    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void onInvalidation(String[] tables) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            data.writeStringArray(tables);
            // Code 1 selects the method, and flag 1 is FLAG_ONEWAY, so no reply parcel is needed
            // and the call does not wait for the remote side.
            binder.transact(1, data, null, 1);
        } finally {
            // The parcel is recycled in finally so that it is returned even when transact throws.
            // binder must be set before this is called.
            data.recycle();
        }
    }
}
